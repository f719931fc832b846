/*
 * One LiveData observer class serves three AddOtherUserActivity streams, and the kind chosen at
 * construction fixes which static handler gets each value.
 */
package com.velrivik.locklib.ui.userManager;

import androidx.lifecycle.Observer;

// Forwards the observed value to the activity handler selected by kind.
public final class AddOtherUserObserver implements Observer {
	public final int kind;

	public final AddOtherUserActivity activity;

	public AddOtherUserObserver(AddOtherUserActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kind 0 casts the value to Integer, kind 1 to Boolean, and every other kind to String for
		// the face upload, so a mismatched value throws ClassCastException.
		switch (kind) {
			case 0:
				AddOtherUserActivity.handleAddOtherUserResult(activity, (Integer) obj);
				break;
			case 1:
				AddOtherUserActivity.handleSaveFileResult(activity, (Boolean) obj);
				break;
			default:
				AddOtherUserActivity.uploadFaceImage(activity, (String) obj);
				break;
		}
	}
}
