/*
 * Stand-in for the platform class kd.bos.servicehelper.license.LicenseServiceHelper: the licence
 * mode named by the setting license.modetype (a system property), 0 when unset.
 */
package kd.bos.servicehelper.license;

public class LicenseServiceHelper {

    public static int getModeType() {
        return Integer.getInteger("license.modetype", 0);
    }
}
