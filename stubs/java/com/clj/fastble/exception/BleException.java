// Stand-in for FastBle (com.clj.fastble): the failure value handed to callbacks (not a Throwable).
package com.clj.fastble.exception;

public class BleException {
    public final int code;
    public final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
