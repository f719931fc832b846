/*
 * A single object serves as both pull-to-refresh listener and list item callback for
 * ShareUserListActivity, passing each event and its arguments unchanged to that activity's static
 * handlers.
 */
package com.velrivik.locklib.ui.setting;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ShareUserListListener implements OnRefreshListener, BaseRvAdapter.OnItemClickCallback {
	public final ShareUserListActivity activity;

	public ShareUserListListener(ShareUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(RefreshLayout event) {
		ShareUserListActivity.onRefreshUserList(activity, event);
	}

	@Override
	public void onItemClick(View view, int i) {
		ShareUserListActivity.onUserItemClick(activity, view, i);
	}
}
