package com.pribetor.ouhe.views;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Refuses picked images (GIFs and stills alike) larger than the given number of bytes, as the
 * upload accepts none larger.
 */
public class GifSizeFilter extends Filter {
    private final long maxSize;

    public GifSizeFilter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.of(MimeType.GIF, MimeType.JPEG, MimeType.PNG, MimeType.BMP);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        if (item.size > maxSize) {
            return new IncapableCause(IncapableCause.DIALOG,
                    "图片不能超过" + (maxSize / (1024 * 1024)) + "M");
        }
        return null;
    }
}
