/*
 * Routes LiveData values to MessageTransferActivity. The action code set at construction picks
 * both the static handler and the type the value is cast to.
 */
package app.messagecenter.wiring;

import androidx.lifecycle.Observer;

import com.velrivik.messagecenter.ui.MessageTransferActivity;

public final class TransferDataObserver
        implements Observer {
    public final int action;
    public final MessageTransferActivity activity;

    public TransferDataObserver(MessageTransferActivity messageTransferActivity, int action) {
        this.action = action;
        this.activity = messageTransferActivity;
    }

    @Override
    public final void onChanged(Object object) {
        // Action 0 expects a Boolean, 1 and 2 expect a String for the text and secondary text
        // handlers, and any other value expects an Integer. A value of the wrong type makes the
        // cast throw ClassCastException.
        switch (this.action) {
            case 0: {
                MessageTransferActivity.onFlagChanged(this.activity, (Boolean)object);
                return;
            }
            case 1: {
                MessageTransferActivity.onTextResult(this.activity, (String)object);
                return;
            }
            case 2: {
                MessageTransferActivity.onSecondaryTextResult(this.activity, (String)object);
                return;
            }
        }
        MessageTransferActivity.onNumberResult(this.activity, (Integer)object);
    }
}
