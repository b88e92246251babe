/*
 * Click handler that empties the search activity's text field.
 */
package com.ixvanex.wzandroid;

import android.view.View;

class SearchClearListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchField.setText("");
    }
}
