/*
 * Combines the refresh, load-more, whole-item tap and view-in-item tap callbacks for
 * SysMessageListActivity in one object. Each callback passes its arguments unchanged to the
 * matching static method, with the held activity as the first argument. The only state is that
 * activity reference, so the static methods decide what each event does.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.messagecenter.ui.SysMessageListActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class SysMessageAdapterListener
        implements OnRefreshListener, OnLoadMoreListener, BaseRvAdapter.OnItemClickCallback, BaseRvAdapter.OnViewInItemClickCallback {
    public final SysMessageListActivity activity;

    public SysMessageAdapterListener(SysMessageListActivity sysMessageListActivity) {
        this.activity = sysMessageListActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        SysMessageListActivity.onRefreshTriggered(this.activity, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SysMessageListActivity.onLoadMoreTriggered(this.activity, refreshLayout);
    }

    @Override
    public void onViewInItemClick(View view, int position) {
        SysMessageListActivity.onItemViewClicked(this.activity, view, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        SysMessageListActivity.onItemClicked(this.activity, view, position);
    }
}
