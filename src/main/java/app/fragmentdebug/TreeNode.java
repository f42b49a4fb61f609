package app.fragmentdebug;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode {
    public final List<TreeNode> children;
    public final CharSequence label;

    public TreeNode(String label, ArrayList children) {
        this.label = label;
        this.children = children;
    }
}
