package app.album;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.locklib.ui.album.AlbumActivity;

import refresh.RefreshLayoutEvent;
import refresh.listener.OnRefreshListener;
import refresh.listener.OnUserActionListener;

public final class AlbumItemListener implements OnUserActionListener, OnRefreshListener, BaseRvAdapter.OnItemClickCallback, BaseRvAdapter.OnViewInItemClickCallback {
    public final AlbumActivity activity;

    public AlbumItemListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayoutEvent refreshLayoutEvent) {
        AlbumActivity.onLoadMore(activity, refreshLayoutEvent);
    }

    @Override
    public void onRefresh(RefreshLayoutEvent refreshLayoutEvent) {
        AlbumActivity.onRefresh(activity, refreshLayoutEvent);
    }

    @Override
    public void onItemLongClick(View view, int i) {
        AlbumActivity.onItemLongClick(activity, view, i);
    }

    @Override
    public void onItemClick(View view, int i) {
        AlbumActivity.onItemClick(activity, view, i);
    }
}
