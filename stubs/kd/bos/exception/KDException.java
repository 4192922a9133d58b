/*
 * Stand-in for the platform class kd.bos.exception.KDException: a runtime exception whose
 * message is its error code's message.
 */
package kd.bos.exception;

public class KDException extends RuntimeException {

    public KDException(ErrorCode errorCode) {
        super(errorCode.getMessage());
    }
}
