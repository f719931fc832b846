package stubcloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubcloud.StubCloudServer.*;

/**
 * Part of the stand-in for the vendor cloud (see StubCloudServer): accounts, verification codes,
 * tokens, profile, sub-users, feedback and the protocol documents (TSmartUser's endpoints). Also the
 * slide captcha and the TV's scan login (the scanned TV client id is logged in for the account).
 */
final class AccountApi {
    /** How far (pixels) a slide may land from the hole. */
    private static final int SLIDE_TOLERANCE = 4;
    private final StubCloudServer s;
    /**
     * One flat list for every owner; each sub-user row carries its ownerId, and the handlers below
     * filter on it.
     */
    private final List<JsonObject> subUsers = new ArrayList<>();
    /** The hole's x of the last slide captcha, by the asker's token (null before login). */
    private final Map<String, Integer> slides = new HashMap<>();
    /** TV client ids logged in by scanning, and the account. */
    private final Map<String, String> tvLogins = new HashMap<>();

    AccountApi(StubCloudServer s) {
        this.s = s;
        // These names are the ones protocolList links as /files/agreement.html and
        // /files/privacy.html, so renaming one breaks its link.
        s.files.put("agreement.html", document("User agreement"));
        s.files.put("privacy.html", document("Privacy policy"));
        s.open("/account/verify/register", this::verifyRegister);
        // Several paths share one handler, as with the two code-sending paths and the two
        // password-reset paths below.
        s.open("/appLogin/v2/quickLogin/checkV2", this::verifyRegister);
        s.open("/account/verification/code/send", this::sendCode);
        s.open("/code/v2/getCode", this::sendCode);
        s.open("/account/verification/code/verify", this::verifyCode);
        s.open("/account/register", this::register);
        s.open("/account/login", this::login);
        s.open("/account/refresh/token", this::refreshToken);
        s.open("/account/reset/password", this::resetPassword);
        s.open("/account/v2/fetchPwd", this::resetPassword);
        s.open("/protocol/list", this::protocolList);
        s.user("/account/current", call -> call.user.deepCopy());
        s.user("/account/v2/isDelete", call -> obj("isDelete", 0));
        s.user("/account/v2/modifyAccount", this::modifyAccount);
        s.user("/user/updatePhoneForApp", call -> changeAccount(call, call.need("phone")));
        s.user("/user/updateEmailForApp", call -> changeAccount(call, call.need("email")));
        s.user("/user/updateName", this::updateName);
        s.user("/user/headImg", this::headImg);
        s.user("/user/upload/token", this::uploadPushToken);
        s.user("/user/logout", this::logout);
        s.user("/user/logoutAccount", this::closeAccount);
        s.user("/user/addUser", this::addSubUser);
        s.user("/user/deleteSubUser", this::deleteSubUser);
        s.user("/user/subUserList", this::subUserList);
        s.user("/feedback/commitFeedbackInfo", this::commitFeedback);
        s.user("/appLogin/v2/tv_token/generate", call -> {
            // A later scan of the same clientId overwrites the account it was logged in for.
            tvLogins.put(call.need("clientId"), call.userId());
            return null;
        });
        s.open("/code/slide/getImg", this::slideImage);
        s.open("/code/slideCode/check", call -> {
            // remove makes each captcha single-use: a failed check also discards it, so the caller
            // must fetch a new image before trying again.
            Integer x = slides.remove(call.token);
            // The fallback -100 lies at least 140 pixels from any hole x (40 to 239), so a missing
            // point always fails. With the hole at x = 100, a point of 97 passes (off by 3) and
            // 105 fails (off by 5).
            if (x == null || Math.abs(call.num("point", -100) - x) > SLIDE_TOLERANCE) throw new CloudError(CODE_INCORRECT, "The slide is not in place");
            return null;
        });
    }

    /**
     * A slide captcha: a plain picture with a square hole at a random x (srcImage) and the square
     * (markImage), both base64 PNG; locationY is the square's top, milliY the same in thousandths of
     * the height. The caller (by token, or none before login) must then slide it to that x.
     */
    private Object slideImage(Call call) {
        int width = 280, height = 160, side = 40;
        // x is 40 plus nextInt(200), so from 40 to 239, and the square always fits: 239 + 40 = 279
        // < 280. y is nextInt(120), from 0 to 119, so y + 40 never passes 159.
        int x = side + s.random.nextInt(width - 2 * side);
        int y = s.random.nextInt(height - side);
        BufferedImage src = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = src.createGraphics();
        g.setColor(new Color(0x4F8FCF));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1F3F5F));
        g.fillRect(x, y, side, side);
        g.dispose();
        BufferedImage mark = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        g = mark.createGraphics();
        g.setColor(new Color(0xF0C040));
        g.fillRect(0, 0, side, side);
        g.dispose();
        // Keyed by token, so a new image for the same caller replaces the previous hole. HashMap
        // accepts a null key, so all callers without a token share a single slot.
        slides.put(call.token, x);
        // milliY uses integer division: y = 80 gives 80 * 1000 / 160 = 500, and y = 1 gives 6.
        return obj("srcImage", png(src), "markImage", png(mark), "locationY", y, "milliY", y * 1000 / height);
    }

    private static String png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing to a memory stream is not expected to fail; wrapping the IOException unchecked
        // spares the handlers a throws clause.
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static byte[] document(String title) {
        return ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Served by the stand-in cloud.</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** registerStatus 0 = the account is registered, 1 = it is free. */
    private Object verifyRegister(Call call) {
        String account = call.need("userName");
        // 0 when s.account finds a user for the name, otherwise 1.
        return obj("registerStatus", s.account(account) != null ? 0 : 1, "userName", account);
    }

    private Object sendCode(Call call) {
        s.sendCode(call.need("userName"));
        return null;
    }

    private Object verifyCode(Call call) {
        // Passes false as the third argument, where register, login, resetPassword and
        // changeAccount pass true.
        s.checkCode(call.need("userName"), call.need("code"), false);
        return null;
    }

    /** Creates the account with its own family, and a welcome message. */
    private Object register(Call call) {
        String account = call.need("userName");
        String password = call.need("password");
        // The duplicate check runs before the code check, so a taken account gets
        // ACCOUNT_REGISTERED whatever code is sent.
        if (s.account(account) != null) throw new CloudError(ACCOUNT_REGISTERED, "The account is already registered");
        s.checkCode(account, call.need("code"), true);
        String id = s.newId();
        boolean email = account.contains("@");
        JsonObject user = obj("id", id, "name", account, "phone", email ? "" : account, "email", email ? account : "",
                "avatar", "", "loginAccountType", email ? 2 : 1);
        s.users.put(id, user);
        s.passwords.put(id, password);
        String familyId = s.newId();
        // Each new account gets a family it owns and a membership row in it.
        s.families.put(familyId, obj("id", familyId, "familyName", "My home", "ownerId", id));
        s.members.add(obj("familyId", familyId, "userId", id, "nickName", account, "userType", 1, "memberType", 0, "flag", 0));
        s.addMessage(id, MSG_SYSTEM, 1, "Welcome", "Your account " + account + " has been created.");
        return obj("id", id);
    }

    /**
     * Password login, or code login (no password) with the code last sent to the account. A login
     * from another phone (phoneId, its push device id) ends the account's sessions on the others.
     */
    private Object login(Call call) {
        String account = call.need("userName");
        JsonObject user = s.account(account);
        String password = call.str("password");
        // An empty password counts as none and sends the login down the code path.
        if (password != null && !password.isEmpty()) {
            // An unknown account and a wrong password give the same message.
            if (user == null || !password.equals(s.passwords.get(text(user, "id")))) {
                throw new CloudError(FAIL, "Account or password is incorrect");
            }
        } else {
            String code = call.need("code");
            if (user == null) throw new CloudError(FAIL, "The account is not registered");
            s.checkCode(account, code, true);
        }
        String phoneId = call.str("phoneId");
        // Sessions on another phoneId are marked ended, not removed, and refreshToken then refuses
        // them with SIGNED_IN_ELSEWHERE. Objects.equals makes two logins without a phoneId leave
        // each other alone, while a login without one ends sessions that had one.
        for (Session session : s.tokens.values()) {
            if (session.userId.equals(text(user, "id")) && !Objects.equals(session.phoneId, phoneId)) session.ended = true;
        }
        return newSession(text(user, "id"), phoneId);
    }

    /** The Authorization header holds the refresh token; the reply is a new token pair. */
    private Object refreshToken(Call call) {
        // On this path the bearer value is looked up as a refresh token, not an access token.
        Session old = call.token == null ? null : s.refreshTokens.get(call.token);
        if (old == null || old.refreshExpires < System.currentTimeMillis() || !s.users.containsKey(old.userId)) {
            throw new CloudError(TOKEN_INVALID, "Refresh token is invalid or expired");
        }
        // Checked after validity, so an ended session whose refresh token has also expired gets
        // TOKEN_INVALID rather than SIGNED_IN_ELSEWHERE.
        if (old.ended) throw new CloudError(SIGNED_IN_ELSEWHERE, "The account has signed in on another phone");
        // This makes each refresh token single-use; the old access token stays in s.tokens.
        s.refreshTokens.remove(old.refreshToken);
        return newSession(old.userId, old.phoneId);
    }

    private JsonObject newSession(String userId, String phoneId) {
        long now = System.currentTimeMillis();
        // Both tokens are random UUIDs with the dashes removed, 32 hex characters each.
        Session session = new Session(userId, phoneId, UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", ""), now + s.tokenTtlMillis, now + s.refreshTtlMillis);
        s.tokens.put(session.token, session);
        s.refreshTokens.put(session.refreshToken, session);
        // TTLs are kept in milliseconds but answered in seconds: a tokenTtlMillis of 3600000
        // becomes 3600.
        return obj("token", session.token, "refresh_token", session.refreshToken,
                "expires_in", s.tokenTtlMillis / 1000, "refresh_expires_in", s.refreshTtlMillis / 1000);
    }

    /** Forgotten or changed password: the code last sent to the account sets the new one. */
    private Object resetPassword(Call call) {
        String account = call.need("userName");
        String password = call.need("password");
        JsonObject user = s.account(account);
        if (user == null) throw new CloudError(FAIL, "The account is not registered");
        s.checkCode(account, call.need("code"), true);
        s.passwords.put(text(user, "id"), password);
        return null;
    }

    private Object protocolList(Call call) {
        JsonArray list = new JsonArray();
        list.add(obj("id", "1", "type", 1, "title", "User agreement", "url", s.getUrl() + "/files/agreement.html"));
        list.add(obj("id", "2", "type", 2, "title", "Privacy policy", "url", s.getUrl() + "/files/privacy.html"));
        return list;
    }

    /** New phone or email (by "@") under userName, checked with the code sent to it. */
    private Object modifyAccount(Call call) {
        return changeAccount(call, call.need("userName"));
    }

    private Object changeAccount(Call call, String account) {
        JsonObject other = s.account(account);
        // Compared by identity, so resubmitting the caller's own phone or email passes; only
        // another user's account is refused.
        if (other != null && other != call.user) throw new CloudError(ACCOUNT_USED, "The account is used by another user");
        s.checkCode(account, call.need("code"), true);
        // The field is chosen by "@", not by the route, so the phone route given an email address
        // still sets email.
        call.user.addProperty(account.contains("@") ? "email" : "phone", account);
        return null;
    }

    private Object updateName(Call call) {
        call.user.addProperty("name", call.need("name"));
        return null;
    }

    /** Stores the base64 image and answers its url, which this server serves. */
    private Object headImg(Call call) {
        byte[] image;
        try {
            // The MIME decoder tolerates line breaks in the base64; any other bad character throws
            // IllegalArgumentException, which becomes a FAIL reply.
            image = Base64.getMimeDecoder().decode(call.need("avatar"));
        } catch (IllegalArgumentException e) {
            throw new CloudError(FAIL, "avatar is not base64");
        }
        // The user id plus a fresh id keeps every upload under its own name. The bytes are stored
        // as sent, whatever their format.
        String name = "avatar-" + call.userId() + "-" + s.newId() + ".png";
        s.files.put(name, image);
        String url = s.getUrl() + "/files/" + name;
        call.user.addProperty("avatar", url);
        return obj("url", url);
    }

    private Object uploadPushToken(Call call) {
        call.user.addProperty("pushToken", call.need("token"));
        return null;
    }

    private Object logout(Call call) {
        // Drops the session from both maps, so neither its access token nor its refresh token
        // works afterwards.
        Session session = s.tokens.remove(call.token);
        s.refreshTokens.remove(session.refreshToken);
        return null;
    }

    /** Deletes the account: its logins, families it owns, memberships, devices, shares and messages. */
    private Object closeAccount(Call call) {
        String id = call.userId();
        s.users.remove(id);
        s.passwords.remove(id);
        s.tokens.values().removeIf(session -> session.userId.equals(id));
        s.refreshTokens.values().removeIf(session -> session.userId.equals(id));
        // Families go first, so that the next step also removes every other member's row in the
        // families that just vanished.
        s.families.values().removeIf(family -> is(family, "ownerId", id));
        s.members.removeIf(row -> is(row, "userId", id) || !s.families.containsKey(text(row, "familyId")));
        for (Iterator<JsonObject> it = s.devices.values().iterator(); it.hasNext(); ) {
            JsonObject device = it.next();
            // The live iterator over s.devices is handed to DeviceApi.forget along with the device
            // id.
            if (is(device, "ownerId", id)) DeviceApi.forget(s, text(device, "id"), it);
        }
        // Only shares received by the user are dropped here; shares of the user's own devices are
        // left to DeviceApi.forget.
        s.shares.removeIf(share -> is(share, "receiver", id));
        s.messages.removeIf(m -> is(m, "userId", id));
        return null;
    }

    private Object addSubUser(Call call) {
        JsonObject sub = obj("id", s.newId(), "ownerId", call.userId(), "phone", call.need("phone"), "name", call.str("name"));
        subUsers.add(sub);
        return null;
    }

    private Object deleteSubUser(Call call) {
        String id = call.need("id");
        // Both the id and the caller's ownerId must match, so a user cannot delete someone else's
        // sub-user; no match gives FAIL.
        if (!subUsers.removeIf(sub -> is(sub, "id", id) && is(sub, "ownerId", call.userId()))) {
            throw new CloudError(FAIL, "Sub-user not found");
        }
        return null;
    }

    private Object subUserList(Call call) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject sub : subUsers) if (is(sub, "ownerId", call.userId())) mine.add(sub);
        // Only the rows member of page's result is answered, not the whole result it builds.
        return page(mine, call).get("rows");
    }

    private Object commitFeedback(Call call) {
        s.feedback.add(obj("userId", call.userId(), "phone", call.str("phone"), "describe", call.need("describe"), "time", now()));
        return null;
    }
}
