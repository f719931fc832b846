/*
 * One LiveData observer class serves two of CallConnectingActivity's streams, and the kind fixed
 * at construction picks which static handler gets each emitted value.
 */
package com.velrivik.locklib.ui.call;

import androidx.lifecycle.Observer;

import com.velrivik.base.net.entity.AgoraToken;

// Forwards the observed value to the activity handler selected by kind.
public final class CallConnectingObserver implements Observer {
	public final int kind;

	public final CallConnectingActivity activity;

	public CallConnectingObserver(CallConnectingActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kind 0 casts the value to Integer; every other kind, negatives included, casts it to
		// AgoraToken, so a value of the wrong type throws ClassCastException.
		switch (kind) {
			case 0:
				CallConnectingActivity.onCallDeviceIdReceived(activity, (Integer) obj);
				break;
			default:
				CallConnectingActivity.startCallWithToken(activity, (AgoraToken) obj);
				break;
		}
	}
}
