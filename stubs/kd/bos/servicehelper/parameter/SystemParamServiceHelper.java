/*
 * Stand-in for the platform class kd.bos.servicehelper.parameter.SystemParamServiceHelper: a
 * custom parameter is the system property of that name.
 */
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.param.CustomParam;

public class SystemParamServiceHelper {

    public static Map<String, String> loadCustomParameterFromCache(CustomParam customParam) {
        Map<String, String> values = new HashMap<>();
        for (String key : customParam.getKeys()) {
            String value = System.getProperty(key);
            if (value != null) {
                values.put(key, value);
            }
        }
        return values;
    }
}
