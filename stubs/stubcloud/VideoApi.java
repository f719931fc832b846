package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the video endpoints of the app's
 * HttpManager. An upload token is a fresh set of temporary credentials valid for an hour; a reported
 * video id is kept in the lock's "videos" list.
 */
final class VideoApi {
    private static final long HOUR = 60 * 60 * 1000L;
    private final SecureRandom random = new SecureRandom();
    private final StubCloudServer s;

    VideoApi(StubCloudServer s) {
        this.s = s;
        s.user("/lock/video/uploadToken", call -> obj(
                "accessKeyId", "STS." + hex(8),
                "accessKeySecret", hex(16),
                "securityToken", hex(32),
                "expiration", String.valueOf(System.currentTimeMillis() + HOUR),
                "requestId", UUID.randomUUID().toString()));
        s.user("/lock/video/report", this::report);
    }

    private Object report(Call call) {
        JsonObject device = DeviceApi.byKey(s, call.need("uid"));
        if (device == null || !DeviceApi.visible(s, call.userId(), device)) {
            throw new CloudError(DEVICE_NOT_EXIST, "The device is not in your account");
        }
        JsonArray videos = device.has("videos") ? device.getAsJsonArray("videos") : new JsonArray();
        videos.add(call.need("videoId"));
        device.add("videos", videos);
        return new JsonObject();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
