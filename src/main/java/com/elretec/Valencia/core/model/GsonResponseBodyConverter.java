/*
 * Turns a response body into the declared return type. Plain types go straight through Gson.
 * ServerResponseWrapper types are parsed twice, once for the status fields and once for the model
 * that is stored inside the wrapper. A list model is read from the key that is not "result".
 */
package com.elretec.Valencia.core.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import util.TypeUtils;

class GsonResponseBodyConverter< T > implements Converter< ResponseBody, T > {

    private final Type type;
    private final Gson gson;


    public GsonResponseBodyConverter( Type cls, Gson gson ) {
        this.type = cls;
        this.gson = gson;
    }

    /**
     * Expects at most two top-level keys and returns the value of the key that is not "result";
     * for example, {"result":"ok","items":[…]} gives the items array. More than two keys yields
     * null, and an object whose only key is "result" throws.
     */
    private T parseResultList( String jsonObject, Type returnClass ) {

        JsonObject jsonList = new JsonParser().parse( jsonObject ).getAsJsonObject();

        if ( jsonList.entrySet().size() > 2 ) {
            return null;
        }

        JsonElement jsonElement = null;

        for ( Map.Entry< String, JsonElement > entry : jsonList.entrySet() ) {
            if ( !"result".equals( entry.getKey() ) ) {
                jsonElement = entry.getValue();
            }
        }

        if ( jsonElement == null ) {
            throw new JsonParseException( "Couldn't find the key that contains the list array!" );
        }

        return gson.fromJson( jsonElement, returnClass );
    }

    private boolean isWrapperType( Type cls ) {
        return ServerResponseWrapper.class.isAssignableFrom( TypeUtils.getRawType( cls ) );
    }

    private T parseWrapper( ResponseBody responseBody ) {

        try {

            // The declared type must be parameterized, such as ServerResponseWrapper<Foo>; the raw
            // type drives the status parse and the first type argument drives the model parse.
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type wrapperType = parameterizedType.getRawType();
            Type modelType = parameterizedType.getActualTypeArguments()[0];

            String jsonObject = responseBody.string();
            ServerResponseWrapper response = gson.fromJson( jsonObject, wrapperType );

            if ( response.isOk() ) {

                if ( TypeUtils.isListType( modelType ) ) {
                    response.setModel( parseResultList( jsonObject, modelType ) );
                } else {
                    // Non-list models are read from the whole object, so their fields sit at the
                    // same level as the status fields.
                    response.setModel( gson.fromJson( jsonObject, modelType ) );
                }

            }

            return (T) response;
        } catch ( Throwable t ) {
            t.printStackTrace();
            return null;
        }

    }

    @Override
    public T convert( ResponseBody value ) {
        try {
            return isWrapperType( type ) ? parseWrapper( value ) : (T) gson.fromJson( value.charStream(), type );
        } finally {
            value.close();
        }
    }
}
