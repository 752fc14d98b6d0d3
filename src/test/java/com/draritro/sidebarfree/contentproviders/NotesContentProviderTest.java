/*
 * Exercises the notes content provider through the application's ContentResolver under
 * Robolectric. The tests check the ids it hands out, how a row URI narrows a query, update or
 * delete, the MIME types, which calls it refuses, and the AppRecord helpers that list and remove
 * saved rows. Every row is stored through the insert helper, and each test expects an empty table
 * at its start, since the first insert must get id 1.
 */
package com.draritro.sidebarfree.contentproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.draritro.sidebarfree.AppSideBarFree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import data.AppRecord;

@RunWith(RobolectricTestRunner.class)
public class NotesContentProviderTest {
	private final ContentResolver resolver = AppSideBarFree.appContext.getContentResolver();
	private final Uri notes = NotesContentProvider.notesUri;

	/**
	 * Stores one row with the flag "notified" and the package name as both title and domain name.
	 * It returns the URI the provider hands back, whose last segment is the new row id.
	 */
	private Uri insert(String packageName) {
		ContentValues values = new ContentValues();
		values.put("flag", "notified");
		values.put("notetitle", packageName);
		values.put("appDomainName", packageName);
		return resolver.insert(notes, values);
	}

	/**
	 * Reads the row count and closes the cursor on every path, so callers can pass a query
	 * straight in without keeping it open.
	 */
	private static int count(Cursor cursor) {
		try (cursor) {
			return cursor.getCount();
		}
	}

	@Test
	public void insertQueryUpdateDeleteAndTypes() {
		Uri first = insert("com.one");
		Uri second = insert("com.two");
		// Ids count up from 1 in insert order, so the two rows come back as notes/1 and notes/2.
		assertEquals(Uri.withAppendedPath(notes, "1"), first);
		assertEquals(2, ContentUris.parseId(second));
		assertEquals(2, count(resolver.query(notes, null, null, null, null)));
		// A row URI alone limits the query to that row, with no selection given.
		try (Cursor row = resolver.query(second, new String[] {"appDomainName"}, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals("com.two", row.getString(0));
			assertEquals(1, row.getCount());
		}

		ContentValues values = new ContentValues();
		values.put("flag", "done");
		// On a row URI the caller's selection still applies. Row 2 holds com.two, so asking for
		// com.one changes nothing, and with no selection only row 2 changes.
		assertEquals(0, resolver.update(second, values, "appDomainName = ?", new String[] {"com.one"}));
		assertEquals(1, resolver.update(second, values, null, null));
		assertEquals(1, count(resolver.query(notes, null, "flag = ?", new String[] {"done"}, null)));
		// The directory URI with no selection updates both rows, even the one already set to done.
		assertEquals(2, resolver.update(notes, values, null, null));

		// Deletes follow the same rule: a selection that misses row 1 deletes 0, then row 1 alone,
		// then the one row left through the directory URI.
		assertEquals(0, resolver.delete(first, "appDomainName = ?", new String[] {"com.two"}));
		assertEquals(1, resolver.delete(first, null, null));
		assertEquals(1, resolver.delete(notes, null, null));
		assertEquals(0, count(resolver.query(notes, null, null, null, null)));

		assertEquals("vnd.android.cursor.dir/mt-notes", resolver.getType(notes));
		assertEquals("vnd.android.cursor.item/mt-note", resolver.getType(first));
	}

	@Test
	public void aRowUriKeepsTheCallersArgumentsAndStaysWithinThatRow() {
		Uri alpha = insert("com.alpha.mail");
		insert("com.beta.maps");
		Uri gamma = insert("com.gamma.camera");
		ContentValues values = new ContentValues();
		values.put("bigicon", 44);
		assertEquals(1, resolver.update(alpha, values, "appDomainName = ?", new String[] {"com.alpha.mail"}));
		values.put("bigicon", 45);
		// The clause matches all three rows, since each is flagged notified, yet only gamma's row
		// changes. The row id bounds the caller's OR, and gamma now holds 45, so only alpha keeps
		// 44.
		assertEquals(1, resolver.update(gamma, values, "flag = 'notified' OR bigicon = 44", null));
		assertEquals(1, count(resolver.query(notes, null, "bigicon = 44", null, null)));

		// Both arguments name existing rows, but only alpha's row is deleted, which leaves 2 of
		// the 3.
		assertEquals(1, resolver.delete(alpha, "appDomainName = ? OR appDomainName = ?",
				new String[] {"com.beta.maps", "com.alpha.mail"}));
		assertEquals(2, count(resolver.query(notes, null, null, null, null)));
	}

	@Test
	public void unknownUriAndFailedInsertAreRefused() {
		// An unknown path under the provider's own authority gets no type, and query, update and
		// delete throw IllegalArgumentException.
		Uri unknown = Uri.parse("content://com.draritro.sidebarfree.contentproviders.NotesContentProvider/other");
		assertNull(resolver.getType(unknown));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));

		// An insert aimed at a row URI, or naming a column the table lacks, fails with
		// SQLException instead of returning null.
		assertThrows(SQLException.class, () -> resolver.insert(Uri.withAppendedPath(notes, "5"), new ContentValues()));
		ContentValues badColumn = new ContentValues();
		badColumn.put("nosuchcolumn", 1);
		assertThrows(SQLException.class, () -> resolver.insert(notes, badColumn));
	}

	@Test
	public void appRecordsListAndRemoveSavedRows() {
		insert("com.one");
		Uri second = insert("com.two");
		List<AppRecord> records = AppRecord.getAll();
		assertEquals(2, records.size());
		assertEquals("com.two", records.get(1).packageName);
		assertEquals(ContentUris.parseId(second), records.get(1).id);

		AppRecord.remove(records.get(0).id);
		records = AppRecord.getAll();
		assertEquals(1, records.size());
		assertEquals("com.two", records.get(0).packageName);
	}
}
