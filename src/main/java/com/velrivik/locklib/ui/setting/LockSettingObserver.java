package com.velrivik.locklib.ui.setting;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.velrivik.base.net.entity.PhoenixDeviceInfo;

// Forwards the observed value to the activity handler selected by kind.
public final class LockSettingObserver implements Observer {
	public final int kind;

	public final LockSettingActivity activity;

	public LockSettingObserver(LockSettingActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		// Kind 0 and the default take an Integer, 1 a JsonObject, 2 a PhoenixDeviceInfo, 3 a String. Any
		// kind above 3 goes to the password check, and a wrong type throws ClassCastException.
		switch (kind) {
			case 0:
				LockSettingActivity.onUnbindResult(activity, (Integer) obj);
				break;
			case 1:
				LockSettingActivity.onSetConfigResult(activity, (JsonObject) obj);
				break;
			case 2:
				LockSettingActivity.onDeviceInfoChanged(activity, (PhoenixDeviceInfo) obj);
				break;
			case 3:
				LockSettingActivity.onRenameResult(activity, (String) obj);
				break;
			default:
				LockSettingActivity.onCheckPasswordResult(activity, (Integer) obj);
				break;
		}
	}
}
