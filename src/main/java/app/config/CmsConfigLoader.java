/*
 * Fetches the CMS configuration remotely and falls back to the bundled cms.json asset on any
 * error, parsing it with Gson.
 */
package app.config;

import com.google.gson.Gson;
import com.elretec.Valencia.core.app.BaseApplication;

import java.io.IOException;

import app.cms.CmsConfig;
import loader.BaseLoader;
import app.util.AssetUtils;
import rx.Observable;

public class CmsConfigLoader extends BaseLoader
{
    public Observable<CmsConfig> loadConfig(){
        // The function given to onErrorReturn maps any Throwable to a config read from the bundled cms.json
        // asset.
        return new  CmsConfig().fetch().onErrorReturn( new rx.functions.Func1<Throwable, CmsConfig>() {
            @Override
            public CmsConfig call(Throwable throwable) {

                CmsConfig cmsConfig = null;
                try {
                   cmsConfig = new Gson().fromJson(AssetUtils.readAsset(BaseApplication.getInstance(), "cms.json"), CmsConfig.class);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                // If the asset read failed, this is null, so the Observable emits null in place of
                // a config.
                return cmsConfig;
            }
        });
    }
}
