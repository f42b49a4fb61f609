package app.fragmentdebug;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public final class FragmentDebugger implements SensorEventListener {
    public final FragmentActivity activity;
    public AlertDialog dialog;
    public SensorManager sensorManager;

    public FragmentDebugger(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public static void collectFragments(ArrayList arrayList, Fragment fragment) {
        if (fragment != null) {
            int i = 0;
            int size = fragment.isAdded() ? fragment.getParentFragmentManager().getBackStackEntryCount() : 0;
            String simpleName = fragment.getClass().getSimpleName();
            if (size != 0) {
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    FragmentManager.BackStackEntry backStackEntry = fragment.getParentFragmentManager().getBackStackEntryAt(i);
                    if ((backStackEntry.getName() != null && backStackEntry.getName().equals(fragment.getTag())) || (backStackEntry.getName() == null && fragment.getTag() == null)) {
                        break;
                    } else if (i == size - 1) {
                        // Not found in the back stack
                        simpleName = simpleName + " *";
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                simpleName = simpleName + " *";
            }
            if ((fragment instanceof SupportFragment) && ((SupportFragment) fragment).isSupportVisible()) {
                simpleName = simpleName + " ☀";
            }
            ArrayList arrayList2 = new ArrayList();
            List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
            if (childFragments == null || childFragments.size() < 1) {
                arrayList2 = null;
            } else {
                for (int size2 = childFragments.size() - 1; size2 >= 0; size2--) {
                    collectFragments(arrayList2, childFragments.get(size2));
                }
            }
            arrayList.add(new TreeNode(simpleName, arrayList2));
        }
    }

    public final void showStackDialog() {
        Dialog currentDialog = this.dialog;
        if (currentDialog == null || !currentDialog.isShowing()) {
            FragmentActivity fragmentActivity = this.activity;
            FragmentTreeView fragmentTreeView = new FragmentTreeView(fragmentActivity);
            ArrayList arrayList = new ArrayList();
            List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.size() < 1) {
                arrayList = null;
            } else {
                for (Fragment fragment : fragments) {
                    collectFragments(arrayList, fragment);
                }
            }
            fragmentTreeView.setItems(arrayList);
            fragmentTreeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
            builder.setView(fragmentTreeView);
            builder.setNegativeButton(17039360, null);
            builder.setCancelable(true);
            AlertDialog newDialog = builder.create();
            this.dialog = newDialog;
            newDialog.show();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] fArr;
        // A strong shake on any accelerometer axis opens the dialog
        if (sensorEvent.sensor.getType() == 1 && (Math.abs((fArr = sensorEvent.values)[0]) >= 12.0f || Math.abs(fArr[1]) >= 12.0f || Math.abs(fArr[2]) >= 12.0f)) {
            showStackDialog();
        }
    }

    public final class TouchDragListener implements View.OnTouchListener {
        public final int slop;
        public final View view;
        public boolean tapCandidate;
        public float downRawY = 0.0f;
        public float downRawX = 0.0f;
        public float offsetY = 0.0f;
        public float offsetX = 0.0f;

        public TouchDragListener(ImageView imageView, int i) {
            this.view = imageView;
            this.slop = i;
        }

        @Override
        public final boolean onTouch(View view2, MotionEvent motionEvent) {
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            int action = motionEvent.getAction();
            View view3 = this.view;
            if (action != 0) {
                int i = this.slop;
                if (action != 1) {
                    if (action == 2) {
                        // Movement within the slop still counts as a tap
                        if (Math.abs(rawX - this.downRawX) < ((float) i) && Math.abs(rawY - this.downRawY) < ((float) i) && this.tapCandidate) {
                            this.tapCandidate = true;
                            return true;
                        }
                        this.tapCandidate = false;
                        view3.setX(motionEvent.getRawX() + this.offsetX);
                        view3.setY(motionEvent.getRawY() + this.offsetY);
                        return true;
                    }
                    if (action != 3) {
                        return false;
                    }
                }
                if (rawX - this.downRawX < ((float) i) && this.tapCandidate) {
                    view3.performClick();
                }
            } else {
                this.tapCandidate = true;
                this.downRawX = rawX;
                this.downRawY = rawY;
                this.offsetX = view3.getX() - motionEvent.getRawX();
                this.offsetY = view3.getY() - motionEvent.getRawY();
            }
            return true;
        }
    }
}
