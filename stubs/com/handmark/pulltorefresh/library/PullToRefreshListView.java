// Stand-in for an outside pull-to-refresh library's list.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs, View header) {
        // A plain ListView; the library builds its own ListView subclass.
        ListView list = new ListView(context);
        // As a list header, the label makes the list wrap its adapter.
        list.addHeaderView(header, null, false);
        return list;
    }
}
