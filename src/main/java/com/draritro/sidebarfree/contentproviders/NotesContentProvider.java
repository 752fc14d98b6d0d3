/*
 * Exposes the NotesMaster SQLite table through content URIs: a collection URI (match code 100) and
 * a single-row URI that ends in a numeric id (match code 110). Each operation matches the URI and
 * then opens a database from the NotesDbHelper created in onCreate. For single-row calls it turns
 * the id into an _id condition. Delete, insert and update notify observers of a URI, and query
 * registers its cursor for the queried URI, so open cursors learn of later writes.
 */
package com.draritro.sidebarfree.contentproviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import database.NotesDbHelper;

import util.StringConcat;

public class NotesContentProvider extends ContentProvider{


    /**
     * Public URI of the collection. Appending a numeric row id gives the form that matches code
     * 110.
     */
    public static final android.net.Uri notesUri = Uri.parse("content://com.draritro.sidebarfree.contentproviders.NotesContentProvider/notes");
    public NotesDbHelper dbHelper;
    /**
     * The "#" wildcard matches only a numeric path segment, so on a 110 URI getLastPathSegment
     * yields digits, and that is the id pasted into the SQL text below.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static{
        uriMatcher.addURI("com.draritro.sidebarfree.contentproviders.NotesContentProvider","notes",100);
        uriMatcher.addURI("com.draritro.sidebarfree.contentproviders.NotesContentProvider","notes/#",110);
    }

    @Override
    public boolean onCreate() {
        // The helper is only constructed here. Each operation below asks it for a readable or
        // writable database when it runs.
        dbHelper = new NotesDbHelper(getContext());
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int nCount = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        switch (uriType) {
            case 100:
                // With a null selection, SQLiteDatabase.delete removes every row of the table and
                // returns their count.
                nCount = sqLiteDatabase.delete("NotesMaster", selection, selectionArgs);
                break;
            case 110:
                String id = uri.getLastPathSegment();
                // On a single-row URI the id is ANDed with any caller selection in brackets, so the
                // caller's filter can only narrow the delete to that row or none.
                if (TextUtils.isEmpty(selection)) {
                    nCount = sqLiteDatabase.delete("NotesMaster", "_id=" + id, null);
                }
                else{
                    selection = "(" + selection + ") and _id=" + id;
                    nCount = sqLiteDatabase.delete("NotesMaster", selection, selectionArgs);
                }
                break;
            default:
                // Unmatched URIs throw before any notification is sent.
                throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
        }
        // Observers of the exact URI passed in are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return nCount;
    }

    @Override
    public String getType(Uri uri) {
        int uri_match = uriMatcher.match(uri);
        switch (uri_match){
            case 100:
                return "vnd.android.cursor.dir/mt-notes";
            case 110:
                return "vnd.android.cursor.item/mt-note";
        }
        // Unmatched URIs get null here rather than the exception the other operations throw.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        int uri_match = uriMatcher.match(uri);
        long nRowID = 0;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        switch (uri_match){
            case 100:
                // SQLiteDatabase.insert returns -1 on failure. Only the collection URI reaches
                // this call; a single-row or unknown URI leaves nRowID at 0.
                nRowID = sqLiteDatabase.insert("NotesMaster", null, contentValues);
                break;
        }

        // Both the 0 and the -1 case fall through to the SQLException. On success the new id is
        // appended, so row 7 gives .../notes/7, while the notification goes to the collection URI.
        if (nRowID > 0){
            Uri uriRet = ContentUris.withAppendedId(uri, nRowID);
            getContext().getContentResolver().notifyChange(uri, null);
            return uriRet;
        }
        else
            throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor qbCursor = null;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        switch (uriType){
            case 100:
                sqLiteQueryBuilder.setTables("NotesMaster");
                break;
            case 110:
                sqLiteQueryBuilder.setTables("NotesMaster");
                // SQLiteQueryBuilder ANDs this appended condition with the caller's selection. For
                // example, notes/3 with selection "title=?" reads only row 3, and only if its
                // title matches.
                sqLiteQueryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
        qbCursor = sqLiteQueryBuilder.query(sqLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI, so the notifyChange calls in delete, insert and update
        // reach it.
        qbCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return qbCursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int nCount = 0;
        int uriType = uriMatcher.match(uri);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        switch (uriType) {
            case 100:
                // As in delete, a null selection updates every row of the table.
                nCount = sqLiteDatabase.update("NotesMaster", contentValues, selection, selectionArgs);
                break;
            case 110:
                String id = uri.getLastPathSegment();
                // The id condition comes first, and any caller selection is appended in brackets
                // after AND.
                StringBuilder sb = new StringBuilder(StringConcat.concat("_id=", id));
                if (!TextUtils.isEmpty(selection)) {
                    sb.append(" AND (" + selection + ")");
                }
                nCount = sqLiteDatabase.update("NotesMaster", contentValues, sb.toString(), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
        // The notification is sent for any matched URI, even when nCount is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return nCount;
    }

}
