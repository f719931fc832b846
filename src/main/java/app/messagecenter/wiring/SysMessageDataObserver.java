/*
 * Forwards LiveData changes to SysMessageListActivity. The action code set at construction picks
 * the static handler and the type the value is cast to.
 */
package app.messagecenter.wiring;

import androidx.lifecycle.Observer;

import com.velrivik.messagecenter.ui.SysMessageListActivity;

import java.util.List;

public final class SysMessageDataObserver
        implements Observer {
    public final int action;
    public final SysMessageListActivity activity;

    public SysMessageDataObserver(SysMessageListActivity sysMessageListActivity, int action) {
        this.action = action;
        this.activity = sysMessageListActivity;
    }

    @Override
    public final void onChanged(Object object) {
        // 0 expects a List; any other action expects a JsonObject.
        switch (this.action) {
            case 0: {
                SysMessageListActivity.onMessageListChanged(this.activity, (List)object);
                return;
            }
        }
        // Any action other than 0 reaches here. A value that is not a JsonObject makes the cast
        // throw ClassCastException, while null passes through to the handler.
        SysMessageListActivity.onJsonResultChanged(this.activity, (com.google.gson.JsonObject)object);
    }
}
