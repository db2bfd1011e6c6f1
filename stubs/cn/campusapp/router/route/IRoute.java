package cn.campusapp.router.route;

/**
 * Stand-in for AndRouter (cn.campusapp.router): a route found for a URL, which can be opened
 * (this project's own small replacement; the real library is not served by any registry).
 */
public interface IRoute {

    /**
     * Opens the target of this route.
     *
     * @return true when the target was started, false when it could not be
     */
    boolean open();
}
