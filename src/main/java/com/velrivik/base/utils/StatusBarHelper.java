/*
 * Switches an activity's status bar icons between dark and light through one of three vendor
 * paths. The bar type is detected again on each setStatusBarDark call. A getprop probe selects the
 * MIUI path; failing that, the build display string selects the Flyme path, and any other device
 * uses the standard window flags. The vendor paths work by reflection and catch failures with a
 * printed stack trace, so a device that lacks the hidden members keeps its current look.
 */
package com.velrivik.base.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {
    private static final String SYSTEM_PROPERTY_MIUI_VERSION_NAME = "ro.miui.ui.version.code";
    public static final int BAR_TYPE_DEFAULT = 3;
    public static final int BAR_TYPE_FLYME = 2;
    public static final int BAR_TYPE_MI = 1;

    public StatusBarHelper() {
    }

    /**
     * Runs getprop as a child process and returns the first line of its output, or null if the
     * command cannot be run or read.
     */
    private static String getSystemPropertyByReflect(String key) {
        BufferedReader br = null;

        String nowon;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = br.readLine();
            nowon = line;
        } catch (IOException e) {
            nowon = null;
            return nowon;
        } finally {
            // Closing is best effort, and a failure to close does not change the returned value.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                    ;
                }
            }

        }

        return nowon;
    }

    private static int getStatusBarType() {
        // MIUI is checked first, so a device that passes both tests is treated as MIUI.
        return isMiuiWindow()?BAR_TYPE_MI:(isFlymeWindow()?BAR_TYPE_FLYME:BAR_TYPE_DEFAULT);
    }

    private static boolean isMiuiWindow() {
        boolean result = false;
        String miuiVersionName = getSystemPropertyByReflect(SYSTEM_PROPERTY_MIUI_VERSION_NAME);

        try {
            // A null or non-numeric value makes parseInt throw, and the catch below treats that as
            // not MIUI. Only codes 4 to 6 pass: a value of 5 returns true, while 3 or 7 returns
            // false.
            int version = Integer.parseInt(miuiVersionName);
            if(version >= 4 && version < 7) {
                return true;
            }
        } catch (Exception ignored) {
            ;
        }
        return result;
    }

    private static boolean isFlymeWindow() {
        boolean result = false;
        String displayId = Build.DISPLAY;
        // Only a display string that mentions Flyme is scanned, split into tokens on single
        // spaces.
        if(!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] blocks = displayId.split(" ");
            String[] blockList = blocks;
            int count = blocks.length;

            for(int index = 0; index < count; ++index) {
                String block = blockList[index];
                if(block.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    public static void setStatusBarDark(Activity activity, boolean dark) {
        switch (getStatusBarType()) {
            case BAR_TYPE_MI:
                // MIUI: the dark status bar flag is set through the window's setExtraFlags
                Class<? extends Window> clazz = activity.getWindow().getClass();

                try {
                    int darkModeFlag = 0;
                    // MIUI exposes the dark-mode bit as a static field of a hidden class. Calling
                    // setExtraFlags(value, mask) with that bit as the mask sets it for dark and
                    // clears it for light.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
                    extraFlagField.invoke(activity.getWindow(), new Object[]{Integer.valueOf(dark ? darkModeFlag : 0), Integer.valueOf(darkModeFlag)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BAR_TYPE_FLYME:
                try {
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // Flyme keeps its flag bits in a hidden meizuFlags field of the window
                    // attributes. The bit is or'ed in for dark or masked out for light, and the
                    // attributes are then set back so the window applies them.
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    // The flag is a static field, so no instance is passed.
                    int value = darkFlag.getInt((Object)null);
                    int flags = meizuFlags.getInt(attributes);
                    if(dark) {
                        flags |= value;
                    } else {
                        flags &= ~value;
                    }

                    meizuFlags.setInt(attributes, flags);
                    activity.getWindow().setAttributes(attributes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Window window = activity.getWindow();
                // These calls make the status bar transparent and let content draw beneath it.
                // setSystemUiVisibility below replaces the whole value, so the light-bar bit
                // must be set after it.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(0);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                // Turning off fitsSystemWindows on the first content child and requesting insets
                // lets the layout extend under the transparent bar; an empty content view is
                // skipped.
                ViewGroup viewGroup = (ViewGroup)window.findViewById(android.R.id.content);
                View mChildView = viewGroup.getChildAt(0);
                if (mChildView != null) {
                    mChildView.setFitsSystemWindows(false);
                    ViewCompat.requestApplyInsets(mChildView);

                }
                // Dark icons come from the light-status-bar flag, which is applied by
                // read-modify-write so the layout flags set above are kept.
                if (dark) {
                    Window window1 = activity.getWindow();
                    if(window1 != null) {
                        View decorView = window1.getDecorView();
                        int ui = decorView.getSystemUiVisibility();

                        ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                        decorView.setSystemUiVisibility(ui);
                    }
                } else {
                    Window window1 = activity.getWindow();
                    if(window1 != null) {
                        View decorView = window1.getDecorView();
                        int ui = decorView.getSystemUiVisibility();

                        ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                        decorView.setSystemUiVisibility(ui);
                    }
                }
        }

    }


}
