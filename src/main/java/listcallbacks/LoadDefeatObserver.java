/*
 * Reacts to a list fragment's failure flag by stepping pageIndex back one page and ending the
 * refresh or load-more spinner.
 */
package listcallbacks;

import androidx.lifecycle.Observer;

import com.velrivik.base.BaseListFragment;

/**
 * BaseListFragment's failed load: ends the refresh or load in progress.
 */
public class LoadDefeatObserver implements Observer<Boolean> {
    public final BaseListFragment fragment;

    public LoadDefeatObserver(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean failed) {
        if (failed != null && failed) {
            // A failed page 1 leaves pageIndex at 1. A failed page 2 sets it back to 1, so the
            // next load-more asks for page 2 again.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            fragment.xrvListContentContainer.finishLoading();
        }
    }
}
