// Stand-in for the AndRouter library (not served): a route that can be opened.
package cn.campusapp.router.route;

public interface IRoute {
    void open();
}
