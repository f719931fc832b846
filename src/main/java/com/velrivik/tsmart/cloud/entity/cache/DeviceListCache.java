/*
 * Row object for DeviceListCacheDao, keyed by user and family, that holds the device list in
 * memory. DeviceListConverter turns the list to and from JSON text for the LIST column. Null maps
 * to null in both directions, so a missing list is stored as SQL NULL rather than as text.
 */
package com.velrivik.tsmart.cloud.entity.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrivik.tsmart.cloud.entity.TBDevice;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The last device list of one family for one user; the list is stored as JSON.
 */
public class DeviceListCache {
    private String userId;
    private String familyId;
    private List<TBDevice> list;

    public DeviceListCache() {
    }

    public DeviceListCache(String userId, String familyId, List<TBDevice> list) {
        this.userId = userId;
        this.familyId = familyId;
        this.list = list;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public List<TBDevice> getList() {
        return list;
    }

    public void setList(List<TBDevice> list) {
        this.list = list;
    }

    public static class DeviceListConverter implements PropertyConverter<List<TBDevice>, String> {
        @Override
        public List<TBDevice> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // TBDevice objects instead of untyped maps. Text that is not a JSON array makes
            // fromJson throw.
            return new Gson().fromJson(databaseValue, new TypeToken<List<TBDevice>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<TBDevice> entityProperty) {
            // An empty list becomes "[]" and reads back as an empty list, which is not the same as
            // null.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
