/*
 * One click listener class serves five AddOtherUserActivity controls, and the kind chosen at
 * construction fixes which static handler gets each click.
 */
package com.velrivik.locklib.ui.userManager;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class AddOtherUserClickListener implements View.OnClickListener {
	public final int kind;

	public final AddOtherUserActivity activity;

	public AddOtherUserClickListener(AddOtherUserActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kind 0 goes back, kinds 1 to 3 request camera or storage permission or open app
		// settings, and every other value, negatives included, takes a photo.
		switch (kind) {
			case 0:
				AddOtherUserActivity.onBackClick(activity, view);
				break;
			case 1:
				AddOtherUserActivity.requestCameraPermission(activity, view);
				break;
			case 2:
				AddOtherUserActivity.requestStoragePermission(activity, view);
				break;
			case 3:
				AddOtherUserActivity.openAppSettings(activity, view);
				break;
			default:
				AddOtherUserActivity.onTakePhotoClick(activity, view);
				break;
		}
	}
}
