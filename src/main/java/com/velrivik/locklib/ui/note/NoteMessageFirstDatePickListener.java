/*
 * A single object serves as both date and index picker callback for NoteMessageFirstActivity,
 * passing a picked date to the valid-time handler and a picked index to the reminder-count
 * handler.
 */
package com.velrivik.locklib.ui.note;

import com.velrivik.locklib.view.datapicker.DatePickerDialog;

import java.util.Date;

import picker.IndexPicker;

public final class NoteMessageFirstDatePickListener implements DatePickerDialog.OnDateSelectedListener, IndexPicker.OnIndexSelectedListener {
	public final NoteMessageFirstActivity activity;

	public NoteMessageFirstDatePickListener(NoteMessageFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(Date date) {
		NoteMessageFirstActivity.onValidTimePicked(activity, date);
	}

	@Override
	public void onIndexSelected(int i) {
		NoteMessageFirstActivity.onRemindNumberSelected(activity, i);
	}
}
