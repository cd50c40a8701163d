// Stand-in for XRefreshView (com.andview.refreshview.callback): the footer's callbacks.
package e.a.a.g;

import com.andview.refreshview.XRefreshView;

public interface a {
    /** ready to load more */
    void a();

    /** loading finished */
    void b(boolean hideFooter);

    boolean isShowing();

    /** loading */
    void c();

    /** show or hide */
    void d(boolean show);

    /** installed in a container that does not load more by itself */
    void e(XRefreshView refreshView);

    /** released to load more */
    void f();

    /** all loaded */
    void g();

    int getFooterHeight();
}
