/*
 * Dialog click handler that stores the chosen filter code under LAST_FILTER, picked from
 * filterCodes by the clicked option's index, and then reloads the store list.
 */
package com.ixvanex.wzandroid;

import android.content.DialogInterface;

import com.ixvanex.wzandroid.adapters.ObjectCache;

class FilterDialogListener implements DialogInterface.OnClickListener {
    final MySoundPacksActivity activity;

    FilterDialogListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ObjectCache.writeCache("LAST_FILTER", this.activity.filterCodes[which]);
        this.activity.loadStoreSounds();
    }
}
