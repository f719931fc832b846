/*
 * Provides static text helpers: a per-character allow-list check for input strings, colour and
 * clickable spans built over plain strings, and compound drawables for a TextView. Each span
 * builder returns a new SpannableString.
 */
package com.velrivik.base.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.velrivik.base.view.NoUnderLineSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
    public TextHelper() {
    }

    public static boolean isValidInput(String input, String otherSymbols, boolean allowChinese) {
        // Each character is tested alone, so [0-9]* amounts to one digit. The letter class is
        // ASCII only, and the Chinese class spans the ideographs from 一 to 龥.
        Pattern numberPattern = Pattern.compile("[0-9]*");
        Pattern letterPattern = Pattern.compile("[a-zA-Z]");
        Pattern chinesePattern = Pattern.compile("[一-龥]");

        // An empty input passes. With otherSymbols "_-" and allowChinese false, "ab_1" returns
        // true, while "ab 1" fails at the space. A character outside the Basic Multilingual Plane
        // splits into two halves, and each half must pass on its own.
        for (int i = 0; i < input.length(); ++i) {
            boolean contentResult = true;
            String mStr = input.substring(i, i + 1);
            Matcher numberMatch = numberPattern.matcher(mStr);
            Matcher letterMatch = letterPattern.matcher(mStr);

            if (allowChinese) {
                Matcher chineseMatch = chinesePattern.matcher(mStr);

                // otherSymbols is only consulted after the built-in classes fail, and it accepts
                // the character when it appears anywhere in that string.
                if (!numberMatch.matches() && !letterMatch.matches() && !chineseMatch.matches() && !otherSymbols.contains(mStr)) {
                    contentResult = false;
                }
            } else {
                if (!numberMatch.matches() && !letterMatch.matches() && !otherSymbols.contains(mStr)) {
                    contentResult = false;
                }
            }

            if (!contentResult) {
                return false;
            }
        }

        return true;
    }

    public static Spannable buildTwoColorSpan(String allText, int start, int end, @ColorInt int startColor, @ColorInt int endColor) {
        Spannable value = new SpannableString(allText);
        // An invalid range or empty text returns the string unstyled. For "Total 100" with start 0
        // and end 6, "Total " gets startColor and "100" gets endColor. The second span always runs
        // to the end of the text, and an end beyond the text's length makes setSpan throw.
        if (start >= 0 && end >= 0 && start < end && !TextUtils.isEmpty(allText)) {
            value.setSpan(new ForegroundColorSpan(startColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            value.setSpan(new ForegroundColorSpan(endColor), end, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return value;
    }

    /**
     * Entries of highlightStr are regular expressions, not literal text, and empty entries are
     * skipped. linkSpanList needs an entry at each index whose pattern matches, since the same
     * index picks the link.
     */
    public static SpannableString highlightMatches(@ColorInt int color, String main, boolean isBold, String[] highlightStr, NoUnderLineSpan[] linkSpanList) {
        SpannableString sp = new SpannableString(main);
        for (int i = 0; i < highlightStr.length; i++) {
            String pattern = highlightStr[i];
            if (TextUtils.isEmpty(pattern)) {
                continue;
            }
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(sp);

            while (matcher.find()) {

                int start = matcher.start();
                int end = matcher.end();
                if (isBold) {
                    sp.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // A span object stands in a text once, so each later match gets its own span
                // that hands its taps and look to the given one.
                final NoUnderLineSpan link = linkSpanList[i];
                // getSpanStart returns -1 while the given span is not yet attached, so the first
                // match gets the span itself. For example, the pattern \d+ on "Call 110 or 120"
                // puts the link on 110 and a delegating span on 120.
                sp.setSpan(sp.getSpanStart(link) < 0 ? link : new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                link.onClick(widget);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                link.updateDrawState(ds);
                            }
                        }, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Each match also gets the given colour, whether or not it is bold.
                sp.setSpan(new ForegroundColorSpan(color),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return sp;
    }

    /**
     * 设置图标位置
     * @param context
     * @param tv       要设置的textview
     * @param left     左边的图标
     * @param top      上面的图标
     * @param right    右边的图标
     * @param bottom   底部的图标
     */
    public static void setDrawables(Context context, TextView tv, int left, int top, int right, int bottom) {
        // A null context leaves the TextView unchanged. An id of 0 or less passes null, which
        // removes the drawable on that side.
        if (context == null) {
            return;
        }
        Drawable ldraw, rdraw, tdraw, bdraw;
        if (left > 0) {
            ldraw = context.getResources().getDrawable(left);
            // setCompoundDrawables uses each drawable's bounds as they stand, so each one is sized
            // to its intrinsic width and height first.
            ldraw.setBounds(0, 0, ldraw.getIntrinsicWidth(), ldraw.getIntrinsicHeight());
        } else {
            ldraw = null;
        }
        if (right > 0) {
            rdraw = context.getResources().getDrawable(right);
            rdraw.setBounds(0, 0, rdraw.getIntrinsicWidth(), rdraw.getIntrinsicHeight());
        } else {
            rdraw = null;
        }
        if (top > 0) {
            tdraw = context.getResources().getDrawable(top);
            tdraw.setBounds(0, 0, tdraw.getIntrinsicWidth(), tdraw.getIntrinsicHeight());
        } else {
            tdraw = null;
        }
        if (bottom > 0) {
            bdraw = context.getResources().getDrawable(bottom);
            bdraw.setBounds(0, 0, bdraw.getIntrinsicWidth(), bdraw.getIntrinsicHeight());
        } else {
            bdraw = null;
        }
        // The arguments go in left, top, right, bottom order, which differs from the order the
        // drawables were built in.
        tv.setCompoundDrawables(ldraw, tdraw, rdraw, bdraw);
    }
}
