package com.pelbelor.xxxx.aphone;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric leaves nativeLibraryDir null, so SoLoader runs in test mode and Fresco can start.
 */
public class SoLoaderTestPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
