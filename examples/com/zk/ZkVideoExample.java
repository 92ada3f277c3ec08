/*
 * Runs one video element through VideoTextureView under Robolectric. Before the view is built and
 * parsed, SdkContext gets the resource path, the variables the XML's expressions use, a playback
 * callback and a data reporter. Parsing sizes the view, and the printed position is read from its
 * VideoContainer. Then come a surface, a resume with 1.2 s of looper time, a pause, a change of
 * top, and a second resume with 3 s of looper time; these produce the callback and report lines.
 * ShadowMediaPlayer is told the clip's details ahead of time so playback can run to its end.
 */
package com.zk;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Xml;

import java.io.StringReader;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_interfaces.DataReporter;
import com.zk.adengine.lk_interfaces.PlaybackCallback;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_view.VideoContainer;
import com.zk.adengine.lk_view.VideoTextureView;

/**
 * The host's part: an XML element parsed into a VideoTextureView, a surface, play, pause and the
 * end. Robolectric's ShadowMediaPlayer stands in for the device's player (a 3 s clip).
 */
@RunWith(RobolectricTestRunner.class)
public class ZkVideoExample {

    /**
     * Attribute values are expressions over variables. w is half of screen_w, h is w scaled by
     * 9/16, x is a quarter of screen_w, and y is top plus 20, which gives 60 for top 40. The
     * extend attribute is JSON with its quotes escaped as XML entities.
     */
    private static final String XML = "<video name=\"intro\" src=\"intro.mp4\" w=\"screen_w / 2\""
            + " h=\"screen_w / 2 * 9 / 16\" x=\"screen_w / 4\" y=\"top + 20\" sound=\"0.5\""
            + " scene=\"intro_scene\" scenetype=\"3\" report=\"1\" extend=\"{&quot;slot&quot;:&quot;7&quot;}\"/>";

    @Test
    public void run() throws Exception {
        SdkContext sdk = new SdkContext(RuntimeEnvironment.getApplication());
        // With this prefix, src intro.mp4 resolves to /ads/res/intro.mp4, the same path the media
        // info is registered for below.
        sdk.resourcePath = "/ads/res/";
        // Variables are set before parsing so the expressions have values when they are first
        // evaluated.
        sdk.variables.setVariable("screen_w", String.valueOf(SdkContext.screenWidth));
        sdk.variables.setVariable("top", "40");
        sdk.playbackCallback = new PlaybackCallback() {
            public void onPlayStart(String name) { System.out.println("callback: start " + name); }
            public void onPlayPause(String name) { System.out.println("callback: pause " + name); }
        };
        sdk.dataReporter = new DataReporter() {
            public void reportStart(String k, int t, int d, Map<String, String> e) { print("start", k, t, "duration " + d, e); }
            public void reportProgress(String k, int t, int p, int d, Map<String, String> e) { print("progress", k, t, p + "/" + d, e); }
            public void reportPause(String k, int t, int p, int d, Map<String, String> e) { print("pause", k, t, p + "/" + d, e); }
            public void reportComplete(String k, int t, int p, int d, Map<String, String> e) { print("complete", k, t, p + "/" + d, e); }
        };
        // Registers a clip of 3000 ms duration with a 100 ms preparation delay for exactly this
        // data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/ads/res/intro.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 100));

        VideoContainer container = new VideoContainer(sdk);
        VideoTextureView video = new VideoTextureView(sdk, null);
        // Added to the container before parsing, so the x and y the view parses can show up as the
        // container's translation.
        container.addView(video);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(XML));
        // nextTag moves the parser onto the video start tag so parseAttributes reads its
        // attributes.
        parser.nextTag();
        video.parseAttributes(parser);
        System.out.println("parsed: " + video.getWidthValue() + "x" + video.getHeightValue() + " at "
                + container.getTranslationX() + "," + container.getTranslationY() + " from " + video.sourceUrl);

        // The surface callback is called by hand with a 160 by 90 size, supplying the surface
        // playback needs.
        video.onSurfaceTextureAvailable(new SurfaceTexture(1), 160, 90);
        video.resumePlayback();
        // 1.2 s of looper time passes the 100 ms preparation delay, so playback has started and
        // progress can be reported before the pause.
        idle(1200);
        System.out.println("variables: intro.play=" + sdk.variables.getVariable("intro.play")
                + " intro.sound=" + sdk.variables.getVariable("intro.sound"));
        video.pausePlayback();
        System.out.println("variables: intro.play=" + sdk.variables.getVariable("intro.play"));
        // With y set to "top + 20", the printed y shows whether the container follows the change;
        // it would then be 220.
        sdk.variables.setVariable("top", "200");
        System.out.println("top=200 moves it to y " + container.getTranslationY());
        video.resumePlayback();
        // 3 s more than covers what remains of the 3000 ms clip, about 1.9 s if playback began
        // after the preparation delay, so the completion path runs.
        idle(3000);
        System.out.println("variables: intro.play=" + sdk.variables.getVariable("intro.play"));
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything due in that span; the
        // player's timers and callbacks move forward only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void print(String what, String key, int type, String ms, Map<String, String> extend) {
        System.out.println("report: " + what + " " + key + " type " + type + " " + ms + " ms" + " " + extend);
    }
}
