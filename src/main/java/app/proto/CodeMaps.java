/*
 * Static helpers for a messaging and push layer that translate integer codes into other codes or
 * display names, parse presence type strings, and wrap small builder, logging and array calls. The
 * methods share no state and need no call order. The mapping methods handle unmatched input in one
 * of two ways: the strict ones end with throw null, which raises NullPointerException, while the
 * "OrNull" and name variants return the four-letter string "null".
 */
package app.proto;

import android.content.res.TypedArray;

import com.velrivik.locklib.view.datapicker.DatePickerDialog;
import com.xujiaji.happybubble.BubbleLayout;

import util.IntArrayFactory;
import logging.Logger2;
import push.util.PushUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class CodeMaps {

    /**
     * Returns its input unchanged for 1 through 24 and throws NullPointerException for anything
     * else, so a call works as a range check.
     */
    public static int validateCode24(int in) {
        switch (in) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 7;
            case 8: return 8;
            case 9: return 9;
            case 10: return 10;
            case 11: return 11;
            case 12: return 12;
            case 13: return 13;
            case 14: return 14;
            case 15: return 15;
            case 16: return 16;
            case 17: return 17;
            case 18: return 18;
            case 19: return 19;
            case 20: return 20;
            case 21: return 21;
            case 22: return 22;
            case 23: return 23;
            case 24: return 24;
        }
        throw null;
    }

    /**
     * Returns codes 1 through 88 unchanged, then shifts the rest in blocks: 89 to 109 add 5 (so 95
     * gives 100), 110 to 115 add 10 (so 110 gives 120), and 116 to 119 map to 1001 to 1004.
     * Results 89 to 93 and 115 to 119 can never be returned, and any input outside 1 to 119 throws
     * NullPointerException.
     */
    public static int mapPermissionCode(int in) {
        switch (in) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 7;
            case 8: return 8;
            case 9: return 9;
            case 10: return 10;
            case 11: return 11;
            case 12: return 12;
            case 13: return 13;
            case 14: return 14;
            case 15: return 15;
            case 16: return 16;
            case 17: return 17;
            case 18: return 18;
            case 19: return 19;
            case 20: return 20;
            case 21: return 21;
            case 22: return 22;
            case 23: return 23;
            case 24: return 24;
            case 25: return 25;
            case 26: return 26;
            case 27: return 27;
            case 28: return 28;
            case 29: return 29;
            case 30: return 30;
            case 31: return 31;
            case 32: return 32;
            case 33: return 33;
            case 34: return 34;
            case 35: return 35;
            case 36: return 36;
            case 37: return 37;
            case 38: return 38;
            case 39: return 39;
            case 40: return 40;
            case 41: return 41;
            case 42: return 42;
            case 43: return 43;
            case 44: return 44;
            case 45: return 45;
            case 46: return 46;
            case 47: return 47;
            case 48: return 48;
            case 49: return 49;
            case 50: return 50;
            case 51: return 51;
            case 52: return 52;
            case 53: return 53;
            case 54: return 54;
            case 55: return 55;
            case 56: return 56;
            case 57: return 57;
            case 58: return 58;
            case 59: return 59;
            case 60: return 60;
            case 61: return 61;
            case 62: return 62;
            case 63: return 63;
            case 64: return 64;
            case 65: return 65;
            case 66: return 66;
            case 67: return 67;
            case 68: return 68;
            case 69: return 69;
            case 70: return 70;
            case 71: return 71;
            case 72: return 72;
            case 73: return 73;
            case 74: return 74;
            case 75: return 75;
            case 76: return 76;
            case 77: return 77;
            case 78: return 78;
            case 79: return 79;
            case 80: return 80;
            case 81: return 81;
            case 82: return 82;
            case 83: return 83;
            case 84: return 84;
            case 85: return 85;
            case 86: return 86;
            case 87: return 87;
            case 88: return 88;
            case 89: return 94;
            case 90: return 95;
            case 91: return 96;
            case 92: return 97;
            case 93: return 98;
            case 94: return 99;
            case 95: return 100;
            case 96: return 101;
            case 97: return 102;
            case 98: return 103;
            case 99: return 104;
            case 100: return 105;
            case 101: return 106;
            case 102: return 107;
            case 103: return 108;
            case 104: return 109;
            case 105: return 110;
            case 106: return 111;
            case 107: return 112;
            case 108: return 113;
            case 109: return 114;
            case 110: return 120;
            case 111: return 121;
            case 112: return 122;
            case 113: return 123;
            case 114: return 124;
            case 115: return 125;
            case 116: return 1001;
            case 117: return 1002;
            case 118: return 1003;
            case 119: return 1004;
        }
        throw null;
    }

    /**
     * Accepts only 1 or 2 and returns it unchanged; any other value throws NullPointerException.
     */
    public static int validateModeCode(int in) {
        switch (in) {
            case 1: return 1;
            case 2: return 2;
        }
        throw null;
    }

    /**
     * Maps 1 to 1, 2 to 3 and 3 to 25; any other value throws NullPointerException.
     */
    public static int mapRoleCode(int in) {
        switch (in) {
            case 1: return 1;
            case 2: return 3;
            case 3: return 25;
        }
        throw null;
    }

    /**
     * Same accept-1-or-2 check as validateModeCode, kept as a separate method.
     */
    public static int validateFlagCode(int in) {
        switch (in) {
            case 1: return 1;
            case 2: return 2;
        }
        throw null;
    }

    /**
     * Does two unrelated things: appends the picker's item at index to the caller's bucket, then
     * returns first plus second, which can overflow int and wrap.
     */
    public static int addAndSum(DatePickerDialog self, int index, ArrayList bucket, int first, int second) {
        bucket.add(self.getItem(index));
        return first + second;
    }

    /**
     * The dp bias is converted to pixels with the view's context and used as the fallback, which
     * TypedArray returns when attribute id is not set in arr.
     */
    public static int getDimensionOffset(BubbleLayout view, float bias, TypedArray arr, int id) {
        return arr.getDimensionPixelOffset(id, PushUtils.dpToPxApp(view.getContext(), bias));
    }

    /**
     * length only sets the builder's starting capacity and does not truncate; for example ("item",
     * 3) yields "item3" whatever length is.
     */
    public static String concatWithIndex(int length, String prefix, int idx) {
        return new StringBuilder(length).append(prefix).append(idx).toString();
    }

    /**
     * Mutates the caller's builder, so the returned string includes anything sb held before the
     * call, followed by prefix and the two characters.
     */
    public static String appendChars(StringBuilder sb, String prefix, char ch1, char ch2) {
        sb.append(prefix);
        sb.append(ch1);
        sb.append(ch2);
        return sb.toString();
    }

    /**
     * Codes 1 to 5 give the presence show strings; any other code throws NullPointerException
     * instead of returning a default.
     */
    public static String presenceShowName(int code) {
        switch (code) {
            case 1: return "chat";
            case 2: return "available";
            case 3: return "away";
            case 4: return "xa";
            case 5: return "dnd";
        }
        throw null;
    }

    /**
     * size is only the initial capacity; if k1 equals k2, v2 replaces v1 and the map holds one
     * entry.
     */
    public static HashMap buildPairMap(int size, String k1, String v1, String k2, String v2) {
        HashMap map = new HashMap(size);
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /**
     * String concatenation calls the exception's toString, so the logged line is the prefix
     * followed by the class name and message.
     */
    public static void logException(String prefix, Exception ex) {
        Logger2.log(prefix + ex);
    }

    /**
     * Delegates to IntArrayFactory.create with 2 as its argument.
     */
    public static int[] twoValueArray() {
        return IntArrayFactory.create(2);
    }

    /**
     * Same table as presenceShowName, but unknown codes return the literal text "null" rather than
     * a null reference.
     */
    public static String presenceShowOrNull(int code) {
        switch (code) {
            case 1: return "chat";
            case 2: return "available";
            case 3: return "away";
            case 4: return "xa";
            case 5: return "dnd";
            default: return "null";
        }
    }

    /**
     * Codes 1 through 24 name a kind of collected info record; any other code returns the text
     * "null".
     */
    public static String infoTypeName(int infoType) {
        switch (infoType) {
            case 1: return "DeviceInfo";
            case 2: return "AppInstallList";
            case 3: return "AppActiveList";
            case 4: return "Bluetooth";
            case 5: return "Location";
            case 6: return "Account";
            case 7: return "WIFI";
            case 8: return "Cellular";
            case 9: return "TopApp";
            case 10: return "BroadcastAction";
            case 11: return "BroadcastActionAdded";
            case 12: return "BroadcastActionRemoved";
            case 13: return "BroadcastActionReplaced";
            case 14: return "BroadcastActionDataCleared";
            case 15: return "BroadcastActionRestarted";
            case 16: return "BroadcastActionChanged";
            case 17: return "AppPermission";
            case 18: return "WifiDevicesMac";
            case 19: return "ActivityActiveTimeStamp";
            case 20: return "DeviceBaseInfo";
            case 21: return "DeviceInfoV2";
            case 22: return "Battery";
            case 23: return "Storage";
            case 24: return "AppIsInstalled";
            default: return "null";
        }
    }

    /**
     * Only 1 and 2 have names; every other value returns the text "null".
     */
    public static String configFileName(int x) {
        switch (x) {
            case 1: return "MISC_CONFIG";
            case 2: return "PLUGIN_CONFIG";
            default: return "null";
        }
    }

    /**
     * Names lifecycle events 1 to 3; any other value returns the text "null".
     */
    public static String lifecycleEventName(int x) {
        switch (x) {
            case 1: return "RegIdExpired";
            case 2: return "PackageUnregistered";
            case 3: return "Init";
            default: return "null";
        }
    }

    /**
     * Names 1 as "HTTP" and 2 as "HTTPS"; any other value returns the text "null".
     */
    public static String protocolName(int x) {
        switch (x) {
            case 1: return "HTTP";
            case 2: return "HTTPS";
            default: return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Available" is rejected; for example "probe"
     * returns 8.
     */
    public static int parsePresenceType(String str) {
        // A null name fails here with NullPointerException carrying the message "Name is null",
        // before any comparison runs.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("available")) {
            return 1;
        }
        if (str.equals("unavailable")) {
            return 2;
        }
        if (str.equals("subscribe")) {
            return 3;
        }
        if (str.equals("subscribed")) {
            return 4;
        }
        if (str.equals("unsubscribe")) {
            return 5;
        }
        if (str.equals("unsubscribed")) {
            return 6;
        }
        if (str.equals("error")) {
            return 7;
        }
        if (str.equals("probe")) {
            return 8;
        }
        // Any string matching none of the eight names ends here with IllegalArgumentException that
        // includes the rejected text.
        throw new IllegalArgumentException("No enum constant com.xiaomi.push.ge.b." + str);
    }

    /**
     * Delegates to IntArrayFactory.create with 4 as its argument.
     */
    public static int[] fourValueArray() {
        return IntArrayFactory.create(4);
    }

}
