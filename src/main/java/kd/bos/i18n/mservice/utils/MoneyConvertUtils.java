/*
 * Converts a numeric amount string into its written-out uppercase form for a given language and
 * currency, and returns an AmountConvertResult holding a success flag, a message and the text.
 * moneyConvertUppercase first checks its inputs. It then either passes the whole request to
 * AmountUppercaseConverter (the ICU route, chosen from a system custom parameter and the language)
 * or takes the per-language path. On that path, Chinese and English amounts are checked, padded to
 * two decimals and passed to transZh or EnCashTransfer, while Vietnamese and Thai amounts go to
 * transVI and transTH. Chinese currencies are checked against, and their unit names read from, a
 * cached currency configuration record loaded by a fixed id.
 */
package kd.bos.i18n.mservice.utils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.param.CustomParam;
import kd.bos.entity.plugin.support.util.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.permission.cache.util.PermCommonUtil;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

/**
 * 金额大小写转换
 *
 */
public class MoneyConvertUtils {

    private static final Log logger = LogFactory.getLog(MoneyConvertUtils.class);
    private static final String BOS_MSERVICE_I18N = "bos-mservice-i18n";
    private static final String ZH = "ZH";
    private static final String EN = "EN";
    private static final String VI = "VI";
    private static final String TH = "TH";
    private static final String JPY = "JPY";
    /**
     * Accepts an optional sign, then an integer part with no leading zeros (or a single 0), then
     * at most two decimals: -12.5 and 0.07 match, while 012 and 3.141 do not.
     */
    private static final Pattern moneyPattern = Pattern.compile("^([+-]?([1-9]{1}\\d*)|[+-]?(0{1}))(\\.\\d{1,2})?$");
    private static final Boolean TRUE = Boolean.TRUE;
    private static final Boolean FALSE = Boolean.FALSE;

    // 越南语金额大写支持币种
    private static final String USD = "USD";
    private static final String VND = "VND";
    private static final String EUR = "EUR";
    /**
     * Currencies the newer Vietnamese converter accepts. transVI checks membership
     * case-sensitively, which works because moneyConvertUppercase has already uppercased the code.
     */
    private static final Set<String> VISupportedCurrencyNumber = new HashSet<>(3);

    static {
        VISupportedCurrencyNumber.add(USD);
        VISupportedCurrencyNumber.add(VND);
        VISupportedCurrencyNumber.add(EUR);
    }

    /**
     * 是否使用金额大写icu模式。
     * 自定义参数启用时，中文以外的语言使用icu；
     * 未启用时，中文、英文、越南语、泰语采用之前的实现，其他语言使用icu。
     * @param langNumber 多语言编码
     * @return true，启用；false，不启用。
     */
    private static boolean enableAmountConverterICUModel(String langNumber) {
        // ZH never uses ICU. With the flag on, every other language does. With it off, only
        // languages outside ZH, EN, VI and TH do. For example, EN goes to ICU only when the flag
        // is on, while a code such as DE always does.
        boolean enableAmountConverterICUModel = enableAmountConverterICUModel();

        boolean supportLangForICU = !ZH.equalsIgnoreCase(langNumber);
        if (enableAmountConverterICUModel && supportLangForICU) {
            return true;
        }
        // 自定义参数未启用时，仅中文、英文、越南语、泰语以外的语言使用icu。
        boolean supportLangICU = !ZH.equalsIgnoreCase(langNumber) && !EN.equalsIgnoreCase(langNumber)
            && !VI.equalsIgnoreCase(langNumber) && !TH.equalsIgnoreCase(langNumber);
        if (!enableAmountConverterICUModel && supportLangICU) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否启用了ICU模式。
     * @return true，启用；false，不启用。
     */
    private static boolean enableAmountConverterICUModel() {
        Set<String> searchKeySet = new HashSet<>(1);
        searchKeySet.add("ENABLE_AMOUNT_CONVERTER_ICU_MODEL");
        CustomParam customParam = new CustomParam(searchKeySet);
        Map<String, String> customParameter = SystemParamServiceHelper.loadCustomParameterFromCache(customParam);
        // A missing key defaults to false, and true in any casing enables the flag; the parameter
        // is looked up on every call.
        return "true".equalsIgnoreCase(customParameter.getOrDefault("ENABLE_AMOUNT_CONVERTER_ICU_MODEL", "false"));
    }

    /**
     * 金额转大写。
     *
     * @param langAbbrCode   语言简码
     * @param currencyNumber 币种代码
     * @param amount         金额
     * @param isTransCurrNum 是否转化币种代码标识
     *
     * @return 转换结果
     */
    public static AmountConvertResult moneyConvertUppercase(String langAbbrCode, String currencyNumber, String amount,
                                                            String isTransCurrNum) {
        // Language and currency are checked before the ICU decision, so both routes share these
        // checks. The amount is checked only later, so the ICU route receives it unvalidated.
        if (StringUtils.isEmpty(langAbbrCode)) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("语言简码不能为空。", "MoneyConvertUtils_0", BOS_MSERVICE_I18N));
        }

        if (StringUtils.isEmpty(currencyNumber)) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("货币代码不能为空。", "MoneyConvertUtils_2", BOS_MSERVICE_I18N));
        }
        // 语言简码转大写，例：en
        langAbbrCode = langAbbrCode.toUpperCase();

        // 根据自定义参数和语言判断是否使用ICU实现
        if (enableAmountConverterICUModel(langAbbrCode)) {
            // The ICU route receives the uppercased language but the currency exactly as the
            // caller passed it, because the currency is uppercased only after this return.
            return AmountUppercaseConverter.convertAmount(langAbbrCode, currencyNumber, amount, isTransCurrNum);
        }

        // 支持的币种转大写，例：EUR
        currencyNumber = currencyNumber.toUpperCase();
        if (!ZH.equalsIgnoreCase(langAbbrCode) && !EN.equalsIgnoreCase(langAbbrCode)
            && !VI.equalsIgnoreCase(langAbbrCode) && !TH.equalsIgnoreCase(langAbbrCode)) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("语言简码输入错误。", "MoneyConvertUtils_1", BOS_MSERVICE_I18N));
        }

        if (ZH.equalsIgnoreCase(langAbbrCode)) {
            boolean hasCurrencyNumber = false;
            // Chinese output needs unit names from the currency configuration, so an unknown
            // currency is rejected here instead of producing text without units; the match ignores
            // case.
            DynamicObject currencyConfigDy = BusinessDataServiceHelper.loadSingleFromCache(1453710602135519232L, "cts_currency_config");
            DynamicObjectCollection currencyEntryCol = currencyConfigDy.getDynamicObjectCollection("cts_currency_config_entry");
            for (DynamicObject currEntryDy : currencyEntryCol) {
                if (currEntryDy.getString("currencynumber").equalsIgnoreCase(currencyNumber)) {
                    hasCurrencyNumber = true;
                    break;
                }
            }
            if (!hasCurrencyNumber) {
                return new AmountConvertResult(false,
                    ResManager.loadResFormat("不支持币种%s的大写转换。", "MoneyConvertUtils_3", BOS_MSERVICE_I18N,
                        currencyNumber));
            }
        }

        if (StringUtils.isEmpty(amount)) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("金额不能为空。", "MoneyConvertUtils_4", BOS_MSERVICE_I18N));
        }

        // VND金额整数部分不能超过16位，小数部分最多两位
        if ("VND".equalsIgnoreCase(currencyNumber) && !amount.matches("^[+-]?(0|[1-9]\\d{0,15})(\\.\\d{1,2})?$")) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("金额输入错误。", "MoneyConvertUtils_5", BOS_MSERVICE_I18N));
        }
        // 越南语转化
        if (VI.equalsIgnoreCase(langAbbrCode)) {
            // Vietnamese and Thai return before the general pattern and the 15-digit limit below,
            // so their own converters enforce the amount format.
            return transVI(currencyNumber, amount, isTransCurrNum);
        }

        // 泰语转化
        if (TH.equalsIgnoreCase(langAbbrCode)) {
            return transTH(currencyNumber, amount, isTransCurrNum);
        }

        // 检查金额格式
        if (!moneyPattern.matcher(amount).matches()) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("金额输入错误。", "MoneyConvertUtils_5", BOS_MSERVICE_I18N));
        }

        // The integer-part length is taken from the raw string, so a sign counts as one of the 15
        // characters: -123456789012345 is rejected.
        int pointIndex = amount.indexOf('.');
        // 整数部分不能超过15位
        if ((pointIndex == -1 && amount.length() > 15) || (pointIndex != -1 && amount.substring(0, pointIndex).length() > 15)) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("金额输入错误。", "MoneyConvertUtils_5", BOS_MSERVICE_I18N));
        }
        if (ZH.equalsIgnoreCase(langAbbrCode) && JPY.equalsIgnoreCase(currencyNumber) && pointIndex != -1) {
            return new AmountConvertResult(FALSE,
                ResManager.loadKDString("中文大写数字接口不支持输入小数日元金额，请检查。", "MoneyConvertUtils_6", BOS_MSERVICE_I18N));
        }

        // Pads to exactly two decimals so the transfer classes always see the same layout: 12
        // becomes 12.00 and 12.5 becomes 12.50, while two decimals are left unchanged.
        if (pointIndex == -1) {
            amount += ".00";
        } else if (pointIndex == (amount.length() - 2)) {
            amount += "0";
        }

        if (ZH.equalsIgnoreCase(langAbbrCode)) {
            return new AmountConvertResult(TRUE, "",
                transZh(currencyNumber, amount, isTransCurrNum));
        } else if (EN.equalsIgnoreCase(langAbbrCode)) {
            return new AmountConvertResult(TRUE, "",
                EnCashTransfer.transfer(currencyNumber, amount, isTransCurrNum));
        }
        // Only ZH and EN can reach this point, so this null is not returned for any language that
        // passed the checks above.
        return null;
    }

    /**
     * 转中文大写数字。
     *
     * @param currencyNumber 币种代码
     * @param amount         待转化的金额
     * @param isTransCurrNum 是否转化为币种代码标识
     *
     * @return 转化后的中文大写
     */
    private static String transZh(String currencyNumber, String amount, String isTransCurrNum) {
        // Unit names stay empty if no entry matches. The ZH path in moneyConvertUppercase has
        // already confirmed that an entry exists, so the record is read a second time here.
        String intUnit = "";
        String tenthsUnit = "";
        String percentileUnit = "";
        DynamicObject currencyConfigDy = BusinessDataServiceHelper.loadSingleFromCache(1453710602135519232L,
            "cts_currency_config");
        DynamicObjectCollection currencyEntryCol = currencyConfigDy.getDynamicObjectCollection("cts_currency_config_entry");
        for (DynamicObject currEntryDy : currencyEntryCol) {
            if (currEntryDy.getString("currencynumber").equalsIgnoreCase(currencyNumber)) {
                intUnit = currEntryDy.getString("currencyname");
                tenthsUnit = currEntryDy.getString("tenthsname");
                percentileUnit = currEntryDy.getString("percentilename");
                break;
            }
        }

        // Only the exact string false drops the currency code from the output; null, TRUE or any
        // other value keeps it.
        if ("false".equals(isTransCurrNum)) {
            currencyNumber = "";
        }

        return ZhCashTransfer.transfer(currencyNumber, intUnit, tenthsUnit, percentileUnit, amount);
    }

    private static AmountConvertResult transVI(String currencyNumber, String number, String isTransCurrNum) {
        // The system custom parameter chooses between two converters. The newer one checks format
        // and currency here before converting. The older one takes only the number and prefixes
        // the code when asked.
        boolean newModel = PermCommonUtil.hasEnabledSomethingBySysCustomParam("TRANS_VI_NEWMODEL", true);
        String convertResult;
        if (newModel) {
            if (!number.matches("^[+-]?(0|[1-9]\\d{0,15})(\\.\\d{1,2})?$")) {
                return new AmountConvertResult(FALSE,
                    ResManager.loadKDString("金额输入错误。", "MoneyConvertUtils_5", BOS_MSERVICE_I18N));
            }
            if (!VISupportedCurrencyNumber.contains(currencyNumber)) {
                return new AmountConvertResult(false,
                    ResManager.loadResFormat("不支持币种%s的大写转换。", "MoneyConvertUtils_3", BOS_MSERVICE_I18N, currencyNumber));
            }

            convertResult = VINumberTransferNew.convert(currencyNumber, number, isTransCurrNum);
        } else {
            String convert = VINumberTransfer.convert(number);
            // Only the exact string true adds the code, followed by a space and the converted
            // words.
            convertResult = "true".equals(isTransCurrNum) ? currencyNumber + " " + convert : convert;
        }
        return new AmountConvertResult(TRUE, "", convertResult);
    }

    private static AmountConvertResult transTH(String currencyNumber, String amount, String isTransCurrNum) {
        // Any exception from the Thai converter is logged and then turned into a failed result
        // carrying its message, instead of reaching the caller.
        try {
            String convertResult = ThCashTransfer.convert(currencyNumber, amount, isTransCurrNum);
            return new AmountConvertResult(TRUE, "", convertResult);
        } catch (Exception e) {
            logger.error(e);
            return new AmountConvertResult(FALSE, e.getMessage());
        }
    }
}
