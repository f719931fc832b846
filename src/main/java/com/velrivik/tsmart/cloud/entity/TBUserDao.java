/*
 * Maps TBUser to the TBUSER table, one column per field, with the user's own text id as primary
 * key. Values go in through bindValues in column order and come back through readEntity. SQLite
 * never generates the key, so updateKeyAfterInsert returns the entity's id. Because ID is the
 * primary key, inserting or replacing a user whose id is already stored overwrites that row rather
 * than adding another.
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
 * DAO for table "TBUSER".
*/
public class TBUserDao extends AbstractDao<TBUser, String> {

    public static final String TABLENAME = "TBUSER";

    public static class Properties {
        /**
         * Each ordinal is the column's position: bindValues binds it at ordinal + 1 and readEntity
         * reads it at offset + ordinal.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Refresh_token = new Property(6, String.class, "refresh_token", false, "REFRESH_TOKEN");
        /**
         * An int, so it has no null state and its column is NOT NULL.
         */
        public final static Property LoginAccountType = new Property(7, int.class, "loginAccountType", false, "LOGIN_ACCOUNT_TYPE");
    }


    public TBUserDao(DaoConfig config) {
        super(config);
    }
    
    public TBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TBUSER\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"EMAIL\" TEXT," + // 3: email
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"TOKEN\" TEXT," + // 5: token
                "\"REFRESH_TOKEN\" TEXT," + // 6: refresh_token
                "\"LOGIN_ACCOUNT_TYPE\" INTEGER NOT NULL );"); // 7: loginAccountType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBUSER\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TBUser entity) {
        // The statement is reused; without clearing, a null field would keep the value bound for
        // the previous user, for example an old token.
        stmt.clearBindings();
        // Array order matches column order, so index i binds slot i + 1: refresh_token at index 6
        // goes to slot 7, REFRESH_TOKEN.
        String[] texts = {entity.id, entity.name, entity.phone, entity.email, entity.avatar, entity.token, entity.refresh_token};
        for (int i = 0; i < texts.length; i++) {
            // A null field is skipped and, after clearBindings, is stored as NULL.
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        // Slot 8 is always bound because an int cannot be null.
        stmt.bindLong(8, entity.loginAccountType);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TBUser entity) {
        // Same binding as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
        String[] texts = {entity.id, entity.name, entity.phone, entity.email, entity.avatar, entity.token, entity.refresh_token};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        stmt.bindLong(8, entity.loginAccountType);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TBUser readEntity(Cursor cursor, int offset) {
        TBUser entity = new TBUser();
        // Delegates to the filling overload so the column mapping is written once.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TBUser entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.phone = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.email = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.avatar = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.token = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.refresh_token = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Read without a null check, since the column is NOT NULL.
        entity.loginAccountType = cursor.getInt(offset + 7);
     }
    
    @Override
    public final String updateKeyAfterInsert(TBUser entity, long rowId) {
        // rowId is ignored: the key is the text id the entity already carries, and a user with a
        // null id yields null.
        return entity.id;
    }
    
    @Override
    public String getKey(TBUser entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(TBUser entity) {
        // An entity with a null id counts as having no key.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
