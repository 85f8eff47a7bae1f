/*
 * Maps BaiduFileBean objects to rows of the BAIDU_FILE_BEAN SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and key handling through the overrides here. Properties
 * fixes the eleven column ordinals. createTable lays the columns out in that order, bindValues
 * writes entity fields to statement slots at ordinal plus one, and readEntity reads cursor columns
 * at offset plus ordinal. The long _id column is the key: it is unset on new entities, filled from
 * the insert row id, and checked by getKey and hasKey. All four places must keep the same column
 * order, or values land in the wrong columns.
 */
package com.example.compress.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.compress.db.BaiduFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BAIDU_FILE_BEAN".
 */
public class BaiduFileBeanDao extends AbstractDao<BaiduFileBean, Long> {

    /**
     * Read by greenDAO's DaoConfig as the table name; it must match the quoted name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "BAIDU_FILE_BEAN";

    /**
     * Properties of entity BaiduFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the cursor position used in readEntity, so FileSize (ordinal
         * 4) is read at offset + 4 and bound at slot 5. Only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property ParentUUID = new Property(2, String.class, "ParentUUID", false, "PARENT_UUID");
        public final static Property FileName = new Property(3, String.class, "FileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(4, String.class, "FileSize", false, "FILE_SIZE");
        /**
         * int properties have no null state, so their columns are INTEGER NOT NULL and are always
         * bound and read without a null check.
         */
        public final static Property FileTyp = new Property(5, int.class, "FileTyp", false, "FILE_TYP");
        public final static Property FilePath = new Property(6, String.class, "FilePath", false, "FILE_PATH");
        public final static Property CreatTime = new Property(7, String.class, "CreatTime", false, "CREAT_TIME");
        public final static Property AtHome = new Property(8, int.class, "atHome", false, "AT_HOME");
        public final static Property FristAdd = new Property(9, int.class, "FristAdd", false, "FRIST_ADD");
        public final static Property TagSize = new Property(10, int.class, "TagSize", false, "TAG_SIZE");
    }


    public BaiduFileBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession, which links this DAO to its session; the one-argument form
     * leaves it without one.
     */
    public BaiduFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails if the table already exists;
        // DevOpenHelper.onCreate passes false because it runs on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite pick a new row id whenever _id is bound as NULL, and
        // never reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BAIDU_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: UUID
                "\"PARENT_UUID\" TEXT," + // 2: ParentUUID
                "\"FILE_NAME\" TEXT," + // 3: FileName
                "\"FILE_SIZE\" TEXT," + // 4: FileSize
                "\"FILE_TYP\" INTEGER NOT NULL ," + // 5: FileTyp
                "\"FILE_PATH\" TEXT," + // 6: FilePath
                "\"CREAT_TIME\" TEXT," + // 7: CreatTime
                "\"AT_HOME\" INTEGER NOT NULL ," + // 8: atHome
                "\"FRIST_ADD\" INTEGER NOT NULL ," + // 9: FristAdd
                "\"TAG_SIZE\" INTEGER NOT NULL );"); // 10: TagSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails if the table is missing; DevOpenHelper.onUpgrade
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BAIDU_FILE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaiduFileBean entity) {
        // Clears the previous entity's values, because greenDAO reuses prepared statements. Any
        // field skipped below as null is then written as NULL rather than as a stale value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a fresh row id on insert;
        // updateKeyAfterInsert then stores that id in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }

        String ParentUUID = entity.getParentUUID();
        if (ParentUUID != null) {
            stmt.bindString(3, ParentUUID);
        }

        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(4, FileName);
        }

        String FileSize = entity.getFileSize();
        if (FileSize != null) {
            stmt.bindString(5, FileSize);
        }
        // Slot 6 takes FileTyp, ordinal 5. Every slot index is the ordinal plus one because SQLite
        // bind indexes start at 1.
        stmt.bindLong(6, entity.getFileTyp());

        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(7, FilePath);
        }

        String CreatTime = entity.getCreatTime();
        if (CreatTime != null) {
            stmt.bindString(8, CreatTime);
        }
        // The three int fields fill the last slots, 9 to 11, matching ordinals 8 to 10.
        stmt.bindLong(9, entity.getAtHome());
        stmt.bindLong(10, entity.getFristAdd());
        stmt.bindLong(11, entity.getTagSize());
    }

    /** Same bindings as the DatabaseStatement overload; keep the two in step. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaiduFileBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String UUID = entity.getUUID();
        if (UUID != null) {
            stmt.bindString(2, UUID);
        }

        String ParentUUID = entity.getParentUUID();
        if (ParentUUID != null) {
            stmt.bindString(3, ParentUUID);
        }

        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(4, FileName);
        }

        String FileSize = entity.getFileSize();
        if (FileSize != null) {
            stmt.bindString(5, FileSize);
        }
        stmt.bindLong(6, entity.getFileTyp());

        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(7, FilePath);
        }

        String CreatTime = entity.getCreatTime();
        if (CreatTime != null) {
            stmt.bindString(8, CreatTime);
        }
        stmt.bindLong(9, entity.getAtHome());
        stmt.bindLong(10, entity.getFristAdd());
        stmt.bindLong(11, entity.getTagSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 0, so it is read at the offset itself; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BaiduFileBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. With offset 0, FileName is
        // column 3; if eleven columns of another table came first, it would be column 14.
        BaiduFileBean entity = new BaiduFileBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ParentUUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FileSize
            cursor.getInt(offset + 5), // FileTyp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FilePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreatTime
            cursor.getInt(offset + 8), // atHome
            cursor.getInt(offset + 9), // FristAdd
            cursor.getInt(offset + 10) // TagSize
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaiduFileBean entity, int offset) {
        // Refreshes an existing object in place, in the same column order as the constructor call
        // above. The int columns skip the null check because they are NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileTyp(cursor.getInt(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAtHome(cursor.getInt(offset + 8));
        entity.setFristAdd(cursor.getInt(offset + 9));
        entity.setTagSize(cursor.getInt(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaiduFileBean entity, long rowId) {
        // Copies the SQLite row id of the insert into the entity, so a later update or delete of
        // the same object finds its row; the returned value serves as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BaiduFileBean entity) {
        // Returns null for a null entity, the same as for an entity that was never saved.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaiduFileBean entity) {
        // Unlike getKey, this needs a non-null entity. It is true once an id is set, either by the
        // caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh entities of this type in place.
        return true;
    }

}
