package com.velrivik.locklib.ui.setting;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;

// Forwards the observed value to the activity handler selected by kind.
public final class ShareDetailObserver implements Observer {
	public final int kind;

	public final ShareDetailActivity activity;

	public ShareDetailObserver(ShareDetailActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kind 0 expects a JsonObject delete result; every other kind treats the value as a String name,
		// and other types throw ClassCastException.
		switch (kind) {
			case 0:
				ShareDetailActivity.onDeleteShareResult(activity, (JsonObject) obj);
				break;
			default:
				ShareDetailActivity.applyNameChange(activity, (String) obj);
				break;
		}
	}
}
