// Stand-in for XRefreshView (com.andview.refreshview.callback): the footer's callbacks.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

public interface IFooterCallBack {
    /** ready to load more */
    void onStateReady();

    /** loading finished */
    void onStateFinish(boolean hideFooter);

    boolean isShowing();

    /** loading */
    void onStateRefreshing();

    /** show or hide */
    void show(boolean show);

    /** installed in a container that does not load more by itself */
    void callWhenNotAutoLoadMore(XRefreshView refreshView);

    /** released to load more */
    void onReleaseToLoadMore();

    /** all loaded */
    void onStateComplete();

    int getFooterHeight();
}
