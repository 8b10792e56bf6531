/*
 * Application entry that passes Tinker's flags, delegate and loader class names, and its verify
 * flag straight to TinkerApplication, which builds the ApplicationLike delegate.
 */
package zhl.common.oauth;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 应用基类：由 Tinker 加载器创建 ApplicationLike 代理
 */
public class OauthApplication extends TinkerApplication {

    public OauthApplication(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        super(tinkerFlags, delegateClassName, loaderClassName, tinkerLoadVerifyFlag);
    }
}
