/*
 * Binds one DAO of each of the four entity types to a shared database for one unit of work. The
 * constructor clones each DAO's config from the master's map and gives the clone an identity scope
 * of the requested type. It then builds each DAO on its clone and registers it by entity class.
 * The getters hand out those same instances for the session's lifetime.
 */
package com.example.compress.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.compress.db.BaiduFileBean;
import com.example.compress.db.BaiduTagBean;
import com.example.compress.db.FileBean;
import com.example.compress.db.TagBean;

/**
 * Holds one instance of each DAO; each gets its own clone of the master's DaoConfig.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each carries this session's identity scope.
     */
    private final DaoConfig baiduFileBeanDaoConfig;
    private final DaoConfig baiduTagBeanDaoConfig;
    private final DaoConfig fileBeanDaoConfig;
    private final DaoConfig tagBeanDaoConfig;

    private final BaiduFileBeanDao baiduFileBeanDao;
    private final BaiduTagBeanDao baiduTagBeanDao;
    private final FileBeanDao fileBeanDao;
    private final TagBeanDao tagBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from other sessions. get returns
        // null for a DAO class the master did not register, and clone then throws.
        baiduFileBeanDaoConfig = daoConfigMap.get(BaiduFileBeanDao.class).clone();
        baiduFileBeanDaoConfig.initIdentityScope(type);

        baiduTagBeanDaoConfig = daoConfigMap.get(BaiduTagBeanDao.class).clone();
        baiduTagBeanDaoConfig.initIdentityScope(type);

        fileBeanDaoConfig = daoConfigMap.get(FileBeanDao.class).clone();
        fileBeanDaoConfig.initIdentityScope(type);

        tagBeanDaoConfig = daoConfigMap.get(TagBeanDao.class).clone();
        tagBeanDaoConfig.initIdentityScope(type);

        // Passing this session lets each DAO reach the session that owns it.
        baiduFileBeanDao = new BaiduFileBeanDao(baiduFileBeanDaoConfig, this);
        baiduTagBeanDao = new BaiduTagBeanDao(baiduTagBeanDaoConfig, this);
        fileBeanDao = new FileBeanDao(fileBeanDaoConfig, this);
        tagBeanDao = new TagBeanDao(tagBeanDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession's generic methods, such as
        // insert or load by class, reach the right DAO.
        registerDao(BaiduFileBean.class, baiduFileBeanDao);
        registerDao(BaiduTagBean.class, baiduTagBeanDao);
        registerDao(FileBean.class, fileBeanDao);
        registerDao(TagBean.class, tagBeanDao);
    }

    public BaiduFileBeanDao getBaiduFileBeanDao() {
        return baiduFileBeanDao;
    }

    public BaiduTagBeanDao getBaiduTagBeanDao() {
        return baiduTagBeanDao;
    }

    public FileBeanDao getFileBeanDao() {
        return fileBeanDao;
    }

    public TagBeanDao getTagBeanDao() {
        return tagBeanDao;
    }

}
