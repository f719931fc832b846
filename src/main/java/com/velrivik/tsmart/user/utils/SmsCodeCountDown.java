package com.velrivik.tsmart.user.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码重发倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复可点。
 */
public class SmsCodeCountDown extends CountDownTimer {

    public boolean isCountDown;
    private TextView smsCodeBtn;
    private String countDownText = "";
    private String finishText = "";

    public SmsCodeCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setSmsCodeBtn(TextView smsCodeBtn) {
        this.smsCodeBtn = smsCodeBtn;
    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    /**
     * Restarts from the full time, so a resend during a running count starts it over.
     */
    public void startCount() {
        cancel();
        isCountDown = true;
        if (smsCodeBtn != null) {
            smsCodeBtn.setEnabled(false);
        }
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (smsCodeBtn != null) {
            smsCodeBtn.setText(countDownText + "(" + (millisUntilFinished + 999) / 1000 + "s)");
        }
    }

    /**
     * Also called directly to end the count early: the timer is stopped and the button freed.
     */
    @Override
    public void onFinish() {
        cancel();
        isCountDown = false;
        if (smsCodeBtn != null) {
            smsCodeBtn.setEnabled(true);
            smsCodeBtn.setText(finishText);
        }
    }
}
