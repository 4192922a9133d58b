/*
 * Checks MoneyConvertUtils.moneyConvertUppercase for English, Chinese, Vietnamese and Thai, each
 * with its own wording, units and error rules. A null isTransCurrNum names the currency and
 * "false" leaves it out. words is package-visible and shared with AmountUppercaseConverterTest; it
 * asserts success and shows the failure message when the conversion fails.
 */
package kd.bos.i18n.mservice.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class MoneyConvertUtilsTest {

    static String words(String lang, String currency, String amount, String isTransCurrNum) {
        AmountConvertResult result = MoneyConvertUtils.moneyConvertUppercase(lang, currency, amount, isTransCurrNum);
        assertEquals(Boolean.TRUE, result.getSuccess(), result.getMessage());
        return result.getResult();
    }

    private static String failure(String lang, String currency, String amount) {
        AmountConvertResult result = MoneyConvertUtils.moneyConvertUppercase(lang, currency, amount, null);
        assertFalse(result.getSuccess());
        return result.getMessage();
    }

    @Test
    void english() {
        assertEquals("SAY US DOLLARS TWELVE AND FIFTY CENTS ONLY", words("en", "USD", "12.50", null));
    }

    @Test
    void englishRules() {
        // The code is upper-cased, GBP is named by its code where USD is spelled out, and AND
        // follows a hundred before the rest.
        assertEquals("SAY GBP MINUS ONE THOUSAND ONE HUNDRED AND FIVE AND FIVE PENCE ONLY", words("en", "gbp", "-1105.05", null));
        assertEquals("SAY CHINESE YUAN ONE MILLION ONLY", words("en", "CNY", "1000000", null));
        // Under one and with the currency off, only the fraction words remain.
        assertEquals("ONE CENT ONLY", words("en", "USD", "0.01", "false"));
        // Negative zero loses its sign, and a leading plus is accepted.
        assertEquals("SAY US DOLLARS ZERO ONLY", words("en", "USD", "-0", null));
        assertEquals("SAY US DOLLARS TWELVE AND FIFTY CENTS ONLY", words("en", "USD", "+12.50", null));
        assertEquals("TWELVE AND FIFTY PENCE ONLY", words("en", "GBP", "12.50", "false"));
        assertEquals("SAY EUROS TWELVE AND FIFTY CENTS ONLY", words("en", "EUR", "12.50", null));
    }

    @Test
    void chinese() {
        assertEquals("人民币壹仟贰佰叁拾肆元伍角陆分", words("zh", "CNY", "1234.56", null));
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", words("zh", "cny", "1234.56", "false"));
    }

    @Test
    void chineseRules() {
        // A run of zeros inside the amount is read as a single zero character.
        assertEquals("壹仟零伍元整", words("zh", "CNY", "1005", "false"));
        assertEquals("负壹拾万零叁元零伍分", words("zh", "CNY", "-100003.05", "false"));
        // One decimal place is accepted and read as tenths.
        assertEquals("壹亿元伍角", words("zh", "CNY", "100000000.5", "false"));
        assertEquals("零元整", words("zh", "CNY", "0", "false"));
        // USD has no tenths unit: the two decimals are one number of cents
        assertEquals("美元壹拾贰元叁拾肆分", words("zh", "USD", "12.34", null));
        assertEquals("日元壹仟贰佰叁拾肆元整", words("zh", "JPY", "1234", null));
    }

    @Test
    void vietnamese() {
        assertEquals("một triệu hai trăm ba mươi bốn nghìn năm trăm sáu mươi bảy đồng và tám mươi chín xu",
                words("vi", "VND", "1234567.89", null));
        assertEquals("âm hai mươi mốt đô la mỹ", words("vi", "USD", "-21", null));
    }

    @Test
    void olderVietnameseModel() {
        // Switches to the older model until the finally block clears the property; outside it, JPY
        // is refused, as the last check shows.
        System.setProperty("TRANS_VI_NEWMODEL", "false");
        try {
            // With "true", the older model puts the code before the words.
            assertEquals("VND một nghìn hai trăm ba mươi bốn", words("vi", "VND", "1234", "true"));
            assertEquals("mười lăm và năm xu", words("vi", "JPY", "15.05", null));
            // only the first two of many fraction digits are spoken
            assertEquals("một và chín mươi chín xu", words("vi", "USD", "1.99999999999", null));
        } finally {
            System.clearProperty("TRANS_VI_NEWMODEL");
        }
        assertEquals("不支持币种JPY的大写转换。", failure("vi", "JPY", "15"));
    }

    @Test
    void thai() {
        assertEquals("หนึ่งร้อยบาทห้าสิบสตางค์", words("th", "THB", "100.50", null));
        // Thai with the currency off has no currency words.
        assertEquals("ห้าสิบห้าจุดยี่สิบห้า", words("th", "THB", "55.25", "false"));
        assertEquals("不支持的币别：USD，仅支持 THB。", failure("th", "USD", "100"));
        // Thai allows at most 11 integer digits, and this amount has 12.
        assertEquals("金额格式错误，整数部分最多11位，小数部分最多2位，当前输入金额：100000000000。",
                failure("th", "THB", "100000000000"));
    }

    @Test
    void errors() {
        assertEquals("语言简码不能为空。", failure("", "CNY", "1"));
        assertEquals("货币代码不能为空。", failure("zh", "", "1"));
        assertEquals("不支持币种XYZ的大写转换。", failure("zh", "xyz", "1"));
        assertEquals("金额不能为空。", failure("en", "USD", ""));
        // Three decimals, a leading zero and 16 integer digits are refused with the same message.
        assertEquals("金额输入错误。", failure("zh", "CNY", "12.345"));
        assertEquals("金额输入错误。", failure("en", "USD", "012"));
        assertEquals("金额输入错误。", failure("en", "USD", "1234567890123456"));
        // Chinese refuses a fractional yen amount, and Vietnamese refuses 17 integer digits below.
        assertEquals("中文大写数字接口不支持输入小数日元金额，请检查。", failure("zh", "JPY", "12.5"));
        assertEquals("金额输入错误。", failure("vi", "VND", "12345678901234567"));
    }
}
