/*
 * Captures one push message body at construction and, on each click, passes that message and the
 * clicked view to one of two static handlers of MessageTransferActivity.
 */
package app.messagecenter.wiring;

import android.view.View;

import com.velrivik.messagecenter.entity.TBPushMessageBodyEntity;
import com.velrivik.messagecenter.ui.MessageTransferActivity;

public final class TransferClickListener
        implements View.OnClickListener {
    public final int action;
    public final MessageTransferActivity activity;
    public final TBPushMessageBodyEntity message;

    public TransferClickListener(MessageTransferActivity messageTransferActivity, TBPushMessageBodyEntity tBPushMessageBodyEntity, int action) {
        this.action = action;
        this.activity = messageTransferActivity;
        this.message = tBPushMessageBodyEntity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 calls the primary handler, and every other value calls the secondary one. Each
        // click uses the message reference captured when the listener was made.
        switch (this.action) {
            case 0: {
                MessageTransferActivity.onMessagePrimaryClick(this.activity, this.message, view);
                return;
            }
        }
        MessageTransferActivity.onMessageSecondaryClick(this.activity, this.message, view);
    }
}
