package com.jalmevan.meraadharjbp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.MainWebService;

/** Starts the web service stand-in on 127.0.0.1 and points the app's "url" setting at it. */
public abstract class WebServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Path requests;
    private HttpServer server;
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startService() throws IOException {
        requests = folder.getRoot().toPath().resolve("requests.txt");
        server = MainWebService.start(0, requests);
        pointUrlAt(server.getAddress().getPort());
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopService() {
        server.stop(0);
        background.shutdownNow();
    }

    /** Sets the app's "url" setting to the service address on 127.0.0.1 at this port. */
    static void pointUrlAt(int port) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("url", "http://127.0.0.1:" + port + "/WebServices/MainWebService.asmx").commit();
    }

    /** Clicks a button, lets the screen's background task run, and gives what it started, if anything. */
    Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        background.runAll();
        shadowOf(getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }
}
