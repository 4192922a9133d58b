/*
 * Stand-in for the platform class kd.bos.servicehelper.inte.InteServiceHelper: the default
 * language is zh_CN; the enabled languages are the comma-separated numbers of the setting
 * inte.enabledlangs (a system property), zh_CN and en_US when unset.
 */
package kd.bos.servicehelper.inte;

import java.util.ArrayList;
import java.util.List;

import kd.bos.inte.api.EnabledLang;

public class InteServiceHelper {

    public static String getDefaultLangNumber() {
        return "zh_CN";
    }

    public static List<EnabledLang> getMultiLangEnabledLang() {
        List<EnabledLang> langs = new ArrayList<>();
        for (String number : System.getProperty("inte.enabledlangs", "zh_CN,en_US").split(",")) {
            langs.add(new EnabledLang(number.trim()));
        }
        return langs;
    }
}
