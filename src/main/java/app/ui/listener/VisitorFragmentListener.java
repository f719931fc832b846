/*
 * Connects FragmentVisitor to the refresh layout's load-more and refresh callbacks and to
 * BaseRvAdapter item clicks through one object. Each callback calls a static FragmentVisitor
 * handler with the stored fragment first. Nothing is buffered or filtered here.
 */
package app.ui.listener;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.locklib.ui.record.FragmentVisitor;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * onLoadMore goes to handleLoadMore and onRefresh to handleRefresh. Item clicks go to
 * FragmentVisitor.handleItemClick, with the view and position passed through unchanged.
 */
public final class VisitorFragmentListener implements OnLoadMoreListener, OnRefreshListener, BaseRvAdapter.OnItemClickCallback {
    /**
     * Set once at construction and shared by all three callbacks.
     */
    public final FragmentVisitor fragment;

    public VisitorFragmentListener(FragmentVisitor fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        // The RefreshLayout is forwarded so the handler can act on the layout that fired the
        // event.
        FragmentVisitor.handleLoadMore(fragment, event);
    }
    @Override
    public void onRefresh(RefreshLayout event) {
        FragmentVisitor.handleRefresh(fragment, event);
    }

    @Override
    public void onItemClick(View item, int position) {
        FragmentVisitor.handleItemClick(fragment, item, position);
    }
}
