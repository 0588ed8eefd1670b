/*
 * Serves as the Retrofit converter for responses. It reads the whole body as text, strips a
 * jsonCallback( ... ); wrapper when present, and returns that string itself rather than a
 * Gson-parsed object, so callbacks receive raw JSON and parse it themselves. TypedInputToString
 * does the reading, and JsonTypedInput wraps a byte array as a TypedInput with a UTF-8 charset
 * mime type.
 */
package com.ixvoza.vis.mchat.network;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

/**
 * A JsonCleaner To Clean Up The Response, MiddleWare Sends JsonP
 * We Unwrap JsonP and return the raw JSON string
 */
public class JsonCleaner extends GsonConverter{

	public JsonCleaner(Gson gson, String charset) {
		super(gson);		
	}

	public JsonCleaner(Gson gson) {
		super(gson);
	}
	
	@Override
	public Object fromBody(TypedInput body, Type type) {
		
		// Removes the JSONP wrapper around the payload. For example,
		// jsonCallback({"a":1}); becomes {"a":1}.
		String responseStringGson= TypedInputToString(body).trim();
		// Each end is stripped on its own: a body with the prefix but no trailing ");" keeps its
		// tail, and a plain JSON body passes through unchanged.
		if (responseStringGson.startsWith("jsonCallback(")) responseStringGson = responseStringGson.substring("jsonCallback(".length());
		// The trimmed text must end in exactly ");" here; a wrapper ending in ")" with no
		// semicolon keeps the ")".
		if (responseStringGson.endsWith(");")) responseStringGson = responseStringGson.substring(0, responseStringGson.length() - 2);
		final String charset = Charset.forName("UTF-8").name();
		JsonTypedInput jsonTypedInput = new JsonTypedInput(
				responseStringGson.getBytes(Charset.forName(charset)));			
		// The requested type is not used, so the result is always a String.
		return responseStringGson;
		
	}
	 class JsonTypedInput implements TypedInput {

	        private final byte[] mStringBytes;

	        JsonTypedInput(byte[] stringBytes) {
	            mStringBytes = stringBytes;
	        }

	        @Override
	        public String mimeType() {
	            // Charset.toString gives the charset's name, so this yields "charset=UTF-8".
	            return "charset=" + Charset.forName("UTF-8");
	        }

	        @Override
	        public long length() {
	            return mStringBytes.length;
	        }

	        @Override
	        public InputStream in() throws IOException {
	            return new ByteArrayInputStream(mStringBytes);
	        }
	    }
	    /**
	     * Lines are joined with no separator, so line breaks are dropped. A read error is
	     * thrown as an unchecked exception.
	     */
	    static String TypedInputToString(TypedInput st) {
	        BufferedReader reader = null;
	        StringBuilder sb = new StringBuilder();
	        try {
	            // An InputStreamReader built without a charset decodes with the platform default
	            // charset.
	            reader = new BufferedReader(new InputStreamReader(st.in()));

	            String line;
	            try {
	                while ((line = reader.readLine()) != null) {
	                    sb.append(line);
	                }
	            } catch (IOException e) {
	                throw new RuntimeException(e);
	            }
	        } catch (IOException e) {
	            throw new RuntimeException(e);
	        } finally {
	            if (reader != null) {
	                try {
	                    reader.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        return sb.toString();
	    }

}
