/*
 * Converts loosely typed objects, such as parsed maps or other beans, into concrete model types by
 * writing them to JSON with Gson and reading the JSON back into a fixed target. Each method
 * hard-codes its target through a TypeToken; bClass appears only in log output and sets the
 * generic return type. Any exception during conversion is logged and turned into a null result, so
 * callers must check for null.
 */
package com.dorsaren.zhier.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.model.CommentTotailBean;
import com.dorsaren.zhier.model.DetailBean;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.network.exception.ExceptionMessages;

import java.util.ArrayList;

public class ModelConverter {

    /**
     * 通用类型转AB
     *
     * @param source 原型
     * @param bClass 目标类型
     */
    public static <B> ArrayList<B> convertToUserTypeList(Object source, Class<B> bClass) {
        ArrayList<UserTypeBean> result = null;
        try {
            Gson gson = new Gson();
            String gsonString = gson.toJson(source);
            // The anonymous TypeToken captures ArrayList<UserTypeBean>, so Gson builds
            // UserTypeBean elements instead of maps. Elements are UserTypeBean whatever B is, and
            // reading them as another type throws ClassCastException at the caller.
            result = gson.fromJson(gsonString,
                    new TypeToken<ArrayList<UserTypeBean>>() {
                    }.getType());
            Log.d("--", "modelA2B A=" + source.getClass() + " B=" + bClass + " 转换后=" + result);
        } catch (Exception e) {
            Log.e("--", "modelA2B Exception=" + source.getClass() + " " + bClass + " " + ExceptionMessages.toUserMessage(e));
            result = null;
        }
        return (ArrayList<B>) result;
    }

    /**
     * 通用类型转AB
     *
     * @param source 原型
     * @param bClass 目标类型
     */
    public static <B> B convertToDetailBean(Object source, Class<B> bClass) {
        DetailBean result = null;
        try {
            Gson gson = new Gson();
            String gsonString = gson.toJson(source);
            result = gson.fromJson(gsonString,
                    new TypeToken<DetailBean>() {
                    }.getType());
            Log.d("--", "modelA2B A=" + source.getClass() + " B=" + bClass + " 转换后=" + result);
        } catch (Exception e) {
            Log.e("--", "modelA2B Exception=" + source.getClass() + " " + bClass + " " + ExceptionMessages.toUserMessage(e));
            result = null;
        }
        // The cast is unchecked, so when B is not DetailBean the ClassCastException surfaces at
        // the caller's assignment, not here.
        return (B) result;
    }

    /**
     * 通用类型转AB
     *
     * @param source 原型
     * @param bClass 目标类型
     */
    public static <B> ArrayList<B> convertToCommentList(Object source, Class<B> bClass) {
        ArrayList<CommentTotailBean> result = null;
        try {
            Gson gson = new Gson();
            String gsonString = gson.toJson(source);
            // Same round trip, producing CommentTotailBean elements.
            result = gson.fromJson(gsonString,
                    new TypeToken<ArrayList<CommentTotailBean>>() {
                    }.getType());
            Log.d("--", "modelA2B A=" + source.getClass() + " B=" + bClass + " 转换后=" + result);
        } catch (Exception e) {
            Log.e("--", "modelA2B Exception=" + source.getClass() + " " + bClass + " " + ExceptionMessages.toUserMessage(e));
            result = null;
        }
        return (ArrayList<B>) result;
    }


}
