/*
 * Stand-in for the platform class kd.bos.entity.plugin.ImportLogger: keeps each failure logged
 * against a row's start index, so the host can show them.
 */
package kd.bos.entity.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImportLogger {

    private final Map<Integer, String> failures = new LinkedHashMap<>();

    public ImportLogger fail() {
        return this;
    }

    public ImportLogger log(int rowIndex, String message) {
        failures.merge(rowIndex, message, (logged, next) -> logged + " " + next);
        return this;
    }

    public Map<Integer, String> getFailures() {
        return failures;
    }
}
