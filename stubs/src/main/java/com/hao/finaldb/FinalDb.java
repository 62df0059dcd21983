/*
 * Stand-in for the FinalDb ORM library (no registry serves it), written here from the app's
 * callers: create(ctx, name, debug), save(Object), findAll(Class). Stores beans in a real SQLite
 * database: one table per bean (name from @Table, else the class name), created on first use,
 * a column per non-static int, long or String field (the types of the app's beans), int id as
 * INTEGER PRIMARY KEY AUTOINCREMENT.
 */
package com.hao.finaldb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hao.finaldb.annotation.sqlite.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

	private static final String TAG = "FinalDb";
	private static final Map<String, FinalDb> DBS = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<String> tables = new HashSet<String>();

	private FinalDb(Context context, String dbName, boolean debug) {
		this.db = context.getApplicationContext().openOrCreateDatabase(dbName,
				Context.MODE_PRIVATE, null);
		this.debug = debug;
	}

	public static synchronized FinalDb create(Context context, String dbName,
			boolean isDebug) {
		FinalDb finalDb = DBS.get(dbName);
		if (finalDb == null || !finalDb.db.isOpen()) {
			finalDb = new FinalDb(context, dbName, isDebug);
			DBS.put(dbName, finalDb);
		}
		return finalDb;
	}

	/** Inserts the bean as a new row; the id column is left to the database. */
	public void save(Object entity) {
		Class<?> clazz = entity.getClass();
		String table = checkTable(clazz);
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(clazz)) {
				if (isId(f)) {
					continue;
				}
				Object v = f.get(entity);
				if (v == null) {
					values.putNull(f.getName());
				} else if (isInteger(f.getType())) {
					values.put(f.getName(), ((Number) v).longValue());
				} else {
					values.put(f.getName(), v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		if (debug) {
			Log.d(TAG, "insert into " + table + " " + values);
		}
		db.insert(table, null, values);
	}

	/** Reads every row of the bean's table back into new beans, by field name. */
	public <T> List<T> findAll(Class<T> clazz) {
		String table = checkTable(clazz);
		List<T> list = new ArrayList<T>();
		if (debug) {
			Log.d(TAG, "select * from " + table);
		}
		Cursor c = db.rawQuery("SELECT * FROM " + table, null);
		try {
			Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			List<Field> fields = columns(clazz);
			while (c.moveToNext()) {
				T bean = ctor.newInstance();
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || c.isNull(i)) {
						continue;
					}
					f.set(bean, read(c, i, f.getType()));
				}
				list.add(bean);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	private String checkTable(Class<?> clazz) {
		Table t = clazz.getAnnotation(Table.class);
		String table = t != null ? t.name() : clazz.getSimpleName();
		if (!tables.contains(table)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
					.append(table).append(" (");
			boolean first = true;
			for (Field f : columns(clazz)) {
				if (!first) {
					sql.append(", ");
				}
				first = false;
				sql.append(f.getName());
				if (isId(f)) {
					sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
				} else {
					sql.append(isInteger(f.getType()) ? " INTEGER" : " TEXT");
				}
			}
			sql.append(")");
			if (debug) {
				Log.d(TAG, sql.toString());
			}
			db.execSQL(sql.toString());
			tables.add(table);
		}
		return table;
	}

	/** Non-static int, long and String fields, superclasses too. */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
			for (Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || f.isSynthetic()
						|| !isInteger(f.getType()) && f.getType() != String.class) {
					continue;
				}
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static boolean isId(Field f) {
		return f.getName().equals("id")
				&& (f.getType() == int.class || f.getType() == Integer.class);
	}

	private static boolean isInteger(Class<?> t) {
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static Object read(Cursor c, int i, Class<?> t) {
		if (t == int.class || t == Integer.class) {
			return c.getInt(i);
		} else if (t == long.class || t == Long.class) {
			return c.getLong(i);
		}
		return c.getString(i);
	}
}
