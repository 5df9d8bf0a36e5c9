/*
 * Messaging callback: a conversation id on success, key-value results, or error text.
 */
package com.dorsaren.zhier.callback;

public interface MessageCallback {
    void onSuccess(String conversationId);

    void onResult(String key, String value);

    void onError(String errorInfo);
}
