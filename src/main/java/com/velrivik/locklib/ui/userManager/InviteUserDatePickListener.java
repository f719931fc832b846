/*
 * One date-picker callback class serves both time fields of InviteUserActivity, with the kind
 * chosen at construction deciding which handler gets the picked Date.
 */
package com.velrivik.locklib.ui.userManager;

import com.velrivik.locklib.view.datapicker.DatePickerDialog;

import java.util.Date;

// Forwards the picked date to the activity handler selected by kind.
public final class InviteUserDatePickListener implements DatePickerDialog.OnDateSelectedListener {
	public final int kind;

	public final InviteUserActivity activity;

	public InviteUserDatePickListener(InviteUserActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onDateSelected(Date date) {
		// Only kind 0 sets the start time, and every other value, negatives included, sets the end
		// time, so one instance is needed for each field.
		switch (kind) {
			case 0:
				InviteUserActivity.onStartTimeSelected(activity, date);
				break;
			default:
				InviteUserActivity.onEndTimeSelected(activity, date);
				break;
		}
	}
}
