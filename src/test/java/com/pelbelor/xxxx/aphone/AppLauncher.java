/*
 * Robolectric run of the app's launcher screen. It starts the ApiServer and resolves the
 * manifest's launcher activity for this package. It then builds that activity through setup and
 * lets queued main-thread work run. Finally it prints the activity's simple name and every
 * visible, non-empty text in the view tree. The server is stopped in finally, so a failed launch
 * does not leave it running.
 */
package com.pelbelor.xxxx.aphone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: the API server stand-in, then the manifest's launcher screen under Robolectric,
 * printing the texts it shows. Run with: mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // setup drives create, start, postCreate, resume and visible, so the screen is laid
            // out as a user would first see it.
            Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            // Runs main-thread tasks already queued, such as request replies posted during
            // start-up, before the view tree is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // An invisible or gone view ends the walk for its whole subtree, so texts inside hidden
        // containers never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button and EditText are TextView subclasses, so their texts print too; empty labels are
        // skipped.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print roughly in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
