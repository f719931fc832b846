package com.velrivik.locklib.ui.setting;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;

import refreshlayout.RefreshLayoutEvent;
import refreshlistener.OnUserActionListener;

/**
 * One instance handles both refresh events and user-list taps; the tapped view and position are
 * passed on unchanged.
 */
public final class ShareUserListListener implements OnUserActionListener, BaseRvAdapter.OnItemClickCallback {
	public final ShareUserListActivity activity;

	public ShareUserListListener(ShareUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserAction(RefreshLayoutEvent event) {
		ShareUserListActivity.onRefreshUserList(activity, event);
	}

	@Override
	public void onItemClick(View view, int i) {
		ShareUserListActivity.onUserItemClick(activity, view, i);
	}
}
