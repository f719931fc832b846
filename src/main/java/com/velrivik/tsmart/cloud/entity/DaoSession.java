/*
 * Holds one DAO per SDK table over a shared database. The constructor gives each DAO its own copy
 * of the config that DaoMaster registered, sets that copy's identity scope, and registers the DAO
 * under its entity class, so the session's generic calls such as insert(entity) reach the right
 * table. The getters return these same instances for the session's whole life.
 */
package com.velrivik.tsmart.cloud.entity;

import com.velrivik.tsmart.cloud.entity.cache.CurrentFamilyEntity;
import com.velrivik.tsmart.cloud.entity.cache.CurrentFamilyEntityDao;
import com.velrivik.tsmart.cloud.entity.cache.DeviceListCache;
import com.velrivik.tsmart.cloud.entity.cache.DeviceListCacheDao;
import com.velrivik.tsmart.cloud.entity.cache.DomainListCache;
import com.velrivik.tsmart.cloud.entity.cache.DomainListCacheDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The SDK's DAOs over one database, built by DaoMaster.newSession.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Final fields set once in the constructor; a new table needs a field here, a construction
     * line, a registerDao line and a getter, plus its registration in DaoMaster.
     */
    private final TBUserDao tBUserDao;
    private final AdEntityDao adEntityDao;
    private final SelectRegionEntityDao selectRegionEntityDao;
    private final DomainListCacheDao domainListCacheDao;
    private final DeviceListCacheDao deviceListCacheDao;
    private final CurrentFamilyEntityDao currentFamilyEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        tBUserDao = new TBUserDao(config(daoConfigMap, TBUserDao.class, type), this);
        adEntityDao = new AdEntityDao(config(daoConfigMap, AdEntityDao.class, type), this);
        selectRegionEntityDao = new SelectRegionEntityDao(config(daoConfigMap, SelectRegionEntityDao.class, type), this);
        domainListCacheDao = new DomainListCacheDao(config(daoConfigMap, DomainListCacheDao.class, type), this);
        deviceListCacheDao = new DeviceListCacheDao(config(daoConfigMap, DeviceListCacheDao.class, type), this);
        currentFamilyEntityDao = new CurrentFamilyEntityDao(config(daoConfigMap, CurrentFamilyEntityDao.class, type), this);

        // Routing is by entity class: insert(new TBUser()) on the session goes to tBUserDao.
        registerDao(TBUser.class, tBUserDao);
        registerDao(AdEntity.class, adEntityDao);
        registerDao(SelectRegionEntity.class, selectRegionEntityDao);
        registerDao(DomainListCache.class, domainListCacheDao);
        registerDao(DeviceListCache.class, deviceListCacheDao);
        registerDao(CurrentFamilyEntity.class, currentFamilyEntityDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps this session's identity cache apart from the master's config and from
        // other sessions, so two sessions from one DaoMaster cache separately; a DAO class missing
        // from the map fails here with a NullPointerException.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        // For IdentityScopeType.Session this creates the key-to-entity cache; for None it creates
        // none.
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

    public TBUserDao getTBUserDao() {
        return tBUserDao;
    }

    public AdEntityDao getAdEntityDao() {
        return adEntityDao;
    }

    public SelectRegionEntityDao getSelectRegionEntityDao() {
        return selectRegionEntityDao;
    }

    public DomainListCacheDao getDomainListCacheDao() {
        return domainListCacheDao;
    }

    public DeviceListCacheDao getDeviceListCacheDao() {
        return deviceListCacheDao;
    }

    public CurrentFamilyEntityDao getCurrentFamilyEntityDao() {
        return currentFamilyEntityDao;
    }
}
