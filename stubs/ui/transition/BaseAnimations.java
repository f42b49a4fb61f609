// Stand-in for the Fragmentation library's FragmentAnimator (the four fragment transition animations, parcelable),
// under the name and fields the copied FragmentAnimations uses.
package ui.transition;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseAnimations implements Parcelable {
    protected int enterAnim, exitAnim, popEnterAnim, popExitAnim;

    public BaseAnimations() {
    }

    protected BaseAnimations(Parcel in) {
        enterAnim = in.readInt();
        exitAnim = in.readInt();
        popEnterAnim = in.readInt();
        popExitAnim = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enterAnim);
        dest.writeInt(exitAnim);
        dest.writeInt(popEnterAnim);
        dest.writeInt(popExitAnim);
    }
}
