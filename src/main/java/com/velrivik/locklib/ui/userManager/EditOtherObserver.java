package com.velrivik.locklib.ui.userManager;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;

// Forwards the observed value to the activity handler selected by kind.
public final class EditOtherObserver implements Observer {
	public final int kind;

	public final EditOtherActivity activity;

	public EditOtherObserver(EditOtherActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Both branches cast to JsonObject; kind 0 reports a name update and every other kind a user
		// deletion.
		switch (kind) {
			case 0:
				EditOtherActivity.onUpdateNameSuccess(activity, (JsonObject) obj);
				break;
			default:
				EditOtherActivity.onDeleteUserSuccess(activity, (JsonObject) obj);
				break;
		}
	}
}
