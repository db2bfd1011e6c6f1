package cn.campusapp.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.campusapp.router.route.ActivityRoute;
import cn.campusapp.router.route.IRoute;

/**
 * Stand-in for AndRouter (cn.campusapp.router): opens activities by URL through a route table
 * (this project's own small replacement; the real library is not served by any registry).
 * <p>
 * The table maps URL patterns to Activity classes, for example
 * {@code activity://cityReportDetailActivity/<int:cityReportDetailId>} or
 * {@code activity://tuDiDetailActivity/<int:tuDiDetailId>/<String:title>}. A pattern is
 * scheme://host followed by path segments; a segment is either literal text or a parameter
 * {@code <type:name>} with type int, long or String. A URL matches when scheme and host are equal
 * (case-sensitive) and it has the same number of path segments (empty segments, such as a
 * trailing "/", do not count; a query or fragment is ignored), every literal segment is equal and
 * every int/long segment parses. Each parameter becomes an Intent extra of its type; String values
 * are URL-decoded. The first matching rule, in table order, wins.
 */
public final class Router {

    private static final String TAG = "Router";

    private static Context appContext;
    private static final List<Rule> rules = new ArrayList<>();

    private Router() {
    }

    /**
     * Sets the route table (replacing any earlier one) and the application context used by
     * {@link #open(String)} and {@link #getRoute(String)}.
     *
     * @throws IllegalArgumentException when a pattern is malformed
     */
    public static synchronized void initActivityRouter(Context context,
                                                       Map<String, Class<? extends Activity>> table) {
        List<Rule> parsed = new ArrayList<>();
        for (Map.Entry<String, Class<? extends Activity>> entry : table.entrySet()) {
            parsed.add(Rule.parse(entry.getKey(), entry.getValue()));
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        rules.clear();
        rules.addAll(parsed);
    }

    /**
     * Finds the route for a URL. Its plain open() starts from the application context with
     * FLAG_ACTIVITY_NEW_TASK.
     *
     * @return the route, or null when no rule matches
     */
    public static IRoute getRoute(String url) {
        return findRoute(appContext, url);
    }

    /**
     * Opens the URL from the application context (with FLAG_ACTIVITY_NEW_TASK).
     *
     * @return false when no rule matches or the activity cannot be started
     */
    public static boolean open(String url) {
        return open(appContext, url);
    }

    /**
     * Opens the URL from the given context; a context that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK.
     *
     * @return false when no rule matches or the activity cannot be started
     */
    public static boolean open(Context context, String url) {
        ActivityRoute route = findRoute(context != null ? context : appContext, url);
        return route != null && route.open();
    }

    private static synchronized ActivityRoute findRoute(Context context, String url) {
        if (context == null) {
            Log.w(TAG, "Router is not initialised, cannot open " + url);
            return null;
        }
        ParsedUrl parsed = ParsedUrl.parse(url);
        if (parsed != null) {
            for (Rule rule : rules) {
                Bundle extras = rule.match(parsed);
                if (extras != null) {
                    return new ActivityRoute(context, url, rule.target, extras);
                }
            }
        }
        Log.w(TAG, "no route for " + url);
        return null;
    }

    /**
     * A URL cut into scheme, host and non-empty path segments (raw, not decoded).
     */
    private static final class ParsedUrl {
        final String scheme;
        final String host;
        final List<String> segments;

        private ParsedUrl(String scheme, String host, List<String> segments) {
            this.scheme = scheme;
            this.host = host;
            this.segments = segments;
        }

        /**
         * @return null when the text has no "scheme://host"
         */
        static ParsedUrl parse(String url) {
            if (url == null) {
                return null;
            }
            int schemeEnd = url.indexOf("://");
            if (schemeEnd <= 0) {
                return null;
            }
            String rest = url.substring(schemeEnd + 3);
            rest = cutAt(cutAt(rest, '#'), '?');
            List<String> parts = new ArrayList<>();
            for (String part : rest.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
            if (parts.isEmpty()) {
                return null;
            }
            String host = parts.remove(0);
            return new ParsedUrl(url.substring(0, schemeEnd), host, parts);
        }

        private static String cutAt(String text, char mark) {
            int index = text.indexOf(mark);
            return index < 0 ? text : text.substring(0, index);
        }
    }

    /**
     * One table entry: the parsed pattern and its activity.
     */
    private static final class Rule {
        private static final String TYPE_INT = "int";
        private static final String TYPE_LONG = "long";
        private static final String TYPE_STRING = "String";

        final ParsedUrl pattern;
        final Class<? extends Activity> target;
        /** Per path segment: the parameter type, or null for a literal segment. */
        final String[] types;
        /** Per path segment: the parameter name, or the literal text. */
        final String[] names;

        private Rule(ParsedUrl pattern, Class<? extends Activity> target) {
            this.pattern = pattern;
            this.target = target;
            int count = pattern.segments.size();
            types = new String[count];
            names = new String[count];
            for (int i = 0; i < count; i++) {
                String segment = pattern.segments.get(i);
                if (segment.startsWith("<") && segment.endsWith(">")) {
                    int colon = segment.indexOf(':');
                    String type = colon < 0 ? "" : segment.substring(1, colon);
                    String name = colon < 0 ? "" : segment.substring(colon + 1, segment.length() - 1);
                    if (name.isEmpty() || !(TYPE_INT.equals(type) || TYPE_LONG.equals(type)
                            || TYPE_STRING.equals(type))) {
                        throw new IllegalArgumentException("bad parameter " + segment
                                + " in route " + pattern.scheme + "://" + pattern.host
                                + " (use <int:name>, <long:name> or <String:name>)");
                    }
                    types[i] = type;
                    names[i] = name;
                } else {
                    names[i] = segment;
                }
            }
        }

        static Rule parse(String pattern, Class<? extends Activity> target) {
            ParsedUrl parsed = ParsedUrl.parse(pattern);
            if (parsed == null || target == null) {
                throw new IllegalArgumentException("bad route " + pattern + " -> " + target);
            }
            return new Rule(parsed, target);
        }

        /**
         * @return the extras read from the path, or null when the URL does not match
         */
        Bundle match(ParsedUrl url) {
            if (!pattern.scheme.equals(url.scheme) || !pattern.host.equals(url.host)
                    || pattern.segments.size() != url.segments.size()) {
                return null;
            }
            Bundle extras = new Bundle();
            for (int i = 0; i < types.length; i++) {
                String value = Uri.decode(url.segments.get(i));
                if (types[i] == null) {
                    if (!names[i].equals(value)) {
                        return null;
                    }
                } else if (TYPE_STRING.equals(types[i])) {
                    extras.putString(names[i], value);
                } else {
                    try {
                        if (TYPE_INT.equals(types[i])) {
                            extras.putInt(names[i], Integer.parseInt(value));
                        } else {
                            extras.putLong(names[i], Long.parseLong(value));
                        }
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
            }
            return extras;
        }
    }
}
