/*
 * A settings item that, once settings load, copies integer setting 84 into SpaceStore's spaceId,
 * with 0 as the default.
 */
package app.push;

import android.content.Context;

import push.core.SpaceStore;
import settings.SettingsManager;

public final class SpaceInfoTask extends SettingsManager.SettingItem {
    public final Context context;

    public SpaceInfoTask(int i, String str, Context context) {
        super(i, str);
        this.context = context;
    }

    @Override
    public void onLoaded() {
        SpaceStore.getInstance(this.context).spaceId = SettingsManager.getInstance(this.context).getInt(84, 0);
    }
}
