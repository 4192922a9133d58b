/*
 * Checks AmountUppercaseConverter.convertAmount, which renders an amount through a template picked
 * by language and currency code, or through ICU for the languages that use it. Amounts are
 * converted either directly or via MoneyConvertUtils through MoneyConvertUtilsTest.words.
 * ENABLE_AMOUNT_CONVERTER_ICU_MODEL and kd.data.dir change which path is taken and which templates
 * are found, so both are cleared after each test. A failure carries a message and a false success
 * flag.
 */
package kd.bos.i18n.mservice.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AmountUppercaseConverterTest {

    @AfterEach
    void clearSettings() {
        System.clearProperty("ENABLE_AMOUNT_CONVERTER_ICU_MODEL");
        System.clearProperty("kd.data.dir");
    }

    /**
     * A null fourth argument keeps unit names, as templateRules shows against "false".
     */
    private static String failure(String lang, String currency, String amount) {
        AmountConvertResult result = AmountUppercaseConverter.convertAmount(lang, currency, amount, null);
        assertFalse(result.getSuccess());
        return result.getMessage();
    }

    @Test
    void languageOnlyIcuServes() {
        // German has no other model and comes from ICU, whose words are joined by soft hyphens.
        assertEquals("ein\u00adtausend\u00adzwei\u00adhundert\u00advier\u00adund\u00addreißig Euro und sechs\u00adund\u00adfünfzig Cent",
                MoneyConvertUtilsTest.words("de", "EUR", "1234.56", null));
    }

    @Test
    void parameterTurnsLanguageToIcu() {
        // Without the parameter, English keeps the uppercase SAY ... ONLY form; once it is set to
        // TRUE, English goes to ICU.
        assertEquals("SAY US DOLLARS TWELVE AND FIFTY CENTS ONLY", MoneyConvertUtilsTest.words("en", "USD", "12.50", null));
        System.setProperty("ENABLE_AMOUNT_CONVERTER_ICU_MODEL", "TRUE");
        assertEquals("twelve dollars and fifty cents", MoneyConvertUtilsTest.words("en", "USD", "12.50", null));
        // the language is upper-cased, so the VI and TH templates serve; VI turns ICU's "tư" into "bốn"
        assertEquals("hai nghìn không trăm hai mươi bốn đồng", MoneyConvertUtilsTest.words("vi", "VND", "2024", null));
        // and so does the region-suffixed vi_VN template
        assertEquals("hai trăm ba mươi bốn đồng", AmountUppercaseConverter.convertAmount("vi_VN", "VND", "234", null).getResult());
        assertEquals("หนึ่งร้อยบาทห้าสิบสตางค์", MoneyConvertUtilsTest.words("th", "THB", "100.50", null));
        // Chinese never goes to ICU
        assertEquals("人民币壹拾贰元伍角", MoneyConvertUtilsTest.words("zh", "CNY", "12.50", null));
    }

    @Test
    void missingTemplate() {
        // There is no enabled template for the pair, and the message names both codes: DE works
        // with EUR but fails with USD.
        assertEquals("不存在语言编码FR，币种编码EUR的金额大写格式启用模板，请在“公共设置-国际化配置-金额大写格式配置”检查模板。",
                failure("FR", "EUR", "1"));
        assertEquals("不存在语言编码DE，币种编码USD的金额大写格式启用模板，请在“公共设置-国际化配置-金额大写格式配置”检查模板。",
                failure("DE", "USD", "1"));
    }

    @Test
    void templateRules() {
        // Points template lookup at the custom test resources.
        System.setProperty("kd.data.dir", Paths.get("src/test/resources/custom").toAbsolutePath().toString());
        // the enabled custom template is chosen over the preset one
        assertEquals("negative one thousand five US dollars and five cents exactly",
                AmountUppercaseConverter.convertAmount("EN", "USD", "-1005.05", null).getResult());
        // Under this template a whole amount ends in only, and an amount with cents ends in
        // exactly.
        assertEquals("seven US dollars only", AmountUppercaseConverter.convertAmount("EN", "USD", "7", null).getResult());
        // a main unit with no sub unit follows the whole amount
        assertEquals("twelve and fifty yen exactly", AmountUppercaseConverter.convertAmount("EN", "JPY", "12.50", null).getResult());
        // under one: no integer words with units, none of the main unit either way
        assertEquals("five cents exactly", AmountUppercaseConverter.convertAmount("EN", "USD", "0.05", null).getResult());
        assertEquals("zero five", AmountUppercaseConverter.convertAmount("EN", "USD", "0.05", "false").getResult());
        // units off: no unit names and no suffix
        assertEquals("negative two and ten", AmountUppercaseConverter.convertAmount("EN", "USD", "-2.10", "False").getResult());
        // Negative zero loses its sign.
        assertEquals("zero US dollars only", AmountUppercaseConverter.convertAmount("EN", "USD", "-0.00", null).getResult());
    }

    @Test
    void noSpaceMode() {
        // Thai words run together with no spaces.
        assertEquals("ลบหนึ่งล้านบาทยี่สิบเอ็ดสตางค์",
                AmountUppercaseConverter.convertAmount("th_TH", "THB", "-1000000.21", null).getResult());
        assertEquals("ศูนย์บาทถ้วน", AmountUppercaseConverter.convertAmount("th_TH", "THB", "0", null).getResult());
    }

    @Test
    void convertAmountChecks() {
        // Chinese is refused here, although MoneyConvertUtils serves it.
        assertEquals("不支持ZH语言编码。", failure("ZH", "CNY", "1"));
        assertEquals("币种不能为空。", failure("DE", " ", "1"));
        assertEquals("金额不能为空。", failure("DE", "EUR", ""));
        // The limits are 15 integer digits and 2 decimals; a missing integer part, as in .5 below,
        // is also malformed.
        String malformed = "金额格式错误，必须为合法数字，整数部分最长15位，小数部分最长2位。";
        assertEquals(malformed, failure("DE", "EUR", "1.234"));
        assertEquals(malformed, failure("DE", "EUR", "1234567890123456"));
        assertEquals(malformed, failure("DE", "EUR", ".5"));
    }
}
