/*
 * Forwards LiveData changes to NewMessageListActivity. The action code set at construction decides
 * the static handler and the type the value is cast to.
 */
package app.messagecenter.wiring;

import androidx.lifecycle.Observer;

import com.velrivik.messagecenter.ui.NewMessageListActivity;

import java.util.List;

public final class NewMessageDataObserver
        implements Observer {
    public final int action;
    public final NewMessageListActivity activity;

    public NewMessageDataObserver(NewMessageListActivity newMessageListActivity, int action) {
        this.action = action;
        this.activity = newMessageListActivity;
    }

    @Override
    public final void onChanged(Object object) {
        // 0 expects a List; any other action expects a JsonObject.
        switch (this.action) {
            case 0: {
                NewMessageListActivity.onMessageListChanged(this.activity, (List)object);
                return;
            }
        }
        // Any action other than 0 reaches here. A value that is not a JsonObject makes the cast
        // throw ClassCastException, while null passes through unchanged.
        NewMessageListActivity.onJsonResultChanged(this.activity, (com.google.gson.JsonObject)object);
    }
}
