/*
 * One click listener class serves three LeaveMessageDetailActivity actions, and the kind chosen at
 * construction fixes which static handler each click reaches.
 */
package com.velrivik.locklib.ui.note;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class LeaveMessageDetailClickListener implements View.OnClickListener {
	public final int kind;

	public final LeaveMessageDetailActivity activity;

	public LeaveMessageDetailClickListener(LeaveMessageDetailActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kind 0 starts the delete, kind 1 plays the voice note, and every other value, negatives
		// included, confirms the deletion.
		switch (kind) {
			case 0:
				LeaveMessageDetailActivity.onDeleteClick(activity, view);
				break;
			case 1:
				LeaveMessageDetailActivity.onVoiceClick(activity, view);
				break;
			default:
				LeaveMessageDetailActivity.confirmDelete(activity, view);
				break;
		}
	}
}
