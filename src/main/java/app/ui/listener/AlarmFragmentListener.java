package app.ui.listener;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;
import com.velrivik.locklib.ui.record.FragmentAlarm;

import u5.i_2;
import y5.b_2;
import y5.c_2;

/**
 * One instance serves a, b and item clicks. Each is forwarded unchanged to FragmentAlarm's static
 * handlers, along with the held fragment.
 */
public final class AlarmFragmentListener implements c_2, b_2, BaseRvAdapter.OnItemClickCallback {
    public final FragmentAlarm fragment;

    public AlarmFragmentListener(FragmentAlarm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2 event) {
        FragmentAlarm.handleLoadMore(fragment, event);
    }

    @Override
    public void b(i_2 event) {
        FragmentAlarm.handleRefresh(fragment, event);
    }

    @Override
    public void onItemClick(View item, int position) {
        FragmentAlarm.handleItemClick(fragment, item, position);
    }
}
