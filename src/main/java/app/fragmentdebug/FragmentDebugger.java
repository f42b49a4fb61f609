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

    public FragmentDebugger(FragmentActivity activity) {
        this.activity = activity;
    }

    public static void collectFragments(ArrayList nodes, Fragment fragment) {
        if (fragment != null) {
            int index = 0;
            int backStackCount = fragment.isAdded() ? fragment.getParentFragmentManager().getBackStackEntryCount() : 0;
            String simpleName = fragment.getClass().getSimpleName();
            if (backStackCount != 0) {
                while (true) {
                    if (index >= backStackCount) {
                        break;
                    }
                    FragmentManager.BackStackEntry backStackEntry = fragment.getParentFragmentManager().getBackStackEntryAt(index);
                    if ((backStackEntry.getName() != null && backStackEntry.getName().equals(fragment.getTag())) || (backStackEntry.getName() == null && fragment.getTag() == null)) {
                        break;
                    } else if (index == backStackCount - 1) {
                        // Not found in the back stack
                        simpleName = simpleName + " *";
                        break;
                    } else {
                        index++;
                    }
                }
            } else {
                simpleName = simpleName + " *";
            }
            if ((fragment instanceof SupportFragment) && ((SupportFragment) fragment).isSupportVisible()) {
                simpleName = simpleName + " ☀";
            }
            ArrayList children = new ArrayList();
            List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
            if (childFragments == null || childFragments.size() < 1) {
                children = null;
            } else {
                for (int childIndex = childFragments.size() - 1; childIndex >= 0; childIndex--) {
                    collectFragments(children, childFragments.get(childIndex));
                }
            }
            nodes.add(new TreeNode(simpleName, children));
        }
    }

    public final void showStackDialog() {
        Dialog currentDialog = this.dialog;
        if (currentDialog == null || !currentDialog.isShowing()) {
            FragmentActivity fragmentActivity = this.activity;
            FragmentTreeView fragmentTreeView = new FragmentTreeView(fragmentActivity);
            ArrayList nodes = new ArrayList();
            List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.size() < 1) {
                nodes = null;
            } else {
                for (Fragment fragment : fragments) {
                    collectFragments(nodes, fragment);
                }
            }
            fragmentTreeView.setItems(nodes);
            fragmentTreeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
            builder.setView(fragmentTreeView);
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setCancelable(true);
            AlertDialog newDialog = builder.create();
            this.dialog = newDialog;
            newDialog.show();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values;
        // A strong shake on any accelerometer axis opens the dialog
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER && (Math.abs((values = sensorEvent.values)[0]) >= 12.0f || Math.abs(values[1]) >= 12.0f || Math.abs(values[2]) >= 12.0f)) {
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

        public TouchDragListener(ImageView view, int slop) {
            this.view = view;
            this.slop = slop;
        }

        @Override
        public final boolean onTouch(View touched, MotionEvent motionEvent) {
            float rawX = motionEvent.getRawX();
            float rawY = motionEvent.getRawY();
            int action = motionEvent.getAction();
            View target = this.view;
            if (action != MotionEvent.ACTION_DOWN) {
                int slop = this.slop;
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        // Movement within the slop still counts as a tap
                        if (Math.abs(rawX - this.downRawX) < ((float) slop) && Math.abs(rawY - this.downRawY) < ((float) slop) && this.tapCandidate) {
                            this.tapCandidate = true;
                            return true;
                        }
                        this.tapCandidate = false;
                        target.setX(motionEvent.getRawX() + this.offsetX);
                        target.setY(motionEvent.getRawY() + this.offsetY);
                        return true;
                    }
                    if (action != MotionEvent.ACTION_CANCEL) {
                        return false;
                    }
                }
                if (rawX - this.downRawX < ((float) slop) && this.tapCandidate) {
                    target.performClick();
                }
            } else {
                this.tapCandidate = true;
                this.downRawX = rawX;
                this.downRawY = rawY;
                this.offsetX = target.getX() - motionEvent.getRawX();
                this.offsetY = target.getY() - motionEvent.getRawY();
            }
            return true;
        }
    }
}
