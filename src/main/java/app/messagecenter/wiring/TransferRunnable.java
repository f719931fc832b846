/*
 * Wraps a task on one push message body for MessageTransferActivity as a Runnable. The action code
 * and message are fixed at construction, and run forwards them to one of two static task methods.
 */
package app.messagecenter.wiring;

import com.velrivik.messagecenter.entity.TBPushMessageBodyEntity;
import com.velrivik.messagecenter.ui.MessageTransferActivity;

public final class TransferRunnable
        implements Runnable {
    public final int action;
    public final MessageTransferActivity activity;
    public final TBPushMessageBodyEntity message;

    public TransferRunnable(MessageTransferActivity messageTransferActivity, TBPushMessageBodyEntity tBPushMessageBodyEntity, int action) {
        this.action = action;
        this.activity = messageTransferActivity;
        this.message = tBPushMessageBodyEntity;
    }

    @Override
    public final void run() {
        // Action 0 runs the primary task, and any other value runs the secondary one, each time
        // with the same captured message.
        switch (this.action) {
            case 0: {
                MessageTransferActivity.runPrimaryMessageTask(this.activity, this.message);
                return;
            }
        }
        MessageTransferActivity.runSecondaryMessageTask(this.activity, this.message);
    }
}
