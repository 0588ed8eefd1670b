package cms;

import com.elretec.Valencia.core.model.BaseModel;

/**
 * The CMS content the session holds; activities keep it across recreation.
 */
public class CmsContent extends BaseModel {
}
