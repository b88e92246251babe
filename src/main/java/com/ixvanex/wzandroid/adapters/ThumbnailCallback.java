/*
 * Receives an Ion bitmap result and puts it into the card holder's thumbnail; on failure the image
 * is null and the placeholder already set stays.
 */
package com.ixvanex.wzandroid.adapters;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

class ThumbnailCallback implements FutureCallback<Bitmap> {
    final SoundPackAdapter adapter;
    final SoundPackCardHolder holder;

    ThumbnailCallback(SoundPackAdapter adapter, SoundPackCardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCompleted(Exception e, Bitmap image) {
        if (image != null) {
            holder.thumbnail.setImageBitmap(image);
        }
    }
}
