// Stand-in for the system's contacts provider (authority com.android.contacts), in plain Java:
// it keeps the rows inserted into it and answers queries whose selection is "column= ?".
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ContactsStandIn extends ContentProvider {
    private final List<ContentValues> rows = new ArrayList<>();
    private final Set<String> columns = new LinkedHashSet<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        columns.addAll(values.keySet());
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unlike the system contacts provider, which runs selection and sortOrder as SQL, this
        // stub only matches one column for equality with selectionArgs[0] and ignores sortOrder,
        // returning rows in insertion order.
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        String column = selection == null ? null : selection.replace("?", "").replace("=", "").trim();
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : rows) {
            if (column != null && !selectionArgs[0].equals(row.getAsString(column))) {
                continue;
            }
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row.get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
