/*
 * Reads a response body, checks its "code" and "data" fields, and then parses the full JSON text
 * with the supplied TypeAdapter. A code of 21005 is also posted as an IntHolder event on the
 * default EventBus.
 */
package com.dorsaren.zhier.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dorsaren.zhier.event.IntHolder;
import com.dorsaren.zhier.utils.LogUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Converter;

public class ResponseConverter<T> implements Converter<ResponseBody,Object>{
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(ResponseBody value) throws IOException {
        return parse(value);
    }

    public ResponseConverter(Gson gson, TypeAdapter<T> adapter){
        this.gson = gson;
        this.adapter = adapter;
    }

    public T parse(ResponseBody body) throws IOException {
        String str = body.string();
        try {
            // A leading byte-order mark would make the JSONObject parse fail, so it is removed
            // first.
            if (str != null && str.startsWith("\uFEFF")) str = str.substring(1);
            JSONObject object = new JSONObject(str);

            // Both keys must be present, and "code" must read as an int. If either is missing, the
            // JSONObject throws and the response fails with an IOException.
            int status = object.getInt("code");
            String message = object.getString("data");
            // The event is posted before the body is parsed, so subscribers hear about code 21005
            // whether or not the adapter parse below succeeds.
            if (status == 21005){
                EventBus.getDefault().post(new IntHolder(status));
            }
            LogUtils.debug("code::"+status);
            LogUtils.debug("data::"+message);
            // The adapter parses the full string, not just "data", so the result type must model
            // the whole envelope.
            return adapter.fromJson(str);
        } catch (Exception e) {
            e.printStackTrace();
           body.close();
            // Any parse or lookup failure is wrapped in an IOException, so Retrofit reports it as
            // a failed call rather than an unchecked crash.
            throw new IOException(e);
        } finally {
            body.close();
        }
    }
}
