package com.baoyz.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): fills the menu of one list row
 * (this project's own small replacement; the real library is not served by any registry).
 */
public interface SwipeMenuCreator {

    /**
     * Called once for each row view the list makes; add the row's items to menu.
     */
    void create(SwipeMenu menu);
}
