/*
 * Pull-to-refresh handler for the store list that stamps the refresh header with the current date
 * and time, then reloads the packs only once the activity's ready flag is set.
 */
package com.ixvanex.wzandroid;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SoundPacksRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MySoundPacksActivity activity;

    SoundPacksRefreshListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        // The label uses the abbreviated date and time.
        view.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
        // Before ready is set, a pull only updates the label and nothing is reloaded.
        if (this.activity.ready) {
            this.activity.loadStoreSounds();
        }
    }
}
