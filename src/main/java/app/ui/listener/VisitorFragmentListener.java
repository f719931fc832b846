package app.ui.listener;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.locklib.ui.record.FragmentVisitor;

import u5.i_2;
import y5.b_2;
import y5.c_2;

/**
 * a goes to handleLoadMore and b to handleRefresh. Item clicks go to
 * FragmentVisitor.handleItemClick, with the view and position passed through unchanged.
 */
public final class VisitorFragmentListener implements c_2, b_2, BaseRvAdapter.OnItemClickCallback {
    public final FragmentVisitor fragment;

    public VisitorFragmentListener(FragmentVisitor fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2 event) {
        FragmentVisitor.handleLoadMore(fragment, event);
    }
    @Override
    public void b(i_2 event) {
        FragmentVisitor.handleRefresh(fragment, event);
    }

    @Override
    public void onItemClick(View item, int position) {
        FragmentVisitor.handleItemClick(fragment, item, position);
    }
}
