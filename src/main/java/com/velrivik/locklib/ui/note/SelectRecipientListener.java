package com.velrivik.locklib.ui.note;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;

import refreshlayout.RefreshLayoutEvent;
import refreshlistener.OnUserActionListener;

/**
 * One instance handles both refresh events and recipient taps; the tapped view and position are
 * passed on unchanged.
 */
public final class SelectRecipientListener implements OnUserActionListener, BaseRvAdapter.OnItemClickCallback {
	public final SelectRecipientActivity activity;

	public SelectRecipientListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserAction(RefreshLayoutEvent event) {
		SelectRecipientActivity.onRefreshRequested(activity, event);
	}

	@Override
	public void onItemClick(View view, int i) {
		SelectRecipientActivity.onRecipientItemClick(activity, view, i);
	}
}
