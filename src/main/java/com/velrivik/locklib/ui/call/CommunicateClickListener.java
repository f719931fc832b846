/*
 * One click listener class serves four CommunicateActivity controls, and the kind chosen at
 * construction decides which static handler gets each click along with the clicked view.
 */
package com.velrivik.locklib.ui.call;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class CommunicateClickListener implements View.OnClickListener {
	public final int kind;

	public final CommunicateActivity activity;

	public CommunicateClickListener(CommunicateActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kinds 0, 1 and 2 reach the open-door, call-back and end-call handlers; any other value,
		// negatives included, stops recording.
		switch (kind) {
			case 0:
				CommunicateActivity.onOpenDoorClick(activity, view);
				break;
			case 1:
				CommunicateActivity.onCallBackClick(activity, view);
				break;
			case 2:
				CommunicateActivity.onEndCallClick(activity, view);
				break;
			default:
				CommunicateActivity.onStopRecordNowClick(activity, view);
				break;
		}
	}
}
