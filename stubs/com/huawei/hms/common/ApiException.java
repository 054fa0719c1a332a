// Stand-in for com.huawei.hms.common.ApiException (Huawei HMS), a plain stand-in written for this
// project.
package com.huawei.hms.common;

/**
 * A failed HMS call.
 */
public class ApiException extends Exception {
    private final int mStatusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        mStatusCode = statusCode;
    }

}
