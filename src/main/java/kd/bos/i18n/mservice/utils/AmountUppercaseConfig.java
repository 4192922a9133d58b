/*
 * Holds the settings for spelling an amount out in words: language, minus word, connector, digit
 * spacing, suffixes for the whole and fractional parts, a currency-to-unit map and a currency
 * display flag. Every value is fixed by the single constructor and only read back through getters,
 * since the class has no setters.
 */
package kd.bos.i18n.mservice.utils;

import java.util.Map;

public class AmountUppercaseConfig {
    // 中文版或者英文版
    private String language;
    // 负号
    private String negative;
    // 连接符
    private String connector;
    // 数字中间是否加空格
    private boolean spacedigits;
    // 整数后缀
    private String integersuffix;
    // 小数后缀
    private String decimalsuffix;
    // 币别缩写对应的币别大写
    private Map<String, CurrencyUnit> currencyUnitMap;
    // 显示币别
    private boolean transCurrNum;

    public AmountUppercaseConfig(String language, String negative, String connector,
                                 boolean spacedigits, String integersuffix, String decimalsuffix,
                                 Map<String, CurrencyUnit> currencyUnitMap, boolean transCurrNum) {
        this.language = language;
        this.negative = negative;
        this.connector = connector;
        this.spacedigits = spacedigits;
        this.integersuffix = integersuffix;
        this.decimalsuffix = decimalsuffix;
        // The map is stored by reference, not copied, so later changes to the caller's map are
        // visible through getCurrencyUnitMap.
        this.currencyUnitMap = currencyUnitMap;
        this.transCurrNum = transCurrNum;
    }

    public String getLanguage() {
        return language;
    }

    public String getNegative() {
        return negative;
    }

    public String getConnector() {
        return connector;
    }

    public boolean isSpacedigits() {
        return spacedigits;
    }

    public String getIntegersuffix() {
        return integersuffix;
    }

    public String getDecimalsuffix() {
        return decimalsuffix;
    }

    public Map<String, CurrencyUnit> getCurrencyUnitMap() {
        return currencyUnitMap;
    }

    public boolean isTransCurrNum() {
        return transCurrNum;
    }

}
