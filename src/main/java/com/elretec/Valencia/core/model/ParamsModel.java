package com.elretec.Valencia.core.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for requesting models whose params map is never null.
 */
public abstract class ParamsModel extends RequestingModel {

    public ParamsModel() {
    }

    public ParamsModel( Map< String, String > params ) {
        super( nonNullParams( params ) );
    }

    /**
     * Null becomes a new empty HashMap. Any other map, empty or not, is passed on as given.
     */
    private static Map< String, String > nonNullParams( Map< String, String > params ) {
        return params == null ? new HashMap<>() : params;
    }
}
