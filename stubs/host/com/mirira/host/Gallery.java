package com.mirira.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host part, stands in for the device's photo gallery (the system's media store, authority "media"): a few
 * plain photos the host makes (JPEGs, each a solid colour and a size of its own, in DCIM/Camera), listed to
 * the app's queries as the media store lists them (newest first; the asked columns; limit and offset) and
 * opened from their content URIs.
 */
public class Gallery extends ContentProvider {

    private static final int[] COLOURS = {Color.rgb(220, 60, 60), Color.rgb(60, 160, 80), Color.rgb(60, 100, 220),
            Color.rgb(240, 170, 40)};
    private static final int[][] SIZES = {{640, 480}, {480, 640}, {600, 600}, {800, 450}};

    private final List<File> photos = new ArrayList<>();

    /** Makes the photos and puts the gallery on the device. */
    public static void install() {
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    @Override
    public boolean onCreate() {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        for (int i = 0; i < COLOURS.length; i++) {
            File photo = new File(camera, "IMG_" + (i + 1) + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(SIZES[i][0], SIZES[i][1], Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            photo.setLastModified(1700000000000L + i * 60000L);
            photos.add(photo);
            // Read as a stream straight from the file (a ParcelFileDescriptor can't be closed on this JVM).
            for (String uri : new String[]{"content://media/external/file/", "content://media/external/images/media/"}) {
                shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(Uri.parse(uri + (i + 1)), () -> {
                    try {
                        return new FileInputStream(photo);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle queryArgs = args == null ? Bundle.EMPTY : args;
        Cursor cursor = query(uri, projection, queryArgs.getString("android:query-arg-sql-selection"),
                queryArgs.getStringArray("android:query-arg-sql-selection-args"),
                queryArgs.getString("android:query-arg-sql-sort-order"));
        int limit = queryArgs.getInt("android:query-arg-limit", -1);
        int offset = queryArgs.getInt("android:query-arg-offset", 0);
        // or as SQL: "60 offset 120"
        Matcher sql = Pattern.compile("(?i)\\s*(\\d+)(?:\\s+offset\\s+(\\d+))?\\s*")
                .matcher(queryArgs.getString("android:query-arg-sql-limit", ""));
        if (sql.matches()) {
            limit = Integer.parseInt(sql.group(1));
            offset = sql.group(2) == null ? 0 : Integer.parseInt(sql.group(2));
        }
        return limit < 0 && offset == 0 ? cursor : page((MatrixCursor) cursor, limit, offset);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection.clone()
                : new String[]{"_id", "_data", "mime_type", "width", "height", "_size", "_display_name"};
        boolean count = false;
        for (int c = 0; c < columns.length; c++) {
            Matcher alias = Pattern.compile("(?i).*\\sAS\\s+(\\w+)\\s*").matcher(columns[c]);
            if (alias.matches()) {
                count = true;
                columns[c] = alias.group(1);
            }
        }
        // One photo by id: in the URI (…/media/3), or asked as a thumbnail's image_id.
        long only = -1;
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            only = Long.parseLong(uri.getLastPathSegment());
        } else if (selection != null && selection.contains("image_id") && selectionArgs != null) {
            for (String arg : selectionArgs) {
                if (arg != null && arg.matches("\\d+")) {
                    only = Long.parseLong(arg);
                }
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = photos.size() - 1; i >= 0; i--) {
            long id = i + 1;
            if (only >= 0 && id != only) {
                continue;
            }
            File photo = photos.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], id, photo, i);
            }
            if (count) {
                // An aggregate query (the folders, grouped by bucket): one row, the bucket's count.
                for (int c = 0; c < columns.length; c++) {
                    if (projection[c].toUpperCase().contains("COUNT")) {
                        row[c] = only >= 0 ? 1 : photos.size();
                    }
                }
                cursor.addRow(row);
                break;
            }
            cursor.addRow(row);
        }
        Matcher page = Pattern.compile("(?i).*limit\\s+(\\d+)(?:\\s+offset\\s+(\\d+))?.*").matcher(sortOrder == null ? "" : sortOrder);
        return page.matches() ? page(cursor, Integer.parseInt(page.group(1)),
                page.group(2) == null ? 0 : Integer.parseInt(page.group(2))) : cursor;
    }

    private Object value(String column, long id, File photo, int i) {
        switch (column) {
            case "_id":
            case "image_id":
                return id;
            case "_data":
                return photo.getAbsolutePath();
            case "mime_type":
                return "image/jpeg";
            case "media_type":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "width":
                return SIZES[i][0];
            case "height":
                return SIZES[i][1];
            case "_size":
                return photo.length();
            case "_display_name":
            case "title":
                return photo.getName();
            case "bucket_id":
                return (long) photo.getParentFile().getAbsolutePath().hashCode();
            case "bucket_display_name":
                return photo.getParentFile().getName();
            case "date_added":
            case "date_modified":
                return photo.lastModified() / 1000;
            case "datetaken":
                return photo.lastModified();
            case "duration":
            case "orientation":
                return 0;
            default:
                // An unknown column gives null in this stub, whereas the real media store rejects
                // the query with an exception.
                return null;
        }
    }

    private static MatrixCursor page(MatrixCursor all, int limit, int offset) {
        MatrixCursor page = new MatrixCursor(all.getColumnNames());
        for (int r = offset; r < all.getCount() && (limit < 0 || r < offset + limit); r++) {
            all.moveToPosition(r);
            Object[] row = new Object[all.getColumnCount()];
            for (int c = 0; c < row.length; c++) {
                row[c] = all.getType(c) == Cursor.FIELD_TYPE_NULL ? null
                        : all.getType(c) == Cursor.FIELD_TYPE_STRING ? all.getString(c) : all.getLong(c);
            }
            page.addRow(row);
        }
        return page;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String id = uri.getLastPathSegment();
        if (id == null || !id.matches("\\d+") || Integer.parseInt(id) < 1 || Integer.parseInt(id) > photos.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(photos.get(Integer.parseInt(id) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update change nothing in this stub and return null or 0, unlike the
        // real media store, which adds, removes and edits rows.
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
