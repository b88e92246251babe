/*
 * Text span that switches both measured and drawn text to a font loaded from the app's assets
 * under fonts/. Loaded typefaces go into a shared cache of at most 12 entries keyed by font file
 * name, so repeated spans for one font reuse a single Typeface.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class FontSpan extends MetricAffectingSpan {
    /**
     * Static, so all spans share the cache and it lives as long as the process.
     */
    private static LruCache<String, Typeface> fontCache = new LruCache<>(12);

    private Typeface typeface;

    public FontSpan(Context context, String font) {
        this.typeface = loadTypeface(context, font);
    }

    public static Typeface loadTypeface(Context context, String font) {
        Typeface resultface = fontCache.get(font);
        if(resultface == null) {
            // Assets come from the application context, so the cached typeface does not depend on
            // the caller's context.
            AssetManager assetManager = context.getApplicationContext().getAssets();
            resultface = Typeface.createFromAsset(assetManager, String.format("fonts/%s", font));
            fontCache.put(font, resultface);
        }
        return resultface;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
        // Measure and draw states get the same typeface and subpixel flag, which keeps layout
        // widths consistent with what is drawn.
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
