/*
 * Maps a throwable to a message for the user, using a fixed Chinese text for host lookup and
 * connection failures.
 */
package com.dorsaren.zhier.network.exception;

import java.net.ConnectException;
import java.net.UnknownHostException;

public class ExceptionMessages {

    public static String toUserMessage(Throwable e){
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络出错，请重新刷新";
        }
        return e.getMessage();
    }


}
