// Stand-in for the Fragmentation library's SupportFragment, which the copied fragment-stack debugger asks about.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
    /** Visible to the user: resumed, shown and not hidden. */
    public boolean isSupportVisible() {
        return isResumed() && isVisible();
    }
}
