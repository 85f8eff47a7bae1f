/*
 * Builds greenDAO's schema entry point for the four entity tables at schema version 1. The
 * constructor wraps a raw SQLiteDatabase and registers the four DAO classes, which fills the
 * config map that each new DaoSession clones. The static helpers create or drop all four tables.
 * DevOpenHelper opens the database by name and creates the tables on first creation.
 */
package com.example.compress.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the database: registers the four DAOs and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and DevOpenHelper; raising it makes DevOpenHelper.onUpgrade drop
     * and recreate every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all four DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BaiduFileBeanDao.createTable(db, ifNotExists);
        BaiduTagBeanDao.createTable(db, ifNotExists);
        FileBeanDao.createTable(db, ifNotExists);
        TagBeanDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all four DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BaiduFileBeanDao.dropTable(db, ifExists);
        BaiduTagBeanDao.dropTable(db, ifExists);
        FileBeanDao.dropTable(db, ifExists);
        TagBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(BaiduFileBeanDao.class);
        registerDaoClass(BaiduTagBeanDao.class);
        registerDaoClass(FileBeanDao.class);
        registerDaoClass(TagBeanDao.class);
    }

    public DaoSession newSession() {
        // Defaults to a session identity scope, so within one session, loading the same key twice
        // gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database; a version change drops every table and recreates it, losing the data. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true keeps the drop from failing on a table missing from the older schema;
            // onCreate then builds the current tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
