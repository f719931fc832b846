package listcallbacks;

import androidx.lifecycle.Observer;

import com.velrivik.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseListFragment's page delivery, as BaseListActivity handles it: load-more only while the total
 * exceeds a page, page 1 replaces the list and later pages append, no more once the list holds the
 * total.
 */
public class ListDataObserver implements Observer<List> {
    public final BaseListFragment fragment;

    public ListDataObserver(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List page) {
        int total = fragment.viewModel.getTotal();
        fragment.xrvListContentContainer.setLoadingMoreEnabled(total > fragment.viewModel.getPageSize());
        if (fragment.pageIndex <= 1) {
            fragment.listData.clear();
        }
        fragment.listData.addAll(page == null ? new ArrayList<>() : page);
        if (fragment.listAdapter != null) {
            fragment.listAdapter.notifyDataSetChanged();
        }
        fragment.xrvListContentContainer.finishLoading();
        if (fragment.listData.size() >= total) {
            fragment.xrvListContentContainer.setNoMore(true);
        }
    }
}
