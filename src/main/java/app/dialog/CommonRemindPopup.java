/*
 * Inflates the reminder layout once in the constructor and keeps its four text views. show writes
 * the title and message from its array, applies any button text and colour stored in the public
 * fields or their confirm/cancel accessors, wires both buttons to the listener, and displays the
 * popup through the base class. show reads the button settings only when it runs, so they must be
 * stored before the call; a later change waits for the next show.
 */
package app.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrivik.base.R;

/**
 * Reminder popup: a title, a message (its clickable spans work) and two buttons, the left one
 * confirming (onSure) and the right one declining (onCancel). Texts and colours of the buttons are
 * set before show.
 */
public class CommonRemindPopup extends CommonRemindBase {
    /**
     * Null keeps the layout's button text; the accessors below read and write these same fields.
     */
    public String leftMsg;
    public String rightMsg;
    /**
     * Zero keeps the layout's colour, so a fully transparent colour int of 0 can never be applied.
     */
    public int leftMsgColor;
    public int rightMsgColor;
    private final TextView tvTitle;
    private final TextView tvRemind;
    private final TextView tvSure;
    private final TextView tvCancel;

    // The code-login screen names the buttons confirm (left) and cancel (right).
    public String getConfirmText() { return leftMsg; }
    public void setConfirmText(String text) { leftMsg = text; }
    public String getCancelText() { return rightMsg; }
    public void setCancelText(String text) { rightMsg = text; }
    public int getConfirmColor() { return leftMsgColor; }
    public void setConfirmColor(int color) { leftMsgColor = color; }
    public int getCancelColor() { return rightMsgColor; }
    public void setCancelColor(int color) { rightMsgColor = color; }

    public CommonRemindPopup(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.popup_common_remind, null));
        View root = getContentView();
        tvTitle = root.findViewById(R.id.tv_pop_title_for_common_remind);
        tvRemind = root.findViewById(R.id.tv_remind_for_common_remind);
        tvSure = root.findViewById(R.id.tv_sure_btn_for_common_remind);
        tvCancel = root.findViewById(R.id.tv_cancel_btn_for_common_remind);
        // Without a link movement method, clickable spans in the message would not respond to
        // taps.
        tvRemind.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * texts holds the title first and the message second.
     */
    public void show(final OnPopClickListener listener, CharSequence[] texts) {
        // A short array leaves the missing title or message empty instead of throwing; an empty
        // array clears both.
        tvTitle.setText(texts.length > 0 ? texts[0] : null);
        tvRemind.setText(texts.length > 1 ? texts[1] : null);
        if (leftMsg != null) {
            tvSure.setText(leftMsg);
        }
        if (rightMsg != null) {
            tvCancel.setText(rightMsg);
        }
        if (leftMsgColor != 0) {
            tvSure.setTextColor(leftMsgColor);
        }
        if (rightMsgColor != 0) {
            tvCancel.setTextColor(rightMsgColor);
        }
        // Neither handler dismisses the popup here; onSure gets no arguments, and a null listener
        // leaves both buttons doing nothing.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Nothing is displayed if the popup was built with a non-Activity context, since
        // showOverActivity needs an Activity.
        showOverActivity();
    }
}
