/*
 * One click listener class serves three InComeActivity dialog buttons, and the kind chosen at
 * construction fixes which static handler gets the click.
 */
package com.velrivik.locklib.ui.call;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class InComeClickListener implements View.OnClickListener {
	public final int kind;

	public final InComeActivity activity;

	public InComeClickListener(InComeActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kinds 0 and 1 are the two permission confirmations; every other value, negatives
		// included, confirms the call dialog.
		switch (kind) {
			case 0:
				InComeActivity.onAudioPermissionConfirm(activity, view);
				break;
			case 1:
				InComeActivity.onPermissionDialogConfirm(activity, view);
				break;
			default:
				InComeActivity.onCallDialogConfirm(activity, view);
				break;
		}
	}
}
