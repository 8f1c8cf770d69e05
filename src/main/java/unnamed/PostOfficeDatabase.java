/*
 * Serves post office lookups from a prebuilt SQLite file that is copied from the app's assets into
 * its files directory. Searches open that file directly, so prepareDatabase has to run first. It
 * copies the asset when the file is missing, and deletes and recopies it when the stored version
 * value is below 1. Each search opens the file read-only, maps each matching PinRecord row to a
 * PostOffice, and closes the database. The SQLiteOpenHelper callbacks do no schema work.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PostOfficeDatabase extends SQLiteOpenHelper {
    private String dbPath;
    private final Context context;

    /**
     * The path is built from getFilesDir, and every read here goes through that path.
     */
    public PostOfficeDatabase(Context context) {

        super(context, "pinCodeData.db", null, 1);
        this.context = context;
        StringBuffer buff = new StringBuffer(context.getFilesDir().getAbsolutePath());
        buff.append("/").append("pinCodeData.db");
        dbPath = buff.toString();
        System.out.println("<<<test constructor  jksd " +dbPath);

    }

    /**
     * Checks only that the file is present, not that it is a readable database.
     */
    private boolean databaseExists() {
        try {
            final File file = new File(dbPath);
            return file.exists();
        } catch (SQLiteException e) {
            System.out.println("<< checking exception 009 " + e);
            return false;
        }
    }

    /**
     * Streams the asset to dbPath in 1024-byte chunks and overwrites any existing file. Errors are
     * printed rather than thrown. A stream that failed to open stays null, so its first use throws
     * NullPointerException, which the calls in prepareDatabase catch.
     */
    private void copyDatabase() {
        System.out.println("<< checking database copied 00");
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(dbPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();


        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("pinCodeData.db");
        } catch (IOException e) {
            e.printStackTrace();
        }

        final byte[] buffer = new byte[1024];
        int length = 0;
        while (true) {
            try {
                // read returns -1 at end of stream, which ends the loop; a read error ends it too.
                if (!((length = inputStream.read(buffer)) > 0)) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                break;
            }
            try {
                // Writes only length bytes, since the last chunk is usually shorter than the
                // buffer. For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
                outputStream.write(buffer, 0, length);
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("<< checking loop ");

        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Treats column 0 of the first PinRecord row as the version. With no rows, getInt on a cursor
     * that is not on a row throws, but the finally block still closes both the cursor and the
     * database.
     */
    private int getVersion() {
        final SQLiteDatabase checkdb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        int version = 0;
        Cursor cursor = checkdb.rawQuery("SELECT * FROM PinRecord ", null);
        System.out.println("<< check get version id");
        try {
            cursor.moveToFirst();
            version = cursor.getInt(0);
        } finally {
            cursor.close();
            checkdb.close();
        }
        return version;

    }

    /**
     * Substring match: the input is wrapped in % wildcards, so "nagar" matches any office name
     * that contains it. Binding the input as an argument keeps quotes in it from being read as
     * SQL.
     */
    public ArrayList<PostOffice> searchByOfficeName(String input) {
        ArrayList<PostOffice> offices = new ArrayList<>();
        System.out.println("print input " + input);
        // Opened outside the try, so a missing or unreadable file throws to the caller instead of
        // returning an empty list.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM PinRecord WHERE officeName LIKE ?", new String[]{"%" + input + "%"});
            PostOffice postOffice;
            if (cursor.moveToFirst()) {
                do {
                    Log.d("", "print database  " + input);
                    postOffice = new PostOffice();

                    // Columns are read by position, so the table must list pin code, office name,
                    // type, delivery status, taluk, district and state in this order.
                    postOffice.setPinCode(cursor.getString(0));
                    postOffice.setOfficeName(cursor.getString(1));
                    postOffice.setPostOfficeType(cursor.getString(2));
                    postOffice.setDeliveryStatus(cursor.getString(3));
                    postOffice.setTaluk(cursor.getString(4));
                    postOffice.setDistrict(cursor.getString(5));
                    postOffice.setState(cursor.getString(6));
                    offices.add(postOffice);


                } while (cursor.moveToNext());
                Log.d("", "getPostOffice: " + offices.size());
            }
            try {
                cursor.close();
            } catch (Exception r) {
            }
        } catch (Throwable e) {

        } finally {
            try {
                database.close();
            } catch (Exception r) {
            }
        }
        // Holds whatever rows were added before any failure inside the try; it is empty if nothing
        // matched.
        return offices;
    }

    /**
     * Does nothing when the file is absent; the boolean returned by delete is ignored.
     */
    public void deleteDatabase() {
        final File file = new File(dbPath);
        if (file.exists()) {
            file.delete();
            System.out.println("<< checking db delete");
        }

    }

    /**
     * The input is bound without wildcards, so LIKE matches the whole pin code unless the input
     * itself contains % or _. For example, "1100" does not match "110001".
     */
    public ArrayList<PostOffice> searchByPinCode(String input) {
        ArrayList<PostOffice> offices = new ArrayList<>();
        System.out.println("print input " + input);
        SQLiteDatabase database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);

        try {
            Cursor cursor = database.rawQuery("SELECT * FROM PinRecord WHERE pinCode LIKE ?", new String[]{String.valueOf(input)});
            Log.d("", "getSelectedData: input "+input);
            PostOffice office;
            if (cursor.moveToFirst()) {
                do {

                    office = new PostOffice();
                    office.setPinCode(cursor.getString(0));
                    office.setOfficeName(cursor.getString(1));
                    office.setPostOfficeType(cursor.getString(2));
                    office.setDeliveryStatus(cursor.getString(3));
                    office.setTaluk(cursor.getString(4));
                    office.setDistrict(cursor.getString(5));
                    office.setState(cursor.getString(6));
                    offices.add(office);

                    Log.d("", "size of arrayList db " + offices.size());


                } while (cursor.moveToNext());
            }
            try {
                cursor.close();
            } catch (Exception r) {
            }
        } catch (Throwable e) {

        } finally {
            try {
                database.close();
            } catch (Exception r) {
            }
        }
        return offices;


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("<< checking oncreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * With currentVersion at 1, a stored version of 0 triggers a delete and a fresh copy, while 1
     * or higher keeps the file. getVersion sits outside any try, so a file it cannot read throws
     * to the caller.
     */
    public void prepareDatabase() {
        if (databaseExists()) {
            System.out.println("<< checking db exists");
            int currentVersion = 1;
            int version = getVersion();
            System.out.println("check flow of data " + version);

            if (currentVersion > version) {

                System.out.println("<< checking db version  > current");
                deleteDatabase();
                try {
                    copyDatabase();
                } catch (Exception e) {
                    System.out.println("<< checking exception 001 " + e);
                }
            }

        } else {

            try {
                System.out.println("<< checking start copying database");
                copyDatabase();
            } catch (Exception e) {
                System.out.println("<< checking exception 002 " + e);
            }

        }
    }
}
