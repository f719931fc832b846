package com.velrivik.locklib.ui.call;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.velrivik.base.bean.CallRecordStatus;

// Forwards the observed value to the activity handler selected by kind.
public final class CommunicateObserver implements Observer {
	public final int kind;

	public final CommunicateActivity activity;

	public CommunicateObserver(CommunicateActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	/**
	 * A value whose type does not match the cast for its kind throws ClassCastException before any
	 * handler runs.
	 */
	@Override
	public final void onChanged(Object obj) {
		// Kinds 0, 2 and the default take a Boolean, kind 1 a CallRecordStatus, and kinds 3 to 6 a
		// JsonObject.
		switch (kind) {
			case 0:
				CommunicateActivity.onStopRecordCheck(activity, (Boolean) obj);
				break;
			case 1:
				CommunicateActivity.onCallRecordStatusChanged(activity, (CallRecordStatus) obj);
				break;
			case 2:
				CommunicateActivity.onMicEnableChanged(activity, (Boolean) obj);
				break;
			case 3:
				CommunicateActivity.onStartRecordResult(activity, (JsonObject) obj);
				break;
			case 4:
				CommunicateActivity.onStopRecordResult(activity, (JsonObject) obj);
				break;
			case 5:
				CommunicateActivity.onOpenDoorResult(activity, (JsonObject) obj);
				break;
			case 6:
				CommunicateActivity.onSnapResult(activity, (JsonObject) obj);
				break;
			default:
				CommunicateActivity.onVideoEnableChanged(activity, (Boolean) obj);
				break;
		}
	}
}
