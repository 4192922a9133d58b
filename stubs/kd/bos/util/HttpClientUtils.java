/*
 * Stand-in for the platform class kd.bos.util.HttpClientUtils: a real HTTP GET through
 * HttpURLConnection, the body map sent as URL-encoded query parameters.
 */
package kd.bos.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpClientUtils {

    public static String get(String url, Map<String, String> header, Map<String, Object> body,
                             int connectTimeout, int readTimeout) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        String target = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        header.forEach(conn::setRequestProperty);
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } finally {
            conn.disconnect();
        }
    }
}
