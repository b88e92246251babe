/*
 * Runnable that fills the downloads list with the item list its owner handed over, reaching the
 * activity and list view through that owner. It turns off the indeterminate progress indicator,
 * wraps the items in a new list-built SoundsAdapter and, when that adapter has no rows, shows the
 * empty-list message instead.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.TextView;

import com.ixvanex.wzandroid.adapters.SoundsAdapter;

import java.util.List;

class DownloadsListUpdater implements Runnable {
    final List items;
    final DownloadsLoaderRunnable owner;

    DownloadsListUpdater(DownloadsLoaderRunnable owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        this.owner.activity.setProgressBarIndeterminateVisibility(false);
        this.owner.listView.setAdapter(new SoundsAdapter(this.owner.activity, this.items));
        // The count comes from the adapter just set, so an empty items list always takes this
        // branch.
        if (this.owner.listView.getAdapter().getCount() == 0) {
            ((TextView) this.owner.activity.findViewById(R.id.emptyListMessage)).setText(R.string.downloads_list_empty);
            // With no items, the suggestion button is hidden and the empty-list block is shown.
            this.owner.activity.findViewById(R.id.send_suggestion).setVisibility(View.GONE);
            this.owner.activity.findViewById(R.id.emptyList).setVisibility(View.VISIBLE);
        }
    }
}
