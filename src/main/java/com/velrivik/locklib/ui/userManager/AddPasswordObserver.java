package com.velrivik.locklib.ui.userManager;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;

// Forwards the observed value to the activity handler selected by kind.
public final class AddPasswordObserver implements Observer {
	public final int kind;

	public final AddPasswordActivity activity;

	public AddPasswordObserver(AddPasswordActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kind 0 takes a Boolean password state; every other kind casts to JsonObject, so a wrong value
		// type throws ClassCastException.
		switch (kind) {
			case 0:
				AddPasswordActivity.onPasswordStateChanged(activity, (Boolean) obj);
				break;
			default:
				AddPasswordActivity.onAddPasswordResult(activity, (JsonObject) obj);
				break;
		}
	}
}
