// Stand-in for XRefreshView (com.andview.refreshview.callback): the header's callbacks.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {
    /** refreshing */
    void onStateRefreshing();

    /** refresh finished */
    void onStateFinish(boolean success);

    /** pulled far enough: release to refresh */
    void onStateReady();

    /** moved while pulled: fraction of the header height, pulled px, header height */
    void onHeaderMove(double fraction, int offset, int headerHeight);

    /** pulled, not far enough yet */
    void onStateNormal();

    void hide();

    int getHeaderHeight();

    void setRefreshTime(long time);

    void show();
}
