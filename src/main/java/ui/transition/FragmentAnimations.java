package ui.transition;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import jaltelor.led.scroller.ledbanner.R;

public final class FragmentAnimations extends FragmentAnimator {
    public FragmentAnimations() {
        enter = R.anim.v_fragment_enter;
        exit = R.anim.v_fragment_exit;
        popEnter = R.anim.v_fragment_pop_enter;
        popExit = R.anim.v_fragment_pop_exit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public FragmentAnimations(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<FragmentAnimations> CREATOR = new Parcelable.Creator() {
        public FragmentAnimations createFromParcel(Parcel in) {
            return new FragmentAnimations(in);
        }

        public FragmentAnimations[] newArray(int size) {
            return new FragmentAnimations[size];
        }
    };
}
