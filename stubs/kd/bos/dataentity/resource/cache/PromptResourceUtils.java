/*
 * Stand-in for the platform class kd.bos.dataentity.resource.cache.PromptResourceUtils: a
 * project's resources are its files <project>*.properties on the classpath, read as a
 * ResourceBundle.
 */
package kd.bos.dataentity.resource.cache;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PromptResourceUtils {

    public static ResourceBundle getResourceBundle(String project, Locale locale) {
        try {
            return ResourceBundle.getBundle(project, locale,
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        } catch (MissingResourceException e) {
            return null;
        }
    }

    public static String get(Locale locale, String project, String key) {
        ResourceBundle bundle = getResourceBundle(project, locale);
        return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : null;
    }

    public static String get(Locale locale, String project, String resId, String srcTran, Object... args) {
        String text = get(locale, project, resId);
        if (text == null) {
            text = srcTran;
        }
        return args == null || args.length == 0 ? text : String.format(text, args);
    }
}
