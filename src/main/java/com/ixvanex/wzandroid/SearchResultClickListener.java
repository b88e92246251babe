/*
 * Item click handler for search results that opens the details screen for the clicked row only
 * when that row is a SoundPack; rows of any other type are ignored.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.AdapterView;

import com.ixvanex.wzandroid.models.SoundPack;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object clicked = parent.getItemAtPosition(position);
        if (clicked instanceof SoundPack) {
            SoundPackDetailsActivity.startDetails(this.activity, (SoundPack) clicked);
        }
    }
}
