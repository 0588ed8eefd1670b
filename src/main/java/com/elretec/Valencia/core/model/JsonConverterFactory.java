/*
 * Supplies Retrofit's converters from one shared Gson instance. Request bodies use Gson's own
 * adapter for the parameter type. Responses of every type go to GsonResponseBodyConverter, which
 * handles ServerResponseWrapper unwrapping.
 */
package com.elretec.Valencia.core.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;


    /**
     * Private, so instances come only from create.
     */
    private JsonConverterFactory( Gson gson ) {
        this.gson = gson;
    }

    public static JsonConverterFactory create( Gson gson ) {
        return new JsonConverterFactory( gson );
    }

    @Override
    public Converter< ?, RequestBody > requestBodyConverter( Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                  Retrofit retrofit ) {
        TypeAdapter< ? > adapter = gson.getAdapter( TypeToken.get( type ) );
        return new GsonRequestBodyConverter<>( gson, adapter );
    }

    @Override
    public Converter< ResponseBody, ? > responseBodyConverter( Type type, Annotation[] annotations, Retrofit retrofit ) {
        // No type is declined here, so this factory claims every response type it is asked about.
        return new GsonResponseBodyConverter<>( type, gson );
    }
}
