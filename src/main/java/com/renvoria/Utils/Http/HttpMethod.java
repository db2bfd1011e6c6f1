package com.renvoria.Utils.Http;

import android.content.Context;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.renvoria.R;
import com.renvoria.Utils.Cookies.CookiesManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The one Retrofit client of the app. Replies are read by fastjson (the entities carry fastjson
 * annotations, and callers cast raw data the way fastjson parses it), calls return RxJava 1
 * Observables, and the client keeps cookies and logs like the app's other clients.
 */
public class HttpMethod {

    private static HttpMethod instance;
    private final Retrofit retrofit;

    private HttpMethod(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookiesManager(context))
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false).setLevel(Level.BASIC).log(Platform.INFO)
                        .request("Request").response("Response")
                        .addHeader("version", "1.1.4")
                        .build())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized HttpMethod getInstance(Context context) {
        if (instance == null) {
            instance = new HttpMethod(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The server's address: the string resource api_base_url, unless the system property
     * renvoria.api names another (runs and tests point it at the server on this machine).
     */
    public static String getBaseUrl(Context context) {
        return System.getProperty("renvoria.api", context.getString(R.string.api_base_url));
    }

    public <T> T getServices(Class<T> service) {
        return retrofit.create(service);
    }
}
