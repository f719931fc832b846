/*
 * Bridges the refresh layout's load-more and refresh callbacks and the adapter's item-click
 * callback to FragmentAlarm. Holding no state beyond the fragment, it lets one object be
 * registered for all three events, and each callback returns once its handler does.
 */
package app.ui.listener;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.locklib.ui.record.FragmentAlarm;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * One instance serves load-more, refresh and item clicks. Each is forwarded unchanged to FragmentAlarm's static
 * handlers, along with the held fragment.
 */
public final class AlarmFragmentListener implements OnLoadMoreListener, OnRefreshListener, BaseRvAdapter.OnItemClickCallback {
    /**
     * Fixed at construction and passed as the first argument to every handler.
     */
    public final FragmentAlarm fragment;

    public AlarmFragmentListener(FragmentAlarm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        FragmentAlarm.handleLoadMore(fragment, event);
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        FragmentAlarm.handleRefresh(fragment, event);
    }

    @Override
    public void onItemClick(View item, int position) {
        // The position is whatever BaseRvAdapter reports for the clicked item.
        FragmentAlarm.handleItemClick(fragment, item, position);
    }
}
