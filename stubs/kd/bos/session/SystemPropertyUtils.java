/*
 * Stand-in for the platform class kd.bos.session.SystemPropertyUtils: a tenant's property is the
 * system property of that name.
 */
package kd.bos.session;

public class SystemPropertyUtils {

    public static String getProptyByTenant(String key, String tenantId) {
        return System.getProperty(key);
    }
}
