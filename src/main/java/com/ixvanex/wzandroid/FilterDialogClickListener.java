/*
 * Reacts to a choice in the search screen's filter dialog by storing the chosen code and replaying
 * the current search text.
 */
package com.ixvanex.wzandroid;

import android.content.DialogInterface;

import com.ixvanex.wzandroid.adapters.ObjectCache;

class FilterDialogClickListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;

    FilterDialogClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Caches the chosen language code, then runs the typed search again.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's item index is used directly into filterCodes, so the dialog items must be
        // in the same order as that array.
        ObjectCache.writeCache("LAST_FILTER", this.activity.filterCodes[which]);
        CharSequence typed = this.activity.searchField.getText();
        this.activity.onTextChanged(typed, 0, 0, typed.length());
    }
}
