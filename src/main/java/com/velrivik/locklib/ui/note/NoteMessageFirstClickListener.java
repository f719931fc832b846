/*
 * One click listener class serves two NoteMessageFirstActivity buttons, with the kind chosen at
 * construction fixing which static handler gets each click.
 */
package com.velrivik.locklib.ui.note;

import android.view.View;

// Forwards the click to the activity handler selected by kind.
public final class NoteMessageFirstClickListener implements View.OnClickListener {
	public final int kind;

	public final NoteMessageFirstActivity activity;

	public NoteMessageFirstClickListener(NoteMessageFirstActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Only kind 0 confirms the audio permission; every other value, negatives included, opens
		// the app entry.
		switch (kind) {
			case 0:
				NoteMessageFirstActivity.onAudioPermissionConfirmed(activity, view);
				break;
			default:
				NoteMessageFirstActivity.onStarAppClicked(activity, view);
				break;
		}
	}
}
