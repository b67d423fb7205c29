package com.jalmevan.meraadharjbp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two request forms in both languages, against the stand-in, and the result screens. */
@RunWith(RobolectricTestRunner.class)
public class RequestFormsTest extends WebServiceTest {

    @Test
    public void disabledPersonsRequestGetsANumber() throws IOException {
        String hindi = submit(Divyankpage.class, R.id.btnsubDivyank, Resultf.class, "Disabled",
                R.id.namedivyank, "राम कुमार", R.id.mmb1Divyank, "9876543210", R.id.adsDivyank, "जयपुर");
        String english = submit(engdivyankpage.class, R.id.EbtnsubDivyank, Resultfeng.class, "Disabled",
                R.id.Enamedivyank, "Ram Kumar", R.id.Emmb1Divyank, "9876543211", R.id.Emb2divyank, "9876543212");
        assertEquals(Arrays.asList(hindi, english), new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllLabels());
    }

    @Test
    public void nursingHomesRequestGetsANumber() throws IOException {
        String hindi = submit(Nuringpage.class, R.id.btnsubNu, Resultf.class, "Nursing",
                R.id.nu, "सेवा सदन", R.id.mbnu, "9876543210", R.id.aadharnu, "12");
        String english = submit(engnursingpage.class, R.id.EbtnsubNu, Resultfeng.class, "Nursing",
                R.id.Enu, "Care Home", R.id.Embnu, "9876543211", R.id.Eaadharnu, "7");
        assertEquals(Arrays.asList(hindi, english), new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllLabels());
    }

    @Test
    public void unreachableServiceSaysTryAgainAndSavesNothing() throws IOException {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointUrlAt(closedPort);
        Object[][] forms = {{Divyankpage.class, R.id.btnsubDivyank, R.id.namedivyank, R.id.mmb1Divyank},
                {engdivyankpage.class, R.id.EbtnsubDivyank, R.id.Enamedivyank, R.id.Emmb1Divyank},
                {Nuringpage.class, R.id.btnsubNu, R.id.nu, R.id.mbnu},
                {engnursingpage.class, R.id.EbtnsubNu, R.id.Enu, R.id.Embnu}};
        for (Object[] screen : forms) {
            @SuppressWarnings("unchecked")
            Activity form = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            fill(form, screen[2], "Ram", screen[3], "9876543210");
            ShadowToast.reset();
            assertNull(click(form, (Integer) screen[1]));
            assertEquals("Please Try again...", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
        assertEquals(Collections.emptyList(), new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllLabels());
    }

    @Test
    public void resetEmptiesTheForm() {
        Divyankpage form = Robolectric.buildActivity(Divyankpage.class).setup().get();
        fill(form, R.id.namedivyank, "राम", R.id.prDivyank, "श्याम", R.id.mmb1Divyank, "9876543210");
        form.findViewById(R.id.btnRstDivyank).performClick();
        for (int field : new int[]{R.id.namedivyank, R.id.prDivyank, R.id.adsDivyank, R.id.mmb1Divyank, R.id.mb2divyank}) {
            assertEquals("", text(form, field));
        }
    }

    @Test
    public void badFieldsAreMarkedAndNothingIsSent() {
        assertMarked(Divyankpage.class, R.id.btnsubDivyank, R.id.namedivyank, R.id.mmb1Divyank, "987654321");
        assertMarked(Divyankpage.class, R.id.btnsubDivyank, R.id.namedivyank, R.id.mmb1Divyank, "9876543210", R.id.mb2divyank, "98765");
        assertMarked(engdivyankpage.class, R.id.EbtnsubDivyank, R.id.Enamedivyank, R.id.Emmb1Divyank, "98765");
        assertMarked(engdivyankpage.class, R.id.EbtnsubDivyank, R.id.Enamedivyank, R.id.Emmb1Divyank, "9876543210", R.id.Emb2divyank, "98765");
        assertMarked(Nuringpage.class, R.id.btnsubNu, R.id.nu, R.id.mbnu, "98765");
        assertMarked(engnursingpage.class, R.id.EbtnsubNu, R.id.Enu, R.id.Embnu, "98765");
        assertFalse(Files.exists(requests));
    }

    @Test
    public void resultScreenShowsTheNumberAndGoesHome() {
        Intent hindi = new Intent(RuntimeEnvironment.getApplication(), Resultf.class).putExtra("res", "1001");
        Resultf result = Robolectric.buildActivity(Resultf.class, hindi).setup().get();
        assertEquals("आपका अनुरोध क्रमांक : 1001", text(result, R.id.textView4));
        assertEquals(HomeHnd.class.getName(), click(result, R.id.buttonhome).getComponent().getClassName());

        Intent english = new Intent(RuntimeEnvironment.getApplication(), Resultfeng.class).putExtra("res", "1002");
        Resultfeng resultEng = Robolectric.buildActivity(Resultfeng.class, english).setup().get();
        assertEquals("Your Request NO.1002", text(resultEng, R.id.textView4e));
        assertEquals(HomeEng.class.getName(), click(resultEng, R.id.buttonhomeeng).getComponent().getClassName());
    }

    /**
     * Fills a form (the first field given is the name, the second the mobile), submits it, and checks that
     * the result screen got the stand-in's number, the stand-in holds the values under it and the form closed.
     */
    private String submit(Class<? extends Activity> screen, int submit, Class<? extends Activity> resultScreen,
                          String kind, Object... fieldsAndTexts) throws IOException {
        Activity form = Robolectric.buildActivity(screen).setup().get();
        fill(form, fieldsAndTexts);
        Intent result = click(form, submit);
        assertEquals(resultScreen.getName(), result.getComponent().getClassName());
        String number = result.getStringExtra("res");
        String stored = null;
        for (String line : Files.readAllLines(requests)) {
            stored = line.startsWith(number + "\t") ? line : stored;
        }
        assertTrue(stored, stored.startsWith(number + "\t" + kind + "\tReceived\t\t\t" + fieldsAndTexts[1] + "\t"));
        assertTrue(stored, stored.contains("\t" + fieldsAndTexts[3]));
        assertTrue(form.isFinishing());
        return number;
    }

    /** An empty name is marked first; with a name, the short mobile given last is marked. */
    private void assertMarked(Class<? extends Activity> screen, int submit, int name, Object... mobilesAndTexts) {
        Activity form = Robolectric.buildActivity(screen).setup().get();
        fill(form, mobilesAndTexts);
        assertNull(click(form, submit));
        assertNotNull(((EditText) form.findViewById(name)).getError());
        fill(form, name, "Ram");
        assertNull(click(form, submit));
        assertNotNull(((EditText) form.findViewById((Integer) mobilesAndTexts[mobilesAndTexts.length - 2])).getError());
    }

    private static void fill(Activity form, Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) form.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
    }
}
