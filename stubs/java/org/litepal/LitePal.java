// Stand-in for the LitePal ORM (org.litepal), which no registry here serves.
// A small ORM over Android's SQLite: the database named in assets/litepal.xml, one table per
// entity class, values always bound as SQL parameters.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.crud.Tables;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point: {@link #initialize} once from the Application, then queries through
 * {@link #where}. The configuration is read from assets/litepal.xml:
 * <pre>
 * &lt;litepal&gt;
 *     &lt;dbname value="office"/&gt;
 *     &lt;version value="1"/&gt;
 *     &lt;list&gt;&lt;mapping class="fully.qualified.Name"/&gt;&lt;/list&gt;
 * &lt;/litepal&gt;
 * </pre>
 * Without that file the database is "litepal.db", version 1. Mapped classes get their tables
 * when the database is opened; any other entity class gets its table on first use.
 */
public class LitePal {

    private static final String TAG = "LitePal";
    private static final String CONFIG_FILE = "litepal.xml";

    private static final Object LOCK = new Object();
    private static Context appContext;
    private static String dbName = "litepal.db";
    private static int version = 1;
    private static List<String> mappings = Collections.emptyList();
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        String name = "litepal";
        int ver = 1;
        List<String> classes = new ArrayList<>();
        try (InputStream in = app.getAssets().open(CONFIG_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null && !value.trim().isEmpty()) name = value.trim();
                } else if ("version".equals(tag)) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null) ver = Integer.parseInt(value.trim());
                } else if ("mapping".equals(tag)) {
                    String value = parser.getAttributeValue(null, "class");
                    if (value != null && !value.trim().isEmpty()) classes.add(value.trim());
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "no assets/" + CONFIG_FILE + ", using the defaults");
        } catch (Exception e) {
            throw new IllegalStateException("assets/" + CONFIG_FILE + " cannot be read", e);
        }
        if (!name.endsWith(".db")) name = name + ".db";
        synchronized (LOCK) {
            if (helper != null) helper.close();
            helper = null;
            appContext = app;
            dbName = name;
            version = Math.max(1, ver);
            mappings = Collections.unmodifiableList(classes);
        }
    }

    /**
     * Rows matching the conditions: the first element is the where clause with ? placeholders,
     * the others its arguments. No conditions, or an empty clause, match every row.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The open database (opened on first use). */
    public static SQLiteDatabase getDatabase() {
        synchronized (LOCK) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            if (helper == null) helper = new Helper(appContext, dbName, version, mappings);
            return helper.getWritableDatabase();
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final List<String> mappings;

        Helper(Context context, String name, int version, List<String> mappings) {
            super(context, name, null, version);
            this.mappings = mappings;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made in onOpen, for a new database and an existing one alike
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // onOpen adds the tables and columns that the new version's classes have
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // kept as it is: columns the classes no longer have are ignored
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            for (String name : mappings) {
                Class<?> cls;
                try {
                    cls = Class.forName(name, false, LitePal.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "mapped class not found: " + name);
                    continue;
                }
                Tables.createTable(db, cls);
            }
        }
    }
}
