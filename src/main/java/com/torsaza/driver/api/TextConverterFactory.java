/*
 * Lets Retrofit carry plain text. A String response type is read whole as text, and a String
 * request body is sent as text/plain. For any other type, both methods return null, which tells
 * Retrofit to try the next registered converter factory.
 */
package com.torsaza.driver.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class TextConverterFactory extends Converter.Factory {
    private static final MediaType TEXT_MEDIA_TYPE =
            MediaType.parse("text/plain");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                Annotation[] annotations, Retrofit retrofit) {
        return String.class.equals(type)
                ? new Converter<ResponseBody, String>() {
            @Override public String convert(ResponseBody value) throws IOException {
                // Reads the entire body into memory as one string.
                return value.string();
            }
        }
                : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                               Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                               Retrofit retrofit) {
        return String.class.equals(type)
                ? new Converter<String, RequestBody>() {
            @Override public RequestBody convert(String value)
                    throws IOException {
                // RequestBody.create encodes the string with the media type's charset. No charset
                // is given here, so it uses UTF-8.
                return RequestBody.create(TEXT_MEDIA_TYPE, value);
            }
        }
                : null;
    }
}
