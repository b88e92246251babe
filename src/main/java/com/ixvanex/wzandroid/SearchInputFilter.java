package com.ixvanex.wzandroid;

import android.text.InputFilter;
import android.text.Spanned;

class SearchInputFilter implements InputFilter {
    final SearchActivity activity;

    SearchInputFilter(SearchActivity activity) {
        this.activity = activity;
    }

    // Only letters and spaces may be typed into the search field
    @Override
    public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        // [a-zA-Z ] is ASCII only, so a chunk containing an accented letter or a digit is rejected
        // whole.
        if (s.equals("") || s.toString().matches("[a-zA-Z ]+")) {
            return s;
        }
        return "";
    }
}
