package stubcloud;

import com.google.gson.JsonObject;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): what the home screens ask beside
 * the SDK's endpoints.
 * <ul>
 * <li>The app market the update check asks (the Xiaomi market updater's stand-in in stubs/updater). A
 * release is published with /app/version/publish {packageName, versionCode, versionName, updateLog,
 * apkUrl}; /app/version/latest {packageName, versionCode} answers the newest release of the package,
 * or, when none is newer than the asker's, the asker's own version.</li>
 * <li>The product guides the mine tab's help opens: published with /guide/publish {title, url},
 * listed by /guide/list.</li>
 * <li>The call id registration of the lock list (/user/callId/addOrModify {account, thirdId}).</li>
 * </ul>
 */
final class HomeApi {
    private final StubCloudServer s;

    HomeApi(StubCloudServer s) {
        this.s = s;
        s.open("/app/version/publish", this::publish);
        s.open("/app/version/latest", this::latest);
        s.open("/guide/publish", call -> {
            s.guides.add(obj("id", s.newId(), "title", call.need("title"), "url", call.need("url"), "sort", s.guides.size(),
                    "createTime", now()));
            return null;
        });
        s.user("/guide/list", call -> array(s.guides));
        s.user("/user/callId/addOrModify", call -> {
            call.user.addProperty("callId", call.need("thirdId"));
            return null;
        });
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
