// Stand-in for an outside library's two-way list view: a plain list view over a ListAdapter.
package org.lucasr.twowayview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A vertical ListView; the library's view also scrolls horizontally.
 */
public class TwoWayView extends ListView {
    public TwoWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
