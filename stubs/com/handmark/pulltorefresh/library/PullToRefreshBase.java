// Stand-in for an outside pull-to-refresh library: a layout holding a header label and the
// refreshable view; a pull down from the top of that view starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only this mode exists here; the library also has others such as BOTH and DISABLED.
     */
    public enum Mode { PULL_FROM_START }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header's last-updated label. */
    public class LoadingLayoutProxy {
        public void setLastUpdatedLabel(CharSequence label) {
            header.setText(label);
        }
    }

    private final TextView header;
    private final T refreshableView;
    private final LoadingLayoutProxy loadingLayoutProxy = new LoadingLayoutProxy();
    private OnRefreshListener<T> onRefreshListener;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean showViewWhileRefreshing = true;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs, header);
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Creates the refreshable view, which shows the header label at its top. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs, View header);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The stand-in draws no indicator. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public final void setShowViewWhileRefreshing(boolean show) {
        this.showViewWhileRefreshing = show;
    }

    public final void onRefreshComplete() {
        // Hides the label at once; the library animates the header back.
        refreshing = false;
        header.setVisibility(GONE);
    }

    /** True when the refreshable view shows its first row at the top. */
    private boolean isReadyForPull() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            return list.getFirstVisiblePosition() == 0
                    && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        return refreshableView.getScrollY() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Refreshes on release after a drag over 64 dp (128 px at density 2) at the top; the
        // library moves the header live and needs a pull past its height.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mode == Mode.PULL_FROM_START
                && !refreshing && event.getY() - downY > getResources().getDisplayMetrics().density * 64
                && isReadyForPull()) {
            refreshing = true;
            if (showViewWhileRefreshing) {
                header.setVisibility(VISIBLE);
            }
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
