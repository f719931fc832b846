/*
 * Keeps the single signed-in account for the cloud SDK: logging in by password, by code or by
 * stored refresh token, refreshing tokens, editing the profile, and posting the other account
 * requests as JSON to the user host from TSmartEnvironment. A login runs appLogin, appQuickLogin
 * or appTokenLogin, then getLoginCallback stores the token pair, then refreshUserInfo with type 0
 * fetches the profile and ends in doLoginSuccess or doLoginFail, which report to loginCallback and
 * connect MQTT or tear the session down. tbUser is the shared in-memory account, mirrored by
 * saveLoginData into a local table kept to one row. init(Context) must run before other calls; the
 * login callbacks do nothing while init is false, and release() sets it back. The isLogining and
 * refreshTokening flags keep a second login or token refresh from starting while one is in flight.
 */
package com.velrivik.tsmart.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.lib.itv.Base64Util;
import com.velrivik.lib.httplib.http.impl.HttpClient;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.db.DaoManager;
import com.velrivik.tsmart.cloud.entity.DomainEntity;
import com.velrivik.tsmart.cloud.entity.ProtocolDetailEntity;
import com.velrivik.tsmart.cloud.entity.SlideVerificationCodeEntity;
import com.velrivik.tsmart.cloud.entity.SubUserBean;
import com.velrivik.tsmart.cloud.entity.TBUser;
import com.velrivik.tsmart.cloud.entity.UserMessageStatus;
import com.velrivik.tsmart.cloud.entity.VerificationCodeType;
import com.velrivik.tsmart.cloud.entity.VerifyAccountEntity;
import com.velrivik.tsmart.cloud.entity.cache.DomainListCache;
import com.velrivik.tsmart.cloud.entity.cache.DomainListCacheDao;
import com.velrivik.tsmart.interfaces.AccountKickCallback;
import com.velrivik.tsmart.interfaces.HttpBaseParam;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.ICloudMqttManager;
import com.velrivik.tsmart.interfaces.ICloudPushManager;
import com.velrivik.tsmart.interfaces.ITBUser;
import com.velrivik.tsmart.interfaces.ITSmartUser;
import com.velrivik.tsmart.interfaces.TSmartApi;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;
import com.velrivik.tsmart.utils.HttpToken;
import app.util2.CommonUtils;
import com.velrivik.tsmart.utils.PhoneUuidUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ITSmartUser on top of BaseApi, whose doJsonPost and doJsonPostWithObject helpers send
 * every request here.
 */
public class TSmartUser extends BaseApi implements ITSmartUser {

    /**
     * Set by init(Context) and cleared by release(); refreshToken and the login result handlers
     * return without acting while it is false, so responses that arrive after release are dropped.
     */
    private boolean init;
    /**
     * Created once in init and registered as HttpClient's global callback; setKickCallback
     * forwards to it and has no effect before init.
     */
    private GlobalHttpCallback mGlobalHttpCallback;
    private Context context;
    private ICloudMqttManager cloudMqtt;
    private ICloudPushManager cloudPushManager;

    /**
     * Non-null after init, which loads the stored row or creates an empty TBUser. refreshUserInfo
     * replaces the whole object on success; the getters fall back to an empty string while it is
     * null.
     */
    private TBUser tbUser;
    /**
     * Wall-clock millis when the last token pair arrived. It stays 0 until the first token, so
     * isTokenInvalid reports true before any login, because now minus 0 is far above the limit.
     */
    private long mTokenTime;
    /**
     * Set when a refresh request is sent and cleared when its token response is parsed or by
     * clearLoginData, so a second refreshToken call in between is ignored.
     */
    private boolean refreshTokening = false;
    /**
     * Set only by doLoginSuccess and cleared by clearLoginData; it also chooses the host used by
     * getProtocolList.
     */
    private boolean isHttpLogin;
    /**
     * Set by appLogin and appQuickLogin before sending; cleared by doLoginSuccess, doLoginFail,
     * clearLoginData and release.
     */
    private boolean isLogining;
    /**
     * Chooses the MQTT client id in tellMqttUpdateToken: the device UUID when true, the user id
     * when false.
     */
    private boolean isMultipointLogin = false;
    /**
     * Receives the outcome of whichever login flow is pending, then is nulled, so each stored
     * callback fires at most once.
     */
    private HttpFormatCallback<TBUser> loginCallback;
    /**
     * Passed to saveLocalHttpDomains after every successful profile fetch; an empty list leaves
     * the cached hosts untouched.
     */
    private List<DomainEntity> domains = new ArrayList<>();
    
    /**
     * Deletes the cached host rows matching both the user id and the host type. An empty or null
     * id does nothing. The rows are deleted directly, without detaching entities the DAO session
     * already holds.
     */
    private void deleteLocalHttpDomains(String id, int hostType) {
        if (!TextUtils.isEmpty(id)) {
            DaoManager.getInstance().getDaoSession().getDomainListCacheDao().queryBuilder()
                    .where(DomainListCacheDao.Properties.Id.eq(id), DomainListCacheDao.Properties.HostType.eq(hostType))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Ends a login attempt with failure. clearLoginData blanks the tokens, releases the device
     * module, disconnects MQTT and unbinds the push tag, and only then is the caller told.
     */
    private void doLoginFail(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
        if (!init) { return; }
        clearLoginData();
        if (loginCallback != null) {
            loginCallback.onFailure(iHttpBaseTask, errorCode, errorMsg);
        }
        // Nulled after reporting so a late second response cannot reach the same caller again.
        loginCallback = null;
        isLogining = false;

        // With false this call never connects, and MQTT was already disconnected inside
        // clearLoginData.
        tellMqttUpdateToken(false);
    }

    /**
     * Last step of a successful login, reached only from refreshUserInfo with type 0 after the
     * profile has been stored.
     */
    private void doLoginSuccess(IHttpBaseTask iHttpBaseTask) {
        if (!init) { return; }
        isHttpLogin = true;
        if (loginCallback != null) {
            loginCallback.onSuccess(iHttpBaseTask, tbUser);
        }
        loginCallback = null;
        isLogining = false;

        // Connects MQTT with the fresh token, under the device UUID or the user id depending on
        // isMultipointLogin.
        tellMqttUpdateToken(true);

        //推送已注册时，重新绑定Tag
        if (cloudPushManager != null && cloudPushManager.isHasRegister()) {
            cloudPushManager.bindTag();
        }
    }

    private String getEmail() {
        return tbUser == null ? "" : tbUser.email;
    }

    /**
     * Shared handler for every request that returns a token pair: password login, quick login and
     * both refreshToken variants. Each call builds a new instance. On success the tokens go onto
     * tbUser and the profile fetch with type 0 finishes the login; on failure doLoginFail runs
     * directly.
     */
    private HttpFormatCallback<String> getLoginCallback() {
        return new HttpFormatCallback<String>() {
            @Override
            public void onFailure(IHttpBaseTask task, int errorCode, String errorMsg) {
                doLoginFail(task, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(IHttpBaseTask task, String result) {
                if (!init) { return; }
                HttpToken httpToken = mGson.fromJson(result, HttpToken.class);

                // Taken before the profile request, so isTokenInvalid measures from when the token
                // arrived, not from when the login finished.
                mTokenTime = System.currentTimeMillis();
                tbUser.refresh_token = httpToken.refresh_token;
                tbUser.token = httpToken.token;

                // Cleared before the profile fetch, so a new refresh can start even while
                // /account/current is still pending.
                refreshTokening = false;
                // A token the parsed HttpToken already reports as overdue ends the flow through
                // doLoginFail with code 264 instead of fetching the profile.
                if (!httpToken.isOverDue()) {
                    refreshUserInfo(0, null);
                } else {
                    doLoginFail(task, 264, "Data parsing failed");
                }
            }
        };
    }

    private String getPhone() {
        return tbUser == null ? "" : tbUser.phone;
    }

    private String getUserId() {
        return tbUser == null ? "" : tbUser.id;
    }

    /**
     * An empty list returns without writing, so an earlier cached row survives. Otherwise
     * insertOrReplace overwrites any stored row with the same key.
     */
    private void saveLocalHttpDomains(String userId, List<DomainEntity> domains, int hostType) {
        if (!domains.isEmpty()) {
            //加本地数据库保存
            DomainListCache domainListCache = new DomainListCache();
            domainListCache.setId(userId);
            domainListCache.setHostType(hostType);
            domainListCache.setList(domains);
            DaoManager.getInstance().getDaoSession().getDomainListCacheDao().insertOrReplace(domainListCache);
        }
    }

    /**
     * Keeps the user table to at most one row: every stored user is deleted before the current
     * tbUser is inserted. If tbUser is null, an empty TBUser is created and stored in its place.
     */
    private void saveLoginData() {
        if (tbUser == null) {
            tbUser = new TBUser();
        }

        DaoManager.getInstance().getDaoSession().getTBUserDao().deleteAll();
        DaoManager.getInstance().getDaoSession().getTBUserDao().insertOrReplace(tbUser);
    }

    /**
     * Applies server host entries by type: 0 sets the user host, 1 the device host, 4 the MQTT
     * host and port, and other types are skipped. Only one trailing slash is cut, so "host/"
     * becomes "host" but "host//" becomes "host/". A later entry of the same type overwrites an
     * earlier one.
     */
    private void setHttpDomains(List<DomainEntity> domains) {
        for (DomainEntity domain : domains) {
            String path = domain.getDomain().endsWith("/") ? domain.getDomain().substring(0, domain.getDomain().length() - 1) : domain.getDomain();
            int type = domain.getType();
            switch (type) {
                case 0:
                    TSmartEnvironment.setHttpUserHost(path);
                    break;
                case 1:
                    TSmartEnvironment.setHttpDeviceHost(path);
                    break;
                case 4:
                    TSmartEnvironment.setMqttHostPort(path);
                    break;
            }
        }
    }

    /**
     * Restores the host list cached for this user and host type, using the first matching row.
     * Nothing changes if the id is empty or no row matches.
     */
    private void setLocalHttpDomains(String userId, int hostType) {
        if (!TextUtils.isEmpty(userId)) {
            List<DomainListCache> list = DaoManager.getInstance().getDaoSession().getDomainListCacheDao().queryBuilder()
                    .where(DomainListCacheDao.Properties.Id.eq(userId), DomainListCacheDao.Properties.HostType.eq(hostType))
                    .list();
            if (!list.isEmpty()) {
                setHttpDomains(list.get(0).getList());
            }
        }
    }

    /**
     * Only ever connects. A false flag or a missing MQTT manager makes the call do nothing, and
     * disconnecting is left to clearLoginData.
     */
    private void tellMqttUpdateToken(boolean startConnect) {
        if (cloudMqtt != null && startConnect) {
            if (isMultipointLogin) {
                cloudMqtt.connectCloud(PhoneUuidUtil.getInstance(context).getDeviceUuid(), getToken());
            } else {
                cloudMqtt.connectCloud(getUserId(), getToken());
            }
        }
    }

    @Override
    public HttpTask addSubUser(String phone, String userName, HttpFormatCallback<JsonObject> callback) {
        // Capacity 0 just grows on the first put; each request builds a fresh map.
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("phone", phone);
        map.put("name", userName);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/addUser", map, callback);
    }

    @Override
    public HttpTask appInit(String token, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("token", token);
        map.put("appType", "android");
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/upload/token", map, callback);
    }

    @Override
    public HttpTask appLogin(String account, String password, Integer code, HttpFormatCallback<TBUser> callback) {
        // The callback is replaced before the busy check. A second call during a pending login
        // returns null, and the pending login's result then goes to this newer callback.
        loginCallback = callback;
        if (isLogining) {
            return null;
        }
        isLogining = true;
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, account);
        // The raw password is never sent; it passes through CommonUtils.md5 first.
        map.put(HttpBaseParam.PARAM_PASSWORD, CommonUtils.md5(password));
        // cloudPushManager is read without a null check, so setCloudPushManager must have been
        // called before logging in.
        map.put("phoneId", cloudPushManager.getDeviceId());
        map.put(HttpBaseParam.APP_TYPE, HttpBaseParam.OS);
        // The code field is optional; it is added only when a code is given.
        if (code != null) {
            map.put(HttpBaseParam.PARAM_CODE, code);
        }
        return doJsonPost(TSmartEnvironment.getUserURL() + "/account/login", map, getLoginCallback());
    }

    @Override
    public HttpTask appQuickLogin(String phone, String code, HttpFormatCallback<TBUser> loginCallback) {
        this.loginCallback = loginCallback;
        if (isLogining) {
            return null;
        }
        isLogining = true;
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, phone);
        map.put(HttpBaseParam.PARAM_CODE, code);
        map.put(HttpBaseParam.APP_TYPE, HttpBaseParam.OS);
        map.put("phoneId", cloudPushManager.getDeviceId());
        return doJsonPost(TSmartEnvironment.getUserURL() + "/account/login", map, getLoginCallback());
    }

    /**
     * Resumes a session from the stored refresh token and always returns null, because the request
     * is sent inside refreshToken. With no token it fails at once with code 1. If a refresh is
     * already in flight, nothing new is sent, but that refresh reports to this callback.
     */
    @Override
    public HttpTask appTokenLogin(HttpFormatCallback<TBUser> loginCallback) {
        this.loginCallback = loginCallback;
        if (TextUtils.isEmpty(getRefreshToken())) {
            doLoginFail(null, 1, "token is null");
        } else {
            refreshToken();
        }
        return null;
    }

    @Override
    public HttpTask bindPhoneOrEmail(String account, String userName, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_PASSWORD, account);
        map.put(HttpBaseParam.PARAM_USER_NAME, userName);
        map.put("code", code);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/v2/modifyAccount", map, callback);
    }

    @Override
    public HttpTask checkVerificationCode(String phOrEmail, String code, VerificationCodeType codeType, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, phOrEmail);
        map.put("code", code);
        map.put("codeType", codeType.getType());
        // The code type's needLogin() chooses doJsonPostWithObject; otherwise the plain doJsonPost
        // helper is used. sendVerificationCode and sendVerificationCodeV2 make the same choice.
        if (codeType.needLogin()) {
            return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/verification/code/verify", map, callback);
        } else {
            return doJsonPost(TSmartEnvironment.getUserURL() + "/account/verification/code/verify", map, callback);
        }
    }

    @Override
    public void clearLoginData() {
        Log.d("xxx", "clearLoginData() called");
        isHttpLogin = false;
        isLogining = false;
        refreshTokening = false;
        // Blanking the tokens before the re-insert is what keeps the stored row token-free, so a
        // later appTokenLogin fails with "token is null".
        tbUser.refresh_token = "";
        tbUser.token = "";
        DaoManager.getInstance().getDaoSession().getTBUserDao().deleteAll();
        // Without an id nothing is re-inserted, and the user table is left empty.
        if (!TextUtils.isEmpty(tbUser.id)) {
            DaoManager.getInstance().getDaoSession().getTBUserDao().insert(tbUser);
        }
        // Shuts down the device module, MQTT and the push tag binding, so nothing keeps using the
        // old token.
        if (TSmartApi.TSmartDevice() != null) {
            TSmartApi.TSmartDevice().release();
        }
        if (cloudMqtt != null) {
            cloudMqtt.disConnectCloud();
        }
        if (cloudPushManager != null) {
            cloudPushManager.unbindTag();
        }
    }

    @Override
    public HttpTask commitFeedback(String contactPhone, String feedbackInfo, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("phone", contactPhone);
        map.put("describe", feedbackInfo);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/feedback/commitFeedbackInfo", map, callback);
    }

    @Override
    public HttpTask delete(HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        HashMap<String, Object> header = new HashMap<>(0);
        header.put(HttpBaseParam.PARAM_AUTHORIZATION, TSmartApi.TSmartUser().getToken());

        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/logoutAccount", header, map, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                // The caller's callback is invoked without a null check in both branches, so it
                // must be non-null.
                callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                callback.onSuccess(iHttpBaseTask, result);
                // Runs after the caller is notified and drops the cached hosts for this user and
                // the current host type.
                deleteLocalHttpDomains(tbUser.id, TSmartEnvironment.getHostType());
            }
        });
    }

    @Override
    public HttpTask deleteSubUser(String userId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("id", userId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/deleteSubUser", map, callback);
    }

    @Override
    public HttpTask forgotPassword(String phone, String password, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, phone);
        map.put(HttpBaseParam.PARAM_PASSWORD, CommonUtils.md5(password));
        map.put("code", code);
        // visiteType is always 1 here, and the company id comes from TSmartEnvironment.
        map.put("visiteType", 1);
        map.put(HttpBaseParam.PARAM_COMPANY_ID, TSmartEnvironment.getCompanyId());
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/v2/fetchPwd", map, callback);
    }

    @Override
    public HttpTask getProtocolList(HttpFormatCallback<List<ProtocolDetailEntity>> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_COMPANY_ID, TSmartEnvironment.getCompanyId());
        // Before login the request goes to the domain host; once logged in it goes to the user
        // host.
        if (isHttpLogin) {
            return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/protocol/list", map, callback);
        } else {
            return doJsonPostWithObject(TSmartEnvironment.getDomainURL() + "/protocol/list", map, callback);
        }
    }

    @Override
    public String getRefreshToken() {
        return tbUser == null ? "" : tbUser.refresh_token;
    }

    @Override
    public HttpTask getSubUserList(int pageSize, int pageNum, HttpFormatCallback<List<SubUserBean>> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/subUserList", map, callback);
    }

    @Override
    public String getToken() {
        return tbUser == null ? "" : tbUser.token;
    }

    @Override
    public HttpTask getUserMessageStatus(int messageType, HttpFormatCallback<UserMessageStatus> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("type", messageType);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/message/currentUserMessageStatus", map, callback);
    }

    @Override
    public boolean hasLogin() {
        return isHttpLogin;
    }

    /**
     * The context is replaced on every call, but the rest runs once until release() clears init.
     * It registers the global HTTP callback, loads the first stored user (saveLoginData keeps at
     * most one), and restores that user's cached hosts so later requests go to them.
     */
    public void init(Context context) {
        this.context = context;
        if (!init) {
            init = true;
            mGlobalHttpCallback = new GlobalHttpCallback();

            HttpClient.instance().setGlobalHttpNormalCallback(mGlobalHttpCallback);
            List<TBUser> list = DaoManager.getInstance().getDaoSession().getTBUserDao().loadAll();
            if (!list.isEmpty()) {
                tbUser = list.get(0);
                setLocalHttpDomains(tbUser.getUserId(), TSmartEnvironment.getHostType());
            } else {
                tbUser = new TBUser();
            }
        }
    }

    @Override
    public HttpTask isDelete(HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> header = new HashMap<>(0);
        header.put(HttpBaseParam.PARAM_AUTHORIZATION, TSmartApi.TSmartUser().getToken());
        // Sends only the token header, with a null body.
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/v2/isDelete", header, null, callback);
    }

    @Override
    public boolean isHttpLogin() {
        return isHttpLogin;
    }

    @Override
    public boolean isTokenInvalid() {
        if (System.currentTimeMillis() - mTokenTime > 1770000) {
            return true;
        }
        return false;
    }

    @Override
    public ITBUser loginUser() {
        return tbUser;
    }

    @Override
    public HttpTask modifyAccount(String newAccount, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, newAccount);
        map.put("code", code);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/v2/modifyAccount", map, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                if (newAccount.contains("@")) {
                    tbUser.email = newAccount;
                } else {
                    tbUser.phone = newAccount;
                }
                saveLoginData();
                if (callback != null) {
                    callback.onSuccess(iHttpBaseTask, result);
                }
            }

            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public HttpTask modifyAvatar(final String path, HttpFormatCallback<String> callback) {
        File file = new File(path);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap == null) {
                if (callback != null) {
                    callback.onFailure(null, 262, "Get bitmap return null");
                }
                return null;
            }
            String base64Image = Base64Util.bitmap2Base64(bitmap);
            // The pixels are freed right after encoding; the bitmap must not be used after this.
            bitmap.recycle();
            if (!TextUtils.isEmpty(base64Image)) {
                HashMap<String, Object> map = new HashMap<>(0);
                map.put("avatar", base64Image);
                doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/headImg", map, new HttpFormatCallback<JsonObject>() {
                    @Override
                    public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                        // 取返回的 "url" 字段
                        final String avatarPath = result.get("url").getAsString();
                        // The avatar from the server response replaces the local one and is
                        // persisted before the caller gets it.
                        tbUser.avatar = avatarPath;
                        saveLoginData();
                        if (callback != null) {
                            callback.onSuccess(iHttpBaseTask, avatarPath);
                        }
                    }

                    @Override
                    public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                        if (callback != null) {
                            // Forwards a null task rather than the one received.
                            callback.onFailure(null, errorCode, errorMsg);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onFailure(null, 262, "Get File Md5 return null");
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(null, 262, "File not exists");
            }
        }
        return null;
    }

    @Override
    public HttpTask modifyNickname(final String nickname, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("name", nickname);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/updateName", map, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                tbUser.name = nickname;
                saveLoginData();
                if (callback != null) {
                    callback.onSuccess(iHttpBaseTask, result);
                }
            }

            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public HttpTask modifyPassword(String account, String password, int modifyAccountType, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, account);
        map.put(HttpBaseParam.PARAM_PASSWORD, CommonUtils.md5(password));
        map.put("type", modifyAccountType);
        map.put("code", code);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/reset/password", map, callback);
    }

    @Override
    public void needCheckHttpToken() {
        refreshUserInfo(1, null);
    }

    @Override
    public HttpTask quickLoginCheck(String account, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("userName", account);
        map.put(HttpBaseParam.PARAM_COMPANY_ID, TSmartEnvironment.getCompanyId());
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/appLogin/v2/quickLogin/checkV2", map, callback);
    }

    @Override
    public HttpTask readMessage(String messageId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("id", messageId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/message/readMessage", map, callback);
    }

    @Override
    public void refreshToken() {
        if (!init) return;
        if (refreshTokening) return;
        refreshTokening = true;
        HashMap<String, Object> header = new HashMap<>(0);
        header.put(HttpBaseParam.PARAM_AUTHORIZATION, getRefreshToken());
        doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/refresh/token", header, null, getLoginCallback());
    }

    @Override
    public HttpTask refreshUserInfo(HttpFormatCallback<TBUser> callback) {
        return refreshUserInfo(3, callback);
    }

    @Override
    public HttpTask register(String account, String password, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, account);
        map.put(HttpBaseParam.PARAM_CODE, code);
        map.put(HttpBaseParam.PARAM_PASSWORD, CommonUtils.md5(password));
        return doJsonPost(TSmartEnvironment.getUserURL() + "/account/register", map, callback);
    }

    @Override
    public void release() {
        if (mGlobalHttpCallback != null) {
            mGlobalHttpCallback.release();
        }
        cloudMqtt = null;
        mGlobalHttpCallback = null;
        isLogining = false;
        init = false;
    }

    @Override
    public HttpTask scanLoginTV(String uuid, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("clientId", uuid);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/appLogin/v2/tv_token/generate", map, callback);
    }

    @Override
    public HttpTask sendVerificationCode(String phOrEmail, VerificationCodeType codeType, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, phOrEmail);
        map.put("codeType", codeType.getType());
        if (codeType.needLogin()) {
            return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/verification/code/send", map, callback);
        } else {
            return doJsonPost(TSmartEnvironment.getUserURL() + "/account/verification/code/send", map, callback);
        }
    }

    @Override
    public HttpTask sendVerificationCodeV2(String phOrEmail, VerificationCodeType codeType, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, phOrEmail);
        map.put(HttpBaseParam.PARAM_COMPANY_ID, TSmartEnvironment.getCompanyId());
        map.put("type", codeType.getType());
        if (codeType.needLogin()) {
            return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/code/v2/getCode", map, callback);
        } else {
            return doJsonPost(TSmartEnvironment.getUserURL() + "/code/v2/getCode", map, callback);
        }
    }

    @Override
    public void setCloudMqtt(ICloudMqttManager cloudMqtt) {
        this.cloudMqtt = cloudMqtt;
    }

    @Override
    public void setCloudPushManager(ICloudPushManager cloudPushManager) {
        this.cloudPushManager = cloudPushManager;
    }

    @Override
    public void setKickCallback(AccountKickCallback kickCallback) {
        if (mGlobalHttpCallback != null) {
            mGlobalHttpCallback.setKickCallback(kickCallback);
        }
    }

    @Override
    public void setMultipointLogin(boolean isMultipointLogin) {
        this.isMultipointLogin = isMultipointLogin;
    }

    @Override
    public HttpTask slideCodeCheck(int point, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("point", point);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/code/slideCode/check", map, callback);
    }

    @Override
    public HttpTask slideGetImg(HttpFormatCallback<SlideVerificationCodeEntity> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/code/slide/getImg", map, callback);
    }

    @Override
    public HttpTask totalPointShow(HttpFormatCallback<Boolean> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/systemMessage/totalPoint/show", map, callback);
    }

    @Override
    public HttpTask updateEmailForApp(final String newEmail, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("email", newEmail);
        map.put("code", code);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/updateEmailForApp", map, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                tbUser.email = newEmail;
                saveLoginData();
                if (callback != null) {
                    callback.onSuccess(iHttpBaseTask, result);
                }
            }

            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void updateLoginCallback(HttpFormatCallback<TBUser> callback) {
        loginCallback = callback;
    }

    @Override
    public HttpTask updatePhoneForApp(final String newPhone, String code, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put("phone", newPhone);
        map.put("code", code);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/updatePhoneForApp", map, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                tbUser.phone = newPhone;
                saveLoginData();
                if (callback != null) {
                    callback.onSuccess(iHttpBaseTask, result);
                }
            }

            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public HttpTask userLogout(HttpFormatCallback<JsonObject> callback) {
        HttpFormatCallback<JsonObject> callbackWrapper = new HttpFormatCallback<JsonObject>() {
            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, JsonObject result) {
                clearLoginData();
                if (callback != null) {
                    callback.onSuccess(iHttpBaseTask, result);
                }
            }
        };
        HashMap<String, Object> header = new HashMap<>(0);
        header.put(HttpBaseParam.PARAM_AUTHORIZATION, TSmartApi.TSmartUser().getToken());
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/user/logout", header, null, callbackWrapper);
    }

    @Override
    public HttpTask verifyAccount(String account, HttpFormatCallback<VerifyAccountEntity> callback) {
        HashMap<String, Object> map = new HashMap<>(0);
        map.put(HttpBaseParam.PARAM_USER_NAME, account);
        return doJsonPost(TSmartEnvironment.getUserURL() + "/account/verify/register", map, callback);
    }

    /**
     * The type decides how the fetch ends. 0 finishes a login through doLoginSuccess or
     * doLoginFail. 1 reconnects MQTT on success and does nothing on failure. Any other value
     * reports only to the given callback. On success the stored user and host cache are updated
     * whatever the type.
     */
    private HttpTask refreshUserInfo(final int type, HttpFormatCallback<TBUser> callback) {
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/current", null, new HttpFormatCallback<TBUser>() {
            @Override
            public void onFailure(IHttpBaseTask iHttpBaseTask, int errorCode, String errorMsg) {
                if (type == 0) {
                    doLoginFail(iHttpBaseTask, errorCode, errorMsg);
                } else if (type == 1) {
                    tellMqttUpdateToken(false);
                } else {
                    if (callback != null) {
                        callback.onFailure(iHttpBaseTask, errorCode, errorMsg);
                    }
                }
            }

            @Override
            public void onSuccess(IHttpBaseTask iHttpBaseTask, TBUser iebPiUser) {
                // The tokens and loginAccountType are read from the old tbUser before it is
                // replaced below, so they carry over to the new object.
                iebPiUser.refresh_token = getRefreshToken();
                iebPiUser.token = getToken();
                iebPiUser.loginAccountType = tbUser.loginAccountType;
                tbUser = iebPiUser;
                //保存数据到本地
                saveLoginData();
                saveLocalHttpDomains(iebPiUser.id, domains, TSmartEnvironment.getHostType());

                if (type == 0) {
                    doLoginSuccess(iHttpBaseTask);
                } else if (type == 1) {
                    tellMqttUpdateToken(true);
                } else {
                    if (callback != null) {
                        callback.onSuccess(iHttpBaseTask, tbUser);
                    }
                }
            }
        });
    }

    @Override
    public void refreshToken(final String token) {
        if (!init) return;
        if (refreshTokening) return;
        refreshTokening = true;
        HashMap<String, Object> header = new HashMap<>(0);
        header.put(HttpBaseParam.PARAM_AUTHORIZATION, token);
        doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/account/refresh/token", header, null, getLoginCallback());
    }

}
