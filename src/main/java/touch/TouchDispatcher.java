package touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

/**
 * Routes a touch to one of two handlers chosen by kind; kind 0 casts the target to
 * InMobiAdActivity, any other value casts it to m3_2, so the target must match the kind.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TouchDispatcher(KeyEvent.Callback callback, int i) {
        kind = i;
        target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z;
        switch (kind) {
            case 0:
                // A target that is not an InMobiAdActivity throws ClassCastException here on the
                // first touch, not at construction.
                z = InMobiAdActivity.c((InMobiAdActivity) target, view, motionEvent);
                break;
            default:
                // Every nonzero kind lands here, so kind values other than 0 and 1 are not
                // rejected.
                z = m3_2.d((m3_2) target, view, motionEvent);
                break;
        }
        return z;
    }
}
