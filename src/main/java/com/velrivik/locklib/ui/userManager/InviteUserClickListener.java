/*
 * One click listener class serves four InviteUserActivity controls, and the kind chosen at
 * construction fixes which static handler gets each click.
 */
package com.velrivik.locklib.ui.userManager;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class InviteUserClickListener implements View.OnClickListener {
	public final int kind;

	public final InviteUserActivity activity;

	public InviteUserClickListener(InviteUserActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kinds 0 and 1 confirm or start a user deletion and kind 2 opens the start time; every
		// other value, negatives included, opens the end time.
		switch (kind) {
			case 0:
				InviteUserActivity.onDeleteDialogConfirm(activity, view);
				break;
			case 1:
				InviteUserActivity.onDeleteUserClick(activity, view);
				break;
			case 2:
				InviteUserActivity.onStartTimeClick(activity, view);
				break;
			default:
				InviteUserActivity.onEndTimeClick(activity, view);
				break;
		}
	}
}
