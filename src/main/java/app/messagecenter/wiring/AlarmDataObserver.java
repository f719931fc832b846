/*
 * Forwards LiveData changes to AlarmMessageListActivity. The action code set at construction picks
 * which static handler gets the value and the type it is cast to.
 */
package app.messagecenter.wiring;

import androidx.lifecycle.Observer;

import com.velrivik.messagecenter.ui.AlarmMessageListActivity;

import java.util.List;

public final class AlarmDataObserver
        implements Observer {
    public final int action;
    public final AlarmMessageListActivity activity;

    public AlarmDataObserver(AlarmMessageListActivity alarmMessageListActivity, int action) {
        this.action = action;
        this.activity = alarmMessageListActivity;
    }

    @Override
    public final void onChanged(Object object) {
        // 0 expects a List; any other action expects a JsonObject.
        switch (this.action) {
            case 0: {
                AlarmMessageListActivity.onMessageListChanged(this.activity, (List)object);
                return;
            }
        }
        // Any action other than 0 reaches here. A value that is not a JsonObject makes the cast
        // throw ClassCastException, while null passes through to the handler.
        AlarmMessageListActivity.onJsonResultChanged(this.activity, (com.google.gson.JsonObject)object);
    }
}
