/*
 * Immutable record of a currency code with its main-unit and sub-unit names, set once in the
 * constructor and read through getters. AmountUppercaseConfig holds these as values keyed by
 * string.
 */
package kd.bos.i18n.mservice.utils;

public class CurrencyUnit {

    private String currencyNum;
    private String mainUnit;
    private String subUnit;

    public CurrencyUnit(String currencyNum, String mainUnit, String subUnit) {
        this.currencyNum = currencyNum;
        this.mainUnit = mainUnit;
        this.subUnit = subUnit;
    }

    public String getCurrencyNum() {
        return currencyNum;
    }

    public String getMainUnit() {
        return mainUnit;
    }

    public String getSubUnit() {
        return subUnit;
    }

}
