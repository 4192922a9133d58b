/*
 * Stand-in for the platform class kd.bos.lang.Lang: the languages by number, with their locales.
 */
package kd.bos.lang;

import java.util.Locale;

public enum Lang {
    zh_CN, en_US;

    public Locale getLocale() {
        return Locale.forLanguageTag(name().replace('_', '-'));
    }
}
