/*
 * Opens a routed activity, building the route as activityLink + type + "/" + id, so link a/, type
 * land and id 7 give a/land/7.
 */
package com.renvoria.Utils;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

public class PageJump {

    public static void jumpActivity(String activityLink, String type, long id) {
        ActivityRoute route = (ActivityRoute) Router.getRoute(activityLink + type + "/" + id);
        route.open();
    }

}
