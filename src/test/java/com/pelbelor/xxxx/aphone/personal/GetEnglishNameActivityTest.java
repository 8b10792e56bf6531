/*
 * Walks the name flow starting from the profile screen: tapping its name row queues an intent, and
 * GetEnglishNameActivity is built from that intent. The test first checks the refusal toasts for a
 * blank name and a non-Chinese name. It then checks that a valid Chinese name gets an English
 * suggestion from the test server. Last, pressing next must store both names on the server and
 * refresh the profile screen, which stays alive in the background.
 */
package com.pelbelor.xxxx.aphone.personal;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbelor.xxxx.aphone.AppTestBase;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.personal.activity.GetEnglishNameActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GetEnglishNameActivityTest extends AppTestBase {

    @Test
    public void refusesSuggestsAndSavesBothNames() throws Exception {
        // The signed-in test user's Chinese name is 张明, as the prefilled field shows.
        signIn();
        ActivityController<MeUserInfoActivity> info = Robolectric.buildActivity(MeUserInfoActivity.class).setup();
        info.get().findViewById(R.id.ll_user_name).performClick();
        // getNextStartedActivity hands over the intent the click queued, so the name screen gets
        // whatever extras the profile screen put in it.
        GetEnglishNameActivity a = Robolectric.buildActivity(GetEnglishNameActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText chinese = a.findViewById(R.id.et_chinese_name);
        EditText english = a.findViewById(R.id.et_english_name);
        assertEquals("张明", chinese.getText().toString());
        // A lone space must get the same toast as a missing name.
        chinese.setText(" ");
        a.findViewById(R.id.btn_get_english_name).performClick();
        assertEquals("你还没有中文名哦", ShadowToast.getTextOfLatestToast());
        // Latin letters fail the rule of 2 to 7 Chinese characters.
        chinese.setText("Tom");
        a.findViewById(R.id.btn_get_english_name).performClick();
        assertEquals("中文名只限于2-7个汉字哦", ShadowToast.getTextOfLatestToast());

        chinese.setText("王丽");
        a.findViewById(R.id.btn_get_english_name).performClick();
        // The suggestion shows up only after the server replies, so waitFor polls until the
        // suggestion for 王丽 reads Lily.
        waitFor(() -> english.getText().toString().equals("Lily"));
        a.findViewById(R.id.btn_next).performClick();
        waitFor(a::isFinishing);
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("王丽", user.get("real_name").getAsString());
        assertEquals("Lily", user.get("nick_name").getAsString());
        // The update request is expected to carry field_name nick_name, while the real_name change
        // is checked only through the stored server data.
        assertEquals("nick_name", server.lastParams("user.updateuserinfo").get("field_name").getAsString());
        // The profile activity was never destroyed, so its labels must have been updated while it
        // sat behind the name screen.
        assertEquals("王丽", ((TextView) info.get().findViewById(R.id.tv_chinese_name)).getText().toString());
        assertEquals("Lily", ((TextView) info.get().findViewById(R.id.tv_english_name)).getText().toString());
        // No @After hook exists here, so the profile controller is destroyed by hand.
        info.destroy();
    }
}
