package model.session;

import com.elretec.Valencia.core.model.BaseModel;

/**
 * One entry of the session's CMS data; the session hands the list out as it is.
 */
public class SessionEntry extends BaseModel {
}
