/*
 * One playback-completion listener serves three screens, and the kind chosen at construction fixes
 * both the handler and the type that target must have.
 */
package com.velrivik.locklib.ui.note;

import android.media.MediaPlayer;

import com.airbnb.lottie.LottieAnimationView;

// Forwards playback completion to the handler selected by kind; target's type depends on kind.
public final class NoteCompletionListener implements MediaPlayer.OnCompletionListener {
	public final int kind;

	public final Object target;

	/**
	 * The caller must pass a target whose type matches kind, because onCompletion casts it without
	 * checking.
	 */
	public NoteCompletionListener(Object obj, int kind) {
		this.kind = kind;
		this.target = obj;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		// Kind 1 expects a LottieAnimationView rather than an activity; a mismatched target throws
		// ClassCastException when playback ends.
		switch (kind) {
			case 0:
				LeaveMessageDetailActivity.onSoundCompleted((LeaveMessageDetailActivity) target, mediaPlayer);
				break;
			case 1:
				NoteMessageActivity.onSoundPlayCompleted((LottieAnimationView) target, mediaPlayer);
				break;
			default:
				NoteMessageFirstActivity.onPlaybackCompleted((NoteMessageFirstActivity) target, mediaPlayer);
				break;
		}
	}
}
