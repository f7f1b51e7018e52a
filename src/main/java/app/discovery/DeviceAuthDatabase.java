/*
 * Stores per-device auth data as BLOBs keyed by a uuid text primary key, in one SQLite table
 * created on first open. The open handle lives in the static database field and the started flag,
 * so all instances share them: start opens (or reopens) the writable database, caps its size and
 * marks the store started, and stop closes it and clears both. The two static Thrift objects are
 * built from the same protocol factory for use alongside the stored blobs.
 */
package app.discovery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.platform.Startable;

import com.amazon.whisperlink.util.Log;

import org.apache.thrift.f_2;
import org.apache.thrift.i_2;

public class DeviceAuthDatabase extends SQLiteOpenHelper implements Startable {
    public static final i_2 serializer = new i_2(new org.apache.thrift.protocol.c_2.a_2());
    public static final f_2 deserializer = new f_2(new org.apache.thrift.protocol.c_2.a_2());
    /**
     * Shared by every instance; set only by start and reset to null by stop.
     */
    public static SQLiteDatabase database;
    public static boolean started;

    public DeviceAuthDatabase(Context context) {
        // Schema version 1; raising this number makes the platform call onUpgrade on existing
        // files.
        super(context, "knownDeviceData.db", null, 1);
        started = false;
    }

    @Override
    public synchronized boolean isStarted() {
        return started;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE deviceAuthRecords( uuid TEXT PRIMARY KEY,authdata BLOB )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored record and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS deviceAuthRecords");
        this.onCreate(db);
    }

    @Override
    public synchronized void start() {
        try {
            // Closing the helper first lets a repeated start replace the shared handle instead of
            // keeping the old one.
            if (database != null) {
                this.close();
            }

            database = this.getWritableDatabase();
            // Limit is 10 × 1024 × 1024 bytes, i.e. 10 MiB.
            database.setMaximumSize(10485760L);
            // Reached only when the open succeeded; on an exception the flag keeps its previous
            // value.
            started = true;
        } catch (Exception e) {
            Log.e("AuthDataStorageProviderImpl", "Error occured attempting to open databse", e);
        }

    }

    @Override
    public synchronized void stop() {
        try {
            this.close();
        } catch (Exception e) {
            Log.e("AuthDataStorageProviderImpl", "Unable to close database!", e);
        }

        // Cleared even if close threw, so isStarted reports false after any stop.
        database = null;
        started = false;
    }
}
