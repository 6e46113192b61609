/*
 * Session holding the DAO for recorded points. It clones the master's config and sets the identity
 * scope on that copy, so each session has its own entity cache.
 */
package com.torsaza.driver.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig latlngInfoDaoConfig;

    private final LatlngInfoDao latlngInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions; if the DAO class
        // had not been registered in DaoMaster, get would return null and clone would throw.
        latlngInfoDaoConfig = daoConfigMap.get(LatlngInfoDao.class).clone();
        latlngInfoDaoConfig.initIdentityScope(type);

        latlngInfoDao = new LatlngInfoDao(latlngInfoDaoConfig, this);

        // Mapping the entity class to its DAO lets session-level calls such as insert(entity) find
        // it.
        registerDao(LatlngInfo.class, latlngInfoDao);
    }

    public LatlngInfoDao getLatlngInfoDao() {
        return latlngInfoDao;
    }

}
