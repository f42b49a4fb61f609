package touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

/**
 * Same shape as TouchDispatcher but calls the other handler pair: d on InMobiAdActivity and c on
 * m3_2, so the two listeners are not interchangeable.
 */
public final class TouchRouter implements View.OnTouchListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public TouchRouter(KeyEvent.Callback callback, int i) {
        kind = i;
        target = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z;
        switch (kind) {
            case 0:
                // Kind 0 requires an InMobiAdActivity target; a mismatch only fails when a touch
                // arrives.
                z = InMobiAdActivity.d((InMobiAdActivity) target, view, motionEvent);
                break;
            default:
                // Any nonzero kind is treated as m3_2, and the cast fails at touch time if the
                // target is not one.
                z = m3_2.c((m3_2) target, view, motionEvent);
                break;
        }
        return z;
    }
}
