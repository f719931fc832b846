/*
 * A single object handles three LockUserManagerActivity list events: pull-to-refresh, taps on a
 * whole row, and taps on a view inside a row, each passed to its own static handler.
 */
package com.velrivik.locklib.ui.userManager;

import android.view.View;

import com.velrivik.base.adapter.BaseRvAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class LockUserManagerListener implements OnRefreshListener, BaseRvAdapter.OnItemClickCallback, BaseRvAdapter.OnViewInItemClickCallback {
	public final LockUserManagerActivity activity;

	public LockUserManagerListener(LockUserManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(RefreshLayout event) {
		LockUserManagerActivity.onRefreshAccountList(activity, event);
	}

	/**
	 * This fires for a view inside an item and is sent to the edit handler, separate from
	 * onItemClick, which fires for the row itself.
	 */
	@Override
	public void onViewInItemClick(View view, int i) {
		LockUserManagerActivity.onAccountEditClick(activity, view, i);
	}

	@Override
	public void onItemClick(View view, int i) {
		// The row position i is passed through unchecked, so the handler must check that it is
		// inside the current account list.
		LockUserManagerActivity.onAccountItemClick(activity, view, i);
	}
}
