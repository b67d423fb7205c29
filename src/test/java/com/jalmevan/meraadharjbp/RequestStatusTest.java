package com.jalmevan.meraadharjbp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Looking up a saved request's status in both languages, and the status screens. */
@RunWith(RobolectricTestRunner.class)
public class RequestStatusTest extends WebServiceTest {
    private static final String FILE = "http://files.example/1001.pdf";

    @Test
    public void savedRequestsStatusOpensWithItsRemarkAndFile() throws IOException {
        // The stand-in's line for a request whose remark and file address were typed in by hand.
        Files.write(requests, Arrays.asList("1001\tDisabled\tApproved\tCard printed\t" + FILE + "\tRam\t\t9876543210\t\t"));
        new DatabaseHandler(RuntimeEnvironment.getApplication()).insertLabel("1001");

        Activity hindi = assertLookup(Requestpage.class, R.id.Respinner, R.id.btnsubRe, RequestStatus.class,
                R.id.stu, "Approved", R.id.remb, "Card printed");
        assertDownloadAndHome(hindi, R.id.dhind, R.id.bhomhind);
        Activity english = assertLookup(engreqpage.class, R.id.spinner, R.id.EbtnsubRe, RequestStatuse.class,
                R.id.estu, "Approved", R.id.eremb, "Card printed");
        assertDownloadAndHome(english, R.id.edhind, R.id.ebhomhind);
    }

    @Test
    public void noneSavedOrUnknownRequestStaysOnThePage() {
        assertNull(click(Robolectric.buildActivity(Requestpage.class).setup().get(), R.id.btnsubRe));
        assertNull(click(Robolectric.buildActivity(engreqpage.class).setup().get(), R.id.EbtnsubRe));
        new DatabaseHandler(RuntimeEnvironment.getApplication()).insertLabel("999");
        Requestpage page = Robolectric.buildActivity(Requestpage.class).setup().get();
        assertNull(click(page, R.id.btnsubRe));
        engreqpage pageEng = Robolectric.buildActivity(engreqpage.class).setup().get();
        assertNull(click(pageEng, R.id.EbtnsubRe));
    }

    @Test
    public void downloadShowsOnlyWithAFileAndEmptyValuesSayNoneFound() {
        assertNoneFoundAndDownload(RequestStatus.class, R.id.stu, "कोई स्थिति नहीं मिली", R.id.remb, "कोई टिप्पणी नहीं मिली",
                R.id.dhind, R.id.hnddwn);
        assertNoneFoundAndDownload(RequestStatuse.class, R.id.estu, "No status found", R.id.eremb, "No remark found",
                R.id.edhind, R.id.engdwn);
    }

    /** The page lists the saved number and toasts it; Submit opens the status screen with the stand-in's values. */
    private Activity assertLookup(Class<? extends Activity> pageClass, int spinner, int submit,
                                  Class<? extends Activity> statusClass, int statusView, String status, int remarkView, String remark) {
        Activity page = Robolectric.buildActivity(pageClass).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("1001", ((Spinner) page.findViewById(spinner)).getSelectedItem());
        assertEquals("1001", ShadowToast.getTextOfLatestToast());
        Intent opened = click(page, submit);
        assertEquals(statusClass.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(statusClass, opened).setup().get();
        assertEquals(status, text(screen, statusView));
        assertEquals(remark, text(screen, remarkView));
        return screen;
    }

    private void assertDownloadAndHome(Activity screen, int download, int home) {
        Intent view = click(screen, download);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(FILE), view.getData());
        assertEquals(mainhome.class.getName(), click(screen, home).getComponent().getClassName());
    }

    /** With no remark and no file: the "none found" remark, no download; with a file but no status: the reverse. */
    private static void assertNoneFoundAndDownload(Class<? extends Activity> screenClass, int statusView, String noStatus,
                                                   int remarkView, String noRemark, int download, int downloadLabel) {
        Activity screen = status(screenClass, "Received", "");
        assertEquals(noRemark, text(screen, remarkView));
        assertEquals(View.GONE, screen.findViewById(download).getVisibility());
        assertEquals(View.GONE, screen.findViewById(downloadLabel).getVisibility());
        screen = status(screenClass, "", FILE);
        assertEquals(noStatus, text(screen, statusView));
        assertEquals(View.VISIBLE, screen.findViewById(download).getVisibility());
    }

    private static Activity status(Class<? extends Activity> screen, String status, String file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("statsrr", status).putExtra("remarkrr", "").putExtra("furlrr", file);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
