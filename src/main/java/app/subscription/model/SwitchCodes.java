package app.subscription.model;

import com.elretec.Valencia.core.model.BaseModel;

/**
 * The switch codes of a service as the subscriber data carries them; the app reads none of them.
 */
public class SwitchCodes extends BaseModel {
}
