/*
 * Main-thread step after the store response that ends both loading indicators, binds the collected
 * packs through a new SoundPackListAdapter, sets the store click handler and reapplies the last
 * query.
 */
package com.ixvanex.wzandroid;

import com.ixvanex.wzandroid.adapters.SoundPackListAdapter;

class SoundPacksUiUpdater implements Runnable {
    final SoundPacksResponseListener task;

    SoundPacksUiUpdater(SoundPacksResponseListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.setProgressBarIndeterminateVisibility(false);
        this.task.activity.finishRefresh();
        this.task.view.setAdapter(new SoundPackListAdapter(this.task.activity, this.task.list, true));
        this.task.view.setOnItemClickListener(this.task.activity.storeItemClickListener);
        // The query runs after the new adapter is set, so the fresh list gets the same filtering.
        this.task.activity.filterSounds(this.task.activity.lastQuery);
    }
}
