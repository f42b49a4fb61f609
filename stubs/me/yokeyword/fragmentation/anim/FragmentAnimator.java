// Stand-in for the Fragmentation library's FragmentAnimator (the four fragment transition animations, parcelable),
// which the copied FragmentAnimations extends.
package me.yokeyword.fragmentation.anim;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * It has no CREATOR, unlike the library's class, so it cannot be unparceled.
 */
public class FragmentAnimator implements Parcelable {
    protected int enter, exit, popEnter, popExit;

    public FragmentAnimator() {
    }

    protected FragmentAnimator(Parcel in) {
        enter = in.readInt();
        exit = in.readInt();
        popEnter = in.readInt();
        popExit = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
        dest.writeInt(popEnter);
        dest.writeInt(popExit);
    }
}
