package app.fragmentdebug;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode {
    public final List<TreeNode> children;
    public final CharSequence label;

    public TreeNode(String str, ArrayList arrayList) {
        this.label = str;
        this.children = arrayList;
    }
}
