/*
 * Two-step callback: onStart, then onFinish with a result string.
 */
package com.dorsaren.zhier.callback;

public interface SimpleCallback {

    void onStart();

    void onFinish(String result);
}
