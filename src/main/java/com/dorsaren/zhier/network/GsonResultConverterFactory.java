/*
 * Retrofit converter factory that builds request and response converters from one shared Gson
 * instance. For each Java type Retrofit asks about, it looks up Gson's adapter for that type and
 * hands the Gson instance and the adapter to the response or request converter. Annotations are
 * ignored.
 */
package com.dorsaren.zhier.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.network.converter.RequestConverter;
import com.dorsaren.zhier.network.converter.ResponseConverter;
import com.dorsaren.zhier.utils.LogUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonResultConverterFactory extends Converter.Factory {

    public static GsonResultConverterFactory create() {
        return create(new Gson());
    }

    public static GsonResultConverterFactory create(Gson gson) {
        return new GsonResultConverterFactory(gson);
    }

    private final Gson gson;

    private GsonResultConverterFactory(Gson gson) {
        // Rejects a missing Gson when the factory is built rather than when the first request is
        // made.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Logs a marker each time a response converter is built.
        LogUtils.log("------Converter1-------");
        // The adapter is resolved from the full generic type, so a List<Foo> gets an adapter for
        // the list, not for Foo.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseConverter<>(gson, adapter);

    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);

    }

}
