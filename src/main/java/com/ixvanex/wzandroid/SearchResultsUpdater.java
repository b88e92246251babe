/*
 * Runs on the UI thread after a search: it stops the spinner, sets a fresh CombinedSoundAdapter
 * over the activity's sound and pack results, and then refreshes the empty view.
 */
package com.ixvanex.wzandroid;

import com.ixvanex.wzandroid.adapters.CombinedSoundAdapter;

class SearchResultsUpdater implements Runnable {
    final SearchActivity activity;

    SearchResultsUpdater(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setProgressBarIndeterminateVisibility(false);
        this.activity.list.setAdapter(new CombinedSoundAdapter(this.activity, this.activity.soundResults, this.activity.packResults));
        this.activity.updateEmptyView();
    }
}
