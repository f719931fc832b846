/*
 * greenDAO mapping between CurrentFamilyEntity and a two-column SQLite table. createTable builds
 * the table and a unique index on USER_ID, bindValues writes an entity into an insert or update
 * statement, and readEntity turns a cursor row back into an entity. The table has no primary key,
 * so every key hook returns null or false, and the unique index alone holds one row per user.
 */
package com.velrivik.tsmart.cloud.entity.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrivik.tsmart.cloud.entity.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CURRENT_FAMILY_ENTITY".
*/
public class CurrentFamilyEntityDao extends AbstractDao<CurrentFamilyEntity, Void> {

    public static final String TABLENAME = "CURRENT_FAMILY_ENTITY";

    public static class Properties {
        /**
         * The ordinals fix each column's place: the bind index is the ordinal plus one, and
         * readEntity reads offset plus the ordinal. Reordering these properties needs matching
         * changes in both places.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property FamilyId = new Property(1, String.class, "familyId", false, "FAMILY_ID");
    }

    public CurrentFamilyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentFamilyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both CREATE statements, so with ifNotExists true a repeat call
        // changes nothing. With false, the call fails once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Under the unique USER_ID index, a second row for the same user fails on a plain insert
        // and replaces the old row under INSERT OR REPLACE. SQLite treats NULLs as distinct, so
        // several rows with a null user can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_FAMILY_ENTITY\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"FAMILY_ID\" TEXT );"); // 1: familyId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CURRENT_FAMILY_ENTITY_USER_ID ON \"CURRENT_FAMILY_ENTITY\"" +
                " (\"USER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table drops its unique index with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_FAMILY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CurrentFamilyEntity entity) {
        // Statements are compiled once and reused, so clearing first makes a null field bind as
        // SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(2, familyId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own SQLiteStatement. The two
     * overloads must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CurrentFamilyEntity entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(2, familyId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, readKey, getKey and updateKeyAfterInsert yield null and hasKey
        // yields false. As a result, the rowId from an insert is never kept on the entity.
        return null;
    }    

    @Override
    public CurrentFamilyEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. A NULL column stays null, so
        // a row without a family id reads back with familyId null.
        CurrentFamilyEntity entity = new CurrentFamilyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // familyId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentFamilyEntity entity, int offset) {
        // Refills an existing object in place, column by column, just as the constructor path
        // above does.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFamilyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    public final Void updateKeyAfterInsert(CurrentFamilyEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CurrentFamilyEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CurrentFamilyEntity entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
