/*
 * Sends one HTTPS GET and returns its status code and body as an HttpResponse. execute() turns
 * params into a URL-encoded query through appendQuery and buildQueryString, copies the headers
 * gathered by addHeader onto the connection, then reads the body as UTF-8 with readResponseBody.
 * The finally block closes any opened stream and then disconnects, also when an earlier step
 * throws.
 */
package app.http;

import rpc.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    private final Map<String, String> headers;

    private final String url;

    /**
     * Kept by reference, so changes to the caller's map before execute() show up in the URL; it
     * must not be null, since buildQueryString calls entrySet on it.
     */
    private final Map<String, String> params;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<String, String>();
    }

    /**
     * Keys are appended as given and only values are URL-encoded in UTF-8; a null value yields
     * key= with nothing after it. Example: {q: "a b"} gives q=a+b.
     */
    private String buildQueryString(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator(); iter.hasNext();) {
            Map.Entry<String, String> entry = iter.next();
            builder.append(entry.getKey());
            builder.append("=");
            String rawValue = entry.getValue();
            String value;
            if (rawValue == null) {
                value = "";
            } else {
                value = URLEncoder.encode(rawValue, "UTF-8");
            }
            builder.append(value);
            if (iter.hasNext()) {
                builder.append("&");
            }
        }
        return builder.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQueryString(params);
        if (query.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            boolean endAdd = url.endsWith("&");
            if (!endAdd) {
                query = "&" + query;
            }
        } else {
            query = "?" + query;
        }
        return url + query;
    }

    /**
     * Decodes as UTF-8 whatever charset the server declares, and leaves closing the stream to
     * execute().
     */
    private String readResponseBody(InputStream in) throws IOException {
        Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        char[] buffer = new char[8192];
        int count;
        StringBuilder stringBuilder = new StringBuilder();
        while ((count = reader.read(buffer)) != -1) {
            stringBuilder.append(buffer, 0, count);
        }
        return stringBuilder.toString();
    }


    public HttpResponse execute() throws IOException {
        HttpResponse result = null;
        InputStream in = null;
        HttpsURLConnection connection = null;
        try {
            String urlString = appendQuery(url, params);
            Logger.info("HttpRequest", "GET Request URL: " + urlString);
            URL url = new URL(urlString);
            // The cast means a URL that opens a plain HTTP connection, such as an http: URL, fails
            // here with ClassCastException.
            connection = (HttpsURLConnection)url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();

            // HttpURLConnection throws from getInputStream for status 400 and above, so such
            // responses reach the caller as an IOException, not as an HttpResponse.
            int status = connection.getResponseCode();
            in = connection.getInputStream();
            String body = null;
            if (in != null) {
                body = readResponseBody(in);
            }
            result = new HttpResponse(status, body);
        } finally {
            if (in != null) {
                in.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Returns this for chaining; giving the same name twice keeps only the last value, and headers
     * are sent in the HashMap's iteration order.
     */
    public HttpRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
