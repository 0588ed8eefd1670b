package presentation;

import app.cms.CmsConfig;
import app.config.CmsConfigLoader;

import session.Session;

/**
 * Loads the CMS configuration, creates the session from its data and then has the view route on
 * (view.reload()).
 */
public class SplashPresenterImpl extends SplashPresenter {

    @Override
    public void onStart() {
        super.onStart();
        execute(new CmsConfigLoader().loadConfig(), new RequestCallback<CmsConfig>() {
            @Override
            public void onSuccess(CmsConfig config, boolean fromCache) {
                Session.create(config.getData());
                getView().reload();
            }
        });
    }
}
