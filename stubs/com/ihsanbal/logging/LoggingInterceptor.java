package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stand-in for LoggingInterceptor (com.ihsanbal.logging): an OkHttp interceptor that adds fixed
 * headers to every request and logs calls through OkHttp's own HttpLoggingInterceptor (this
 * project's own small replacement; the real library is not served by any registry).
 * <p>
 * Log lines go to android.util.Log with the priority given to log(int), tagged with the request
 * tag ("-->" lines) or the response tag ("<--" lines). loggable(false) turns logging off.
 */
public class LoggingInterceptor implements Interceptor {

    private final Map<String, String> headers;
    /** Null when logging is off. */
    private final HttpLoggingInterceptor logger;

    private LoggingInterceptor(Builder builder) {
        headers = new LinkedHashMap<>(builder.headers);
        if (builder.loggable) {
            final int priority = builder.priority;
            final String requestTag = builder.requestTag;
            final String responseTag = builder.responseTag;
            logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    String tag = message.startsWith("<--") ? responseTag : requestTag;
                    Log.println(priority, tag, message);
                }
            });
            logger.setLevel(toOkHttpLevel(builder.level));
        } else {
            logger = null;
        }
    }

    private static HttpLoggingInterceptor.Level toOkHttpLevel(Level level) {
        if (level == Level.BASIC) {
            return HttpLoggingInterceptor.Level.BASIC;
        }
        return HttpLoggingInterceptor.Level.NONE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        Chain withHeaders = new RequestChain(chain, request.build());
        if (logger == null) {
            return withHeaders.proceed(withHeaders.request());
        }
        return logger.intercept(withHeaders);
    }

    /**
     * Builds a LoggingInterceptor; by default logging is on at level BASIC, priority INFO, tags
     * "Request" and "Response".
     */
    public static class Builder {
        private boolean loggable = true;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param priority an android.util.Log priority, e.g. Log.INFO (4)
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * Adds a header to every request (OkHttp accepts only ASCII names and values).
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }

    /**
     * The chain, but with the request that carries the added headers.
     */
    private static final class RequestChain implements Chain {
        private final Chain chain;
        private final Request request;

        RequestChain(Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) throws IOException {
            return chain.proceed(request);
        }

        @Override
        public Connection connection() {
            return chain.connection();
        }

        @Override
        public Call call() {
            return chain.call();
        }

        @Override
        public int connectTimeoutMillis() {
            return chain.connectTimeoutMillis();
        }

        @Override
        public Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return new RequestChain(chain.withConnectTimeout(timeout, unit), request);
        }

        @Override
        public int readTimeoutMillis() {
            return chain.readTimeoutMillis();
        }

        @Override
        public Chain withReadTimeout(int timeout, TimeUnit unit) {
            return new RequestChain(chain.withReadTimeout(timeout, unit), request);
        }

        @Override
        public int writeTimeoutMillis() {
            return chain.writeTimeoutMillis();
        }

        @Override
        public Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return new RequestChain(chain.withWriteTimeout(timeout, unit), request);
        }
    }
}
