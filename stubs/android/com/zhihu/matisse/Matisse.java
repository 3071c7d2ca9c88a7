// Stand-in for com.zhihu.matisse.Matisse (Matisse, not served): from(activity).choose(types)...
// .forResult(code) asks the system for images of those types (ACTION_GET_CONTENT); obtainPathResult
// turns the returned picks into local file paths (copying content into the app's cache), leaving
// out files that an added Filter refuses, whose cause is shown in a toast.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The current selection's settings: one at a time, as the picker shows one at a time. */
    private static SelectionCreator sSpec;

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    public static final class SelectionCreator {
        private final Activity mActivity;
        private final Context mAppContext;
        private final Set<MimeType> mMimeTypes;
        private final List<Filter> mFilters = new ArrayList<>();
        private int mMaxSelectable = 1;

        SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
            mActivity = activity;
            mAppContext = activity.getApplicationContext();
            mMimeTypes = mimeTypes;
        }

        // countable, capture, captureStrategy, theme, restrictOrientation, thumbnailScale and
        // imageEngine shape Matisse's own picker screen; the system picker has its own, so they
        // change nothing here.
        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            mMaxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        public SelectionCreator addFilter(Filter filter) {
            mFilters.add(filter);
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine imageEngine) {
            return this;
        }

        public void forResult(int requestCode) {
            sSpec = this;
            String[] types = new String[mMimeTypes.size()];
            int i = 0;
            for (MimeType type : mMimeTypes) {
                types[i++] = type.toString();
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, types)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /** Local file paths of the picked images (at most maxSelectable), in the order picked. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        SelectionCreator spec = sSpec;
        for (Uri uri : uris) {
            // Picks beyond maxSelectable are dropped without notice; Matisse's own screen stops
            // the user from selecting more than that.
            if (spec != null && paths.size() >= spec.mMaxSelectable) {
                break;
            }
            String path = spec == null ? uri.getPath() : accept(spec, uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String accept(SelectionCreator spec, Uri uri, int index) {
        Context context = spec.mAppContext;
        ContentResolver resolver = context.getContentResolver();
        boolean isFile = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null;
        String mimeType = isFile
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                : resolver.getType(uri);
        long size = isFile ? new File(uri.getPath()).length() : querySize(resolver, uri);
        Item item = new Item(uri, mimeType, size);
        // Filters run only after the system picker returns, and a refused file is simply left out.
        // In Matisse they run as each item is tapped, so the user can still choose another.
        for (Filter filter : spec.mFilters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) {
                if (cause.message != null) {
                    Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        }
        if (isFile) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // Content is copied to a new cache file, so the returned path points at a copy; Matisse
        // returns the path of the media itself.
        File file = new File(context.getCacheDir(), "matisse_" + System.currentTimeMillis() + "_" + index
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static long querySize(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
