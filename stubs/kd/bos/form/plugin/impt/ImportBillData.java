/*
 * Stand-in for the platform class kd.bos.form.plugin.impt.ImportBillData: one imported row, its
 * data, the column mapping of its sheet and the index of the row it starts at.
 */
package kd.bos.form.plugin.impt;

import com.alibaba.fastjson.JSONObject;

public class ImportBillData {

    private final JSONObject data;
    private final ImportEntityMapping entityMapping;
    private final int startIndex;

    public ImportBillData(JSONObject data, ImportEntityMapping entityMapping, int startIndex) {
        this.data = data;
        this.entityMapping = entityMapping;
        this.startIndex = startIndex;
    }

    public JSONObject getData() {
        return data;
    }

    public ImportEntityMapping getEntityMapping() {
        return entityMapping;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
