/*
 * Click handler that closes whatever dialog DialogManager currently tracks; TipDialog uses it when
 * no cancel listener is set.
 */
package app.dialog;

import android.view.View;

import com.velrivik.base.utils.DialogManager;

public class TipDefaultClickListener implements View.OnClickListener {
    public TipDefaultClickListener(TipDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        DialogManager.dismissCurrentDialog();
    }

}
