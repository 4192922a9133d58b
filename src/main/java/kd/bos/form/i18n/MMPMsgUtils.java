/*
 * Wraps a message and its code into a JSON string that also carries a help link fetched from a
 * remote service. updateUrl finds the link: it runs getUrl on a small shared pool, waits at most
 * one second, and caches the result in kDMsgInfoMap under the code plus today's date. getUrl picks
 * the endpoint by license mode and reduces the reply through checkAndFormatResult. The first
 * lookup for a code on a new day also drops that code's entries from earlier days.
 */
package kd.bos.form.i18n;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.cache.PromptResourceUtils;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.license.LicenseServiceHelper;
import kd.bos.session.SystemPropertyUtils;
import kd.bos.threads.ThreadPools;

/**
 * @description 获取提示信息及其帮助链接
 */
public class MMPMsgUtils {

    private static final Log logger = LogFactory.getLog(MMPMsgUtils.class);

    /**
     * Keys are msgCode + "__" + a yyyy-MM-dd date; values are link strings, where "" means no link
     * is known.
     */
    private final static Map<String, String> kDMsgInfoMap = new ConcurrentHashMap<String, String>();
    private final static String DELIMITER = "__";
    private final static String SEPARATOR = "_";

    /**
     * Holder class: Java initializes it only on first access, so the pool (size 10) is built on
     * the first cache miss.
     */
    private static class MmpUrlThreadPool {
        private static final ExecutorService executorService =
                ThreadPools.newExecutorService("mmpUrlThreadPool", 10);
    }

    public static String getMessageInfo(String msg, String msgCode, String systemType) {
        // For example, systemType "sys" and msgCode "123" become the combined code "sys_123".
        return getMessageInfo(msg, systemType + SEPARATOR + msgCode);
    }

    public static String getMessageInfo(String msg, String msgCode) {
        RequestContext rc;
        // Without a request context, a code or a message, the plain message is returned unwrapped.
        if ((rc = RequestContext.get()) == null || msgCode == null || msg == null) {
            return msg;
        }
        String tenantId = rc.getTenantId();
        String tipsOn = SystemPropertyUtils.getProptyByTenant("bos.hottips.on",tenantId);
        // Only a tenant property of "false" in any letter case turns wrapping off; any other
        // value, or none, leaves it on.
        if ("FALSE".equalsIgnoreCase(tipsOn)){
            return msg;
        }
        String url = updateUrl(msgCode);
        Map<String, String> param =  new HashMap<>();
        param.put("msgcode", msgCode);
        param.put("href", StringUtils.isBlank(url) ? null : url);
        param.put("msg", msg);
        return SerializationUtils.toJsonString(param);
    }

    private static String updateUrl(String msgCode) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());
        String key = msgCode + DELIMITER + today;
        // Only a miss for today's key triggers a remote call. A cached "" also counts as a hit, so
        // a failed lookup is not retried until the date changes.
        if (!kDMsgInfoMap.containsKey(key)) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            String yesterday = sdf.format(cal.getTime());
            String yesterdayKey = msgCode + DELIMITER + yesterday;
            try {
                Future<String> submit = MmpUrlThreadPool.executorService.submit(() -> getUrl(msgCode));
                // A timeout or failure is logged and falls through to the fallback below.
                String url = submit.get(1, TimeUnit.SECONDS);
                // Non-null includes "", so a reply without entityUrl is cached as an empty link.
                if (url != null) {
                    kDMsgInfoMap.put(key, url);
                    // 删除 kDMsgInfoMap 中该编码以前日期的入口url数据
                    kDMsgInfoMap.keySet().removeIf(k -> k.startsWith(msgCode + DELIMITER)
                        && k.length() == key.length() && !k.equals(key));
                    return url;
                }
            } catch (Exception e) {
                logger.error("MMPMsgUtils.updateUrl error", e);
            }
            // Fallback: carries yesterday's link, or "" if there was none, over to today's key, so
            // later calls today skip the remote call.
            String s = kDMsgInfoMap.get(yesterdayKey);
            kDMsgInfoMap.put(key, s == null ? "" : s);
            kDMsgInfoMap.keySet().removeIf(k -> k.startsWith(msgCode + DELIMITER)
                && k.length() == key.length() && !k.equals(key));
        }
        return kDMsgInfoMap.get(key);
    }

    private static String getUrl(String msgCode) {
        Map<String, String> header = new HashMap<>();
        header.put("Content-type", "application/json;charset=UTF-8");

        String url;
        int modeType = LicenseServiceHelper.getModeType();
        // The license mode only chooses which resource key holds the endpoint: modes 4 and 3 each
        // have their own key, and every other mode shares the third.
        if (modeType == 4) {
            url = PromptResourceUtils.get(Lang.zh_CN.getLocale(), "bos-mservice-i18n", "MMPMsgUtils_1");
        } else if (modeType == 3) {
            url = PromptResourceUtils.get(Lang.zh_CN.getLocale(), "bos-mservice-i18n", "MMPMsgUtils_2");
        } else {
            url = PromptResourceUtils.get(Lang.zh_CN.getLocale(), "bos-mservice-i18n", "MMPMsgUtils_3");
        }
        Map<String, Object> body = new HashMap<>();
        body.put("errcode", msgCode);
        String res = null;
        try {
            JsonNode jsonNode = HttpUtils.get(url, header, body);
            res = checkAndFormatResult(jsonNode);
        } catch (Exception e) {
            // Any request or parse error leaves res null, which updateUrl handles the same as no
            // answer.
            logger.error("MMPMsgUtils.getSolutionUrl error", e);
        }
        return res;
    }

    /**
     * Returns null when the reply lacks a top-level content field, "" when nothing named entityUrl
     * exists anywhere inside content, and otherwise the text of the first entityUrl found by the
     * nested search.
     */
    private static String checkAndFormatResult(JsonNode resultObj) {
        if (resultObj == null || resultObj.get("content") == null) {
            return null;
        }
        JsonNode content = resultObj.findValue("content");
        if (content == null) return null;
        if (content.findValue("entityUrl") != null) {
            return content.findValue("entityUrl").asText();
        } else {
            return "";
        }
    }
}
