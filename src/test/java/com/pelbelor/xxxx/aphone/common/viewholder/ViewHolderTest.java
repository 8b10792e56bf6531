/*
 * Checks ViewHolder over a plain LinearLayout: findView keeps the view it found for an id, and the
 * setters and click listener act on that same view.
 */
package com.pelbelor.xxxx.aphone.common.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderTest {

    @Test
    public void findsViewOnceAndFillsIt() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout item = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        item.addView(title);
        ViewHolder holder = ViewHolder.create(item);

        assertSame(title, holder.findView(android.R.id.text1));
        item.removeView(title);
        // After removeView, the view is no longer a child of the item, yet the same one comes
        // back, so findView returns the view it stored on the first lookup.
        assertSame(title, holder.findView(android.R.id.text1));

        holder.setText(android.R.id.text1, "Unit 1");
        holder.setTextColor(android.R.id.text1, Color.RED);
        holder.setBackgroundColor(android.R.id.text1, Color.BLUE);
        assertEquals("Unit 1", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        // The cast expects the background to be a ColorDrawable holding the color that was set.
        assertEquals(Color.BLUE, ((ColorDrawable) title.getBackground()).getColor());
        final boolean[] clicked = {false};
        holder.setOnClickListener(android.R.id.text1, v -> clicked[0] = true);
        // performClick returns true only if a listener ran, and the flag shows it was this
        // listener.
        assertTrue(title.performClick() && clicked[0]);
    }
}
