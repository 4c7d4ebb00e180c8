// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ORM's inner part (not a LitePal API): maps entity classes to tables by reflection and runs
 * the SQL. One table per class, named by the class's simple name; one column per non-static,
 * non-transient field of a simple type (String, the primitives and their boxes, BigDecimal as
 * text), from the class itself and its superclasses up to {@link LitePalSupport}. The row key is
 * an auto-increment column "id" (or "litepal_id" when the class has a field called id of its
 * own), held by {@link LitePalSupport#getBaseObjId()}. Values are always bound as parameters.
 */
public final class Tables {

    /** Order given by {@link org.litepal.FluentQuery#findLast}: newest row first. */
    public static final String NEWEST_FIRST = "\u0000newest first";

    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<>();
    /** Tables known to exist (with all their columns), per open database. */
    private static final Map<SQLiteDatabase, Set<String>> READY = new WeakHashMap<>();

    private Tables() {
    }

    // ---------------------------------------------------------------- mapping

    private static final class Column {
        final Field field;
        final String name;
        final String sqlType;

        Column(Field field, String sqlType) {
            this.field = field;
            this.name = field.getName();
            this.sqlType = sqlType;
        }
    }

    private static final class Table {
        final String name;
        final String idColumn;
        final List<Column> columns;

        Table(String name, String idColumn, List<Column> columns) {
            this.name = name;
            this.idColumn = idColumn;
            this.columns = columns;
        }
    }

    private static Table table(Class<?> cls) {
        Table table = TABLES.get(cls);
        if (table == null) {
            table = map(cls);
            TABLES.put(cls, table);
        }
        return table;
    }

    private static Table map(Class<?> cls) {
        if (!LitePalSupport.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(cls.getName() + " is not a LitePalSupport/DataSupport entity");
        }
        if (cls.getSimpleName().isEmpty()) {
            throw new IllegalArgumentException("an anonymous class cannot be an entity: " + cls.getName());
        }
        Map<String, Column> columns = new LinkedHashMap<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                String type = sqlType(field.getType());
                if (type == null) continue;
                String key = field.getName().toLowerCase(Locale.ROOT);
                if (columns.containsKey(key)) continue; // a subclass field hides the superclass one
                field.setAccessible(true);
                columns.put(key, new Column(field, type));
            }
        }
        String idColumn = columns.containsKey("id") ? "litepal_id" : "id";
        return new Table(cls.getSimpleName(), idColumn, Collections.unmodifiableList(new ArrayList<>(columns.values())));
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == BigDecimal.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    // ---------------------------------------------------------------- tables

    /** Makes the class's table, or adds the columns it lacks, in this database. */
    public static void createTable(SQLiteDatabase db, Class<?> cls) {
        ensure(db, table(cls));
    }

    private static Table ready(Class<?> cls) {
        Table table = table(cls);
        ensure(LitePal.getDatabase(), table);
        return table;
    }

    private static void ensure(SQLiteDatabase db, Table table) {
        synchronized (READY) {
            Set<String> done = READY.get(db);
            if (done == null) {
                done = new HashSet<>();
                READY.put(db, done);
            }
            String key = table.name.toLowerCase(Locale.ROOT);
            if (done.contains(key)) return;

            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                    .append(" (").append(quote(table.idColumn)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Column column : table.columns) {
                sql.append(", ").append(quote(column.name)).append(' ').append(column.sqlType);
            }
            db.execSQL(sql.append(')').toString());

            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null)) {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
            for (Column column : table.columns) {
                if (!existing.contains(column.name.toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(column.name) + ' ' + column.sqlType);
                }
            }
            done.add(key);
        }
    }

    // ---------------------------------------------------------------- conditions

    private static boolean hasWhere(String[] conditions) {
        return conditions != null && conditions.length > 0 && conditions[0] != null && !conditions[0].trim().isEmpty();
    }

    private static String whereOf(String[] conditions) {
        return hasWhere(conditions) ? conditions[0] : null;
    }

    private static String[] argsOf(String[] conditions) {
        if (!hasWhere(conditions) || conditions.length == 1) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    // ---------------------------------------------------------------- queries

    /** Matching rows, in the given SQL order (or the order of saving), at most limit of them. */
    public static <T> List<T> find(Class<T> cls, String[] conditions, String order, int limit) {
        Table table = ready(cls);
        String orderBy;
        if (NEWEST_FIRST.equals(order)) orderBy = quote(table.idColumn) + " DESC";
        else if (order == null || order.trim().isEmpty()) orderBy = quote(table.idColumn);
        else orderBy = order;
        String limitBy = limit < 0 ? null : String.valueOf(limit);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(quote(table.name), null,
                whereOf(conditions), argsOf(conditions), null, null, orderBy, limitBy)) {
            while (cursor.moveToNext()) result.add(read(cls, table, cursor));
        }
        return result;
    }

    private static <T> T read(Class<T> cls, Table table, Cursor cursor) {
        T obj;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            obj = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls.getName() + " needs a no-argument constructor", e);
        }
        ((LitePalSupport) obj).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow(table.idColumn)));
        for (Column column : table.columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index < 0) continue;
            try {
                Class<?> t = column.field.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) column.field.set(obj, null);
                    continue;
                }
                column.field.set(obj, value(t, cursor, index));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return obj;
    }

    private static Object value(Class<?> t, Cursor cursor, int index) {
        if (t == String.class) return cursor.getString(index);
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        if (t == BigDecimal.class) return new BigDecimal(cursor.getString(index));
        String s = cursor.getString(index); // char
        return s.isEmpty() ? '\0' : s.charAt(0);
    }

    private static ContentValues valuesOf(Table table, LitePalSupport obj) {
        ContentValues values = new ContentValues();
        for (Column column : table.columns) {
            Object v;
            try {
                v = column.field.get(obj);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String name = column.name;
            if (v == null) values.putNull(name);
            else if (v instanceof String) values.put(name, (String) v);
            else if (v instanceof Integer || v instanceof Short || v instanceof Byte) values.put(name, ((Number) v).intValue());
            else if (v instanceof Long) values.put(name, (Long) v);
            else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
            else if (v instanceof Boolean) values.put(name, ((Boolean) v) ? 1 : 0);
            else if (v instanceof BigDecimal) values.put(name, ((BigDecimal) v).toPlainString());
            else values.put(name, String.valueOf(v)); // char
        }
        return values;
    }

    // ---------------------------------------------------------------- writes

    /** Deletes the matching rows (all rows without conditions); returns how many went. */
    public static int deleteAll(Class<?> cls, String... conditions) {
        Table table = ready(cls);
        return LitePal.getDatabase().delete(quote(table.name), whereOf(conditions), argsOf(conditions));
    }

    /**
     * Saves every object in one transaction: all or none. On failure the objects keep the ids
     * they had.
     */
    public static boolean saveAll(Collection<? extends LitePalSupport> objects) {
        if (objects == null || objects.isEmpty()) return true;
        SQLiteDatabase db = LitePal.getDatabase();
        List<LitePalSupport> list = new ArrayList<>(objects);
        long[] before = new long[list.size()];
        for (int i = 0; i < before.length; i++) before[i] = list.get(i).getBaseObjId();
        // tables first: no table is made while the transaction holds the connection
        List<Table> tables = new ArrayList<>(list.size());
        for (LitePalSupport obj : list) tables.add(ready(obj.getClass()));
        boolean ok = false;
        db.beginTransaction();
        try {
            for (int i = 0; i < before.length; i++) write(db, tables.get(i), list.get(i));
            db.setTransactionSuccessful();
            ok = true;
        } finally {
            db.endTransaction();
            if (!ok) {
                for (int i = 0; i < before.length; i++) list.get(i).assignBaseObjId(before[i]);
            }
        }
        return true;
    }

    /** Inserts a new object, or updates the row of one already saved. */
    static void save(LitePalSupport obj) {
        Table table = ready(obj.getClass());
        write(LitePal.getDatabase(), table, obj);
    }

    private static void write(SQLiteDatabase db, Table table, LitePalSupport obj) {
        ContentValues values = valuesOf(table, obj);
        long id = obj.getBaseObjId();
        if (id > 0 && db.update(quote(table.name), values, quote(table.idColumn) + "=?",
                new String[]{String.valueOf(id)}) > 0) {
            return;
        }
        obj.assignBaseObjId(db.insertOrThrow(quote(table.name), null, values));
    }

    /**
     * Updates every row matching the conditions with the object's values, or inserts the object
     * when none matches (or there are no conditions). Afterwards the object holds the id of the
     * first updated row, or of the new one.
     */
    static void saveOrUpdate(LitePalSupport obj, String... conditions) {
        if (!hasWhere(conditions)) {
            save(obj);
            return;
        }
        Table table = ready(obj.getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            List<Long> ids = new ArrayList<>();
            try (Cursor cursor = db.query(quote(table.name), new String[]{quote(table.idColumn)},
                    whereOf(conditions), argsOf(conditions), null, null, quote(table.idColumn))) {
                while (cursor.moveToNext()) ids.add(cursor.getLong(0));
            }
            if (ids.isEmpty()) {
                obj.assignBaseObjId(db.insertOrThrow(quote(table.name), null, valuesOf(table, obj)));
            } else {
                ContentValues values = valuesOf(table, obj);
                for (Long id : ids) {
                    db.update(quote(table.name), values, quote(table.idColumn) + "=?", new String[]{String.valueOf(id)});
                }
                obj.assignBaseObjId(ids.get(0));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
