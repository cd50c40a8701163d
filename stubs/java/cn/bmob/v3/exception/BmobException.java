// Stand-in for Bmob's BmobException (cn.bmob.v3.exception): a failure with an error code.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
