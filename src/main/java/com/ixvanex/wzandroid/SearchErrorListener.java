package com.ixvanex.wzandroid;

import android.widget.Toast;

class SearchErrorListener implements com.a.a.y {
    final SearchActivity activity;

    SearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.ae error) {
        this.activity.setProgressBarIndeterminateVisibility(false);
        Toast.makeText(this.activity, R.string.connection_error, Toast.LENGTH_LONG).show();
    }
}
