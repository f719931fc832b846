package listcallbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.velrivik.base.utils.ToastUtils;

/**
 * A list fragment's toast text: shown while the fragment is attached.
 */
public class ToastShowObserver implements Observer<String> {
    public final Fragment fragment;

    public ToastShowObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String msg) {
        if (fragment.getContext() != null) {
            ToastUtils.showToast(fragment.getContext(), msg);
        }
    }
}
