/*
 * Checks VerifyTaxNumber, whose map holds isSuccess as "true" or "false" and, on rejection,
 * errorMsg. The code may be a format code such as CN01, or a group code such as CN or EU that
 * accepts a number matching any of its formats. A code with no formats, such as ZZ99, accepts
 * anything. getMultiResourceMap and getMultiResourceWord are checked against the bos-mservice-i18n
 * bundle.
 */
package kd.bos.i18n.mservice.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import kd.bos.i18n.api.ITaxNumberService;
import kd.bos.lang.Lang;

import org.junit.jupiter.api.Test;

class TaxNumberServiceImplTest {

    /**
     * Passes CN01 including its check character; with the last character changed to 4 it fails.
     */
    private static final String VALID_CN01 = "91350100M000100Y43";

    private final ITaxNumberService service = new TaxNumberServiceImpl();

    private void assertAccepted(String number, String taxNumber) {
        // The code and number form the assertion message, so a failing pair is named.
        assertEquals("true", service.VerifyTaxNumber(number, taxNumber).get("isSuccess"), number + " " + taxNumber);
    }

    private String rejection(String number, String taxNumber) {
        Map<String, String> result = service.VerifyTaxNumber(number, taxNumber);
        assertEquals("false", result.get("isSuccess"));
        return result.get("errorMsg");
    }

    @Test
    void verifyTaxNumber() {
        assertAccepted("CN01", VALID_CN01);
    }

    @Test
    void emptyCodeOrNumber() {
        assertEquals("编码和税号不能为空。", rejection("", VALID_CN01));
        // A null number is refused with the same message as an empty code.
        assertEquals("编码和税号不能为空。", rejection("CN01", null));
    }

    @Test
    void lookupByGroupAndUnknownCode() {
        assertAccepted("CN", VALID_CN01);
        assertAccepted("EU", "FR1A123456789");
        assertAccepted("EU", "DE123456789");
        assertAccepted("ZZ99", "anything");
    }

    @Test
    void checkCharacter() {
        assertEquals("号码格式不符合CN01-01：18位统一社会信用代码格式规则，请修改。", rejection("CN01", "91350100M000100Y44"));
        // the group lookup applies the CN01 check character too
        assertEquals("号码格式不符合CN01-01：18位统一社会信用代码格式规则，请修改。", rejection("CN", "91350100M000100Y44"));
        assertEquals("号码格式不符合CN01-01：18位统一社会信用代码格式规则，请修改。", rejection("CN01", "91350100M000100I43"));
    }

    @Test
    void messageForSeveralFormats() {
        assertEquals("号码格式不符合DE01-01：DE+9位数字格式规则，请修改。", rejection("DE01", "FR1A123456789"));
        // For a group, the message lists every format of the group that the number failed.
        assertEquals("号码格式不符合DE01-01：DE+9位数字或者FR01-02：FR+2位字母或数字+9位数字格式规则，请修改。",
                rejection("EU", "DE12345678"));
    }

    @Test
    void resources() {
        TaxNumberServiceImpl impl = new TaxNumberServiceImpl();
        Map<?, ?> map = impl.getMultiResourceMap("bos-mservice-i18n", Lang.zh_CN);
        assertEquals("http://localhost:18090/help/errcode", map.get("MMPMsgUtils_3"));
        // An unknown bundle gives an empty map, not null.
        assertTrue(impl.getMultiResourceMap("nosuch", Lang.en_US).isEmpty());
        // X_1 is absent, so the source text is formatted with the arguments, and 3 fills the %s.
        assertEquals("共3条", impl.getMultiResourceWord("共%s条", "X_1", "bos-mservice-i18n", Lang.en_US, 3));
        // A key that is present returns its stored text and ignores the source text none.
        assertEquals("http://localhost:18090/help/mode3/errcode",
                impl.getMultiResourceWord("none", "MMPMsgUtils_2", "bos-mservice-i18n", Lang.en_US));
    }
}
