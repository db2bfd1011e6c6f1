package cn.campusapp.router.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.Serializable;

/**
 * Stand-in for AndRouter (cn.campusapp.router): a route to one Activity, carrying the extras taken
 * from the URL path plus any added with withParams (this project's own small replacement; the real
 * library is not served by any registry).
 * <p>
 * open() starts the Activity from the context the route was made with (a context that is not an
 * Activity gets FLAG_ACTIVITY_NEW_TASK), or, after withOpenMethodStartForResult, with
 * startActivityForResult on the given Activity or support Fragment.
 */
public class ActivityRoute implements IRoute {

    private static final String TAG = "Router";

    private final Context context;
    private final String url;
    private final Class<? extends Activity> activityClass;
    private final Bundle extras;

    private Activity resultActivity;
    private Fragment resultFragment;
    private int requestCode;

    /**
     * Made by the Router for a URL that matched a rule; pathExtras are the values read from the
     * URL path.
     */
    public ActivityRoute(Context context, String url, Class<? extends Activity> activityClass,
                         Bundle pathExtras) {
        this.context = context;
        this.url = url;
        this.activityClass = activityClass;
        this.extras = new Bundle(pathExtras);
    }

    public ActivityRoute withParams(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public ActivityRoute withParams(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /**
     * open() will call activity.startActivityForResult(intent, requestCode).
     */
    public ActivityRoute withOpenMethodStartForResult(Activity activity, int requestCode) {
        this.resultActivity = activity;
        this.resultFragment = null;
        this.requestCode = requestCode;
        return this;
    }

    /**
     * open() will call fragment.startActivityForResult(intent, requestCode), so the result comes
     * back to the fragment's onActivityResult.
     */
    public ActivityRoute withOpenMethodStartForResult(Fragment fragment, int requestCode) {
        this.resultFragment = fragment;
        this.resultActivity = null;
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public boolean open() {
        try {
            if (resultActivity != null) {
                resultActivity.startActivityForResult(buildIntent(resultActivity), requestCode);
            } else if (resultFragment != null) {
                Context host = resultFragment.getActivity();
                if (host == null) {
                    Log.w(TAG, "fragment is not attached, cannot open " + url);
                    return false;
                }
                resultFragment.startActivityForResult(buildIntent(host), requestCode);
            } else if (context == null) {
                Log.w(TAG, "no context to open " + url);
                return false;
            } else {
                Intent intent = buildIntent(context);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + url, e);
            return false;
        }
    }

    private Intent buildIntent(Context from) {
        Intent intent = new Intent(from, activityClass);
        intent.putExtras(extras);
        return intent;
    }
}
