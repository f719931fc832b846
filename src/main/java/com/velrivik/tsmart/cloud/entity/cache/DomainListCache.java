/*
 * Row object for DomainListCacheDao. id and hostType pick the row, and the DomainEntity list
 * travels as JSON through DomainListConverter. hostType is a primitive int, so an object from the
 * no-argument constructor holds 0 until it is set.
 */
package com.velrivik.tsmart.cloud.entity.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrivik.tsmart.cloud.entity.DomainEntity;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * The hosts the cloud gave one user for one host type; the list is stored as JSON.
 */
public class DomainListCache {
    private String id;
    private int hostType;
    private List<DomainEntity> list;

    public DomainListCache() {
    }

    public DomainListCache(String id, int hostType, List<DomainEntity> list) {
        this.id = id;
        this.hostType = hostType;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHostType() {
        return hostType;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public List<DomainEntity> getList() {
        return list;
    }

    public void setList(List<DomainEntity> list) {
        this.list = list;
    }

    public static class DomainListConverter implements PropertyConverter<List<DomainEntity>, String> {
        @Override
        public List<DomainEntity> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken subclass carries List<DomainEntity> past erasure, so Gson builds
            // DomainEntity elements. Text that is not a JSON array makes fromJson throw.
            return new Gson().fromJson(databaseValue, new TypeToken<List<DomainEntity>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<DomainEntity> entityProperty) {
            // Null stays null, so the column holds SQL NULL; an empty list is written as "[]" and
            // reads back as an empty list.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
