/*
 * Stand-in for the platform class kd.bos.dataentity.resource.ResManager: the project's entry for
 * resId in its resource file where it holds one, else the given text, with the args formatted in.
 */
package kd.bos.dataentity.resource;

import kd.bos.dataentity.resource.cache.PromptResourceUtils;
import kd.bos.lang.Lang;

public class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return PromptResourceUtils.get(Lang.zh_CN.getLocale(), project, resId, text, args);
    }

    public static String loadResFormat(String text, String resId, String project, Object... args) {
        return loadKDString(text, resId, project, args);
    }
}
