/*
 * Routes a click to one of three static handlers on AlbumActivity, chosen by the action code fixed
 * at construction, so one listener class can serve several views.
 */
package app.album;

import android.view.View;

import com.velrivik.locklib.ui.album.AlbumActivity;

public final class AlbumClickListener implements View.OnClickListener {
    public final int action;
    public final AlbumActivity activity;

    public AlbumClickListener(AlbumActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 goes to the title's right button, 1 to select-all, and every other code,
        // negatives included, to delete.
        switch (action) {
            case 0:
                AlbumActivity.onTitleRightClick(activity, view);
                break;
            case 1:
                AlbumActivity.onSelectAllClick(activity, view);
                break;
            default:
                AlbumActivity.onDeleteClicked(activity, view);
                break;
        }
    }
}
