// Stand-in for a MiPush SDK internal (not served): only the members the vendor pieces call.
package settings;

import android.content.Context;

/** Holds no settings from a server, so every lookup returns its default. */
public class SettingsManager {
    private static SettingsManager instance;

    /** One setting by key and name; onLoaded runs when the settings have been loaded. */
    public abstract static class SettingItem {
        public final int key;
        public final String name;

        public SettingItem(int key, String name) {
            this.key = key;
            this.name = name;
        }

        public abstract void onLoaded();
    }

    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        return defaultValue;
    }

    public int getInt(int key, int defaultValue) {
        return defaultValue;
    }

    public String getString(int key, String defaultValue) {
        return defaultValue;
    }
}
