/*
 * Drives the login screen against a local homeserver with one user, alice, who is also the SSO
 * user. The tests cover a logged-out start and a restored login, server checks that fail before
 * any login request, and a password login after a wrong password. They also cover SSO: the browser
 * intent of the button, and the deep link carrying a login token both at a cold launch and into a
 * running screen. Screen.resetSession before and after each test drops any session left by a
 * previous test.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import driver.Screen;

import homeserver.Homeserver;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From MainActivity: start, the homeserver check, password login and SSO login. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private final Homeserver server = new Homeserver("localhost");

    @Before
    public void start() {
        Screen.resetSession();
        server.addUser("alice", "secret", null);
        server.setSsoUser("alice");
        // Port 0 asks the system for a free port.
        server.start(0);
    }

    @After
    public void stop() {
        Screen.resetSession();
        server.stop();
    }

    private Screen login(String user, String password) {
        Screen screen = Screen.launch(null);
        screen.type("homeserver", server.getBaseUrl());
        screen.type("user", user);
        screen.type("password", password);
        screen.tap("[login]");
        return screen;
    }

    @Test
    public void loggedOutShowsLoginAndRestoredSessionShowsRooms() {
        Screen first = Screen.launch(null);
        first.require("[login]");
        first.require("homeserver");
        assertNull(first.find("[logout]"));

        first.close();
        Screen loggedIn = login("alice", "secret");
        // The login must be complete before the close, so the stored login exists for the
        // relaunch.
        loggedIn.waitFor("[logout]");
        loggedIn.close();
        // A new process: the session comes back from its stored login and starts in the rooms.
        Screen.resetSession();
        Screen restored = Screen.launch(null);
        restored.require("[logout]");
        assertNull(restored.find("[login]"));
    }

    @Test
    public void unreachableOrNonMatrixServerShowsErrorAndNoLogin() throws Exception {
        Screen screen = Screen.launch(null);
        // Nothing listens on port 1, so the server check fails when it connects.
        screen.type("homeserver", "http://127.0.0.1:1");
        screen.type("user", "alice");
        screen.type("password", "secret");
        screen.tap("[login]");
        // The error names the address and the connection failure.
        screen.waitFor("Cannot reach a Matrix server at http://127.0.0.1:1: Failed to connect to /127.0.0.1:1");

        List<String> asked = new ArrayList<>();
        // A web server that answers 404 to every path and records each request's method and path.
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/", exchange -> {
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        web.start();
        try {
            String address = "http://127.0.0.1:" + web.getAddress().getPort();
            screen.type("homeserver", address);
            screen.tap("[login]");
            screen.waitFor("Cannot reach a Matrix server at " + address + ": HTTP 404 Not Found");
            assertTrue(asked.contains("GET /_matrix/client/v3/login"));
            // The failed check must stop the flow before any POST login is sent.
            assertTrue(asked.toString(), asked.stream().noneMatch(a -> a.startsWith("POST")));
            // The login form stays usable after the error.
            screen.require("[login]");
        } finally {
            web.stop(0);
        }
    }

    @Test
    public void passwordLoginReachesRoomsAndWrongPasswordShowsServerError() {
        Screen wrong = login("alice", "wrong");
        // The server's error text is shown and the form stays.
        wrong.waitFor("Invalid username or password");
        wrong.require("[login]");

        // Retrying on the same screen with the right password reaches the rooms.
        wrong.type("password", "secret");
        wrong.tap("[login]");
        wrong.waitFor("[logout]");
        assertNull(wrong.find("[login]"));
    }

    /** GET {server}/_matrix/client/v3/login/sso/redirect, not following the 302: its Location's loginToken. */
    private String ssoLoginToken() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl()
                + "/_matrix/client/v3/login/sso/redirect?redirectUrl=matrixandroid%3A%2F%2Fsso").openConnection();
        // Redirects are not followed, so the 302 and its Location can be read.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        assertTrue(location, location.startsWith("matrixandroid://sso?loginToken="));
        // The token is everything after the first '=', the one that follows loginToken.
        return location.substring(location.indexOf('=') + 1);
    }

    @Test
    public void ssoButtonOpensRedirectAndDeepLinkLogsInColdAndWarm() throws Exception {
        Screen screen = Screen.launch(null);
        screen.type("homeserver", server.getBaseUrl());
        screen.tap("[sso]");
        Intent browser = null;
        // Polls for up to ten seconds, letting the app run between tries.
        for (long end = System.currentTimeMillis() + 10_000; browser == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            Screen.idle();
            // The first started activity is the notification permission request of onCreate.
            for (Intent next; (next = shadowOf(screen.activity()).getNextStartedActivity()) != null; ) {
                browser = Intent.ACTION_VIEW.equals(next.getAction()) ? next : browser;
            }
        }
        assertNotNull("no browser intent", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.getBaseUrl() + "/_matrix/client/v3/login/sso/redirect?redirectUrl=matrixandroid%3A%2F%2Fsso",
                browser.getData().toString());

        // Cold start: the browser's redirect starts the app with the token.
        screen.close();
        // Each launch gets a token from its own redirect call.
        Screen cold = Screen.launch("matrixandroid://sso?loginToken=" + ssoLoginToken());
        cold.waitFor("[logout]");
        cold.close();

        // Warm start: the app runs at the login screen when the deep link comes (onNewIntent).
        app.verification.MatrixSession.instance.logout();
        Screen.resetSession();
        Screen warm = Screen.launch(null);
        warm.type("homeserver", server.getBaseUrl());
        warm.require("[login]");
        // The deep link arrives at the screen that is already running.
        warm.intent("matrixandroid://sso?loginToken=" + ssoLoginToken());
        warm.waitFor("[logout]");
    }
}
