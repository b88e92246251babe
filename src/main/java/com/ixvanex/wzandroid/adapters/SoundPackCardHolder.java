/*
 * Holds a pack card's title, thumbnail and loved-marker views, and has no behaviour of its own.
 */
package com.ixvanex.wzandroid.adapters;

import android.widget.ImageView;

import com.ixvanex.wzandroid.custom.CustomTextView;

/**
 * Caches one card row's views so binding does not look them up again.
 */
class SoundPackCardHolder {
    CustomTextView title;
    ImageView thumbnail;
    ImageView lovedTag;
}
