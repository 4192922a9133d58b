/*
 * Sends a GET request through HttpClientUtils with the caller's headers and body map, parses any
 * non-null response text into a Jackson JsonNode, and logs the URL, the body and a cleaned copy of
 * the response. A null response yields null rather than an exception, while unparseable text
 * surfaces as Jackson's IOException to the caller.
 */
package kd.bos.form.i18n;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.HttpClientUtils;

/**
 * @description 远程调用mmp接口，获取后台服务错误提示信息
 */
public class HttpUtils {

    private static final Log logger = LogFactory.getLog(HttpUtils.class);

    public static JsonNode get(String url,
                               Map<String , String> header,
                               Map<String , Object> body)throws IOException {

        JsonNode resultObj  = null;

        String responseStr = HttpClientUtils.get(url, header, body, 1500, 1500);
        // With no response text, nothing is parsed or logged and null is returned.
        if (responseStr != null) {
            ObjectMapper objectMapper = new ObjectMapper();
            resultObj  = objectMapper.readValue(responseStr, JsonNode.class);
            logger.info("HttpUtils.get: url = "+ url +",bodyMap = "+body+",responseStr = " + validLog(responseStr));
        }
        return resultObj;
    }

    /**
     * Normalizes the text with NFKC, then removes every listed percent-encoded control sequence
     * and raw CR and LF, so that the logged response stays on a single log line.
     */
    private static String validLog(String logs) {
        List<String> list = new ArrayList<>();
        list.add("%0a");
        list.add("%0b");
        list.add("%0c");
        list.add("%0d");
        list.add("%7f");
        list.add("%08");
        list.add("%0A");
        list.add("%0D");
        list.add("\r");
        list.add("\n");
        String normalize = Normalizer.normalize(logs, Normalizer.Form.NFKC);
        for (String str : list) {
            normalize = normalize.replace(str, "");
        }
        return normalize;
    }
}
