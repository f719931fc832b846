package com.velrivik.tsmart.cloud;

import com.velrivik.lib.httplib.base.HttpGlobalCallback;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.tsmart.interfaces.AccountKickCallback;
import com.velrivik.tsmart.interfaces.ErrorCode;

import org.json.JSONObject;

/**
 * Sees every JSON reply before the caller's callback and hands the statuses that end the session
 * (invalid session, account cancelled, logged in elsewhere, account changed, signed in on another
 * phone) to the kick callback.
 */
public class GlobalHttpCallback implements HttpGlobalCallback {

    private AccountKickCallback kickCallback;

    public void setKickCallback(AccountKickCallback kickCallback) {
        this.kickCallback = kickCallback;
    }

    public void release() {
        kickCallback = null;
    }

    @Override
    public void onSuccess(IHttpBaseTask pTask, String pResultJson) {
        JSONObject json;
        try {
            json = new JSONObject(pResultJson);
        } catch (Exception e) {
            return;
        }
        int status = json.optInt("status", ErrorCode.SUCCESS);
        switch (status) {
            case ErrorCode.SESSIONID_FAILURE:
            case ErrorCode.ACCOUNT_CANCELLATION:
            case ErrorCode.ACCOUNT_KIKT:
            case ErrorCode.E_200304:
            case ErrorCode.ACCOUNT_CHANGE:
            case 60: // signed in on another phone: HomePageActivity shows its dialog
                if (kickCallback != null) {
                    kickCallback.onAccountKick(status, json.optString("message"));
                }
                break;
        }
    }

    @Override
    public void onFormatData(IHttpBaseTask pTask, String pResultJson) {
    }

    @Override
    public void onFailure(IHttpBaseTask pTask, int pStatusCode, String pResultJson) {
    }
}
