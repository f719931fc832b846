/*
 * One click listener class serves two EditOtherActivity buttons, and the kind chosen at
 * construction fixes which static handler gets each click.
 */
package com.velrivik.locklib.ui.userManager;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class EditOtherClickListener implements View.OnClickListener {
	public final int kind;

	public final EditOtherActivity activity;

	public EditOtherClickListener(EditOtherActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only kind 0 confirms the deletion; every other value, negatives included, starts the
		// delete-user step.
		switch (kind) {
			case 0:
				EditOtherActivity.onConfirmDeleteUser(activity, view);
				break;
			default:
				EditOtherActivity.onDeleteLockUserClick(activity, view);
				break;
		}
	}
}
