/*
 * Holds the greenDAO session's DAO for ItemsBean. The constructor clones that DAO's shared config,
 * gives the clone an identity scope of the requested type, and registers the DAO so the base
 * session can route ItemsBean operations to it.
 */
package com.renreria.ylg.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig itemsBeanDaoConfig;

    private final ItemsBeanDao itemsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map; the map must hold an entry for ItemsBeanDao or this line throws.
        itemsBeanDaoConfig = daoConfigMap.get(ItemsBeanDao.class).clone();
        itemsBeanDaoConfig.initIdentityScope(type);

        itemsBeanDao = new ItemsBeanDao(itemsBeanDaoConfig, this);

        registerDao(ItemsBean.class, itemsBeanDao);
    }
    
    /**
     * Empties the identity scope's cached entities, so later loads build fresh objects instead of
     * returning ones already held.
     */
    public void clear() {
        itemsBeanDaoConfig.clearIdentityScope();
    }

    public ItemsBeanDao getItemsBeanDao() {
        return itemsBeanDao;
    }

}
