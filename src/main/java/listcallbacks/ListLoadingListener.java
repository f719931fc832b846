package listcallbacks;

import com.velrivik.base.BaseListFragment;
import com.velrivik.base.view.xrecycler.XRecyclerView;

/**
 * BaseListFragment's pull and scroll: a refresh asks for page 1, a load for the next page.
 */
public class ListLoadingListener implements XRecyclerView.LoadingListener {
    public final BaseListFragment fragment;

    public ListLoadingListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.viewModel.loadListData(fragment.pageIndex);
    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex++;
        fragment.viewModel.loadListData(fragment.pageIndex);
    }
}
