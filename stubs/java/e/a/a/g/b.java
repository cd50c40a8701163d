// Stand-in for XRefreshView (com.andview.refreshview.callback): the header's callbacks.
package e.a.a.g;

public interface b {
    /** refreshing */
    void a();

    /** refresh finished */
    void b(boolean success);

    /** pulled far enough: release to refresh */
    void c();

    /** moved while pulled: fraction of the header height, pulled px, header height */
    void d(double fraction, int offset, int headerHeight);

    /** pulled, not far enough yet */
    void e();

    /** hide */
    void f();

    int getHeaderHeight();

    void setRefreshTime(long time);

    void show();
}
