/*
 * The older Vietnamese model, used when custom parameter TRANS_VI_NEWMODEL is off: the amount in
 * Vietnamese words with no currency name, which the caller prefixes with the code when asked.
 */
package kd.bos.i18n.mservice.utils;

public class VINumberTransfer {

    public static String convert(String number) {
        // 不带币别：币别为空且不显示币别
        return VINumberTransferNew.convert("", number, "false");
    }
}
