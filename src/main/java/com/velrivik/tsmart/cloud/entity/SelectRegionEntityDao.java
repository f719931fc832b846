/*
 * Maps SelectRegionEntity to the SQLite table SELECT_REGION_ENTITY through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues copies an entity's five fields into a
 * prepared statement, and the two readEntity methods build or refill an entity from a cursor row
 * starting at a given column offset. The table has no primary key: the key type is Void, readKey
 * and getKey return null, and hasKey returns false.
 */
package com.velrivik.tsmart.cloud.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELECT_REGION_ENTITY".
*/
public class SelectRegionEntityDao extends AbstractDao<SelectRegionEntity, Void> {

    public static final String TABLENAME = "SELECT_REGION_ENTITY";

    /**
     * The ordinals 0 to 4 are the column positions used as cursor offsets in readEntity; the bind
     * indices in bindValues are these ordinals plus one.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Province = new Property(2, int.class, "province", false, "PROVINCE");
        public final static Property City = new Property(3, int.class, "city", false, "CITY");
        public final static Property Area = new Property(4, int.class, "area", false, "AREA");
    }


    public SelectRegionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SelectRegionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statement get IF NOT EXISTS, so a
        // repeated call does nothing. With false, a second call fails because the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The region columns are NOT NULL while the two ids may be null. The unique index on
        // (USER_ID, DEVICE_ID) makes a second row with the same pair fail on insert. SQLite treats
        // NULLs as distinct in a unique index, so rows with a null userId or deviceId are not
        // blocked.
        db.execSQL("CREATE TABLE " + constraint + "\"SELECT_REGION_ENTITY\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"PROVINCE\" INTEGER NOT NULL ," + // 2: province
                "\"CITY\" INTEGER NOT NULL ," + // 3: city
                "\"AREA\" INTEGER NOT NULL );"); // 4: area
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SELECT_REGION_ENTITY_USER_ID_DESC_DEVICE_ID_DESC ON \"SELECT_REGION_ENTITY\"" +
                " (\"USER_ID\" DESC,\"DEVICE_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECT_REGION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SelectRegionEntity entity) {
        // Clearing first makes any parameter skipped for a null string bind as NULL. Without it,
        // binding an entity whose userId is "a" and then one whose userId is null would reuse "a".
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        // Bind indices are 1-based, so province, at ordinal 2, is parameter 3. The int values
        // widen to long for bindLong.
        stmt.bindLong(3, entity.getProvince());
        stmt.bindLong(4, entity.getCity());
        stmt.bindLong(5, entity.getArea());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SelectRegionEntity entity) {
        // This overload takes the platform SQLiteStatement and must keep the same binding logic as
        // the DatabaseStatement version above.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        stmt.bindLong(3, entity.getProvince());
        stmt.bindLong(4, entity.getCity());
        stmt.bindLong(5, entity.getArea());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
    }    

    @Override
    public SelectRegionEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so offset + 0 to offset +
        // 4 follow the Property ordinals. The string columns are checked with isNull; the int
        // columns are NOT NULL and read directly.
        SelectRegionEntity entity = new SelectRegionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.getInt(offset + 2), // province
            cursor.getInt(offset + 3), // city
            cursor.getInt(offset + 4) // area
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SelectRegionEntity entity, int offset) {
        // Refills an existing instance instead of creating one, using the same column mapping as
        // the method above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.getInt(offset + 2));
        entity.setCity(cursor.getInt(offset + 3));
        entity.setArea(cursor.getInt(offset + 4));
     }
    
    /**
     * The SQLite row id from the insert is discarded, because the entity has no field to hold it.
     */
    @Override
    public final Void updateKeyAfterInsert(SelectRegionEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SelectRegionEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(SelectRegionEntity entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
