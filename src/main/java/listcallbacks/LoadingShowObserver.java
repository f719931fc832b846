package listcallbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.velrivik.base.utils.DialogManager;

/**
 * A list fragment's loading flag: true shows the loading dialog, false or null closes it.
 */
public class LoadingShowObserver implements Observer<Boolean> {
    public final Fragment fragment;

    public LoadingShowObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean isShow) {
        if (isShow != null && isShow) {
            DialogManager.showLoading(fragment.getContext(), "");
        } else {
            DialogManager.dismissLoadingDialog();
        }
    }
}
