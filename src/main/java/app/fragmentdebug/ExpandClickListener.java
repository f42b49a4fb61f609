package app.fragmentdebug;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import jaltelor.led.scroller.ledbanner.R;

public final class ExpandClickListener implements View.OnClickListener {
    public final List children;
    public final int depth;
    public final TextView itemView;
    public final FragmentTreeView tree;

    public ExpandClickListener(int depth, TextView itemView, List children, FragmentTreeView tree) {
        this.tree = tree;
        this.itemView = itemView;
        this.depth = depth;
        this.children = children;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag(R.id.isexpand) != null) {
            boolean expanded = ((Boolean) view.getTag(R.id.isexpand)).booleanValue();
            TextView textView = this.itemView;
            if (expanded) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_right, 0, 0, 0);
                for (int index = this.tree.contentLayout.getChildCount() - 1; index >= 0; index--) {
                    View child = this.tree.contentLayout.getChildAt(index);
                    if (!(child.getTag(R.id.hierarchy) == null || ((Integer) child.getTag(R.id.hierarchy)).intValue() < this.depth)) {
                        this.tree.contentLayout.removeView(child);
                    }
                }
            } else {
                this.tree.addItemViews(this.children, this.depth, this.itemView);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_expandable, 0, 0, 0);
            }
            view.setTag(R.id.isexpand, Boolean.valueOf(!expanded));
            return;
        }
        this.itemView.setTag(R.id.isexpand, Boolean.TRUE);
        this.tree.addItemViews(this.children, this.depth, this.itemView);
        this.itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_expandable, 0, 0, 0);
    }
}
