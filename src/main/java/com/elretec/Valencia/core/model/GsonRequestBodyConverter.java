/*
 * Serializes a request value into a JSON request body with a Gson type adapter. The value is
 * written through Gson's JsonWriter into an in-memory UTF-8 buffer, and the buffer's bytes become
 * the body under a JSON media type.
 */
package com.elretec.Valencia.core.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

class GsonRequestBodyConverter< T > implements Converter< T, RequestBody > {

    private static final MediaType MEDIA_TYPE = MediaType.parse( "application/json; charset=UTF-8" );
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    private final Gson gson;
    private final TypeAdapter< T > adapter;


    GsonRequestBodyConverter( Gson gson, TypeAdapter< T > adapter ) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert( T value ) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter( buffer.outputStream(), CHARSET );

        // Creating the writer through gson applies that instance's writer settings rather than the
        // JsonWriter defaults.
        JsonWriter jsonWriter = gson.newJsonWriter( writer );
        adapter.write( jsonWriter, value );
        // Closing flushes the characters held in the OutputStreamWriter into the buffer; reading
        // the buffer before that could give an empty or truncated body.
        jsonWriter.close();

        return RequestBody.create( MEDIA_TYPE, buffer.readByteString() );
    }
}
