/*
 * Stand-in for HappyBubble's BubbleDialog (com.github.xujiaji:happy-bubble), which Maven Central
 * does not serve: a dialog that shows its content in a BubbleLayout beside a clicked view, the
 * pointer towards that view. Only the members the app calls.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    /** Where the bubble stands relative to the clicked view. */
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Position position = Position.TOP;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubbleLayout = new BubbleLayout(context);
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    @Override
    public void show() {
        if (contentView != null && contentView.getParent() == null) {
            bubbleLayout.addView(contentView);
        }
        // The pointer faces the clicked view: a bubble to its right points left, and so on.
        bubbleLayout.setLook(BubbleLayout.Look.values()[(position.ordinal() + 2) % 4]);
        setContentView(bubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP | Gravity.START);
            if (clickedView != null) {
                int[] at = new int[2];
                clickedView.getLocationOnScreen(at);
                bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int bw = bubbleLayout.getMeasuredWidth(), bh = bubbleLayout.getMeasuredHeight();
                int vw = clickedView.getWidth(), vh = clickedView.getHeight();
                WindowManager.LayoutParams lp = window.getAttributes();
                switch (position) {
                    case LEFT: lp.x = at[0] - bw; lp.y = at[1] + (vh - bh) / 2; break;
                    case RIGHT: lp.x = at[0] + vw; lp.y = at[1] + (vh - bh) / 2; break;
                    case BOTTOM: lp.x = at[0] + (vw - bw) / 2; lp.y = at[1] + vh; break;
                    default: lp.x = at[0] + (vw - bw) / 2; lp.y = at[1] - bh; break;
                }
                window.setAttributes(lp);
            }
        }
        super.show();
    }
}
