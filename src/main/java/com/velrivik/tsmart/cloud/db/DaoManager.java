package com.velrivik.tsmart.cloud.db;

import android.app.Application;

import com.velrivik.tsmart.cloud.entity.DaoMaster;
import com.velrivik.tsmart.cloud.entity.DaoSession;

/**
 * Holds the SDK's greenDAO session over the database file "tsmart.db".
 */
public class DaoManager {
    private static final String DB_NAME = "tsmart.db";
    private static final DaoManager INSTANCE = new DaoManager();
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the database once; later calls keep the open session.
     */
    public synchronized void init(Application application) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(application, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
