/*
 * Plain holder for one sound-pack row's views; ThumbnailLoadCallback writes loaded bitmaps into
 * its thumbnail.
 */
package com.ixvanex.wzandroid.adapters;

import android.widget.ImageView;

import com.ixvanex.wzandroid.custom.CustomTextView;

class SoundPackViewHolder {
    CustomTextView descriptionView;
    ImageView downloadIcon;
    CustomTextView nameView;
    ImageView lovedTag;
    ImageView thumbnail;

    SoundPackViewHolder() {
    }
}
