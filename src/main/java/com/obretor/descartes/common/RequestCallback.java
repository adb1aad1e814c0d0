/*
 * Reports a request outcome: an error message or a result string.
 */
package com.obretor.descartes.common;

public interface RequestCallback {
    //请求失败
    void onFailed(String error_msg);
    //请求成功
   void onSuccess(String result);
}
