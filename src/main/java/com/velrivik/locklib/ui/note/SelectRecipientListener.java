/*
 * A single object serves as both pull-to-refresh listener and list item callback for
 * SelectRecipientActivity, handing each event and its arguments unchanged to that activity's
 * static handlers.
 */
package com.velrivik.locklib.ui.note;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holding the activity in a final field keeps it reachable for as long as this listener stays
 * registered with the list or refresh layout.
 */
public final class SelectRecipientListener implements OnRefreshListener, BaseRvAdapter.OnItemClickCallback {
	public final SelectRecipientActivity activity;

	public SelectRecipientListener(SelectRecipientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(RefreshLayout event) {
		SelectRecipientActivity.onRefreshRequested(activity, event);
	}

	@Override
	public void onItemClick(View view, int i) {
		SelectRecipientActivity.onRecipientItemClick(activity, view, i);
	}
}
