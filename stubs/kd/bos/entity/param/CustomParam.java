/*
 * Stand-in for the platform class kd.bos.entity.param.CustomParam: the keys of the custom
 * parameters asked for.
 */
package kd.bos.entity.param;

import java.util.Set;

public class CustomParam {

    private final Set<String> keys;

    public CustomParam(Set<String> keys) {
        this.keys = keys;
    }

    public Set<String> getKeys() {
        return keys;
    }
}
