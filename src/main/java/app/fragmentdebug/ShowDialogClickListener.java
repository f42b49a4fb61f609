package app.fragmentdebug;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final FragmentDebugger fragmentDebugger;

    public ShowDialogClickListener(FragmentDebugger fragmentDebugger) {
        this.fragmentDebugger = fragmentDebugger;
    }

    @Override
    public final void onClick(View view) {
        this.fragmentDebugger.showStackDialog();
    }
}
