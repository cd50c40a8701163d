// Stand-in for Bmob's BmobException (cn.bmob.v3.exception): a failure with an error code.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public int errorCode;

    /**
     * Nothing here sets errorCode, so it reads 0, unlike Bmob's failures, which carry the server's
     * code.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
