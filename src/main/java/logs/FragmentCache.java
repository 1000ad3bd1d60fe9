package logs;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

/**
 * The log pages by tab position, shared by every log screen, so a page is made once and reused.
 */
public final class FragmentCache {

    public static final SparseArray<Fragment> fragments = new SparseArray<>();

    private FragmentCache() {
    }
}
