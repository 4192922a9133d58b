/*
 * The outcome of an amount conversion: a success flag, a message (empty on success) and the
 * converted text (null on failure).
 */
package kd.bos.i18n.mservice.utils;

public class AmountConvertResult {

    private Boolean success;
    private String message;
    private String result;

    public AmountConvertResult(Boolean success, String message) {
        this(success, message, null);
    }

    public AmountConvertResult(Boolean success, String message, String result) {
        this.success = success;
        this.message = message;
        this.result = result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
