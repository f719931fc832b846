package com.velrivik.locklib.ui.userManager;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;

// Forwards the observed value to the activity handler selected by kind.
public final class InviteUserObserver implements Observer {
	public final int kind;

	public final InviteUserActivity activity;

	public InviteUserObserver(InviteUserActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Every kind casts to JsonObject: 0 reports deleting a lock user, 1 editing a share, and every
		// other kind the share result.
		switch (kind) {
			case 0:
				InviteUserActivity.onDeleteLockUserResult(activity, (JsonObject) obj);
				break;
			case 1:
				InviteUserActivity.onEditShareDeviceResult(activity, (JsonObject) obj);
				break;
			default:
				InviteUserActivity.onShareDeviceResult(activity, (JsonObject) obj);
				break;
		}
	}
}
