/*
 * A test ContentProvider that keeps image and video rows in static lists. Tests call reset, then
 * add rows and, when asked, real files; the screens' queries get MatrixCursors filtered, sorted
 * and projected from copies of those lists. The state is static and shared by every instance, so
 * reset must run before each test.
 */
package com.priroto.screen.mirroring;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Test MediaStore ("media" authority): image and video rows kept apart by the uri path, answered
 * with the projection, a "column = ?" selection and a "column [DESC]" sort. Kept in plain Java
 * rather than SQLite so it runs where Robolectric has no native SQLite (Linux on Arm).
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * The column order matches the Object[] each row stores, so a column's index here is its slot
     * in the row.
     */
    static final List<String> COLS = Arrays.asList(
            "_id", "bucket_id", "bucket_display_name", "_data", "display_name", "date_added");
    /**
     * Synchronized lists, because add runs on the test thread while screens query from their own
     * loader threads.
     */
    static final List<Object[]> images = Collections.synchronizedList(new ArrayList<>());
    static final List<Object[]> videos = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile so that a switch made on the test thread is seen by loader threads; while it is
     * set, query returns null instead of a cursor.
     */
    static volatile boolean failQueries;
    static File dir;

    static void reset(File folder) {
        images.clear();
        videos.clear();
        failQueries = false;
        dir = folder;
        // Registers this provider for the "media" authority; running it before each test keeps one
        // test's rows from reaching the next.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Adds a row; an existing image is a PNG of the given width, a video any bytes. */
    static String add(boolean video, long bucket, String album, long date, boolean exists, int width)
            throws Exception {
        List<Object[]> rows = video ? videos : images;
        // Example: album "Camera", date 5, image gives Camera5.png in dir; the same album and date
        // give the same file again.
        String name = album + date + (video ? ".mp4" : ".png");
        File file = new File(dir, name);
        // When exists is false, only the row is added, so it points at a path with no file behind
        // it.
        if (exists) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (video) {
                    out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
                } else {
                    Bitmap.createBitmap(width, 8, Bitmap.Config.ARGB_8888)
                            .compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        // The id is the list size plus one, so images and videos each count 1, 2, 3 on their own.
        rows.add(new Object[]{(long) rows.size() + 1, bucket, album, file.getPath(), name, date});
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if (failQueries) {
            return null;
        }
        List<Object[]> rows;
        synchronized (images) {
            synchronized (videos) {
                // Copying while holding each list's own lock stops a concurrent add from changing
                // a list mid-copy; the filters below then touch only the copy.
                rows = new ArrayList<>(uri.getPath().contains("/video/") ? videos : images);
            }
        }
        if (selection != null) {
            // Example: "bucket_display_name = ?" splits at "=" and trims to index 2, keeping rows
            // whose album string equals args[0]; an unknown column drops every row, and a
            // selection without args throws.
            int c = COLS.indexOf(selection.split("=")[0].trim());
            rows.removeIf(r -> c < 0 || !String.valueOf(r[c]).equals(args[0]));
        }
        if (sort != null) {
            // Example: "date_added DESC" sorts by index 5 ascending and then reverses; an unknown
            // sort column leaves the rows in insertion order.
            String[] parts = sort.trim().split("\\s+");
            int c = COLS.indexOf(parts[0]);
            if (c >= 0) {
                rows.sort((a, b) -> ((Comparable) a[c]).compareTo(b[c]));
                if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) {
                    Collections.reverse(rows);
                }
            }
        }
        // A null projection returns every column; a requested column missing from COLS comes back
        // as null in every row.
        String[] cols = projection == null ? COLS.toArray(new String[0]) : projection;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] row : rows) {
            Object[] values = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                int c = COLS.indexOf(cols[i]);
                values[i] = c < 0 ? null : row[c];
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
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
