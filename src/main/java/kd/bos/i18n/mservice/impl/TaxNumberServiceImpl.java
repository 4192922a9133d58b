/*
 * Validates a tax number against formats configured in the cts_tax_number_format entity, and
 * exposes helpers that read localized prompt resources. VerifyTaxNumber looks up format rows by
 * code, falling back to the group code, and succeeds on the first regular expression the tax
 * number matches. For code CN01 a match must also pass isConformCheckCodeRule, a weighted
 * modulo-31 check character test. When nothing matches, the collected display formats are joined
 * into a localized error message; the resource methods hold no shared state.
 */
package kd.bos.i18n.mservice.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.resource.cache.PromptResourceUtils;
import kd.bos.entity.earlywarn.kit.StringUtil;
import kd.bos.i18n.api.ITaxNumberService;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.util.StringUtils;

public class TaxNumberServiceImpl implements ITaxNumberService {
    private static final Log log = LogFactory.getLog(TaxNumberServiceImpl.class);


    private static final String CTS_TAX_NUMBER_FORMAT = "cts_tax_number_format";
    private static final String CN_TAX_NUMBER = "CN01";
    private static final String NUMBER = "number";
    private static final String GROUP = "group.number";
    private static final String ENTRY_ENTITY = "entryentity";
    private static final String REGULAR_EXPRESSION = "regularexpression";
    private static final String DISPLAY_FORMAT = "displayformat";
    /**
     * 加权因子
     */
    private static final List<Integer> weightFactor = Arrays.asList(1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28);

    /**
     * 校验码表
     */
    private static final Map<Character, Integer> valueMap = new HashMap<>(31);

    static {
        valueMap.put('0', 0);
        valueMap.put('1', 1);
        valueMap.put('2', 2);
        valueMap.put('3', 3);
        valueMap.put('4', 4);
        valueMap.put('5', 5);
        valueMap.put('6', 6);
        valueMap.put('7', 7);
        valueMap.put('8', 8);
        valueMap.put('9', 9);
        valueMap.put('A', 10);
        valueMap.put('B', 11);
        valueMap.put('C', 12);
        valueMap.put('D', 13);
        valueMap.put('E', 14);
        valueMap.put('F', 15);
        valueMap.put('G', 16);
        valueMap.put('H', 17);
        valueMap.put('J', 18);
        valueMap.put('K', 19);
        valueMap.put('L', 20);
        valueMap.put('M', 21);
        valueMap.put('N', 22);
        valueMap.put('P', 23);
        valueMap.put('Q', 24);
        valueMap.put('R', 25);
        valueMap.put('T', 26);
        valueMap.put('U', 27);
        valueMap.put('W', 28);
        valueMap.put('X', 29);
        valueMap.put('Y', 30);
    }


    @Override
    public Map<String, String> VerifyTaxNumber(String number, String taxNumber) {

        Map<String, String> result = new HashMap<>();
        // Starts pessimistic so every early return and the catch report failure unless a branch
        // explicitly sets "true".
        result.put("isSuccess", "false");
        try {
            if (StringUtils.isEmpty(number) || StringUtils.isEmpty(taxNumber)) {
                result.put("errorMsg", ResManager.loadKDString("编码和税号不能为空。","TaxNumberServiceImpl_0","bos-mservice-i18n"));
                return result;
            } else {
                QFilter qFilter = new QFilter(NUMBER, "=", number);
                DynamicObjectCollection dynamicObjects = QueryServiceHelper.query(CTS_TAX_NUMBER_FORMAT,
                        "id,number, group, entryentity.regularexpression, entryentity.displayformat", qFilter.toArray());


                // No format has this exact code, so the code is retried as a group code, which may
                // return rows for several formats.
                if (dynamicObjects.size() == 0) {

                    qFilter = new QFilter(GROUP, "=", number);
                    dynamicObjects = QueryServiceHelper.query(CTS_TAX_NUMBER_FORMAT,
                            "id,number, group, entryentity.regularexpression, entryentity.displayformat", qFilter.toArray());
                }
                ArrayList<String> formatList = new ArrayList<>();
                ArrayList<String> numberList = new ArrayList<>();
                StringBuffer buffer = new StringBuffer();
                // With no configured format at all the tax number is accepted without any check.
                if (dynamicObjects.size() > 0) {
                    // The query flattens entryentity, so each row is one regex/display-format pair
                    // and a format with several entries yields several rows.
                    for (DynamicObject dynamicObject : dynamicObjects) {

                        // Overwrites the parameter with the row's own code, which the CN01 check
                        // reads and which prefixes this row's part of the message.
                        number = dynamicObject.getString(NUMBER);

                        String regex = dynamicObject.getString("entryentity.regularexpression");
                        String displayFormat = dynamicObject.getString("entryentity.displayformat");
                        // Rows missing either a regex or a display format are ignored for matching
                        // and do not appear in the error message.
                        if (!StringUtil.isBlank(regex) && !StringUtil.isBlank(displayFormat)) {

                            formatList.add(displayFormat);
                            numberList.add(number);
                            if (CN_TAX_NUMBER.equals(number)) {
                                // The regex is tested first, so the check-code routine only sees
                                // strings whose shape the configured pattern already accepted.
                                if (taxNumber.matches(regex) && isConformCheckCodeRule(taxNumber)) {
                                    result.put("isSuccess", "true");
                                    return result;
                                }
                            } else if (taxNumber.matches(regex)) {
                                result.put("isSuccess", "true");
                                return result;
                            }
                        }
                    }
                    // Builds e.g. "X-01：F1或者X-02：F2格式规则" for two formats; a single format gets no
                    // separator. If every row was skipped, the buffer stays empty.
                    for (int i = 0; i < formatList.size(); i++) {
                        buffer.append(numberList.get(i)).append("-0").append(i + 1).append('：').append(formatList.get(i));
                        if (i != formatList.size() - 1) {
                            buffer.append(ResManager.loadKDString("或者","TaxNumberServiceImpl_3","bos-mservice-i18n"));
                        }
                        if (i == formatList.size() - 1) {
                            buffer.append(ResManager.loadKDString("格式规则","TaxNumberServiceImpl_4","bos-mservice-i18n"));
                        }
                    }
                    result.put("errorMsg", ResManager.loadKDString("号码格式不符合%s，请修改。","TaxNumberServiceImpl_1","bos-mservice-i18n",buffer));
                    return result;
                } else {
                    result.put("isSuccess", "true");
                    return result;
                }
            }
        } catch (Exception e) {
            result.put("errorMsg", ResManager.loadKDString("税号验证异常。","TaxNumberServiceImpl_2","bos-mservice-i18n"));
        }
        return result;
    }

    /**
     * 是否符合校验码规则
     *
     * @param taxNumber 税号
     * @return boolean
     */
    private boolean isConformCheckCodeRule(String taxNumber) {
        char[] chars = taxNumber.toCharArray();
        int sum = 0;
        // Sums value × weight over every character except the last, which is the check character.
        for (int i = 0; i < chars.length - 1; i++) {
            Integer value = valueMap.get(chars[i]);
            if (value == null) {
                return false;
            }
            int factor = weightFactor.get(i);
            sum += value * factor;
        }
        // 余数为 0 时校验码为 '0'
        return Integer.valueOf((31 - (sum % 31)) % 31).equals(valueMap.get(chars[chars.length - 1]));
    }

    /**
     * 获取多语言词条
     */
    public String getMultiResourceWord(String srcTran, String resId, String projectNum, Lang lang, Object... args) {
        // Resolves the entry for the language's locale from the project's prompt resources,
        // formatting args into it.
        return PromptResourceUtils.get(lang.getLocale(), projectNum, resId, srcTran, args);
    }


    /**
     * 由项目编号和语言环境获取map
     */
    public Map getMultiResourceMap(String projectNum, Lang lang) {
        log.error("TaxNumberServiceImpl:getMultiResourceMap:" + projectNum + lang.getLocale().toString());
        ResourceBundle resourceBundle = PromptResourceUtils.getResourceBundle(projectNum, lang.getLocale());
        log.error("TaxNumberServiceImpl:getMultiResourceMap:" + resourceBundle);
        // A missing bundle, or one whose string form is NONEXISTENT_BUNDLE, produces an empty map
        // instead of a null.
        if (resourceBundle == null || resourceBundle.toString().equalsIgnoreCase("NONEXISTENT_BUNDLE")) {
            return new HashMap<String, String>();
        }
        return resourceBundleToMap(resourceBundle);
    }

    /**
     * ResourceBundle转换成map
     */
    private static Map<String, String> resourceBundleToMap(ResourceBundle loadresource) {
        Map<String, String> map = new HashMap<String, String>(16);
        // ResourceBundle.keySet also includes keys inherited from parent bundles, so
        // fallback-locale entries are copied too.
        for (String key : loadresource.keySet()) {
            String value = loadresource.getString(key);
            map.put(key, value);
        }
        return map;
    }


}
