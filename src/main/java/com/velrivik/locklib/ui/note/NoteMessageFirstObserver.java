/*
 * One LiveData observer class serves three NoteMessageFirstActivity streams, and the kind chosen
 * at construction fixes which static handler gets each value.
 */
package com.velrivik.locklib.ui.note;

import androidx.lifecycle.Observer;

// Forwards the observed value to the activity handler selected by kind.
public final class NoteMessageFirstObserver implements Observer {
	public final int kind;

	public final NoteMessageFirstActivity activity;

	public NoteMessageFirstObserver(NoteMessageFirstActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kinds 0 and the default cast the value to String and kind 1 to Integer, so a mismatched
		// value throws ClassCastException; negative kinds land on the add-result handler.
		switch (kind) {
			case 0:
				NoteMessageFirstActivity.setRecipientName(activity, (String) obj);
				break;
			case 1:
				NoteMessageFirstActivity.onLeaveTypeChanged(activity, (Integer) obj);
				break;
			default:
				NoteMessageFirstActivity.onAddLeaveWordResult(activity, (String) obj);
				break;
		}
	}
}
