/*
 * Each factory registers a new instance under one authority, and onCreate gives that instance its
 * own in-memory database with both tables, so the call-log and contacts providers share no rows. A
 * test seeds rows with addCall or addContact on the returned instance, the code under test reads
 * them through the resolver, and every write through the resolver fails.
 */
package com.taldevik.offlinemap;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The device's call log and contacts, which the host has not: an in-memory table for each, served
 * under the real authorities. A phone lookup matches the number at the end of its URI.
 */
public class DeviceProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static DeviceProvider callLog() {
        return Robolectric.setupContentProvider(DeviceProvider.class, CallLog.AUTHORITY);
    }

    public static DeviceProvider contacts() {
        return Robolectric.setupContentProvider(DeviceProvider.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Columns are named as the CallLog.Calls constants that addCall uses, so projections and
        // selections written with those constants run unchanged.
        db.execSQL("CREATE TABLE calls (name TEXT, number TEXT, type INTEGER, date INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE phone_lookup (_id INTEGER PRIMARY KEY, number TEXT, display_name TEXT)");
        return true;
    }

    public void addCall(String name, String number, int type, long date, long duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        db.insert("calls", null, values);
    }

    public void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.PhoneLookup.NUMBER, number);
        values.put(ContactsContract.PhoneLookup.DISPLAY_NAME, name);
        db.insert("phone_lookup", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            // Projection, selection and sortOrder go straight to SQLite, so the order of the rows
            // comes only from the caller's sortOrder.
            return db.query("calls", projection, selection, selectionArgs, null, null, sortOrder);
        }
        // Every other authority is treated as a phone lookup: the caller's selection is ignored
        // and the number must equal the URI's last segment exactly, so a lookup ending in 5550100
        // misses a contact stored as 555-0100.
        return db.query("phone_lookup", projection, "number = ?", new String[]{uri.getLastPathSegment()},
                null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
