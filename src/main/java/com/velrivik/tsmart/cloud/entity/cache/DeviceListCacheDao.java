/*
 * greenDAO mapping for DeviceListCache with three TEXT columns; the device list passes through
 * DeviceListConverter on every write and read. A unique index on the user and family pair keeps
 * one cached list per family per user. There is no primary key, so each key hook returns null or
 * false.
 */
package com.velrivik.tsmart.cloud.entity.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrivik.tsmart.cloud.entity.TBDevice;

import com.velrivik.tsmart.cloud.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "DEVICE_LIST_CACHE".
*/
public class DeviceListCacheDao extends AbstractDao<DeviceListCache, Void> {

    public static final String TABLENAME = "DEVICE_LIST_CACHE";

    public static class Properties {
        /**
         * The bind index is the ordinal plus one, and reads use offset plus the ordinal.
         * Reordering these properties needs matching changes in both bindValues overloads and both
         * readEntity methods.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property FamilyId = new Property(1, String.class, "familyId", false, "FAMILY_ID");
        /**
         * Declared as String because the column holds the converter's JSON, not the list itself. A
         * query on this property compares that JSON text.
         */
        public final static Property List = new Property(2, String.class, "list", false, "LIST");
    }

    /**
     * One converter serves each DAO instance and is shared by both bindValues overloads and both
     * readEntity methods.
     */
    private final DeviceListCache.DeviceListConverter listConverter = new DeviceListCache.DeviceListConverter();

    public DeviceListCacheDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceListCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both CREATE statements share the prefix. The index spans USER_ID and FAMILY_ID together,
        // so user A with families 1 and 2 gets two rows, while a second row for A with family 1
        // conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_LIST_CACHE\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"FAMILY_ID\" TEXT," + // 1: familyId
                "\"LIST\" TEXT );"); // 2: list
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_LIST_CACHE_USER_ID_FAMILY_ID ON \"DEVICE_LIST_CACHE\"" +
                " (\"USER_ID\",\"FAMILY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_LIST_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DeviceListCache entity) {
        // Clearing first is needed because the compiled statement is reused: a null field would
        // otherwise keep the previous entity's value instead of binding SQL NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(2, familyId);
        }
 
        List<TBDevice> list = entity.getList();
        if (list != null) {
            // The whole list is serialized again on every write; a list with 0 devices is bound as
            // "[]".
            stmt.bindString(3, listConverter.convertToDatabaseValue(list));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both overloads must
     * bind the same columns at the same indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DeviceListCache entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(2, familyId);
        }
 
        List<TBDevice> list = entity.getList();
        if (list != null) {
            stmt.bindString(3, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, readKey, getKey and updateKeyAfterInsert yield null and hasKey
        // yields false, so the insert rowId is never stored on the entity.
        return null;
    }    

    @Override
    public DeviceListCache readEntity(Cursor cursor, int offset) {
        // The isNull check skips the converter for SQL NULL and leaves the list null. Any stored
        // text, even "[]", goes through Gson.
        DeviceListCache entity = new DeviceListCache( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // familyId
            cursor.isNull(offset + 2) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 2)) // list
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceListCache entity, int offset) {
        // Refills an existing object with the same column reads as the constructor path above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamilyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setList(cursor.isNull(offset + 2) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    public final Void updateKeyAfterInsert(DeviceListCache entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DeviceListCache entity) {
        return null;
    }

    @Override
    public boolean hasKey(DeviceListCache entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
