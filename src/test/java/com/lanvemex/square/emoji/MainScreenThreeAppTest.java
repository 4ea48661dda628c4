/*
 * Finds the launcher activity through the package's launch intent rather than by name, then taps
 * its three buttons one at a time. After each tap it checks that the started intent names the
 * expected screen, builds that screen from the same intent and checks its content: a TextView root
 * must carry the button's text, any other root must contain the camera view. The launcher must not
 * be finishing after any tap.
 */
package com.lanvemex.square.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvemex.square.emoji.pip.PipMainActivity;
import com.lanvemex.square.emoji.tatoos.activity.TatoosMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenThreeAppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void eachButtonOpensItsScreenAndTheLauncherStays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the launcher class; the cast is unchecked, hence the
        // SuppressWarnings.
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(launcherClass, launch).setup().get();

        // buttons and screens are parallel arrays: buttons[i] must open screens[i], so both must
        // keep the same order.
        int[] buttons = {R.id.istasquare, R.id.pipcamera, R.id.tatoos};
        Class<?>[] screens = {SplashActivity.class, PipMainActivity.class, TatoosMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = launcher.findViewById(buttons[i]);
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own tap started.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) screens[i], started).setup().get();
            // android.R.id.content is the frame that holds the inflated layout, so its child 0 is
            // the layout's root view.
            View root = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            if (root instanceof TextView) {
                assertEquals(button.getText(), ((TextView) root).getText());
            } else {
                // Only PipMainActivity is expected to reach this branch, with a camera view in its
                // layout.
                assertNotNull(root.findViewById(R.id.camera));
            }
            assertFalse(launcher.isFinishing());
        }
    }
}
