/*
 * Image-load callback that puts a loaded bitmap into the row holder's thumbnail; when the bitmap
 * is null, as after a failure, the current image stays as it is.
 */
package com.ixvanex.wzandroid.adapters;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

class ThumbnailLoadCallback implements FutureCallback<Bitmap> {
    final SoundPackListAdapter adapter;
    final SoundPackViewHolder holder;

    ThumbnailLoadCallback(SoundPackListAdapter adapter, SoundPackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCompleted(Exception e, Bitmap bitmap) {
        if (bitmap != null) {
            this.holder.thumbnail.setImageBitmap(bitmap);
        }
    }
}
