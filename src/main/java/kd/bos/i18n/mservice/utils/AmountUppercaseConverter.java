/*
 * Turns a decimal amount string into words, with currency unit names, for a given language and
 * currency. convertAmount checks the input, then loadAmountUppercaseConfig fetches the enabled
 * templates for the language from the business-data cache. matchAmountConvertTpl picks one
 * template, and convertAmountUppercaseConfig reduces it to an AmountUppercaseConfig that holds
 * only the requested currency's units. convert spells the integer and cent parts with ICU's
 * RuleBasedNumberFormat and fills an ordered placeholder list. The private test methods and main
 * call convertAmount against whatever templates the data service returns and print any mismatches.
 */
package kd.bos.i18n.mservice.utils;

import com.ibm.icu.text.RuleBasedNumberFormat;
import com.ibm.icu.util.ULocale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class AmountUppercaseConverter {
    /**
     * Resource project id passed to every ResManager.loadKDString call here, so the error messages
     * resolve from that resource bundle.
     */
    private static final String BOS_MSERVICE_I18N = "bos-mservice-i18n";
    private static final Boolean TRUE = Boolean.TRUE;
    private static final Boolean FALSE = Boolean.FALSE;

    /**
     * 按语言编码和币种将金额字符串转换为大写文本
     */
    public static AmountConvertResult convertAmount(String languageNumber, String currencyNumber, String amountStr, String isTransCurrNum) {
        // Only the exact string "ZH" is rejected; codes such as "zh_CN" go on to the template
        // lookup.
        if ("ZH".equals(languageNumber)) {
            return new AmountConvertResult(FALSE, ResManager.loadKDString("不支持ZH语言编码。", "AmountUppercaseConverter_0", BOS_MSERVICE_I18N));
        }
        if (StringUtils.isBlank(currencyNumber)) {
            return new AmountConvertResult(FALSE, ResManager.loadKDString("币种不能为空。", "AmountUppercaseConverter_1", BOS_MSERVICE_I18N));
        }
        if (StringUtils.isBlank(amountStr)) {
            return new AmountConvertResult(FALSE, ResManager.loadKDString("金额不能为空。", "AmountUppercaseConverter_2", BOS_MSERVICE_I18N));
        }
        // Accepts an optional sign, either a lone 0 or 1–15 digits with no leading zero, and an
        // optional 1–2 digit fraction. For example, "-0.00" and "12.5" pass, while "007", "1." and
        // ".5" fail. Fifteen integer digits always fit in a long, so longValue in convert cannot
        // overflow.
        if (!amountStr.matches("^[+-]?(0|[1-9]\\d{0,14})(\\.\\d{1,2})?$")) {
            return new AmountConvertResult(FALSE, ResManager.loadKDString("金额格式错误，必须为合法数字，整数部分最长15位，小数部分最长2位。", "AmountUppercaseConverter_3", BOS_MSERVICE_I18N));
        }
        BigDecimal amount = new BigDecimal(amountStr);
        // 加载金额大写配置
        AmountUppercaseConfig config = loadAmountUppercaseConfig(languageNumber, currencyNumber, isTransCurrNum);
        // A null config means no enabled template exists for the language. An empty unit map means
        // the chosen template has no entry for this currency. Both are reported the same way, and
        // convert relies on this check because it dereferences the map entry without a null test.
        if (config == null || config.getCurrencyUnitMap().size() == 0) {
            // The message holds positional %1$s and %2$s placeholders, which String.format on the
            // next statement fills with the language and currency codes.
            String tips = ResManager.loadKDString("不存在语言编码%1$s，币种编码%2$s的金额大写格式启用模板，请在“公共设置-国际化配置-金额大写格式配置”检查模板。",
                "AmountUppercaseConverter_4", BOS_MSERVICE_I18N);
            return new AmountConvertResult(FALSE, String.format(tips, languageNumber, currencyNumber));
        }
        return new AmountConvertResult(TRUE, "", convert(amount, currencyNumber, config));
    }

    /**
     * 加载金额大写转换配置
     */
    private static AmountUppercaseConfig loadAmountUppercaseConfig(String languageNumber, String currencyNumber,String isTransCurrNum) {

        // Only enabled templates whose langnumber equals the language argument are loaded. A
        // missing or empty result maps to a null config.
        QFilter languageFilter = new QFilter("langnumber", "=", languageNumber);
        QFilter enableFilter = new QFilter("enable", "=", "1");

        Map<Object, DynamicObject> amountConvertTplMap = BusinessDataServiceHelper.loadFromCache("inte_amount_converttpl",
                new QFilter[]{languageFilter.and(enableFilter)});
        if (MapUtils.isEmpty(amountConvertTplMap)) {
            return null;
        }

        // 一种语言可对应多个模板，优先取自定义的，没有则取预置的
        DynamicObject amountConvertTpl = matchAmountConvertTpl(amountConvertTplMap);
        return convertAmountUppercaseConfig(currencyNumber,isTransCurrNum, amountConvertTpl);
    }

    /**
     * Copies the template's header settings and keeps only the entry rows whose currency number
     * equals currencyNumber. The result therefore holds at most one unit entry, keyed by that
     * number. If a template lists the same currency twice, the later row overwrites the earlier
     * one. A blank main or sub unit is stored as an empty string, so later replace calls never
     * receive null units.
     */
    public static AmountUppercaseConfig convertAmountUppercaseConfig(String currencyNumber,String isTransCurrNum,DynamicObject amountConvertTpl) {

        if (amountConvertTpl == null) {
            return null;
        }

        String langNumber = amountConvertTpl.getString("langnumber");
        String negative = amountConvertTpl.getString("negative");
        String connector = amountConvertTpl.getString("connector");
        boolean spacedigits = amountConvertTpl.getBoolean("spacedigits");
        String integersuffix = amountConvertTpl.getString("integersuffix");
        String decimalsuffix = amountConvertTpl.getString("decimalsuffix");

        DynamicObjectCollection entryentity = amountConvertTpl.getDynamicObjectCollection("entryentity");

        Map<String, CurrencyUnit> currencyUnitMap = new HashMap<>();
        for (DynamicObject currencyEntry : entryentity) {
            String currencyNum = currencyEntry.getDynamicObject("currency").getString("number");
            if (StringUtils.equals(currencyNum, currencyNumber)){
                String mainUnit = currencyEntry.getString("mainUnit");
                String subUnit = currencyEntry.getString("subUnit");
                if (StringUtils.isBlank(mainUnit)) {
                    mainUnit = "";
                }
                if (StringUtils.isBlank(subUnit)) {
                    subUnit = "";
                }
                currencyUnitMap.put(currencyNumber, new CurrencyUnit(currencyNumber,mainUnit,subUnit));
            }
        }

        // Any value other than "false" (in any case), including null, switches unit names and
        // suffixes on.
        boolean transCurrNum = !"false".equalsIgnoreCase(isTransCurrNum);
        return new AmountUppercaseConfig(langNumber, negative, connector,spacedigits,integersuffix, decimalsuffix,currencyUnitMap, transCurrNum);
    }

    /**
     * Returns the first template, in the map's iteration order, that is not flagged preset. If
     * every template is preset, it returns the first preset one seen, because i is 1 only on the
     * first preset visit. An empty map yields null.
     */
    private static DynamicObject matchAmountConvertTpl(Map<Object, DynamicObject> amountConvertTplMap) {
        DynamicObject amountConvertTpl = null;
        int i = 1;
        for (DynamicObject amountConvertTplValue : amountConvertTplMap.values()) {
            // 预置模板
            if (amountConvertTplValue.getBoolean("preset")) {
                if (i == 1) {
                    amountConvertTpl = amountConvertTplValue;
                }
                i++;
                continue;
            }
            amountConvertTpl = amountConvertTplValue;
            break;
        }
        return amountConvertTpl;
    }


    /**
     * Builds an ordered list of placeholders and removes the ones the amount does not need. It
     * then joins them and substitutes the spelled-out words, units, connector and suffix. The
     * config must already hold a unit entry for currencyNumber.
     */
    public static String convert(BigDecimal amount, String currencyNumber, AmountUppercaseConfig config) {

        List<String> templateList = new ArrayList<>();
        //金额顺序 负号，整数部分大写，整数部分单位，连接词,
        //小数部分大写，小数部分单位, 后缀
        templateList.add("{negative}");
        templateList.add("{integer_words}");
        templateList.add("{main_unit}");
        templateList.add("{connector}");
        templateList.add("{decimal_words}");
        templateList.add("{sub_unit}");
        templateList.add("{suffix}");
        CurrencyUnit currencyUnit = config.getCurrencyUnitMap().get(currencyNumber);
        // When a currency has a main unit but no sub unit, the main unit moves to the slot after
        // the decimal words. The list becomes negative, integer words, connector, decimal words,
        // main unit, suffix, so the single unit name follows the whole number. After the swap only
        // one "{main_unit}" exists, so the later remove calls affect that slot.
        if(currencyUnit != null && StringUtils.isNotBlank(currencyUnit.getMainUnit()) && StringUtils.isBlank(currencyUnit.getSubUnit())){
           templateList.remove("{main_unit}");
           int subUnitIndex = templateList.indexOf("{sub_unit}");
           templateList.set(subUnitIndex,"{main_unit}");
        }
        //处理负数
        boolean negative = amount.signum() < 0;
        // Signum is 0 for "-0" and "-0.00", so a negative zero never gets the negative prefix.
        if (!negative) {
            templateList.remove("{negative}");
        }
        // 整数部分
        BigDecimal abs = amount.abs();
        // Rounding DOWN on the absolute value truncates toward zero. For 1234567.89 this gives
        // integerPart 1234567 and fractional 0.89.
        BigDecimal integerPartBD = abs.setScale(0, RoundingMode.DOWN);
        long integerPart = integerPartBD.longValue();
        //处理小数部分
        BigDecimal fractional = abs.subtract(integerPartBD);
        // The validated input has at most two fraction digits, so fractional×100 is already whole
        // and HALF_UP never changes it. For example, 0.89 gives 89.
        int decimalPart = fractional
            .multiply(BigDecimal.valueOf(100))
            .setScale(0, RoundingMode.HALF_UP)
            .intValue();
        // The spellout locale comes from the template's own langnumber, not from the
        // languageNumber argument passed to convertAmount.
        ULocale uLocale = new ULocale(config.getLanguage());
        RuleBasedNumberFormat formatter = new RuleBasedNumberFormat(uLocale, RuleBasedNumberFormat.SPELLOUT);

        String integerWords = formatter.format(integerPart);
        // A zero cent part gives empty words, and all of its placeholders are removed below.
        String decimalWords = decimalPart > 0 ? formatter.format(decimalPart) : "";

        // 去掉不允许空格模式下的特殊空格，避免后面出现无法手工去除的无效空格
        if (!config.isSpacedigits()) {
            // The formatter can emit U+200B zero-width spaces. Neither \s nor the trim in the
            // final cleanup removes them, so they are stripped here when the no-space mode is
            // active.
            integerWords = integerWords.replace("\u200B", "");
            decimalWords = decimalWords.replace("\u200B", "");
        }

        // 货币文字
        String mainUnit = config.getCurrencyUnitMap().get(currencyNumber).getMainUnit();
        String subUnit = config.getCurrencyUnitMap().get(currencyNumber).getSubUnit();

        // 后缀
        String suffix = decimalPart == 0 ? config.getIntegersuffix() : config.getDecimalsuffix();

        // 判断取值
        if (decimalPart == 0) {
            templateList.remove("{connector}");
            templateList.remove("{decimal_words}");
            templateList.remove("{sub_unit}");
        }
        // A pure-cent amount drops the "zero" integer words only when unit names are on and a sub
        // unit names the cents. For example, 0.05 gives just the cent words and sub unit. With
        // units off, the integer words stay.
        if(integerPart == 0 && decimalPart != 0 && config.isTransCurrNum() && StringUtils.isNotBlank(subUnit)){
            templateList.remove("{integer_words}");
        }
        // With no integer part, the main unit and connector are dropped, except in the
        // main-unit-only layout with unit names on, where the unit follows the decimal words.
        if(integerPart == 0 && decimalPart != 0 && !(config.isTransCurrNum() && StringUtils.isBlank(subUnit))){
            templateList.remove("{main_unit}");
            templateList.remove("{connector}");
        }

        // With unit names off, the result is only the sign, number words, connector and cent
        // words. The suffix goes as well.
        if (!config.isTransCurrNum()) {
            templateList.remove("{main_unit}");
            templateList.remove("{sub_unit}");
            templateList.remove("{suffix}");
        }

        // 按照模板拼好
        StringBuilder templateBuilder = new StringBuilder();
        // Each part is followed by one space, or by nothing in no-space mode. Removed or empty
        // parts can leave doubled spaces, which the trim and \s+ collapse below tidy up.
        String partConnector = config.isSpacedigits() ? " " : "";
        for (String templatePart : templateList) {
            templateBuilder.append(templatePart).append(partConnector);
        }

        // 替换掉模板中的{}
        String result = templateBuilder.toString().replace("{negative}", config.getNegative()).replace("{integer_words}", integerWords)
        .replace("{main_unit}", mainUnit).replace("{connector}", config.getConnector()).replace("{decimal_words}", decimalWords)
        .replace("{sub_unit}", subUnit).replace("{suffix}", suffix).trim().replaceAll("\\s+", " ");

        // Applies when the template's langnumber is Vietnamese, such as "VI" or "vi_VN". The
        // replacement runs over the whole finished text, so every occurrence of that substring is
        // rewritten, including inside unit names.
        if ("vi".equals(uLocale.getLanguage())) {
            // VI模板
            result = result.replace("tư", "bốn");
        }

        // 不能有空格，移除所有空格
        if (!config.isSpacedigits()) {
            // Joining with "" is not enough, because the formatter's words and the template's
            // units or connector can contain their own spaces.
            result = removeAllSpaces(result);
        }
        return result;
    }

    /**
     * 移除所有空格（包括多个连续空格、各种空白字符）
     *
     * @param text 要清理的文本
     * @return 移除所有空格后的文本
     */
    private static String removeAllSpaces(String text) {
        if (text == null) {
            return null;
        }

        // 使用 replaceAll 正则表达式替换所有空白字符
        // \\s 匹配空格、制表符、换行符、回车符等所有空白字符
        return text.replaceAll("[\\s\\u3000]+", ""); // \u3000 是中文全角空格

    }

    /**
     * 泰语
     */
    private static void testTh() {

        // Each row is amount string, currency code, expected text, isTransCurrNum flag. Rows with
        // "false" expect only number words, with no unit names or suffixes.
        String[][] testCases = {
                // === 负金额测试 ===
                {"-12345678998.76", "THB",
                    "ลบหนึ่งหมื่นสองพันสามร้อยสี่สิบห้าล้านหกแสนเจ็ดหมื่นแปดพันเก้าร้อยเก้าสิบแปดบาทเจ็ดสิบหกสตางค์", "true"},  // -12345678998.76
                {"99999999999.76", "THB",
                    "เก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าบาทเจ็ดสิบหกสตางค์", "true"},  // 99999999999.76


                // === 正金额 ===
                {"100.50", "THB",
                    "หนึ่งร้อยบาทห้าสิบสตางค์", "true"},  // 100.50 一百点五

                {"12345678998", "THB",
                    "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้าล้านหกแสนเจ็ดหมื่นแปดพันเก้าร้อยเก้าสิบแปดบาทถ้วน", "true"},  // 12345678998
                {"9999999999.99", "THB",
                    "เก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าบาทเก้าสิบเก้าสตางค์", "true"},  // 9999999999.99
                {"99999999999", "THB",
                    "เก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าบาทถ้วน", "true"},  // 99999999999

                // === 小数金额 ===
                {"0.01", "THB",
                    "หนึ่งสตางค์", "true"},  // 0.01 一分
                {"0.99", "THB",
                    "เก้าสิบเก้าสตางค์", "true"},  // 0.99 九十九分
                {"-254.56", "THB",
                    "ลบสองร้อยห้าสิบสี่บาทห้าสิบหกสตางค์", "true"},  // -254.56
                {"125.50", "THB",
                    "หนึ่งร้อยยี่สิบห้าบาทห้าสิบสตางค์", "true"},  // 125.50 一百二十五点五

                {"0.25", "THB",
                    "ยี่สิบห้าสตางค์", "true"},  // 0.25 二十五分

                // === 整数金额 ===
                {"1001", "THB",
                    "หนึ่งพันหนึ่งบาทถ้วน", "true"},  // 1001 一千零一
                {"123", "THB",
                    "หนึ่งร้อยยี่สิบสามบาทถ้วน", "true"},  // 123 一百二十三
                {"2345", "THB",
                    "สองพันสามร้อยสี่สิบห้าบาทถ้วน", "true"},  // 2345 两千三百四十五
                {"654321", "THB",
                    "หกแสนห้าหมื่นสี่พันสามร้อยยี่สิบเอ็ดบาทถ้วน", "true"},  // 654321 六十五万四千三百二十一
                {"1000000", "THB",
                    "หนึ่งล้านบาทถ้วน", "true"},  // 1000000 一百万

                {"15", "THB", "สิบห้าบาทถ้วน", "true"},  // 15 十五

                {"25", "THB", "ยี่สิบห้าบาทถ้วน", "true"},  // 25 二十五

                {"30", "THB", "สามสิบบาทถ้วน", "true"},  // 30 三十

                {"2", "THB", "สองบาทถ้วน", "true"},  // 2 二

                {"10", "THB", "สิบบาทถ้วน", "true"},  // 10 十

                {"1", "THB", "หนึ่งบาทถ้วน", "true"},  // 1 一

                {"11", "THB", "สิบเอ็ดบาทถ้วน", "true"},  // 11 十一

                {"20", "THB", "ยี่สิบบาทถ้วน", "true"},  // 20 二十

                {"21", "THB", "ยี่สิบเอ็ดบาทถ้วน", "true"},  // 21 二十一


                {"100", "THB", "หนึ่งร้อยบาทถ้วน", "true"},  // 100 一百

                {"101", "THB", "หนึ่งร้อยหนึ่งบาทถ้วน", "true"},  // 101 一百零一

                {"1011", "THB", "หนึ่งพันสิบเอ็ดบาทถ้วน", "true"},  // 1011 一千零一十一

                {"110", "THB", "หนึ่งร้อยสิบบาทถ้วน", "true"},  // 110 一百一十

                {"567", "THB", "ห้าร้อยหกสิบเจ็ดบาทถ้วน", "true"},  // 567 五百六十七

                {"1000", "THB", "หนึ่งพันบาทถ้วน", "true"},  // 1000 一千

                {"1002", "THB", "หนึ่งพันสองบาทถ้วน", "true"},  // 1002 一千零二

                {"12345", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้าบาทถ้วน", "true"},  // 12345 一万二千三百四十五

                {"1234567", "THB", "หนึ่งล้านสองแสนสามหมื่นสี่พันห้าร้อยหกสิบเจ็ดบาทถ้วน", "true"},  // 1234567 一百二十三万四千五百六十七

                {"0", "THB", "ศูนย์บาทถ้วน", "true"},  // 0 零
                {"-0", "THB", "ศูนย์บาทถ้วน", "true"},
                {"-0.0", "THB", "ศูนย์บาทถ้วน", "true"},
                {"-0.00", "THB", "ศูนย์บาทถ้วน", "true"},

                {"55.25", "THB", "ห้าสิบห้าบาทยี่สิบห้าสตางค์", "true"},  // 55.25 五十五点二五

                {"0.75", "THB", "เจ็ดสิบห้าสตางค์", "true"},  // 0.75 七十五分
                
                // ========================================
                // 测试 false 参数
                // ========================================
                
                // === 基础测试 ===
                
                {"1", "THB", "หนึ่ง", "false"}, // 测试THB+1金额结果
                {"10", "THB", "สิบ", "false"},
                {"11", "THB", "สิบเอ็ด", "false"},
                {"20", "THB", "ยี่สิบ", "false"}, 
                {"21", "THB", "ยี่สิบเอ็ด", "false"}, 
                
                {"100", "THB", "หนึ่งร้อย", "false"}, 
                {"101", "THB", "หนึ่งร้อยหนึ่ง", "false"}, 
                {"110", "THB", "หนึ่งร้อยสิบ", "false"}, 
                {"567", "THB", "ห้าร้อยหกสิบเจ็ด", "false"}, 
                
                {"1000", "THB", "หนึ่งพัน", "false"}, 
                {"1002", "THB", "หนึ่งพันสอง", "false"}, 
                {"12345", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้า", "false"}, 
                {"1234567", "THB", "หนึ่งล้านสองแสนสามหมื่นสี่พันห้าร้อยหกสิบเจ็ด", "false"}, 
                
                // === 零测试 ===
                {"0", "THB", "ศูนย์", "false"}, 
                
                // === 小数测试 ===
                {"55.25", "THB", "ห้าสิบห้าจุดยี่สิบห้า", "false"}, 

                {"0.75", "THB", "ศูนย์จุดเจ็ดสิบห้า", "false"}, 
                
                // === 大数测试 ===
                {"12345678998", "THB", "หนึ่งหมื่นสองพันสามร้อยสี่สิบห้าล้านหกแสนเจ็ดหมื่นแปดพันเก้าร้อยเก้าสิบแปด", "false"}, 
                {"9999999999.99", "THB", "เก้าพันเก้าร้อยเก้าสิบเก้าล้านเก้าแสนเก้าหมื่นเก้าพันเก้าร้อยเก้าสิบเก้าจุดเก้าสิบเก้า", "false"}, 
        };

        // Counts rows whose result matches exactly. Mismatches are printed, and the total is
        // reported at the end.
        int passed = 0;

        for (String[] testCase : testCases) {
            String amount = testCase[0];
            String currencyNumber = testCase[1];
            String expected = testCase[2];
            String isTransCurrNum = testCase[3];

            try {
                // Runs the full convertAmount path, so the outcome depends on the enabled "th_TH"
                // templates returned by the data service.
                AmountConvertResult convertResult = AmountUppercaseConverter.convertAmount("th_TH", currencyNumber, amount, isTransCurrNum);
                String actual = convertResult.getResult();
                if (actual.equals(expected)) {
                    passed++;
                } else {
                    System.out.printf("❌ FAIL: %-15s → Expected: %s\n", amount + " " + isTransCurrNum, expected);
                    System.out.printf("                 Actual: %s\n", actual);
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException counts as a pass only for rows whose expected text
                // contains "KDException"; no such row exists in this table.
                if (expected.contains("KDException")) {
                    passed++;
                } else {
                    System.out.printf("❌ UNEXPECTED EXCEPTION: %-15s → %s\n", amount, e.getMessage());
                }
            }

        }

        System.out.printf("\nRESULT: %d/%d PASS\n", passed, testCases.length);
    }

    /**
     * 越南语
     */
    private static void testVI() {

        // 1. VND整数
        transfer("VND", "520000", "năm trăm hai mươi nghìn đồng", "true");
        
        // 2. VND带零百位的千
        transfer("VND", "2003000", "hai triệu không trăm lẻ ba nghìn đồng", "true");
        
        // 3. VND大额
        transfer("VND", "15789642000", "mười lăm tỷ bảy trăm tám mươi chín triệu sáu trăm bốn mươi hai nghìn đồng", "true");
        
        // 4. VND带小数
        transfer("VND", "1234567.89", "một triệu hai trăm ba mươi bốn nghìn năm trăm sáu mươi bảy đồng và tám mươi chín xu", "true");
        
        // 5. USD整数
        transfer("USD", "2500", "hai nghìn năm trăm đô la mỹ", "true");
        
        // 6. USD带小数
        transfer("USD", "99.99", "chín mươi chín đô la mỹ và chín mươi chín xu", "true");
        
        // 7. USD带零百位的千
        transfer("USD", "10008", "mười nghìn không trăm lẻ tám đô la mỹ", "true");
        
        // 8. USD大额 + 小数
        transfer("USD", "12345678.90", "mười hai triệu ba trăm bốn mươi lăm nghìn sáu trăm bảy mươi tám đô la mỹ và chín mươi xu", "true");

        // === 通用测试 ===

        // 千
        transfer("VND", "6000000", "sáu triệu đồng", "true");
        transfer("VND", "105000", "một trăm lẻ năm nghìn đồng", "true");
        transfer("VND", "999000", "chín trăm chín mươi chín nghìn đồng", "true");
        transfer("USD", "9999", "chín nghìn chín trăm chín mươi chín đô la mỹ", "true");

        // 万
        transfer("VND", "15000", "mười lăm nghìn đồng", "true");
        transfer("USD", "60000", "sáu mươi nghìn đô la mỹ", "true");

        // 分、小数、多小数
        transfer("VND", "0.05", "năm xu", "true");
        transfer("VND", "100", "một trăm đồng", "true");
        transfer("VND", "104", "một trăm lẻ bốn đồng", "true");
        transfer("VND", "115", "một trăm mười lăm đồng", "true");
        transfer("VND", "120", "một trăm hai mươi đồng", "true");
        transfer("VND", "125", "một trăm hai mươi lăm đồng", "true");
        transfer("VND", "234", "hai trăm ba mươi bốn đồng", "true");
        transfer("VND", "234000", "hai trăm ba mươi bốn nghìn đồng", "true");
        transfer("VND", "234000000", "hai trăm ba mươi bốn triệu đồng", "true");
        transfer("VND", "234000000000", "hai trăm ba mươi bốn tỷ đồng", "true");
        transfer("VND", "234000000000000", "hai trăm ba mươi bốn nghìn tỷ đồng", "true");
        transfer("VND", "1000001", "một triệu không trăm lẻ một đồng", "true");
        transfer("VND", "20512863", "hai mươi triệu năm trăm mười hai nghìn tám trăm sáu mươi ba đồng", "true");
        transfer("USD", "50507.04", "năm mươi nghìn năm trăm lẻ bảy đô la mỹ và bốn xu", "true");

        // 零与负数
        transfer("USD", "+0.0", "không đô la mỹ", "true");
        transfer("USD", "0", "không đô la mỹ", "true");
        transfer("USD", "-99.99", "âm chín mươi chín đô la mỹ và chín mươi chín xu", "true");
        transfer("VND", "-1", "âm một đồng", "true");
        transfer("USD", "-0.05", "âm năm xu", "true");
        transfer("VND", "2022", "hai nghìn hai mươi hai đồng", "true");

        // === 特殊测试 ===
        transfer("VND", "99.99", "chín mươi chín và chín mươi chín", "false");
    }

    /**
     * Converts with language "vi_VN" and prints currency, amount, expected and actual text only
     * when they differ. Matching cases print nothing, and no pass count is kept.
     */
    private static String transfer(String currencyNumber, String amount, String wantTran, String isTransCurrNum) {
        AmountConvertResult convertResult = AmountUppercaseConverter.convertAmount("vi_VN", currencyNumber, amount, isTransCurrNum);
        String result = convertResult.getResult();
        if (!wantTran.equals(result)) {
            System.out.println("币种：" + currencyNumber + "，金额：" + amount);
            System.out.println("预期翻译 : " + wantTran);
            System.out.println("实际翻译 : " + result);
            System.out.println("");
        }
        return result;
    }

    /**
     * Runs the Thai and Vietnamese checks in turn. Both need the template data that
     * BusinessDataServiceHelper.loadFromCache reads.
     */
    public static void main(String[] args) {

        testTh();

        testVI();
    }
}
