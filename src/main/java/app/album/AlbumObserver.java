/*
 * Feeds observed value changes into AlbumActivity, where the action code decides whether the value
 * is a new picture list or the result of a delete.
 */
package app.album;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.velrivik.locklib.ui.album.AlbumActivity;

import java.util.List;

public final class AlbumObserver implements Observer {
    public final int action;
    public final AlbumActivity activity;

    public AlbumObserver(AlbumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // The cast follows the code, not the value, so an observer built with 0 that receives a
        // JsonObject throws ClassCastException.
        switch (action) {
            case 0:
                AlbumActivity.onListDataChanged(activity, (List) o);
                break;
            default:
                AlbumActivity.onDeleteSuccess(activity, (JsonObject) o);
                break;
        }
    }
}
