package com.dalrimex.io;

import android.content.Context;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;

/**
 * What a file list is sorted by; the sort dialog relies on the order.
 */
public enum FileSortBy {
    Name(R.string.name),
    LastModified(R.string.last_modified),
    Size(R.string.size);

    private final int labelResId;

    FileSortBy(final int labelResId) {
        this.labelResId = labelResId;
    }

    public String getLabel(final Context context) {
        return ResourceUtils.getString(context, labelResId);
    }
}
