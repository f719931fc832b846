/*
 * One click listener class serves five LockSettingActivity controls, and the kind chosen at
 * construction fixes which static handler gets each click.
 */
package com.velrivik.locklib.ui.setting;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class LockSettingClickListener implements View.OnClickListener {
	public final int kind;

	public final LockSettingActivity activity;

	public LockSettingClickListener(LockSettingActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kind 0 confirms unbinding and kinds 1 to 3 toggle open status, safe mode and alarm mode;
		// every other value, negatives included, toggles the wander alarm.
		switch (kind) {
			case 0:
				LockSettingActivity.onUnbindConfirmClick(activity, view);
				break;
			case 1:
				LockSettingActivity.toggleOpenStatus(activity, view);
				break;
			case 2:
				LockSettingActivity.toggleSafeMode(activity, view);
				break;
			case 3:
				LockSettingActivity.toggleAlumMode(activity, view);
				break;
			default:
				LockSettingActivity.toggleWanderAlum(activity, view);
				break;
		}
	}
}
