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

    public ExpandClickListener(int i, TextView textView, List list, FragmentTreeView fragmentTreeView) {
        this.tree = fragmentTreeView;
        this.itemView = textView;
        this.depth = i;
        this.children = list;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag(R.id.isexpand) != null) {
            boolean booleanValue = ((Boolean) view.getTag(R.id.isexpand)).booleanValue();
            TextView textView = this.itemView;
            if (booleanValue) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_right, 0, 0, 0);
                for (int childCount = this.tree.contentLayout.getChildCount() - 1; childCount >= 0; childCount--) {
                    View childAt = this.tree.contentLayout.getChildAt(childCount);
                    if (!(childAt.getTag(R.id.hierarchy) == null || ((Integer) childAt.getTag(R.id.hierarchy)).intValue() < this.depth)) {
                        this.tree.contentLayout.removeView(childAt);
                    }
                }
            } else {
                this.tree.addItemViews(this.children, this.depth, this.itemView);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_expandable, 0, 0, 0);
            }
            view.setTag(R.id.isexpand, Boolean.valueOf(!booleanValue));
            return;
        }
        this.itemView.setTag(R.id.isexpand, Boolean.TRUE);
        this.tree.addItemViews(this.children, this.depth, this.itemView);
        this.itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_expandable, 0, 0, 0);
    }
}
