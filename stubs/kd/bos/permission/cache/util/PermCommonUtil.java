/*
 * Stand-in for the platform class kd.bos.permission.cache.util.PermCommonUtil: whether a system
 * custom parameter (a system property) is on, the default when it is unset.
 */
package kd.bos.permission.cache.util;

public class PermCommonUtil {

    public static boolean hasEnabledSomethingBySysCustomParam(String key, boolean defaultValue) {
        String value = System.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }
}
