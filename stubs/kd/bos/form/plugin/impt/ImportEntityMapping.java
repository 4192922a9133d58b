/*
 * Stand-in for the platform class kd.bos.form.plugin.impt.ImportEntityMapping: the columns
 * selected for an import, keyed by field name, each with its column title.
 */
package kd.bos.form.plugin.impt;

import java.util.Map;

public class ImportEntityMapping {

    private final Map<String, String> cols;

    public ImportEntityMapping(Map<String, String> cols) {
        this.cols = cols;
    }

    public Map<String, String> getCols() {
        return cols;
    }
}
