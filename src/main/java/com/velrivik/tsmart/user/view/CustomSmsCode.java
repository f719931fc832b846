/*
 * Four-box SMS code entry built around one CustomEditText. Each character typed into et_code is
 * moved into the codes list by afterTextChanged and the field is cleared. showCode, setColor and
 * showCursor then redraw the boxes, underlines and cursor from codes. The delete key drops the
 * last digit, and a pasted four-digit string is fed in one character at a time. A SHOW_CURSOR
 * message that re-posts itself every 500 ms blinks the cursor and is paused while the view is
 * detached. A SmsCodeCountDown drives the resend text, whose click calls OnSendSmsCodeListener.
 */
package com.velrivik.tsmart.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrivik.base.utils.ToastUtils;
import com.velrivik.tsmart.user.R;
import com.velrivik.tsmart.user.utils.SmsCodeCountDown;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义验证码布局
 */
public class CustomSmsCode extends RelativeLayout {
    /**
     * Only message type the handler acts on.
     */
    private static final int SHOW_CURSOR = 0;
    /**
     * Digits entered so far, one string each, in entry order. Index i is shown in box i+1, and
     * additions stop at four.
     */
    private List<String> codes = new ArrayList<>();
    private EditText tv_code1, tv_code2, tv_code3, tv_code4;
    private TextView tv_resend;
    private View v1, v2, v3, v4, viewCursor1, viewCursor2, viewCursor3, viewCursor4;
    /**
     * Cursor views in box order, so an index here lines up with codes.size() in showCursor.
     */
    private List<View> viewCursors = new ArrayList<>();
    /**
     * Receives keystrokes and pastes. Its text is cleared after each character, so it holds at
     * most one character at a time.
     */
    private CustomEditText et_code;
    private Context context;
    private InputMethodManager imm;
    /**
     * Blink phase, flipped on every showCursor call.
     */
    private boolean isShowCursor = true;
    /**
     * Set at detach if a blink message was pending, so onAttachedToWindow knows to restart the
     * loop.
     */
    private boolean wasBlinking;
    private OnSendSmsCodeListener onSendSmsCodeListener;
    private onCompleteCallback mOnCompleteCallback;
    private SmsCodeCountDown smsCodeCountDown;

    //接受消息判断光标是否进行闪烁
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_CURSOR:
                    showCursor();
                    break;
                default:
                    break;
            }
        }
    };

    public CustomSmsCode(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public CustomSmsCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    /**
     * 加载布局
     */
    private void loadView() {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing this as root attaches the inflated layout directly to this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.user_phone_code, this);
        initView(view);
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        tv_code1 = view.findViewById(R.id.tv_code1);
        tv_code2 = view.findViewById(R.id.tv_code2);
        tv_code3 = view.findViewById(R.id.tv_code3);
        tv_code4 = view.findViewById(R.id.tv_code4);

        viewCursor1 = view.findViewById(R.id.cursor_1);
        viewCursor2 = view.findViewById(R.id.cursor_2);
        viewCursor3 = view.findViewById(R.id.cursor_3);
        viewCursor4 = view.findViewById(R.id.cursor_4);
        viewCursors.add(viewCursor1);
        viewCursors.add(viewCursor2);
        viewCursors.add(viewCursor3);
        viewCursors.add(viewCursor4);

        et_code = view.findViewById(R.id.et_code);
        tv_resend = view.findViewById(R.id.tv_resend_sms_code);
        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4 = view.findViewById(R.id.v4);

        // Counts down 60 seconds with a tick every second.
        smsCodeCountDown = new SmsCodeCountDown(60 * 1000L, 1000L);
        smsCodeCountDown.setSmsCodeBtn(tv_resend);
        smsCodeCountDown.setCountDownText(context.getResources().getString(R.string.user_resend_ver_code));
        smsCodeCountDown.setFinishText(context.getResources().getString(R.string.user_resend_ver_code));


        // Starts the blink loop half a second after the views are found.
        handler.sendEmptyMessageDelayed(SHOW_CURSOR, 500);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        et_code.addTextChangedListener(textWatcher);
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        // Acting only on ACTION_DOWN removes one digit per press rather than one
                        // each for down and up. The key is consumed only when a digit was removed;
                        // on an empty list it falls through to default handling.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {//删除
                            if (codes.size() > 0) {
                                codes.remove(codes.size() - 1);
                                // Pending messages are dropped before showCursor posts a new one,
                                // so only one blink message stays queued.
                                handler.removeMessages(SHOW_CURSOR);
                                showCode();
                                showCursor();
                                return true;
                            }
                        }
                        break;

                }
                return false;
            }
        });

        et_code.setOnPasteListener(new CustomEditText.OnPasteListener() {
            @Override
            public void onPaste(String str) {
                // Accepted only when no digit is typed yet. Each one-character setText runs
                // afterTextChanged at once, so "1234" makes four calls, leaves codes as 1,2,3,4
                // and fires the complete callback on the fourth.
                if (codes.size() == 0) {
                    for (int i = 0; i < str.length(); i++) {
                        et_code.setText(str.substring(i, 1 + i));
                    }
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.user_sms_code_paste_error));
                }
            }
        });

        tv_resend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendSmsCodeListener != null) {
                    onSendSmsCodeListener.onSendCode();
                }
            }
        });
    }

    /**
     * 输入手机验证码的监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // A single character is a new digit. The setText("") below re-enters this watcher
                // with empty text, which only redraws the cursor.
                if (s.length() == 1) {//拼接
                    et_code.setText("");
                    if (codes.size() < 4) {
                        codes.add(s.toString());
                        showCode();
                    }

                    // Fires on every typed character while four digits are held, including
                    // characters ignored once the list is full.
                    if (codes.size() == 4) {
                        if (mOnCompleteCallback != null) {
                            mOnCompleteCallback.onComplete();
                        }
                    }
                } else if (s.length() > 1) {
                    et_code.setText("");
                }
            }
            // The cursor is redrawn after every change so it moves to the next empty box.
            handler.removeMessages(SHOW_CURSOR);
            showCursor();
        }
    };

    /**
     * 设置文本
     */
    private void showCode() {
        // Boxes beyond the number of digits entered are cleared with empty strings.
        String str1 = codes.size() >= 1 ? codes.get(0) : "";
        String str2 = codes.size() >= 2 ? codes.get(1) : "";
        String str3 = codes.size() >= 3 ? codes.get(2) : "";
        String str4 = codes.size() >= 4 ? codes.get(3) : "";

        tv_code1.setText(str1);
        tv_code2.setText(str2);
        tv_code3.setText(str3);
        tv_code4.setText(str4);

        setColor();
    }

    /**
     * 设置分割线颜色
     */
    private void setColor() {
        int colorDivider = ContextCompat.getColor(getContext(), R.color.color_divider_line_e4e6eb);
        int colorSelect = ContextCompat.getColor(getContext(), R.color.color_4c88ff);
        v1.setBackgroundColor(colorDivider);
        v2.setBackgroundColor(colorDivider);
        v3.setBackgroundColor(colorDivider);
        v4.setBackgroundColor(colorDivider);
        // The highlighted underline follows the next box to fill: 0 digits highlights v1, 1
        // highlights v2, 2 highlights v3, and 3 or 4 highlight v4.
        if (codes.size() == 0) {
            v1.setBackgroundColor(colorSelect);
        }
        if (codes.size() == 1) {
            v2.setBackgroundColor(colorSelect);
        }
        if (codes.size() == 2) {
            v3.setBackgroundColor(colorSelect);
        }
        if (codes.size() >= 3) {
            v4.setBackgroundColor(colorSelect);
        }
    }

    /**
     * 设置光标是否展示并且进行动画
     */
    private void showCursor() {
        // The cursor is shown only at index codes.size(). With four digits no index matches, so
        // every cursor is hidden.
        for (int i = 0; i < viewCursors.size(); i++) {
            if (i == codes.size()) {
                viewCursors.get(i).setVisibility(isShowCursor ? VISIBLE : INVISIBLE);
            } else {
                viewCursors.get(i).setVisibility(INVISIBLE);
            }
        }
        // The phase flips after drawing, so consecutive calls alternate between visible and
        // invisible.
        isShowCursor = !isShowCursor;
        handler.sendEmptyMessageDelayed(SHOW_CURSOR, 500);
    }

    /**
     * 停止计时
     */
    public void finishCount(boolean enable) {
        // Ends the countdown directly. When enable is true the blink loop also stops and the
        // cursor keeps its current visibility.
        smsCodeCountDown.onFinish();
        if (enable) {
            handler.removeMessages(SHOW_CURSOR);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the blink only if a message was pending when the view was detached.
        if (wasBlinking) {
            wasBlinking = false;
            handler.removeMessages(SHOW_CURSOR);
            handler.sendEmptyMessageDelayed(SHOW_CURSOR, 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Checked before the messages are removed, otherwise it would always be false.
        wasBlinking = handler.hasMessages(SHOW_CURSOR);
        handler.removeMessages(SHOW_CURSOR);
        super.onDetachedFromWindow();
    }

    /**
     * 开始计时
     */
    public void startCount() {
        smsCodeCountDown.startCount();
    }

    public boolean isCountDown() {
        return smsCodeCountDown.isCountDown;
    }

    /**
     * 获取手机验证码
     */
    public String getPhoneCode() {
        // Joins the digits in entry order. Fewer than four digits give a shorter string, and none
        // gives an empty one.
        StringBuilder stringBuilder = new StringBuilder();
        for (String code : codes) {
            stringBuilder.append(code);
        }
        return stringBuilder.toString();
    }

    /**
     * 输入完毕回调
     */
    public interface onCompleteCallback {
        void onComplete();
    }

    public interface OnSendSmsCodeListener {
        void onSendCode();
    }

    public void setOnCompleteCallback(onCompleteCallback onCompleteCallback) {
        mOnCompleteCallback = onCompleteCallback;
    }

    public void setOnSendSmsCodeListener(OnSendSmsCodeListener onSendSmsCodeListener) {
        this.onSendSmsCodeListener = onSendSmsCodeListener;
    }

    /**
     * 延时弹出软键盘
     */
    public void showSoftInput() {
        if (imm != null && et_code != null) {
            // Posting on et_code runs the request on the UI thread after a 200 ms delay.
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            }, 200);
        }
    }
}
