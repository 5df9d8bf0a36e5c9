/*
 * Turns an outgoing value into a JSON request body for Retrofit. The supplied Gson instance
 * creates the JsonWriter, so its writer settings apply. The supplied TypeAdapter writes the value.
 * The bytes are collected in memory and sent as UTF-8 JSON.
 */
package com.dorsaren.zhier.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class RequestConverter<T> implements Converter<T,RequestBody>{
        /**
         * Content type sent with every body this converter builds; it names UTF-8 to match the
         * charset the writer encodes with.
         */
        private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset charset = Charset.forName("UTF-8");

        @Override
        public RequestBody convert(T value) throws IOException {
            return toRequestBody(value);
        }

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        public RequestConverter(Gson gson, TypeAdapter<T> adapter){
            this.gson = gson;
            this.adapter = adapter;
        }

    public RequestBody toRequestBody(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes characters as UTF-8 into the in-memory buffer, so the body bytes
        // match the charset declared in the media type.
        Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also flushes and closes the OutputStreamWriter. Without it,
        // characters still held in the writer would never reach the buffer, and the body could be
        // cut short or empty.
        jsonWriter.close();
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
