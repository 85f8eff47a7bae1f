/*
 * Maps BaiduTagBean objects to the nine-column BAIDU_TAG_BEAN table for greenDAO's AbstractDao. It
 * follows the same pattern as the file-bean DAOs, but with a shorter, reordered column list.
 * Properties gives each column its ordinal, and createTable, both bindValues overloads and both
 * readEntity methods must follow that order: bind slots sit at ordinal plus one and cursor columns
 * at offset plus ordinal. TagSize is at ordinal 4, right after FileName, and FilePath is last at
 * ordinal 8, so code copied from the file DAOs would misplace them.
 */
package com.example.compress.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.compress.db.BaiduTagBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BAIDU_TAG_BEAN".
 */
public class BaiduTagBeanDao extends AbstractDao<BaiduTagBean, Long> {

    /**
     * Read by greenDAO's DaoConfig as the table name; it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "BAIDU_TAG_BEAN";

    /**
     * Properties of entity BaiduTagBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal in each Property is the column's cursor position relative to offset. The
         * column name must match createTable; for example, FristAdd maps to FRIST_ADD.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property ParentUUID = new Property(2, String.class, "ParentUUID", false, "PARENT_UUID");
        public final static Property FileName = new Property(3, String.class, "FileName", false, "FILE_NAME");
        /**
         * TagSize is an int, so its column is NOT NULL and it is always bound; ordinal 4 gives
         * bind slot 5.
         */
        public final static Property TagSize = new Property(4, int.class, "TagSize", false, "TAG_SIZE");
        public final static Property CreatTime = new Property(5, String.class, "CreatTime", false, "CREAT_TIME");
        public final static Property AtHome = new Property(6, int.class, "atHome", false, "AT_HOME");
        public final static Property FristAdd = new Property(7, int.class, "FristAdd", false, "FRIST_ADD");
        public final static Property FilePath = new Property(8, String.class, "FilePath", false, "FILE_PATH");
    }


    /**
     * Standalone constructor, which creates the DAO without a session.
     */
    public BaiduTagBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used by DaoSession, which gives the DAO a link back to its session.
     */
    public BaiduTagBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is bound NULL for new rows, so AUTOINCREMENT lets SQLite assign the next unused row
        // id; TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BAIDU_TAG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: UUID
                "\"PARENT_UUID\" TEXT," + // 2: ParentUUID
                "\"FILE_NAME\" TEXT," + // 3: FileName
                "\"TAG_SIZE\" INTEGER NOT NULL ," + // 4: TagSize
                "\"CREAT_TIME\" TEXT," + // 5: CreatTime
                "\"AT_HOME\" INTEGER NOT NULL ," + // 6: atHome
                "\"FRIST_ADD\" INTEGER NOT NULL ," + // 7: FristAdd
                "\"FILE_PATH\" TEXT);"); // 8: FilePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error, which the schema-reset path in
        // DevOpenHelper depends on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BAIDU_TAG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaiduTagBean entity) {
        // Reset first: the statement is reused, and null strings below are skipped and must stay
        // NULL rather than keep the last entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, slot 1 stays NULL, which makes the insert pick a new row id.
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
        // Slot 5 is TagSize here, not FileSize as in the file tables; all slots are the ordinal
        // plus one.
        stmt.bindLong(5, entity.getTagSize());

        String CreatTime = entity.getCreatTime();
        if (CreatTime != null) {
            stmt.bindString(6, CreatTime);
        }
        stmt.bindLong(7, entity.getAtHome());
        stmt.bindLong(8, entity.getFristAdd());

        // FilePath is the last column, ordinal 8, so it binds to slot 9.
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(9, FilePath);
        }
    }

    /** Same bindings as the DatabaseStatement overload; keep the two in step. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaiduTagBean entity) {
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
        stmt.bindLong(5, entity.getTagSize());

        String CreatTime = entity.getCreatTime();
        if (CreatTime != null) {
            stmt.bindString(6, CreatTime);
        }
        stmt.bindLong(7, entity.getAtHome());
        stmt.bindLong(8, entity.getFristAdd());

        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(9, FilePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of this entity's block, so it is read at the offset directly and
        // gives null when NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public BaiduTagBean readEntity(Cursor cursor, int offset) {
        // Reads the nine columns starting at offset. For example, with offset 2, TagSize is at
        // column 6 and FilePath at column 10.
        BaiduTagBean entity = new BaiduTagBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UUID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ParentUUID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FileName
            cursor.getInt(offset + 4), // TagSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreatTime
            cursor.getInt(offset + 6), // atHome
            cursor.getInt(offset + 7), // FristAdd
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // FilePath
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaiduTagBean entity, int offset) {
        // Overwrites every field of the given object from the cursor, so any change made to it in
        // memory since it was loaded is lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUUID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentUUID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTagSize(cursor.getInt(offset + 4));
        entity.setCreatTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAtHome(cursor.getInt(offset + 6));
        entity.setFristAdd(cursor.getInt(offset + 7));
        entity.setFilePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BaiduTagBean entity, long rowId) {
        // Stores the row id from the insert as the entity's key, so later updates and deletes
        // target that row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BaiduTagBean entity) {
        // Null-tolerant: returns null both for a null entity and for one with no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BaiduTagBean entity) {
        // Calls getId directly, so the entity must not be null; false means the entity has not
        // been inserted or given an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write loaded values back into existing entity objects.
        return true;
    }

}
