/*
 * Maps LatlngInfo objects to rows of LATLNG_INFO and back. createTable and dropTable manage the
 * schema. bindValues writes an entity into a statement by position, while readKey and readEntity
 * read a cursor in the same order. updateKeyAfterInsert and getKey tie the entity to its row id.
 * Property ordinals, SQL column order, bind positions and cursor offsets must all agree.
 */
package com.torsaza.driver.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LATLNG_INFO", in the shape greenDAO generates.
 */
public class LatlngInfoDao extends AbstractDao<LatlngInfo, Long> {

    public static final String TABLENAME = "LATLNG_INFO";

    /**
     * Properties of entity LatlngInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 must match each column's position; the id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Orderid = new Property(1, String.class, "orderid", false, "ORDERID");
        public final static Property Location = new Property(2, String.class, "location", false, "LOCATION");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Loctime = new Property(4, long.class, "loctime", false, "LOCTIME");
    }


    public LatlngInfoDao(DaoConfig config) {
        super(config);
    }

    public LatlngInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "LATLNG_INFO" (...), so
        // repeated calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps row ids from being reused after deletes, and STATUS and LOCTIME are
        // NOT NULL because their Java fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"LATLNG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDERID\" TEXT," + // 1: orderid
                "\"LOCATION\" TEXT," + // 2: location
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"LOCTIME\" INTEGER NOT NULL );"); // 4: loctime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LATLNG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LatlngInfo entity) {
        // Statements are reused, so clearing comes first; otherwise a null field skipped below
        // would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(2, orderid);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
        // Primitives are always bound, so a status of 0 is written as 0 and never as NULL.
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getLoctime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LatlngInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderid = entity.getOrderid();
        if (orderid != null) {
            stmt.bindString(2, orderid);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getLoctime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset; offset is nonzero when
        // columns of another table come first in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LatlngInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the full constructor's order; nullable columns go through isNull, while
        // primitives are read directly, so a NULL status would come back as 0.
        LatlngInfo entity = new LatlngInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location
            cursor.getInt(offset + 3), // status
            cursor.getLong(offset + 4) // loctime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LatlngInfo entity, int offset) {
        // Refills an existing object in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setLoctime(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(LatlngInfo entity, long rowId) {
        // Copies SQLite's row id back so the same object can be updated or deleted later; for
        // example, the first insert into a new table gives id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LatlngInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LatlngInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on rows of this table.
        return true;
    }

}
