/*
 * Tests VideoTextureView under Robolectric. parse builds a view on a fresh SdkContext whose
 * playback and report callbacks append to one log. It registers a 3000 ms clip for /res/a.mp4,
 * puts the view in a VideoContainer and reads its attributes from a one-tag XML string. play adds
 * name v and that source, hands over a surface and resumes, so the shadow player starts. Time
 * moves by idling the paused main looper. The checks read the log, SdkContext variables such as
 * v.play and v.sound, the shadow player's state, and the container's translation and background.
 */
package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_interfaces.DataReporter;
import com.zk.adengine.lk_interfaces.PlaybackCallback;
import com.zk.adengine.lk_sdk.SdkContext;

@RunWith(RobolectricTestRunner.class)
public class VideoTextureViewTest {

    /**
     * Callbacks append here in order, and the assertions compare the whole list, so order and
     * repeats matter.
     */
    private final List<String> log = new ArrayList<>();
    private final SdkContext sdk = new SdkContext(RuntimeEnvironment.getApplication());

    private VideoTextureView parse(String attributes) throws Exception {
        // Source names are joined to this path, so src a.mp4 meets the media info registered for
        // /res/a.mp4.
        sdk.resourcePath = "/res/";
        sdk.playbackCallback = new PlaybackCallback() {
            public void onPlayStart(String name) { log.add("onPlayStart " + name); }
            public void onPlayPause(String name) { log.add("onPlayPause " + name); }
        };
        sdk.dataReporter = new DataReporter() {
            public void reportStart(String k, int t, int d, Map<String, String> e) { log.add("start " + k + " " + t + " " + d + " " + e); }
            public void reportProgress(String k, int t, int p, int d, Map<String, String> e) { log.add("progress " + p); }
            public void reportPause(String k, int t, int p, int d, Map<String, String> e) { log.add("pause " + p); }
            public void reportComplete(String k, int t, int p, int d, Map<String, String> e) { log.add("complete " + p + "/" + d); }
        };
        // Duration 3000 ms with no preparation delay, which gives the 3000 in the start and
        // complete reports.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/res/a.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoTextureView view = new VideoTextureView(sdk, null);
        // The container must be the parent, because the tests read translation and background
        // through getParent().
        new VideoContainer(sdk).addView(view);
        view.parseAttributes(parser(attributes));
        return view;
    }

    private static XmlPullParser parser(String attributes) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<video " + attributes + "/>"));
        // Moves onto the video start tag so its attributes can be read.
        parser.nextTag();
        return parser;
    }

    private VideoTextureView play(String attributes) throws Exception {
        VideoTextureView view = parse("name=\"v\" src=\"a.mp4\" " + attributes);
        // Both a surface and a resume are given. After idle(0) the player has prepared and the
        // start callbacks have run.
        view.onSurfaceTextureAvailable(new SurfaceTexture(1), 1, 1);
        view.resumePlayback();
        idle(0);
        return view;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsPausesAndCompletesWithReports() throws Exception {
        // The extend attribute is JSON written with &quot; entities, and it reaches the start
        // report as {id=9}.
        VideoTextureView view = play("scene=\"s\" scenetype=\"2\" report=\"1\" extend=\"{&quot;id&quot;:&quot;9&quot;}\"");
        idle(1000);
        view.pausePlayback();
        assertEquals("0", sdk.variables.getVariable("v.play"));
        view.resumePlayback();
        assertEquals("1", sdk.variables.getVariable("v.play"));
        idle(3000);
        // Trace: a progress and a pause at 1000 ms. The resume logs a fresh start, then a progress
        // at 2000 and completion at 3000 of 3000.
        assertEquals(List.of("onPlayStart v", "start s 2 3000 {id=9}", "progress 1000", "pause 1000",
                "onPlayPause v", "onPlayStart v", "start s 2 3000 {id=9}", "progress 2000", "complete 3000/3000"), log);
        assertEquals("0", sdk.variables.getVariable("v.play"));
        // Completion sets v.play back to 0 and clears playEnabled.
        assertFalse(view.playEnabled);
    }

    @Test
    public void reportsNeedSceneAndReportOne() throws Exception {
        // report="true" with a scene, then report="1" with no scene. Neither view reports, so only
        // the two play starts are logged.
        play("scene=\"s\" report=\"true\"");
        play("report=\"1\"");
        idle(3000);
        assertEquals(List.of("onPlayStart v", "onPlayStart v"), log);
    }

    @Test
    public void attributeDefaultsAndDefaultBitmap() throws Exception {
        // A 4 × 2 PNG in the cache dir. Width 4 on the container background shows that this file
        // was decoded.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        VideoTextureView view = parse("");
        // resourcePath is read when parseDefaultBitmap runs, so changing it after parse still
        // points at the cache dir.
        sdk.resourcePath = png.getParent() + "/";
        view.parseDefaultBitmap(parser("defaultBitmap=\"cover.png\""));
        assertEquals(4, ((BitmapDrawable) ((VideoContainer) view.getParent()).getBackground()).getBitmap().getWidth());
        // Defaults with no attributes: 320 × 470, visibility 1, playback enabled, scale type fill
        // and an empty source.
        assertEquals(320, view.getWidthValue(), 0);
        assertEquals(470, view.getHeightValue(), 0);
        assertEquals(1, view.visibilityExpr.getValue(), 0);
        assertTrue(view.playEnabled);
        assertEquals("fill", view.scaleType);
        assertEquals("", view.sourceUrl);
        sdk.fixedAspectRatio = true;
        // With fixedAspectRatio set, w=640 is expected to give height 320 × 16 / 9, about 568.89.
        assertEquals(320 * 16 / 9f, parse("w=\"640\"").getHeightValue(), 0.01);
    }

    @Test
    public void positionAndSizeExpressionsFollowTheirVariables() throws Exception {
        sdk.variables.setVariable("a", "4");
        VideoTextureView view = parse("x=\"(a + 2) * 3 - -1\" y=\"a / 2\" w=\"a * 10\" h=\"oops(\" visibility=\"a\"");
        // With a = 4, x = (4 + 2) * 3 - -1 = 19 lands on the container's translationX and y = 4 /
        // 2 = 2. The unparsable h falls back to 470.
        assertEquals(19, ((VideoContainer) view.getParent()).getTranslationX(), 0);
        assertEquals(2, view.getYValue(), 0);
        assertEquals(470, view.getHeightValue(), 0);
        sdk.variables.setVariable("a", "10");
        // Setting a to 10 re-evaluates without a new parse: x = 12 * 3 + 1 = 37, y = 5, w = 100.
        assertEquals(37, ((VideoContainer) view.getParent()).getTranslationX(), 0);
        assertEquals(5, ((VideoContainer) view.getParent()).getTranslationY(), 0);
        assertEquals(100, view.getWidthValue(), 0);
        assertEquals(4, view.visibilityExpr.getValue(), 0);
    }

    @Test
    public void countTurnsLoopingOffAndOnlyNonLoopingCompletionReports() throws Exception {
        // A count turns looping off even when looping is true.
        assertFalse(parse("looping=\"true\" count=\"2\"").looping);
        VideoTextureView view = play("looping=\"true\" scene=\"s\" report=\"1\"");
        assertTrue(view.mediaPlayer.isLooping());
        // Completion on a looping player logs no complete report.
        shadowOf(view.mediaPlayer).invokeCompletionListener();
        assertFalse(log.contains("complete 3000/3000"));
    }

    @Test
    public void fitWidthAndFitHeightKeepTheCentre() throws Exception {
        VideoTextureView view = play("scaleType=\"fit_width\" w=\"1080\" h=\"1920\"");
        // The 1080 × 1920 view gets a 1920 × 1080 frame. fit_width keeps the width, so height =
        // 1080 × 1080 / 1920 = 607.5 and y = (1920 − 607.5) / 2 = 656.25.
        sizeChanged(view, 1920, 1080);
        assertEquals(607.5, view.getHeightValue(), 0.01);
        assertEquals(656.25, view.getYValue(), 0.01);
        view = play("scaleType=\"fit_height\" w=\"1080\" h=\"1920\"");
        // fit_height keeps the height, so width = 1920 × 1920 / 1080 ≈ 3413.33 and x = (1080 −
        // 3413.33) / 2 ≈ −1166.67.
        sizeChanged(view, 1920, 1080);
        assertEquals(3413.33, view.getWidthValue(), 0.01);
        assertEquals(-1166.67, view.getXValue(), 0.01);
        view = play("w=\"1080\" h=\"1920\"");
        sizeChanged(view, 1920, 1080);
        // The default fill scale type leaves the height at 1920.
        assertEquals(1920, view.getHeightValue(), 0);
    }

    private static void sizeChanged(VideoTextureView view, int width, int height) {
        // The framework MediaPlayer keeps the registered listener in the private field
        // mOnVideoSizeChangedListener. Reading it lets the test deliver a size change directly.
        MediaPlayer.OnVideoSizeChangedListener listener = ReflectionHelpers.getField(view.mediaPlayer, "mOnVideoSizeChangedListener");
        listener.onVideoSizeChanged(view.mediaPlayer, width, height);
    }

    @Test
    public void soundAndMute() throws Exception {
        // An unparsable sound value leaves q.sound at 0.0.
        assertEquals("0.0", parse("name=\"q\" sound=\"loud\"").sdk.variables.getVariable("q.sound"));
        VideoTextureView view = play("sound=\"0.5\"");
        assertEquals(0.5f, shadowOf(view.mediaPlayer).getLeftVolume(), 0);
        view.setVideoMute(true);
        assertEquals(0f, shadowOf(view.mediaPlayer).getLeftVolume(), 0);
        // Muting sets the player to 0 but keeps the 0.5 level, so unmuting can restore it.
        assertEquals(0.5f, view.volume, 0);
        view.audioFocusListener.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_GAIN);
        // Gaining audio focus while muted keeps v.sound at 0.0.
        assertEquals("0.0", sdk.variables.getVariable("v.sound"));
        view.setVideoMute(false);
        view.setSound(1);
        assertEquals(1f, shadowOf(view.mediaPlayer).getRightVolume(), 0);
    }

    @Test
    public void hideShowAndToggle() throws Exception {
        VideoTextureView view = play("");
        view.showVideo();
        assertTrue(view.mediaPlayer.isPlaying());
        // false hides the view and pauses the player. The second false below changes nothing, and
        // the toggle shows and plays again.
        view.handleControl("false");
        assertEquals(android.view.View.INVISIBLE, view.getVisibility());
        assertFalse(view.mediaPlayer.isPlaying());
        view.handleControl("false");
        view.handleControl("toggle");
        assertTrue(view.mediaPlayer.isPlaying());
        view.handleControl("toggle");
        assertEquals(0, view.visibilityExpr.getValue(), 0);
        view.handleControl("true");
        assertEquals(android.view.View.VISIBLE, view.getVisibility());
        assertTrue(view.mediaPlayer.isPlaying());
        // Three starts: play, the first toggle and true. The hides log no onPlayPause.
        assertEquals(List.of("onPlayStart v", "onPlayStart v", "onPlayStart v"), log);
    }

    @Test
    public void extendParams() throws Exception {
        sdk.variables.setVariable("ext", "{\"a\":1,\"\":2}");
        // extend names the variable ext, and the entry with an empty key is dropped.
        VideoTextureView view = parse("extend=\"ext\"");
        assertEquals(Map.of("a", "1"), view.extendParams);
        sdk.variables.setVariable("ext", "{bad");
        // The map follows the variable, and invalid JSON leaves it empty.
        assertTrue(view.extendParams.isEmpty());
        // A non-numeric scenetype leaves extendParams null even with a valid extend.
        assertEquals(null, parse("scenetype=\"x\" extend=\"{}\"").extendParams);
        // setupScene replaces the parameters with its own JSON, and report "1" turns reporting on.
        view.setupScene("a.mp4", 5, "k", "{\"b\":\"c\"}", "1");
        assertEquals(Map.of("b", "c"), view.extendParams);
        assertTrue(view.reportEnabled);
    }
}
