package com.elretec.Valencia.core.model;

import java.io.Serializable;

/**
 * Base class for all models.
 *
 */
public abstract class BaseModel implements Serializable {

}
