package com.ixvanex.wzandroid;

import android.widget.Toast;

class SoundPacksErrorListener implements com.a.a.y {
    final MySoundPacksActivity activity;

    SoundPacksErrorListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.ae error) {
        // Stops both loading indicators on any failure; 1 is Toast.LENGTH_LONG.
        this.activity.setProgressBarIndeterminateVisibility(false);
        this.activity.finishRefresh();
        Toast.makeText(this.activity, R.string.connection_error, 1).show();
    }
}
