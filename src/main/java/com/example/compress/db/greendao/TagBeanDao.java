/*
 * Maps TagBean objects to rows of the TAG_BEAN SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity's fields
 * into statement parameters 1 to 9 for writes, and readKey and both readEntity methods read cursor
 * columns offset+0 to offset+8 back in the same order. After an insert, updateKeyAfterInsert
 * stores the new row id on the entity, which getKey and hasKey then report. The column order in
 * Properties, createTable, bindValues and readEntity must stay in step, because each of them
 * locates columns by position rather than by name.
 */
package com.example.compress.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.compress.db.TagBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TAG_BEAN".
*/
public class TagBeanDao extends AbstractDao<TagBean, Long> {

    /**
     * The same name appears as a literal in the SQL of createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "TAG_BEAN";

    /**
     * Properties of entity TagBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position, 0 to 8, which equals the bind index
         * minus one and the cursor offset. The last argument is the SQL column name. Id is the
         * only primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UUID = new Property(1, String.class, "UUID", false, "UUID");
        public final static Property ParentUUID = new Property(2, String.class, "ParentUUID", false, "PARENT_UUID");
        public final static Property FileName = new Property(3, String.class, "FileName", false, "FILE_NAME");
        /**
         * TagSize, atHome and FristAdd are primitive int, so their columns are NOT NULL and are
         * bound and read without a null check.
         */
        public final static Property TagSize = new Property(4, int.class, "TagSize", false, "TAG_SIZE");
        public final static Property CreatTime = new Property(5, String.class, "CreatTime", false, "CREAT_TIME");
        public final static Property AtHome = new Property(6, int.class, "atHome", false, "AT_HOME");
        public final static Property FristAdd = new Property(7, int.class, "FristAdd", false, "FRIST_ADD");
        public final static Property FilePath = new Property(8, String.class, "FilePath", false, "FILE_PATH");
    }


    public TagBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TagBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TAG_BEAN" (...),
        // so calling it when the table exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the bound id is left
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG_BEAN\" (" + //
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TagBean entity) {
        // The bindings are cleared first because a null String field is simply skipped below.
        // Without clearing, that parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite assign the next _id.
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
        // The bind index is the column position plus one: TagSize is Property 4 and goes to
        // parameter 5.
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
    protected final void bindValues(SQLiteStatement stmt, TagBean entity) {
        // This binds the same way as the DatabaseStatement overload, but for the platform
        // SQLiteStatement, so any column change must be made in both methods.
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
        // offset lets this entity's columns start anywhere in a wider cursor row; the key is at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TagBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that an SQL NULL becomes a Java null. The int
        // columns use getInt directly and rely on the NOT NULL schema.
        TagBean entity = new TagBean( //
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
    public void readEntity(Cursor cursor, TagBean entity, int offset) {
        // Fills an existing entity in place, overwriting every field, using the same offsets as
        // the constructor form above.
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
    protected final Long updateKeyAfterInsert(TagBean entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Writing it back makes hasKey true
        // for this entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TagBean entity) {
        // A null entity yields a null key instead of an exception, whereas hasKey calls getId on
        // the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TagBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this table may be updated, not only inserted
        // and read.
        return true;
    }
    
}
