/*
 * Wraps a sounds adapter so that a data-changed notification can be passed around and run as a
 * Runnable.
 */
package com.ixvanex.wzandroid.adapters;

class AdapterRefreshRunnable implements Runnable {
    private final SoundsAdapter adapter;

    AdapterRefreshRunnable(SoundsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
