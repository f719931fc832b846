/*
 * Wraps the cloud user and device service endpoints for families, rooms and members, and keeps an
 * in-memory list of the user's families plus one selected family. Most methods build a parameter
 * map and pass it, with the caller's callback, to doJsonPostWithObject, then return the HttpTask
 * it gives back. Some methods wrap the callback so that, only on success, the cached list and the
 * selected family are patched before the caller is told. getFamilyList fills the list and then
 * picks the selected family: first the family stored for the logged-in user in the local database,
 * otherwise the first family in the list. setCurrentFamily and setCurrentFamilyId can only select
 * families already in that list, so getFamilyList has to succeed before either one has any effect.
 */
package com.velrivik.tsmart.cloud;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.velrivik.lib.httplib.http.IHttpBaseTask;
import com.velrivik.lib.httplib.http.impl.HttpTask;
import com.velrivik.tsmart.cloud.db.DaoManager;
import com.velrivik.tsmart.cloud.entity.FamilyEntity;
import com.velrivik.tsmart.cloud.entity.FamilyLocation;
import com.velrivik.tsmart.cloud.entity.FamilyMemberEntity;
import com.velrivik.tsmart.cloud.entity.FamilyRoomEntity;
import com.velrivik.tsmart.cloud.entity.Room;
import com.velrivik.tsmart.cloud.entity.WeatherEntity;
import com.velrivik.tsmart.cloud.entity.cache.CurrentFamilyEntity;
import com.velrivik.tsmart.interfaces.HttpFormatCallback;
import com.velrivik.tsmart.interfaces.ITSmartFamily;
import com.velrivik.tsmart.interfaces.TSmartApi;
import com.velrivik.tsmart.interfaces.TSmartEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TSmartFamily extends BaseApi implements ITSmartFamily {
    /**
     * Selected family. It can be a different object from the matching entry in mFamilyList (see
     * setCurrentFamily), which is why the success handlers update both. getCurrentFamily creates
     * it when it is still null.
     */
    private FamilyEntity mCurrentFamily;
    /**
     * Families from the last successful getFamilyList call, or empty after release. The selection
     * methods look up ids only in this list.
     */
    private List<FamilyEntity> mFamilyList = new ArrayList<>();


    /**
     * Request keys differ from the parameter names: account is sent as accNumber, memberName as
     * nickName and memberType as userType.
     */
    @Override
    public HttpTask accountAddMember(String familyId, String account, String memberName, int memberType, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        params.put("accNumber", account);
        params.put("nickName", memberName);
        params.put("userType", memberType);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/acc/member/addv2", params, callback);
    }

    /**
     * The room names go into the map as an array under roomNames. Nothing is cached here, so the
     * new family shows up in mFamilyList only after the next getFamilyList call.
     */
    @Override
    public HttpTask addFamily(String familyName, String[] roomNames, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyName", familyName);
        params.put("roomNames", roomNames);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/addFamily", params, callback);
    }

    /**
     * Sends full Room objects under rooms instead of bare names, and posts to its own path,
     * separate from addFamily.
     */
    @Override
    public HttpTask addFamily221(String familyName, List<Room> rooms, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyName", familyName);
        params.put("rooms", rooms);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/addFamily/2.2.1", params, callback);
    }

    @Override
    public HttpTask addRoom(String[] roomNames, String familyId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("roomNames", roomNames);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/addRoom", params, callback);
    }

    /**
     * Wraps the single roomName in a one-element array, so the body has the same roomNames shape
     * that addRoom sends, plus an image field. Both methods post to the same path.
     */
    @Override
    public HttpTask addRoom221(String roomName, String familyId, String roomImage, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("roomNames", new String[]{roomName});
        params.put("familyId", familyId);
        params.put("image", roomImage);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/addRoom", params, callback);
    }

    @Override
    public HttpTask deleteRoom(String roomId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("roomId", roomId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/deleteRoom", params, callback);
    }

    /**
     * Wraps the caller's callback. Failures pass straight through, while a success first renames
     * the cached copies.
     */
    @Override
    public HttpTask editFamilyName(final String familyName, final String familyId, final HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyName", familyName);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/editFamilyName", params, new HttpFormatCallback<JsonObject>() {
            @Override
            public void onFailure(IHttpBaseTask task, int httpCode, String errMsg) {
                callback.onFailure(task, httpCode, errMsg);
            }

            // Renames the selected family and also every list entry with this id, because the two
            // can be separate objects. The loop does not break, so duplicate ids are all renamed.
            // The caches change only after the server accepts the edit.
            @Override
            public void onSuccess(IHttpBaseTask task, JsonObject jsonObject) {
                if (mCurrentFamily != null && mCurrentFamily.getId().equals(familyId)) {
                    mCurrentFamily.setFamilyName(familyName);
                }
                for (FamilyEntity familyEntity : mFamilyList) {
                    if (familyEntity.getId().equals(familyId)) {
                        familyEntity.setFamilyName(familyName);
                    }
                }
                callback.onSuccess(task, jsonObject);
            }
        });
    }

    /**
     * nickname is sent as memberName, and userType is sent as memberType.
     */
    @Override
    public HttpTask editMemberName(String nickname, String familyId, String userId, final int userType, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("memberName", nickname);
        params.put("familyId", familyId);
        params.put("userId", userId);
        params.put("memberType", userType);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/editMemberName", params, callback);
    }

    @Override
    public HttpTask editRoomName(String roomName, String roomId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("roomName", roomName);
        params.put("roomId", roomId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/editRoomName", params, callback);
    }

    /**
     * The int accept is sent under status exactly as given, with no range check.
     */
    @Override
    public HttpTask familyInviteAccept(String inviteId, int accept, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("inviteId", inviteId);
        params.put("status", accept);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/invite/accept", params, callback);
    }

    /**
     * The family id goes under id and content goes under userId.
     */
    @Override
    public HttpTask familyQrCodeAddMember(String familyId, String content, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", familyId);
        params.put("userId", content);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/qr/member/add", params, callback);
    }

    @Override
    public HttpTask familyQrCodeGet(String familyId, final int userType, HttpFormatCallback<String> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        params.put("userType", userType);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/qrCode/content/get", params, callback);
    }

    /**
     * country and city are sent but never cached. Only the coordinates are copied into local state
     * on success.
     */
    @Override
    public HttpTask familySetLocation(final String familyId,
                                      final String longitude,
                                      final String latitude,
                                      String country,
                                      String city,
                                      final HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", familyId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("country", country);
        params.put("city", city);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/set/location",
                params, new HttpFormatCallback<JsonObject>() {
                    @Override
                    public void onFailure(IHttpBaseTask task, int httpCode, String errMsg) {
                        callback.onFailure(task, httpCode, errMsg);
                    }

                    // Stores the longitude and latitude strings the caller passed in, not values
                    // from the response. They are written to the selected family and to every list
                    // entry with the same id.
                    @Override
                    public void onSuccess(IHttpBaseTask task, JsonObject jsonObject) {
                        if (mCurrentFamily != null && mCurrentFamily.getId().equals(familyId)) {
                            mCurrentFamily.setLongitude(longitude);
                            mCurrentFamily.setLatotide(latitude);
                        }
                        for (FamilyEntity familyEntity : mFamilyList) {
                            if (familyEntity.getId().equals(familyId)) {
                                familyEntity.setLongitude(longitude);
                                familyEntity.setLatotide(latitude);
                            }
                        }
                        callback.onSuccess(task, jsonObject);
                    }
                });
    }

    /**
     * adc is sent under locationId. Nothing is cached on success.
     */
    @Override
    public HttpTask familySetLocationId(String familyId, String adc, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", familyId);
        params.put("locationId", adc);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/set/locationId", params, callback);
    }

    /**
     * Never returns null. If nothing has been selected yet, it creates and keeps an entity whose
     * id is DEFAULT_FAMILY_ID, so later id comparisons in the success handlers run against that id
     * until a real family is selected.
     */
    @Override
    public FamilyEntity getCurrentFamily() {
        if (mCurrentFamily == null) {
            mCurrentFamily = new FamilyEntity();
            mCurrentFamily.setId("DEFAULT_FAMILY_ID");
        }
        return mCurrentFamily;
    }

    /**
     * Posts to the device service rather than the user service. roomId is passed through
     * unchanged.
     */
    @Override
    public HttpTask getFamilyDeviceCount(String familyId, String roomId, HttpFormatCallback<Integer> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        params.put("roomId", roomId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/family/device/count",
                params, callback);
    }

    @Override
    public HttpTask getFamilyLinkageCount(String familyId, int enable, HttpFormatCallback<Integer> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);

        // The enable key is sent only for 0 or 1. Any other value, for example -1, leaves the key
        // out of the request entirely.
        if (enable == 0 || enable == 1) {
            params.put("enable", enable);
        }
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/family/linkage/count",
                params, callback);
    }

    /**
     * Wraps the callback so that a successful response refreshes mFamilyList and the selection
     * before the caller sees the list.
     */
    @Override
    public HttpTask getFamilyList(final HttpFormatCallback<List<FamilyEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/list", params, new HttpFormatCallback<List<FamilyEntity>>() {
            @Override
            public void onFailure(IHttpBaseTask task, int httpCode, String errMsg) {
                callback.onFailure(task, httpCode, errMsg);
            }

            // Replaces the contents of the same list object in place. If the response is empty,
            // the list empties and the current selection is left as it was.
            @Override
            public void onSuccess(IHttpBaseTask task, List<FamilyEntity> jsonObject) {
                mFamilyList.clear();
                mFamilyList.addAll(jsonObject);
                // The stored choice is an entry of mFamilyList, so setCurrentFamily copies that
                // entry's fields onto itself and selects that same object. The fallback picks the
                // first family, but setCurrentFamily ignores it if its flag is 2, leaving the
                // previous selection in place.
                FamilyEntity tmpFamilyEntity = getLocalCurrentFamily();
                if (tmpFamilyEntity != null) {
                    setCurrentFamily(tmpFamilyEntity);
                } else if (tmpFamilyEntity == null && mFamilyList.size() > 0) {
                    setCurrentFamily(mFamilyList.get(0));
                }
                callback.onSuccess(task, jsonObject);
            }
        });
    }

    /**
     * On success, copies the coordinates from the returned FamilyLocation into the selected family
     * and every list entry with this id, then forwards the same object.
     */
    @Override
    public HttpTask getFamilyLocation(final String familyId, final HttpFormatCallback<FamilyLocation> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/get/location", params, new HttpFormatCallback<FamilyLocation>() {
            @Override
            public void onFailure(IHttpBaseTask task, int httpCode, String errMsg) {
                callback.onFailure(task, httpCode, errMsg);
            }

            @Override
            public void onSuccess(IHttpBaseTask task, FamilyLocation jsonObject) {
                if (mCurrentFamily != null && mCurrentFamily.getId().equals(familyId)) {
                    mCurrentFamily.setLongitude(jsonObject.getLongitude());
                    mCurrentFamily.setLatotide(jsonObject.getLatitude());
                }
                for (FamilyEntity familyEntity : mFamilyList) {
                    if (familyEntity.getId().equals(familyId)) {
                        familyEntity.setLongitude(jsonObject.getLongitude());
                        familyEntity.setLatotide(jsonObject.getLatitude());
                    }
                }
                callback.onSuccess(task, jsonObject);
            }
        });
    }

    @Override
    public HttpTask getFamilyMemberList(String familyId, HttpFormatCallback<List<FamilyMemberEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/memberList", params, callback);
    }

    @Override
    public HttpTask getFamilyRoomList(String familyId, HttpFormatCallback<List<FamilyRoomEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/roomList", params, callback);
    }

    /**
     * roomId is sent under id, together with familyId, the room name and the image.
     */
    @Override
    public HttpTask getFamilyRoomSetting(String familyId, String roomId, String roomName, String roomImage, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", roomId);
        params.put("familyId", familyId);
        params.put("roomName", roomName);
        params.put("image", roomImage);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/room/setting", params, callback);
    }

    /**
     * Posts to the device service, like the other count queries.
     */
    @Override
    public HttpTask getFamilySceneCount(String familyId, HttpFormatCallback<Integer> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getDeviceURL() + "/family/scene/count",
                params, callback);
    }

    /**
     * The family id is sent under id, not familyId.
     */
    @Override
    public HttpTask getFamilyWeather(String familyId, HttpFormatCallback<WeatherEntity> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("id", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/get/weather", params, callback);
    }

    @Override
    public HttpTask leaveFamily(String familyId, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/leave", params, callback);
    }

    /**
     * Takes no arguments and sends an empty parameter map.
     */
    @Override
    public HttpTask recentMember(HttpFormatCallback<List<FamilyMemberEntity>> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/recentMember", params, callback);
    }

    /**
     * Only the list is cleared. mCurrentFamily is kept, so getCurrentFamily still returns the
     * previous selection afterwards.
     */
    @Override
    public void release() {
        mFamilyList.clear();
    }

    /**
     * The third int argument is sent under memberType.
     */
    @Override
    public HttpTask removeMember(String familyId, String userId, int nickname, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("familyId", familyId);
        params.put("userId", userId);
        params.put("memberType", nickname);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/removeMember", params, callback);
    }

    /**
     * Ignores null and entities with flag 2. It finds the list entry with the same id, copies its
     * name, flag, invite id, room count, sender, user type and coordinates onto the passed object,
     * which changes the caller's object, then selects and stores that object. For example, an
     * entity holding only id f1, when the list has f1 named Home, comes out named Home. If no
     * entry matches, nothing changes.
     */
    @Override
    public void setCurrentFamily(FamilyEntity familyEntity) {
        if (familyEntity == null || familyEntity.getFlag() == 2) return;

        for (FamilyEntity entity : mFamilyList) {
            if (entity.getId().equals(familyEntity.getId())) {
                familyEntity.setFamilyName(entity.getFamilyName());
                familyEntity.setFlag(entity.getFlag());
                familyEntity.setInviteId(entity.getInviteId());
                familyEntity.setRoomNum(entity.getRoomNum());
                familyEntity.setSender(entity.getSender());
                familyEntity.setUserType(entity.getUserType());
                familyEntity.setLongitude(entity.getLongitude());
                familyEntity.setLatotide(entity.getLatotide());

                this.mCurrentFamily = familyEntity;

                saveLocalFamily(familyEntity.getId());
                // Stops at the first entry with a matching id, so the selection is made and stored
                // only once.
                break;
            }
        }
    }

    /**
     * Ignores a null or empty id. Unlike setCurrentFamily, it selects the list entry itself and
     * skips entries with flag 2. The choice is stored so that getFamilyList can restore it.
     */
    @Override
    public void setCurrentFamilyId(String familyId) {
        if (TextUtils.isEmpty(familyId)) return;
        for (FamilyEntity entity : mFamilyList) {
            if (entity.getId().equals(familyId) && entity.getFlag() != 2) {
                mCurrentFamily = entity;
                saveLocalFamily(entity.getId());
                break;
            }
        }
    }

    /**
     * Returns null without reading the database when the list is empty. Otherwise it loads every
     * stored row and keeps those whose user id matches the logged-in user. It returns the first
     * list entry, checked in row order, whose id equals a row's family id and whose flag is not 2.
     */
    private FamilyEntity getLocalCurrentFamily() {
        if (mFamilyList.size() > 0) {
            List<CurrentFamilyEntity> daoList = DaoManager.getInstance()
                    .getDaoSession().getCurrentFamilyEntityDao().loadAll();
            if (!daoList.isEmpty()) {
                for (CurrentFamilyEntity daoEntity : daoList) {
                    if (daoEntity.getUserId().equals(TSmartApi.TSmartUser().loginUser().getUserId())) {
                        for (FamilyEntity entity : mFamilyList) {
                            if (entity.getId().equals(daoEntity.getFamilyId()) && entity.getFlag() != 2) {
                                return entity;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds one row pairing the logged-in user's id with familyId and writes it with
     * insertOrReplace. getLocalCurrentFamily reads these rows back after the next list load.
     */
    private void saveLocalFamily(String familyId) {
        CurrentFamilyEntity entity = new CurrentFamilyEntity();
        entity.setUserId(TSmartApi.TSmartUser().loginUser().getUserId());
        entity.setFamilyId(familyId);
        DaoManager.getInstance().getDaoSession().getCurrentFamilyEntityDao().insertOrReplace(entity);
    }

    /**
     * Sends userType and memberType as separate keys next to the user and family ids.
     */
    @Override
    public HttpTask setUserType(String userId, String familyId, final int userType, int memberType, HttpFormatCallback<JsonObject> callback) {
        HashMap<String, Object> params = new HashMap<>(0);
        params.put("userId", userId);
        params.put("familyId", familyId);
        params.put("userType", userType);
        params.put("memberType", memberType);
        return doJsonPostWithObject(TSmartEnvironment.getUserURL() + "/family/setUserType", params, callback);
    }
}
