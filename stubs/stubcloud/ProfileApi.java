package stubcloud;

import java.util.Base64;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): the account endpoints of the
 * app's HttpManager that AccountApi doesn't answer. The password re-check, an image upload (stored
 * and served under /files/) and setting the avatar to an uploaded image's url.
 */
final class ProfileApi {
    private final StubCloudServer s;

    ProfileApi(StubCloudServer s) {
        this.s = s;
        s.user("/account/v2/checkPassword", call -> call.need("password").equals(s.passwords.get(call.userId())));
        s.user("/file/putImage", this::putImage);
        s.user("/user/modifyAvatar", call -> {
            String url = call.need("avatar");
            if (!url.startsWith(s.getUrl() + "/files/") || !s.files.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
                throw new CloudError(FAIL, "No such uploaded image");
            }
            call.user.addProperty("avatar", url);
            return null;
        });
    }

    /** Stores the base64 image under a new name with its type as extension; answers its url. */
    private Object putImage(Call call) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(call.need("image"));
        } catch (IllegalArgumentException e) {
            throw new CloudError(FAIL, "image is not base64");
        }
        String type = call.need("type");
        if (!type.matches("[A-Za-z0-9]{1,5}")) throw new CloudError(FAIL, "Unknown image type: " + type);
        String name = "image-" + call.userId() + "-" + s.newId() + "." + type.toLowerCase();
        s.files.put(name, image);
        return s.getUrl() + "/files/" + name;
    }
}
