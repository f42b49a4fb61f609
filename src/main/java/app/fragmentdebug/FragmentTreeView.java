package app.fragmentdebug;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jaltelor.led.scroller.ledbanner.R;

public final class FragmentTreeView extends ScrollView {
    public Context context;
    public LinearLayout contentLayout;
    public int itemHeight;
    public int padding;
    public LinearLayout titleLayout;

    public FragmentTreeView(FragmentActivity activity) {
        super(activity);
        this.context = activity;
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity);
        LinearLayout linearLayout = new LinearLayout(activity);
        this.contentLayout = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(this.contentLayout);
        addView(horizontalScrollView);
        this.itemHeight = dpToPx(50.0f);
        this.padding = dpToPx(16.0f);
    }

    private LinearLayout getTitleLayout() {
        LinearLayout layout = this.titleLayout;
        if (layout != null) {
            return layout;
        }
        LinearLayout newLayout = new LinearLayout(this.context);
        this.titleLayout = newLayout;
        newLayout.setPadding(dpToPx(24.0f), dpToPx(24.0f), 0, dpToPx(8.0f));
        this.titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.titleLayout.setLayoutParams(titleParams);
        TextView textView = new TextView(this.context);
        textView.setText(R.string.fragment_tree_title);
        textView.setTextSize(20.0f);
        textView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(textParams);
        this.titleLayout.addView(textView);
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(R.drawable.fragmentation_help);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.leftMargin = dpToPx(16.0f);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(iconParams);
        this.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast.makeText(FragmentTreeView.this.context, R.string.fragment_tree_help, Toast.LENGTH_LONG).show();
            }
        });
        this.titleLayout.addView(imageView);
        return this.titleLayout;
    }

    public final void setItems(ArrayList nodes) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(getTitleLayout());
        if (nodes == null) {
            return;
        }
        addItemViews(nodes, 0, null);
    }

    public final int dpToPx(float dp) {
        return (int) ((dp * this.context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final void addItemViews(List<TreeNode> nodes, int depth, TextView parentView) {
        for (int index = nodes.size() - 1; index >= 0; index--) {
            TreeNode treeNode = nodes.get(index);
            TextView itemView = new TextView(this.context);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.itemHeight));
            if (depth == 0) {
                itemView.setTextColor(Color.parseColor("#333333"));
                itemView.setTextSize(16.0f);
            }
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            int basePadding = this.padding;
            itemView.setPadding((int) (((double) basePadding) + (((double) (depth * basePadding)) * 1.5d)), 0, basePadding, 0);
            itemView.setCompoundDrawablePadding(this.padding / 2);
            TypedArray attributes = this.context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            itemView.setBackgroundDrawable(attributes.getDrawable(0));
            attributes.recycle();
            itemView.setText(treeNode.label);
            itemView.setTag(R.id.hierarchy, Integer.valueOf(depth));
            List<TreeNode> children = treeNode.children;
            if (children == null || children.size() <= 0) {
                itemView.setPadding(itemView.getPaddingLeft() + this.padding, 0, this.padding, 0);
            } else {
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_right, 0, 0, 0);
                itemView.setOnClickListener(new ExpandClickListener(depth + 1, itemView, children, this));
            }
            if (parentView == null) {
                this.contentLayout.addView(itemView);
            } else {
                ViewGroup viewGroup = this.contentLayout;
                viewGroup.addView(itemView, viewGroup.indexOfChild(parentView) + 1);
            }
        }
    }
}
