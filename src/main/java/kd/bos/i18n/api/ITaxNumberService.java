/*
 * The service interface through which the platform dispatches the tax number check.
 */
package kd.bos.i18n.api;

import java.util.Map;

public interface ITaxNumberService {

    /**
     * 按税号格式编码（或其分组编码）校验税号
     *
     * @param number    税号格式编码
     * @param taxNumber 税号
     * @return isSuccess 为 "true" 或 "false"，失败时 errorMsg 为提示信息
     */
    Map<String, String> VerifyTaxNumber(String number, String taxNumber);
}
