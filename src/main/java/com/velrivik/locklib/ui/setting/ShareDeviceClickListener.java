/*
 * One click listener class serves four ShareDeviceActivity actions, and the kind chosen at
 * construction fixes which static handler each click reaches.
 */
package com.velrivik.locklib.ui.setting;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class ShareDeviceClickListener implements View.OnClickListener {
	public final int kind;

	public final ShareDeviceActivity activity;

	public ShareDeviceClickListener(ShareDeviceActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Kinds 0 to 2 delete an invite, request contacts permission and open app settings; every
		// other value, negatives included, opens the address list.
		switch (kind) {
			case 0:
				ShareDeviceActivity.onDeleteInviteUserClick(activity, view);
				break;
			case 1:
				ShareDeviceActivity.onRequestContactsPermissionClick(activity, view);
				break;
			case 2:
				ShareDeviceActivity.onStarAppSettingClick(activity, view);
				break;
			default:
				ShareDeviceActivity.onVisitAddressListClick(activity, view);
				break;
		}
	}
}
