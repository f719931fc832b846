package com.velrivik.locklib.ui.note;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.velrivik.base.net.entity.LeaveDetailEntity;

// Forwards the observed value to the activity handler selected by kind.
public final class LeaveMessageDetailObserver implements Observer {
	public final int kind;

	public final LeaveMessageDetailActivity activity;

	public LeaveMessageDetailObserver(LeaveMessageDetailActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kind 0 expects a LeaveDetailEntity; every other kind treats the value as a JsonObject delete
		// result, so other types throw ClassCastException.
		switch (kind) {
			case 0:
				LeaveMessageDetailActivity.onDetailLoaded(activity, (LeaveDetailEntity) obj);
				break;
			default:
				LeaveMessageDetailActivity.onDeleteResult(activity, (JsonObject) obj);
				break;
		}
	}
}
