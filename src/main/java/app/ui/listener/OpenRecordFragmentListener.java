package app.ui.listener;

import com.velrivik.locklib.ui.record.FragmentOpenRecord;

import u5.i_2;
import y5.b_2;
import y5.c_2;

/**
 * Like the alarm listener but without item clicks. a goes to handleLoadMore and b goes to
 * handleRefresh.
 */
public final class OpenRecordFragmentListener implements c_2, b_2 {
    public final FragmentOpenRecord fragment;

    public OpenRecordFragmentListener(FragmentOpenRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(i_2 event) {
        FragmentOpenRecord.handleLoadMore(fragment, event);
    }
    @Override
    public void b(i_2 event) {
        FragmentOpenRecord.handleRefresh(fragment, event);
    }
}
