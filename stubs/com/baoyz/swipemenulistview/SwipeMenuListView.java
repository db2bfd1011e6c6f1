/*
 * Rows here never slide. A menu is shown or hidden only when the finger lifts, by switching its
 * visibility, and the row content keeps a weighted width, so an open menu squeezes the row. The
 * library instead drags the row with the finger and animates it open or shut.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows offer menu
 * items (this project's own small replacement; the real library is not served by any registry).
 * <p>
 * Each adapter row is wrapped in a horizontal layout: the row itself, then its menu buttons
 * (TextViews showing the item titles, made by the SwipeMenuCreator), hidden at first. Swiping a
 * row to the left shows its buttons, swiping right hides them; tapping a button calls
 * OnMenuItemClickListener.onMenuItemClick(position, menu, index). Only one row is open at a
 * time, and a data change closes it.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Called when a menu button is tapped.
     */
    public interface OnMenuItemClickListener {

        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Called when a horizontal swipe on a row starts and when it ends.
     */
    public interface OnSwipeListener {

        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;

    private final int touchSlop;
    private ListAdapter userAdapter;
    private int openPosition = INVALID_POSITION;

    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;
    /** Set once the gesture has turned out vertical (a scroll), so it is no swipe any more. */
    private boolean scrolling;

    private final DataSetObserver closeOnChange = new DataSetObserver() {
        @Override
        public void onChanged() {
            openPosition = INVALID_POSITION;
        }

        @Override
        public void onInvalidated() {
            openPosition = INVALID_POSITION;
        }
    };

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        refreshMenus();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterDataSetObserver(closeOnChange);
        }
        userAdapter = adapter;
        openPosition = INVALID_POSITION;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(closeOnChange);
        super.setAdapter(new MenuAdapter(adapter));
    }

    /**
     * Tracks the start of a touch and takes over the gesture once it turns into a horizontal
     * swipe, even if a child of the row took the touch down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipeIfHorizontal(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            beginTouch(ev);
            return super.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE && !swiping && startSwipeIfHorizontal(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swiping = false;
            float dx = ev.getX() - downX;
            // A leftward lift past the touch slop is enough to open the menu. The library opens it
            // only after a fling or a drag past half the menu's width, and otherwise closes it
            // again.
            if (action == MotionEvent.ACTION_UP && dx < -touchSlop) {
                openPosition = touchPosition;
            } else if (action == MotionEvent.ACTION_UP && dx > touchSlop
                    && openPosition == touchPosition) {
                openPosition = INVALID_POSITION;
            }
            refreshMenus();
            if (swipeListener != null) {
                swipeListener.onSwipeEnd(touchPosition);
            }
        }
        return true;
    }

    private void beginTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        scrolling = false;
        touchPosition = pointToPosition((int) downX, (int) downY);
        if (openPosition != INVALID_POSITION && touchPosition != openPosition) {
            openPosition = INVALID_POSITION;
            refreshMenus();
        }
    }

    private boolean startSwipeIfHorizontal(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx)) {
            scrolling = true;
        }
        if (scrolling || touchPosition == INVALID_POSITION || Math.abs(dx) <= touchSlop
                || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        swiping = true;
        if (swipeListener != null) {
            swipeListener.onSwipeStart(touchPosition);
        }
        return true;
    }

    /**
     * Shows the menu of the open row and hides the others, building menus a row still lacks.
     */
    private void refreshMenus() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) {
                ((MenuRow) child).update();
            }
        }
    }

    private void onMenuButtonClick(MenuRow row, int index) {
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen && openPosition == row.position) {
            openPosition = INVALID_POSITION;
            refreshMenus();
        }
    }

    /**
     * One list row: the adapter's view followed by the menu buttons.
     */
    private final class MenuRow extends LinearLayout {
        final LinearLayout menuLayout;
        View content;
        int position;
        SwipeMenu menu;
        SwipeMenuCreator menuBuiltBy;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(HORIZONTAL);
            menuLayout.setVisibility(GONE);
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content = view;
            addView(view, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }

        void update() {
            if (menuBuiltBy != menuCreator) {
                buildMenu();
            }
            boolean open = position == openPosition && menu != null
                    && !menu.getMenuItems().isEmpty();
            menuLayout.setVisibility(open ? VISIBLE : GONE);
        }

        private void buildMenu() {
            menuLayout.removeAllViews();
            menuBuiltBy = menuCreator;
            menu = null;
            if (menuCreator == null) {
                return;
            }
            menu = new SwipeMenu();
            menuCreator.create(menu);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                menuLayout.addView(makeButton(items.get(i), i));
            }
        }

        private TextView makeButton(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            Drawable background = item.getBackground();
            if (background != null && background.getConstantState() != null) {
                background = background.getConstantState().newDrawable();
            }
            button.setBackground(background);
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(new LayoutParams(item.getWidth() > 0 ? item.getWidth()
                    : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuButtonClick(MenuRow.this, index);
                }
            });
            // Not focusable, so the ListView still reports taps on the row to onItemClick.
            button.setFocusable(false);
            return button;
        }
    }

    /**
     * Hands every call to the app's adapter, wrapping each row view in a MenuRow.
     */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView
                    : new MenuRow(parent.getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            row.position = position;
            row.update();
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
