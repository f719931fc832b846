package stubcloud;

import com.google.gson.JsonObject;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the app market the update check
 * asks (the Xiaomi market updater's stand-in in stubs/updater). A release is published with
 * /app/version/publish {packageName, versionCode, versionName, updateLog, apkUrl}; /app/version/latest
 * {packageName, versionCode} answers the newest release of the package, or, when none is newer than
 * the asker's, the asker's own version.
 */
final class AppVersionApi {
    private final StubCloudServer s;

    AppVersionApi(StubCloudServer s) {
        this.s = s;
        s.open("/app/version/publish", this::publish);
        s.open("/app/version/latest", this::latest);
    }

    private Object publish(Call call) {
        JsonObject release = obj("packageName", call.need("packageName"), "versionCode", call.num("versionCode", 0),
                "versionName", call.need("versionName"), "updateLog", call.str("updateLog"), "apkUrl", call.str("apkUrl"));
        if (call.num("versionCode", 0) <= 0) throw new CloudError(FAIL, "versionCode must be positive");
        s.releases.add(release);
        return null;
    }

    private Object latest(Call call) {
        String packageName = call.need("packageName");
        JsonObject newest = obj("packageName", packageName, "versionCode", call.num("versionCode", 0), "versionName", null,
                "updateLog", null, "apkUrl", null);
        for (JsonObject release : s.releases) {
            if (is(release, "packageName", packageName) && release.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = release;
            }
        }
        return newest.deepCopy();
    }
}
