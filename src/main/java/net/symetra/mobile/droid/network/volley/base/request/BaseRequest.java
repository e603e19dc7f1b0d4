/*
 * Wraps one backend call for Volley. Subclasses give the URL, method and response class, and
 * callers chain query, body and listeners before send(). send() starts one process-wide queue on
 * first use and queues an inner VolleyRequest. That request reads the outer request's body,
 * listeners and auth choice only when Volley calls it, so changing them after send can affect a
 * request still in flight. Server errors are rewritten so that their message is the reply's
 * "reason".
 */
package net.symetra.mobile.droid.network.volley.base.request;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.symetra.mobile.droid.helper.JwtHelper;
import net.symetra.mobile.droid.lib.util.Tools101;
import net.symetra.mobile.droid.network.volley.base.body.BaseBody;
import net.symetra.mobile.droid.network.volley.base.response.BaseResponse;
import net.symetra.mobile.droid.util.UserPreferences;

/**
 * A JSON request to the backend: the body is sent as BaseBody.generateBody(), the reply is parsed
 * with Gson into getResponseClass(), and authenticated requests carry "Authorization: JWT token".
 * Each send() queues a new Volley request, so a request can be sent again.
 */
public abstract class BaseRequest<R extends BaseResponse, B extends BaseBody> {

    /**
     * Shared by every subclass and created once, under the class lock in send(). Nothing in this
     * class stops it.
     */
    private static RequestQueue queue;

    protected Context context;
    private B body;
    /**
     * Keeps insertion order, so buildUrl appends parameters in the order they were added. Adding a
     * key again replaces its value but keeps its first position.
     */
    private final Map<String, String> query = new LinkedHashMap<>();
    private Response.Listener<R> responseListener;
    private Response.ErrorListener errorListener;

    public BaseRequest(Context context) {
        this.context = context;
    }

    public abstract String getRequestUrl();

    public abstract int getRequestMethod();

    public abstract Class<R> getResponseClass();

    /** False for the calls made before there is a token (login) or to other hosts. */
    protected boolean needsAuth() {
        return true;
    }

    protected R parseJsonToResponseModel(String json) {
        // A malformed reply throws a runtime exception, and parseNetworkResponse turns that into a
        // ParseError.
        return new Gson().fromJson(json, getResponseClass());
    }

    public BaseRequest<R, B> addQuery(String key, String value) {
        query.put(key, value);
        return this;
    }

    public B getBody() {
        return body;
    }

    public BaseRequest<R, B> setBody(B body) {
        this.body = body;
        return this;
    }

    public BaseRequest<R, B> setResponseListener(Response.Listener<R> listener) {
        responseListener = listener;
        return this;
    }

    public BaseRequest<R, B> setErrorResponseListener(Response.ErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public String buildUrl() {
        Uri.Builder builder = Uri.parse(getRequestUrl()).buildUpon();
        // The builder encodes each value and adds it after any query already in getRequestUrl().
        // For example, addQuery("page","2") on ".../jobs" gives ".../jobs?page=2".
        for (Map.Entry<String, String> e : query.entrySet()) builder.appendQueryParameter(e.getKey(), e.getValue());
        return builder.build().toString();
    }

    public void send() {
        // The queue is static, so the null check runs under the class lock and two threads cannot
        // each create one.
        synchronized (BaseRequest.class) {
            if (queue == null) {
                queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                queue.start();
            }
        }
        // The URL is fixed here, so addQuery calls made after send do not change this request.
        queue.add(new VolleyRequest(buildUrl()));
    }

    /** The environment's base URL (Tools101) followed by the path. */
    public static String getRoute(Context context, String path) {
        return Tools101.INSTANCE.getBaseUrl(context) + path;
    }

    public static void setFetchedTimestamp(Context context, String key) {
        UserPreferences.with(context).setLong(key, System.currentTimeMillis());
    }

    public static String parseNetworkResponseBody(byte[] data) {
        // Always decodes as UTF-8, whatever charset the reply declares.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** A server error carries the reply's "reason" as its message. */
    private static VolleyError withReason(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        String reason;
        // Any failure keeps the original error. This covers an error with no response, such as an
        // AuthFailureError from getHeaders, a body that is not JSON, and a missing or non-string
        // "reason".
        try {
            reason = JsonParser.parseString(parseNetworkResponseBody(response.data)).getAsJsonObject().get("reason").getAsString();
        } catch (RuntimeException e) {
            return error;
        }
        // The replacement keeps the response, so status and data stay readable, but it is a plain
        // VolleyError whatever the original type was.
        return new VolleyError(response) {
            @Override
            public String getMessage() {
                return reason;
            }
        };
    }

    public class VolleyRequest extends Request<R> {

        public VolleyRequest(String url) {
            super(getRequestMethod(), url, error -> {
                if (errorListener != null) errorListener.onErrorResponse(error);
            });
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            if (needsAuth()) {
                JwtHelper jwt = JwtHelper.Companion.with(context);
                // Throwing here fails the request before it is sent. Volley then hands the error
                // to the error listener.
                if (!jwt.getHasToken()) throw new AuthFailureError("No Auth token!");
                if (jwt.isTokenExpired()) throw new AuthFailureError("Auth Token is expired");
                headers.put("Authorization", "JWT " + jwt.getToken());
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            B b = BaseRequest.this.getBody();
            // Sends the body's JSON text as UTF-8, which matches the content type above. A null
            // body sends nothing.
            return b == null ? null : b.generateBody().getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<R> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(parseJsonToResponseModel(parseNetworkResponseBody(response.data)), null);
            } catch (RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError error) {
            // Runs before delivery, so the error listener sees the server's reason through
            // getMessage().
            return withReason(error);
        }

        @Override
        protected void deliverResponse(R response) {
            if (responseListener != null) responseListener.onResponse(response);
        }
    }
}
