/*
 * Builds and sends API requests. Callers set a path or a complete URL and add parameters; buildUrl
 * turns these into a query string, and send opens an HTTP connection and wraps the JSON reply in
 * an ApiResult. Every put method stores its value as a string in one ContentValues, and buildUrl
 * adds fixed app, platform and version parameters to it each time it builds a query. The base URL
 * is static, so setBaseUrl changes it for every request built afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;

import com.yidian.qilu.HipuApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class ApiRequest {
    private static final String TAG = ApiRequest.class.getSimpleName();
    /**
     * Shared by all instances: a request without a fullUrl uses whatever value this holds when
     * buildUrl runs.
     */
    private static String BASE_URL;
    protected String url;
    /**
     * When non-empty, this replaces the whole built URL: buildUrl returns it as is, with no
     * parameters, version or net appended.
     */
    protected String fullUrl;
    private ContentValues params;
    private String method;
    private int priority;
    private boolean cacheable;


    public static String getBaseUrl() {
        return ApiRequest.BASE_URL;
    }

    public static void setBaseUrl(String baseUrl) {
        ApiRequest.BASE_URL = baseUrl;
    }

    static {
        ApiRequest.BASE_URL = "http://a1.appapi.example/Website/";
    }

    /**
     * Starts with no parameters, method GET, priority 1 and caching off; url is the path appended
     * to BASE_URL.
     */
    public ApiRequest(String url) {
        super();
        this.params = new ContentValues();
        this.method = "GET";
        this.priority = 1;
        this.cacheable = false;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void putString(String name, String value) {
        this.params.put(name, value);
    }

    public void putInt(String name, int value) {
        this.params.put(name, String.valueOf(value));
    }

    public void putLong(String name, long value) {
        this.params.put(name, String.valueOf(value));
    }

    /**
     * Booleans are sent as the literal strings true and false.
     */
    public void putBoolean(String name, boolean value) {
        if(value) {
            this.params.put(name, "true");
        }
        else {
            this.params.put(name, "false");
        }
    }

    /**
     * Returns the prefix, ending in '?', that the query is appended to. With a fullUrl set it is
     * that URL; otherwise it is BASE_URL plus the path.
     */
    protected String buildBaseUrl() {
        if(!TextUtils.isEmpty(this.fullUrl)) {
            return this.fullUrl + "?";
        }
        else {
            return ApiRequest.BASE_URL + this.url + "?";
        }
    }

    public String buildUrl() {
        String fullUrl;
        // A set fullUrl skips everything below, so its caller must include any query it needs.
        if(!TextUtils.isEmpty(this.fullUrl)) {
            fullUrl = this.fullUrl;
        }
        else {

            StringBuilder builder = new StringBuilder();
            builder.append(this.buildBaseUrl());

            if(this.params != null) {
                // These three are written into params itself. They therefore persist and overwrite
                // any caller value under the same keys, and calling buildUrl again just rewrites
                // them.
                this.params.put("appid", "YOUR_APP_ID");
                this.params.put("platform", String.valueOf(1));
                this.params.put("cv", AppVersion.getVersionName());
                // Iteration order of ContentValues is unspecified, so parameter order can vary.
                // Keys are appended as stored; values are percent-encoded as UTF-8.
                Iterator<Map.Entry<String, Object>> it = this.params.valueSet().iterator();
                while(it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    // The cast holds because every put method stores a String.
                    String value = (String)entry.getValue();
                    // empty parameters are left out of the query
                    if(value == null || value.length() < 1) {
                        continue;
                    }

                    String valueString = Uri.encode(value);
                    builder.append(entry.getKey() + "=" + valueString + "&");
                }
            }


            // Each parameter already ends with '&', so the fixed version follows it directly and
            // the query never ends with a separator.
            builder.append("version=010911");
            builder.append("&net=");
            // Only a wifi network is sent as wifi; every other type as 2g. Example result:
            // ...Website/news?id=5&appid=...&version=010911&net=wifi
            if(HipuApplication.getInstance().getNetworkType() == ConnectivityManager.TYPE_WIFI) {
                builder.append("wifi");
            }
            else {
                builder.append("2g");
            }

            fullUrl = builder.toString();
            LogUtil.debug(ApiRequest.TAG, "Url: \n" + fullUrl);
        }


        return fullUrl;
    }


    /**
     * Sends the request and parses the answer's JSON; null when the exchange fails.
     */
    public ApiResult send() {
        try {
            // Any failure to connect or read, including an error status for which getInputStream
            // throws IOException, lands in the catch and yields null.
            HttpURLConnection connection = (HttpURLConnection) new URL(this.buildUrl()).openConnection();
            connection.setRequestMethod(this.method);
            try (InputStream in = connection.getInputStream()) {
                // The \\A delimiter makes next() read the whole body as one token, which is parsed
                // as a JSON object. A missing code field reads as 0 through optInt, and ApiResult
                // counts that as success.
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                return new ApiResult(json.optInt("code"), json.optString("message"), json);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            LogUtil.debug(ApiRequest.TAG, "request failed: " + e);
            return null;
        }
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }


}
