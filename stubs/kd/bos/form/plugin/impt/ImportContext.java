/*
 * Stand-in for the platform class kd.bos.form.plugin.impt.ImportContext: the options an import
 * runs with.
 */
package kd.bos.form.plugin.impt;

import java.util.Map;

public class ImportContext {

    private final Map<String, Object> option;

    public ImportContext(Map<String, Object> option) {
        this.option = option;
    }

    public Map<String, Object> getOption() {
        return option;
    }
}
