package com.jalmevan.meraadharjbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the language choice and the two home screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToastWithView.class)
public class HomeScreensTest {

    @Test
    public void launcherShowsTitleAndOpensEitherLanguage() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(mainhome.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name);

        mainhome home = Robolectric.buildActivity(mainhome.class, launcher).setup().get();
        assertEquals("  मेरा आधार ", home.getSupportActionBar().getTitle());
        assertOpens(home, R.id.btnHindi, HomeHnd.class);
        assertOpens(home, R.id.btneng, HomeEng.class);
    }

    @Test
    public void homeScreensOpenTheirServices() {
        HomeHnd hindi = Robolectric.buildActivity(HomeHnd.class).setup().get();
        assertOpens(hindi, R.id.hnddivk, Divyankpage.class);
        assertOpens(hindi, R.id.hndNu, Nuringpage.class);
        assertOpens(hindi, R.id.hndREquest, Requestpage.class);

        HomeEng english = Robolectric.buildActivity(HomeEng.class).setup().get();
        assertOpens(english, R.id.btnengDivyank, engdivyankpage.class);
        assertOpens(english, R.id.btn3engNu, engnursingpage.class);
        assertOpens(english, R.id.btn4engRe, engreqpage.class);
    }

    @Test
    public void lostAadhaarShowsALongCentredNotice() {
        assertCentredNotice(Robolectric.buildActivity(HomeHnd.class).setup().get(), R.id.hndakho, "यह सेवा अस्थायी रूप से बंद हैं");
        assertCentredNotice(Robolectric.buildActivity(HomeEng.class).setup().get(), R.id.engAkho, "This service is Temporary not available");
    }

    private static void assertOpens(Activity from, int button, Class<? extends Activity> screen) {
        from.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertCentredNotice(Activity home, int button, String text) {
        home.findViewById(button).performClick();
        Toast toast = ShadowToast.getLatestToast();
        TextView message = toast.getView().findViewById(android.R.id.message);
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.CENTER, message.getGravity());
        assertTrue(message.getText().toString().contains(text));
    }
}
