/*
 * Stand-in for the platform class kd.bos.dataentity.entity.LocaleString: a text by language
 * number.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;

public class LocaleString extends HashMap<String, String> {

    public LocaleString(String zhCN) {
        put("zh_CN", zhCN);
    }

    public String getLocaleValue_zh_CN() {
        return get("zh_CN");
    }
}
