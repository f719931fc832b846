/*
 * greenDAO mapping for DomainListCache. ID and LIST are nullable TEXT, HOST_TYPE is a NOT NULL
 * INTEGER, and a unique index over ID and HOST_TYPE gives one id a single host list per host type.
 * The list passes through DomainListConverter on every bind and read. No primary key exists, so
 * each key hook returns null or false.
 */
package com.velrivik.tsmart.cloud.entity.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrivik.tsmart.cloud.entity.DomainEntity;

import com.velrivik.tsmart.cloud.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "DOMAIN_LIST_CACHE".
*/
public class DomainListCacheDao extends AbstractDao<DomainListCache, Void> {

    public static final String TABLENAME = "DOMAIN_LIST_CACHE";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        /**
         * Ordinal 1 with int.class means the value is bound with bindLong and read with getInt,
         * and is never null.
         */
        public final static Property HostType = new Property(1, int.class, "hostType", false, "HOST_TYPE");
        public final static Property List = new Property(2, String.class, "list", false, "LIST");
    }

    /**
     * One converter per DAO instance is shared by the bind and read methods.
     */
    private final DomainListCache.DomainListConverter listConverter = new DomainListCache.DomainListConverter();

    public DomainListCacheDao(DaoConfig config) {
        super(config);
    }
    
    public DomainListCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both CREATE statements share the prefix. Under the index, id "u1" with host types 1 and
        // 2 gives two rows, while a second (u1, 1) row conflicts.
        db.execSQL("CREATE TABLE " + constraint + "\"DOMAIN_LIST_CACHE\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"HOST_TYPE\" INTEGER NOT NULL," + // 1: hostType
                "\"LIST\" TEXT );"); // 2: list
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DOMAIN_LIST_CACHE_ID_HOST_TYPE ON \"DOMAIN_LIST_CACHE\"" +
                " (\"ID\",\"HOST_TYPE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOMAIN_LIST_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DomainListCache entity) {
        // The statement is reused, so clearing first lets a null id or list bind as SQL NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // hostType is always bound, 0 included, which satisfies the NOT NULL column.
        stmt.bindLong(2, entity.getHostType());
 
        List<DomainEntity> list = entity.getList();
        if (list != null) {
            stmt.bindString(3, listConverter.convertToDatabaseValue(list));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both overloads must
     * bind the same columns at the same indexes.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DomainListCache entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getHostType());
 
        List<DomainEntity> list = entity.getList();
        if (list != null) {
            stmt.bindString(3, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public DomainListCache readEntity(Cursor cursor, int offset) {
        // hostType has no isNull check because its column is NOT NULL and it goes straight into
        // the int. A NULL LIST skips the converter and leaves the list null.
        DomainListCache entity = new DomainListCache( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // hostType
            cursor.isNull(offset + 2) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 2)) // list
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DomainListCache entity, int offset) {
        // Refills an existing object in place with the same reads as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHostType(cursor.getInt(offset + 1));
        entity.setList(cursor.isNull(offset + 2) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    public final Void updateKeyAfterInsert(DomainListCache entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DomainListCache entity) {
        // With no key column, readKey, getKey and updateKeyAfterInsert yield null and hasKey
        // yields false, so the insert rowId is never stored on the entity.
        return null;
    }

    @Override
    public boolean hasKey(DomainListCache entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
