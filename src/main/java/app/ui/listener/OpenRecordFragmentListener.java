package app.ui.listener;

import com.velrivik.locklib.ui.record.FragmentOpenRecord;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Like the alarm listener but without item clicks. onLoadMore goes to handleLoadMore and onRefresh goes to
 * handleRefresh.
 */
public final class OpenRecordFragmentListener implements OnLoadMoreListener, OnRefreshListener {
    public final FragmentOpenRecord fragment;

    public OpenRecordFragmentListener(FragmentOpenRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        FragmentOpenRecord.handleLoadMore(fragment, event);
    }
    @Override
    public void onRefresh(RefreshLayout event) {
        FragmentOpenRecord.handleRefresh(fragment, event);
    }
}
