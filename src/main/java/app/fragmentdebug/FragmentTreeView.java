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

    public FragmentTreeView(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.context = fragmentActivity;
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(fragmentActivity);
        LinearLayout linearLayout = new LinearLayout(fragmentActivity);
        this.contentLayout = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(this.contentLayout);
        addView(horizontalScrollView);
        this.itemHeight = dpToPx(50.0f);
        this.padding = dpToPx(16.0f);
    }

    private LinearLayout getTitleLayout() {
        LinearLayout linearLayout = this.titleLayout;
        if (linearLayout != null) {
            return linearLayout;
        }
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        this.titleLayout = linearLayout2;
        linearLayout2.setPadding(dpToPx(24.0f), dpToPx(24.0f), 0, dpToPx(8.0f));
        this.titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.titleLayout.setLayoutParams(layoutParams);
        TextView textView = new TextView(this.context);
        textView.setText(R.string.fragment_tree_title);
        textView.setTextSize(20.0f);
        textView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams2);
        this.titleLayout.addView(textView);
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(R.drawable.fragmentation_help);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.leftMargin = dpToPx(16.0f);
        layoutParams3.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams3);
        this.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast.makeText(FragmentTreeView.this.context, R.string.fragment_tree_help, Toast.LENGTH_LONG).show();
            }
        });
        this.titleLayout.addView(imageView);
        return this.titleLayout;
    }

    public final void setItems(ArrayList arrayList) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(getTitleLayout());
        if (arrayList == null) {
            return;
        }
        addItemViews(arrayList, 0, null);
    }

    public final int dpToPx(float f) {
        return (int) ((f * this.context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public final void addItemViews(List<TreeNode> list, int i, TextView textView) {
        for (int size = list.size() - 1; size >= 0; size--) {
            TreeNode treeNode = list.get(size);
            TextView textView2 = new TextView(this.context);
            textView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.itemHeight));
            if (i == 0) {
                textView2.setTextColor(Color.parseColor("#333333"));
                textView2.setTextSize(16.0f);
            }
            textView2.setGravity(Gravity.CENTER_VERTICAL);
            int i2 = this.padding;
            textView2.setPadding((int) (((double) i2) + (((double) (i * i2)) * 1.5d)), 0, i2, 0);
            textView2.setCompoundDrawablePadding(this.padding / 2);
            TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            textView2.setBackgroundDrawable(obtainStyledAttributes.getDrawable(0));
            obtainStyledAttributes.recycle();
            textView2.setText(treeNode.label);
            textView2.setTag(R.id.hierarchy, Integer.valueOf(i));
            List<TreeNode> list2 = treeNode.children;
            if (list2 == null || list2.size() <= 0) {
                textView2.setPadding(textView2.getPaddingLeft() + this.padding, 0, this.padding, 0);
            } else {
                textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fragmentation_ic_right, 0, 0, 0);
                textView2.setOnClickListener(new ExpandClickListener(i + 1, textView2, list2, this));
            }
            if (textView == null) {
                this.contentLayout.addView(textView2);
            } else {
                ViewGroup viewGroup = this.contentLayout;
                viewGroup.addView(textView2, viewGroup.indexOfChild(textView) + 1);
            }
        }
    }
}
