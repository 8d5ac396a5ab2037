/*
 * Robolectric tests of the launch sequence against a MockWebServer. setUp points both base URLs at
 * the server, and each test queues answers in the order the app sends its requests: content, then
 * public IP, then device registration. MockWebServer hands out queued answers first in, first out,
 * whatever the path, so the queue order alone decides which request gets which answer. The helpers
 * then run the main looper until the first screen replaces LounchFragment.
 */
package com.nordedor.podcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.nordedor.podcast.util.Preferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // These are set before any activity starts, because ServiceFactory reads the property on
        // every create. The trailing slashes keep Retrofit's base URLs valid and make IpService's
        // "." resolve to /ipAddress/.
        System.setProperty("service.domain", server.url("/").toString());
        System.setProperty("ip.service.url", server.url("/ipAddress/").toString());
    }

    @Test
    public void startShowsLounchFragment() {
        // Only a 404 for the content is queued, and the screen is read right after setup, so it
        // must still be LounchFragment.
        server.enqueue(new MockResponse().setResponseCode(404));
        assertEquals("LounchFragment", screen(start()));
    }

    @Test
    public void launchChainRegistersDeviceAndOpensRadios() throws Exception {
        // With flags "0" and "1" and two radios and two podcasts, the expected first screen is
        // RadiosFragment, with the bottom bar shown.
        MainActivity activity = open(content("0", "1", 2, 2));
        assertEquals("RadiosFragment", screen(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_app_bar).getVisibility());
        // takeRequest returns requests in arrival order, so these three lines also check the
        // sequence: content, then IP, then registration.
        assertEquals("/apps/65", server.takeRequest().getPath());
        assertEquals("/ipAddress/", server.takeRequest().getPath());
        // Compared as exact JSON text, so renaming DeviceRequest's fields, or changing the key
        // order Gson writes, breaks this assertion.
        assertEquals("{\"advertising_id\":\"\",\"radio_id\":\"65\"}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void firstScreenFollowsFlags() throws Exception {
        // Each case starts a fresh activity with its own three answers. Compared with the
        // RadiosFragment case above, a single radio ("0","1",1,2) gives RadioSongsFragment, and a
        // single podcast with a null flag_radio gives PodcastEpisodesFragment.
        assertEquals("DiscoverFragment", screen(open(content("1", "1", 2, 2))));
        assertEquals("RadioSongsFragment", screen(open(content("0", "1", 1, 2))));
        assertEquals("PodcastFragment", screen(open(content(null, "0", 2, 2))));
        assertEquals("PodcastEpisodesFragment", screen(open(content("0", null, 2, 1))));
    }

    @Test
    public void noContentShowsRetryThatOpensApp() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        MainActivity activity = start();
        // Waits for the no-data view, then expects both the content and loading views hidden.
        idleUntil(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // A failed IP lookup and a failed registration still open the app
        server.enqueue(new MockResponse().setBody(content("0", "1", 2, 2)));
        // "not json" makes the IP answer fail to parse, and the 500 fails the registration; the
        // screen must still move on to RadiosFragment.
        server.enqueue(new MockResponse().setBody("not json"));
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.findViewById(R.id.retry).performClick();
        // Waits only for the screen to leave LounchFragment, then checks which screen it became.
        idleUntil(() -> !screen(activity).equals("LounchFragment"));
        assertEquals("RadiosFragment", screen(activity));
    }

    @Test
    public void unreachableServerShowsNoData() throws Exception {
        // With the server shut down, connections fail outright, with no HTTP answer, unlike the
        // 404 case.
        server.shutdown();
        MainActivity activity = start();
        idleUntil(() -> activity.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void leavingBeforeIpAnswerStillRegisters() throws Exception {
        server.enqueue(new MockResponse().setBody(content("0", "1", 2, 2)));
        // The IP answer is held back for one second so the activity can be destroyed while that
        // request is pending.
        server.enqueue(new MockResponse().setBody("{}").setHeadersDelay(1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setResponseCode(201));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two requests means the content was answered and the IP request is in flight.
        idleUntil(() -> server.getRequestCount() == 2);
        controller.destroy();
        // The registration still arrives after destroy, so leaving the activity must not cancel
        // the rest of the sequence.
        idleUntil(() -> server.getRequestCount() == 3);
        // The pause and final idle give any late request time to arrive, so a count of exactly 3
        // shows that no second registration follows.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void publicIpIsKept() throws Exception {
        MainActivity activity = open(content("0", "1", 2, 2));
        // The IP from the queued answer must end up in Preferences under DEVICE_IP, the key setIp
        // writes.
        assertEquals("203.0.113.7", new Preferences(activity).getString(Preferences.DEVICE_IP));
    }

    private static MainActivity start() {
        // setup() runs create, start and resume. Network callbacks are posted to the main looper
        // afterwards, so callers wait for them with idleUntil.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    //Start the app with the content, the IP and the registration answered, and wait for the first screen
    private MainActivity open(String content) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(content));
        server.enqueue(new MockResponse().setBody("{\"ip\":\"203.0.113.7\"}"));
        server.enqueue(new MockResponse().setResponseCode(201));
        MainActivity activity = start();
        // Returns once the screen changes; the IP and registration requests may still be in
        // flight, but takeRequest in the tests blocks until they arrive.
        idleUntil(() -> !screen(activity).equals("LounchFragment"));
        return activity;
    }

    private static String content(String discover, String radio, int radios, int podcasts) {
        // A null flag is written as JSON null, and each list holds that many empty objects. For
        // example, content("0","1",2,2) gives
        // {"app":{"flag_discover":"0","flag_radio":"1"},"resources":{"radios":[{},{}],"podcasts":[{},{}]}},
        // and a count of 0 gives [].
        return "{\"app\":{\"flag_discover\":" + quote(discover) + ",\"flag_radio\":" + quote(radio) + "},"
                + "\"resources\":{\"radios\":[" + String.join(",", Collections.nCopies(radios, "{}")) + "],"
                + "\"podcasts\":[" + String.join(",", Collections.nCopies(podcasts, "{}")) + "]}}";
    }

    private static String quote(String flag) {
        return flag == null ? "null" : "\"" + flag + "\"";
    }

    //The tag of the screen in fragment_layout
    static String screen(MainActivity activity) {
        // findFragmentById gives null while the container is empty, so this throws
        // NullPointerException before the first fragment is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout).getTag();
    }

    //Run the main looper until shown, for at most 10 s
    static void idleUntil(BooleanSupplier shown) throws InterruptedException {
        // Checks the condition before each pause, so it returns at once if it already holds. The
        // sleep lets OkHttp's threads post their callbacks and idle() runs them. After 200 rounds
        // it returns without failing, leaving the caller's assertions to report the problem.
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
