package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.messagecenter.ui.AlarmMessageListActivity;

import listener.OnRefreshActionListener;
import listener.OnUserActionListener;
import refresh.RefreshLayoutEvent;

/**
 * One instance can serve as refresh, load-more, item-click and in-item-click callback. Each
 * forwards its arguments unchanged to the matching static handler.
 */
public final class AlarmAdapterListener
        implements OnUserActionListener, OnRefreshActionListener, BaseRvAdapter.OnItemClickCallback, BaseRvAdapter.OnViewInItemClickCallback {
    /**
     * Strong reference: the activity stays reachable while this listener is registered.
     */
    public final AlarmMessageListActivity activity;

    public AlarmAdapterListener(AlarmMessageListActivity alarmMessageListActivity) {
        this.activity = alarmMessageListActivity;
    }

    @Override
    public void onRefresh(RefreshLayoutEvent refreshLayoutEvent) {
        AlarmMessageListActivity.onRefreshTriggered(this.activity, refreshLayoutEvent);
    }

    @Override
    public void onLoadMore(RefreshLayoutEvent refreshLayoutEvent) {
        AlarmMessageListActivity.onLoadMoreTriggered(this.activity, refreshLayoutEvent);
    }

    @Override
    public void onViewInItemClick(View view, int position) {
        AlarmMessageListActivity.onItemViewClicked(this.activity, view, position);
    }

    @Override
    public void onItemClick(View view, int position) {
        AlarmMessageListActivity.onItemClicked(this.activity, view, position);
    }
}
