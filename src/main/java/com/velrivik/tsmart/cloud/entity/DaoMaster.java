/*
 * Knows the six SDK tables. The constructor registers each DAO class and so builds the config map
 * that newSession passes on to DaoSession, while the static helpers create or drop all six tables
 * together. OpenHelper opens the file at SCHEMA_VERSION and decides between creating the tables
 * and rebuilding them.
 */
package com.velrivik.tsmart.cloud.entity;

import android.content.Context;

import com.velrivik.tsmart.cloud.entity.cache.CurrentFamilyEntityDao;
import com.velrivik.tsmart.cloud.entity.cache.DeviceListCacheDao;
import com.velrivik.tsmart.cloud.entity.cache.DomainListCacheDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Creates the SDK's tables and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes OpenHelper.onUpgrade run on existing installs, which empties every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TBUserDao.createTable(db, ifNotExists);
        AdEntityDao.createTable(db, ifNotExists);
        SelectRegionEntityDao.createTable(db, ifNotExists);
        DomainListCacheDao.createTable(db, ifNotExists);
        DeviceListCacheDao.createTable(db, ifNotExists);
        CurrentFamilyEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TBUserDao.dropTable(db, ifExists);
        AdEntityDao.dropTable(db, ifExists);
        SelectRegionEntityDao.dropTable(db, ifExists);
        DomainListCacheDao.dropTable(db, ifExists);
        DeviceListCacheDao.dropTable(db, ifExists);
        CurrentFamilyEntityDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO that DaoSession builds must be registered here, because DaoSession looks its
     * config up in daoConfigMap and clones it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TBUserDao.class);
        registerDaoClass(AdEntityDao.class);
        registerDaoClass(SelectRegionEntityDao.class);
        registerDaoClass(DomainListCacheDao.class);
        registerDaoClass(DeviceListCacheDao.class);
        registerDaoClass(CurrentFamilyEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an older schema is dropped and created anew.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // The database file is new, so the tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change drops all six tables with their rows, the stored user included,
            // and recreates them empty; IF EXISTS keeps a table missing from the old schema from
            // failing the drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
