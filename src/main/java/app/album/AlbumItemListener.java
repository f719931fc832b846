/*
 * Forwards list events from a SmartRefresh layout and a BaseRvAdapter to static handlers on
 * AlbumActivity, passing the held activity along, so one instance can act as both the refresh and
 * load-more listener and the item click callbacks.
 */
package app.album;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.locklib.ui.album.AlbumActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class AlbumItemListener implements OnLoadMoreListener, OnRefreshListener, BaseRvAdapter.OnItemClickCallback, BaseRvAdapter.OnViewInItemClickCallback {
    public final AlbumActivity activity;

    public AlbumItemListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayoutEvent) {
        AlbumActivity.onLoadMore(activity, refreshLayoutEvent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayoutEvent) {
        AlbumActivity.onRefresh(activity, refreshLayoutEvent);
    }

    /** The select mark on a picture. */
    @Override
    public void onViewInItemClick(View view, int i) {
        AlbumActivity.onPicSelectClick(activity, view, i);
    }

    @Override
    public void onItemClick(View view, int i) {
        // Taps on the whole item come here, separate from taps on the select mark, which take the
        // onViewInItemClick path.
        AlbumActivity.onItemClick(activity, view, i);
    }
}
