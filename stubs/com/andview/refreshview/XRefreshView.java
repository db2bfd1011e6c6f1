package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for XRefreshView (com.andview.refreshview): a pull-to-refresh / load-more container
 * around one content view (this project's own small replacement; the real library is not served
 * by any registry).
 * <p>
 * Pulling down while the content is at its top, farther than the header height, and letting go
 * starts a refresh; pulling up while it is at its bottom starts a load-more, and so does
 * scrolling an AbsListView content to its last item when auto load-more is on. A refresh or
 * load-more runs until stopRefresh() / stopLoadMore(); no other one starts meanwhile. A small
 * header ("下拉刷新" / "松开刷新" / "正在刷新...") and footer ("正在加载...") show the state.
 */
public class XRefreshView extends FrameLayout {

    /**
     * Receives the refresh and load-more events.
     */
    public interface XRefreshViewListener {

        /** A refresh starts (called before onRefresh(boolean)). */
        void onRefresh();

        /** A refresh starts; isPullDown is true when the user pulled, false for auto refresh. */
        void onRefresh(boolean isPullDown);

        /** A load-more starts; isSilence is false when it is shown to the user. */
        void onLoadMore(boolean isSilence);

        /** The finger was lifted after a pull; direction is the pull distance (down positive). */
        void onRelease(float direction);

        /** The header moved during a pull-down. */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private static final int HEADER_HEIGHT_DP = 60;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int headerHeight;

    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean pinnedContent;
    private boolean autoRefreshPending;

    private boolean refreshing;
    private boolean loading;
    /** Set when the list left its end (or changed size) since the last auto load-more. */
    private boolean loadMoreArmed = true;
    private int itemCountAtLoadMore = -1;

    private float downX;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullDirection;
    private int pullOffset;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        header = makeIndicator(context, Gravity.TOP);
        footer = makeIndicator(context, Gravity.BOTTOM);
        footer.setText("正在加载...");
    }

    private TextView makeIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFF2F2F2);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, gravity));
        return view;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * With pinned content the content stays in place while pulling; otherwise it follows the
     * finger.
     */
    public void setPinnedContent(boolean pinned) {
        pinnedContent = pinned;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * true: one refresh starts once the view has been laid out (at once if it already has).
     */
    public void setAutoRefresh(boolean autoRefresh) {
        autoRefreshPending = autoRefresh;
        if (autoRefresh && isLaidOut()) {
            post(autoRefreshTask);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private final Runnable autoRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (autoRefreshPending) {
                autoRefreshPending = false;
                beginRefresh(false);
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (autoRefreshPending) {
            post(autoRefreshTask);
        }
    }

    /**
     * Adds header and footer after the content (so they draw above it) and hooks the
     * scroll listener of an AbsListView content.
     */
    private void addIndicators() {
        if (header.getParent() != null) {
            return;
        }
        View content = getContentView();
        addView(header);
        addView(footer);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                private int scrollState = SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    scrollState = state;
                }

                @Override
                public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                    boolean atEnd = totalCount > 0 && first + visibleCount >= totalCount;
                    if (!atEnd) {
                        loadMoreArmed = true;
                        return;
                    }
                    boolean scrolled = scrollState != SCROLL_STATE_IDLE || first > 0;
                    if (autoLoadMore && scrolled
                            && (loadMoreArmed || totalCount != itemCountAtLoadMore)) {
                        loadMoreArmed = false;
                        itemCountAtLoadMore = totalCount;
                        beginLoadMore();
                    }
                }
            });
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void beginRefresh(boolean isPullDown) {
        if (!pullRefreshEnable || refreshing || loading) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(isPullDown);
        }
    }

    private void beginLoadMore() {
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    private boolean contentAtTop() {
        View content = getContentView();
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        View content = getContentView();
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            int count = list.getCount();
            if (count == 0) {
                return true;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return last != null && list.getLastVisiblePosition() == count - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return content == null || !content.canScrollVertically(1);
    }

    /**
     * Decides at a move whether a pull starts: vertical, past the touch slop, towards an end the
     * content has reached, and allowed now.
     */
    private int pullStartingAt(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || refreshing || loading) {
            return 0;
        }
        if (dy > 0 && pullRefreshEnable && contentAtTop()) {
            return 1;
        }
        if (dy < 0 && pullLoadEnable && contentAtBottom()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pullDirection = pullStartingAt(ev);
                if (pullDirection != 0) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = pullStartingAt(ev);
                }
                if (pullDirection != 0) {
                    movePull(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != 0) {
                    releasePull(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Follows the finger at half speed: shows header or footer and moves the content.
     */
    private void movePull(float dy) {
        int offset = (int) (dy / 2);
        if (pullDirection > 0) {
            pullOffset = Math.max(offset, 0);
            header.setText(pullOffset >= headerHeight ? "松开刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onHeaderMove((double) pullOffset / headerHeight, pullOffset);
            }
        } else {
            pullOffset = Math.min(offset, 0);
            footer.setVisibility(VISIBLE);
        }
        View content = getContentView();
        if (content != null && !pinnedContent) {
            content.setTranslationY(pullOffset);
        }
    }

    private void releasePull(boolean lifted) {
        int direction = pullDirection;
        int offset = pullOffset;
        pullDirection = 0;
        pullOffset = 0;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(0);
        }
        header.setVisibility(refreshing ? VISIBLE : GONE);
        footer.setVisibility(loading ? VISIBLE : GONE);
        if (!lifted) {
            return;
        }
        if (listener != null) {
            listener.onRelease(offset);
        }
        if (Math.abs(offset) >= headerHeight) {
            if (direction > 0) {
                beginRefresh(true);
            } else {
                beginLoadMore();
            }
        }
    }
}
