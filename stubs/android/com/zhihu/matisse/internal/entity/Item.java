// Stand-in for com.zhihu.matisse.internal.entity.Item (Matisse, not served): one picked file, as a
// Filter sees it (its uri, MIME type and size in bytes).
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final Uri uri;
    public final String mimeType;
    public final long size;

    public Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }
}
