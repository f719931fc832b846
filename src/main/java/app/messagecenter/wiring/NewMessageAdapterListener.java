/*
 * Gathers refresh, load-more, item-click and view-in-item-click callbacks for
 * NewMessageListActivity into one object that can be registered on both the refresh layout and the
 * adapter. Each callback passes its arguments unchanged to the matching static method, with the
 * held activity first. Nothing else is stored, so behaviour depends entirely on those static
 * methods.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.messagecenter.ui.NewMessageListActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class NewMessageAdapterListener
        implements OnRefreshListener, OnLoadMoreListener, BaseRvAdapter.OnItemClickCallback, BaseRvAdapter.OnViewInItemClickCallback {
    public final NewMessageListActivity activity;

    public NewMessageAdapterListener(NewMessageListActivity newMessageListActivity) {
        this.activity = newMessageListActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        NewMessageListActivity.onRefreshTriggered(this.activity, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        NewMessageListActivity.onLoadMoreTriggered(this.activity, refreshLayout);
    }

    @Override
    public void onViewInItemClick(View view, int position) {
        NewMessageListActivity.onItemViewClicked(this.activity, view, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        NewMessageListActivity.onItemClicked(this.activity, view, position);
    }
}
