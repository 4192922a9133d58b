/*
 * Checks BatchImportNameCtlPlugin.runBeforeSave on rows built through Example.nameEntityType: it
 * resolves country and name style, fills defaults, checks required segments and writes the
 * composed name into the name field. Rows that fail are removed from the data list, and their
 * message is logged under the row's start index. importRows runs one batch and keeps its logger in
 * a field so tests can read the failures afterwards. The isNSCountryAllowedNull option decides
 * whether a row may lack a country.
 */
package kd.bos.i18n.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import example.Example;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.plugin.ImportLogger;
import kd.bos.entity.property.FieldProp;
import kd.bos.entity.property.MuliLangTextProp;
import kd.bos.form.plugin.impt.ImportBillData;
import kd.bos.form.plugin.impt.ImportContext;
import kd.bos.form.plugin.impt.ImportEntityMapping;

import org.junit.jupiter.api.Test;

class BatchImportNameCtlPluginTest {

    private static final String COUNTRY_MISSING = "国家/地区不能为空。";

    /**
     * Replaced on each importRows call, so it holds only the latest batch's failures.
     */
    private ImportLogger logger;

    /** Imports the rows, all columns selected, and returns the kept rows' data. */
    private List<JSONObject> importRows(MainEntityType type, boolean countryAllowedNull, String... rows) {
        // Every field of the type is mapped to a same-named column, so all columns count as
        // selected.
        Map<String, String> cols = new HashMap<>();
        for (String field : type.getAllFields().keySet()) {
            cols.put(field, field);
        }
        List<ImportBillData> data = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // Start indexes begin at 10, so the first row's failure is keyed 10 and the second
            // row's 11.
            data.add(new ImportBillData(JSON.parseObject(rows[i]), new ImportEntityMapping(cols), 10 + i));
        }
        logger = new ImportLogger();
        new BatchImportNameCtlPlugin().runBeforeSave(type, new ImportContext(
                Collections.singletonMap("isNSCountryAllowedNull", countryAllowedNull)), data, logger);
        // Read after the run, so only the rows the plugin kept remain.
        List<JSONObject> kept = new ArrayList<>();
        data.forEach(row -> kept.add(row.getData()));
        return kept;
    }

    private List<JSONObject> importRows(String... rows) {
        return importRows(Example.nameEntityType(new MuliLangTextProp("name", "姓名")), false, rows);
    }

    private String failure(String row) {
        // A single row starts at index 10, hence the lookup key.
        assertTrue(importRows(row).isEmpty());
        return logger.getFailures().get(10);
    }

    @Test
    void beforeSave() {
        // Rows sit at 10, 11 and 12. The CN row with no style gets NF01, and its name has no space
        // in every language. The US row with NF01 fails because NF01 is not assigned to US. The
        // NF02 row puts title, given name and surname in that order.
        List<JSONObject> kept = importRows(
                "{'country': {'number': 'CN'}, 'surname': '李', 'givenname': '雷'}",
                "{'country': {'number': 'US'}, 'namestyle': {'number': 'NF01'}, 'surname': 'Doe', 'givenname': 'Jane'}",
                "{'country': {'number': 'US'}, 'namestyle': {'number': 'NF02'}, 'title': 'Mr.', 'surname': 'Smith', 'givenname': 'John'}");
        assertEquals(2, kept.size());
        assertEquals("NF01", kept.get(0).getJSONObject("namestyle").getString("number"));
        assertEquals("李雷", kept.get(0).getJSONObject("name").getString("zh_CN"));
        assertEquals("李雷", kept.get(0).getJSONObject("name").getString("en_US"));
        assertEquals("Mr. John Smith", kept.get(1).getJSONObject("name").getString("en_US"));
        assertEquals(Collections.singletonMap(11, "姓名格式NF01未分配给国家或地区：US，请修改数据或姓名格式配置。"),
                logger.getFailures());
    }

    @Test
    void defaultStyles() {
        // A country found by name gets NF02 by default here, and with no title the combo default
        // Mx. from nameEntityType is used.
        List<JSONObject> kept = importRows(
                "{'country': {'name': '美国'}, 'surname': 'Roe', 'givenname': 'Alex'}",
                "{'country': {'number': 'CN'}, 'namestyle': {'name': '姓在前'}, 'surname': '王', 'givenname': '五'}");
        assertEquals("NF02", kept.get(0).getJSONObject("namestyle").getString("number"));
        assertEquals("Mx. Alex Roe", kept.get(0).getJSONObject("name").getString("zh_CN"));
        assertEquals("王五", kept.get(1).getJSONObject("name").getString("zh_CN"));
    }

    @Test
    void failures() {
        // When both number and name are given, the country shows as number-name and the style as
        // the text the row used.
        assertEquals("姓名格式姓在前未分配给国家或地区：US-美国，请修改数据或姓名格式配置。",
                failure("{'country': {'number': 'US', 'name': '美国'}, 'namestyle': {'name': '姓在前'}, 'surname': 'A', 'givenname': 'B'}"));
        // A blank given name counts as missing.
        assertEquals("姓名格式NF02要求名必填。",
                failure("{'country': {'number': 'US'}, 'namestyle': {'number': 'NF02'}, 'surname': 'A', 'givenname': ' '}"));
        assertEquals("未找到指定的姓名格式，请修改。",
                failure("{'country': {'number': 'CN'}, 'namestyle': {'number': 'NF99'}, 'surname': 'A', 'givenname': 'B'}"));
        assertEquals("未找到指定的国家/地区，请修改。",
                failure("{'country': {'number': 'XX'}, 'namestyle': {'number': 'NF02'}, 'surname': 'A', 'givenname': 'B'}"));
        // A row with neither country nor style reports the missing style; a row with a style but
        // no country reports the country, as the next line shows.
        assertEquals("姓名格式不能为空。", failure("{'surname': 'A', 'givenname': 'B'}"));
        assertEquals(COUNTRY_MISSING, failure("{'namestyle': {'number': 'NF02'}, 'surname': 'A', 'givenname': 'B'}"));
    }

    @Test
    void countryAllowedNull() {
        // With the option on, rows without a country pass when they have a style, but the second
        // row lacks a given name and fails at index 11.
        List<JSONObject> kept = importRows(Example.nameEntityType(new MuliLangTextProp("name", "姓名")), true,
                "{'namestyle': {'number': 'NF01'}, 'surname': '赵', 'givenname': '六'}",
                "{'namestyle': {'number': 'NF01'}, 'surname': '赵'}");
        assertEquals(1, kept.size());
        assertEquals("赵六", kept.get(0).getJSONObject("name").getString("zh_CN"));
        assertEquals("姓名格式NF01要求名必填。", logger.getFailures().get(11));
    }

    @Test
    void plainNameField() {
        // A plain field, not a multilingual one, receives the name as one string.
        List<JSONObject> kept = importRows(Example.nameEntityType(new FieldProp("name", "姓名")), false,
                "{'country': {'number': 'CN'}, 'surname': '李', 'givenname': '雷'}");
        assertEquals("李雷", kept.get(0).getString("name"));
    }
}
