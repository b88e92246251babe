/*
 * Callback contract for being told that a given list adapter's data changed.
 */
package com.ixvanex.wzandroid.adapters;

import android.widget.BaseAdapter;

public interface AdapterListener {
    void onAdapterChanged(BaseAdapter adapter);
}
