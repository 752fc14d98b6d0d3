/*
 * Reads and deletes saved app rows through the notes content provider, using only the _id and
 * appDomainName columns. getAll() loads every row into a fresh list, and remove() deletes a single
 * row by id.
 */
package data;

import android.content.ContentUris;
import android.database.Cursor;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.contentproviders.NotesContentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One saved NotesMaster row as the sidebar sees it: its id and the app's package name.
 */
public class AppRecord {
	public final int id;
	public final String packageName;

	public AppRecord(int id, String packageName) {
		this.id = id;
		this.packageName = packageName;
	}

	public static List<AppRecord> getAll() {
		List<AppRecord> records = new ArrayList<>();
		// try-with-resources closes the cursor even if reading a row throws.
		try (Cursor cursor = AppSideBarFree.appContext.getContentResolver()
				.query(NotesContentProvider.notesUri, new String[] {"_id", "appDomainName"}, null, null, null)) {
			while (cursor.moveToNext()) {
				// Columns are read by index in the projection's order: 0 is _id and 1 is
				// appDomainName.
				records.add(new AppRecord(cursor.getInt(0), cursor.getString(1)));
			}
		}
		return records;
	}

	public static void remove(int id) {
		// The id is appended to the provider URI, so id 5 gives notesUri followed by /5, which
		// deletes just that row.
		AppSideBarFree.appContext.getContentResolver()
				.delete(ContentUris.withAppendedId(NotesContentProvider.notesUri, id), null, null);
	}
}
