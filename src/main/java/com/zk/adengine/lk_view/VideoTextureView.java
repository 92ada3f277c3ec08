/*
 * Plays one video on a TextureView through a MediaPlayer, configured from an XML element by
 * parseAttributes, with position, size and visibility held as ExpressionValue objects. Playback
 * starts only when playEnabled, started and a visibility of exactly 1 all hold, and the entry
 * points (surface available, onPrepared, resumePlayback, setPlayState, showVideo,
 * toggleVisibility) check these before loading or starting. A player can be prepared only once
 * onSurfaceTextureAvailable has made a Surface, and onPrepared then starts it. Start, pause,
 * progress and completion go to sdk.dataReporter when reporting is enabled, to
 * sdk.playbackCallback, and into the name.play and name.sound variables, with audio focus taken
 * and dropped around start and pause when audioFocus is set.
 */
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.ExpressionEvaluator;
import com.zk.adengine.lk_expression.ExpressionValue;
import com.zk.adengine.lk_interfaces.PlaybackCallback;
import com.zk.adengine.lk_sdk.SdkContext;

// TextureView-based video player configured from XML attributes.
// Supports dynamic expression attributes (x, y, etc.),
// looping, and visibility control.

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener, ExpressionValue.ExpressionListener {

    /**
     * Created in onSurfaceTextureAvailable and released on texture destruction or release(); while
     * it is null, preparePlayer returns early and setPlayState only records the flag.
     */
    public Surface surface;

    // internal fields
    public MediaPlayer mediaPlayer;

    /**
     * Applied through setLooping on each prepare; when false, completion also sends the scene-end
     * report.
     */
    public boolean looping;
    /**
     * Used for both channels; comes from the sound attribute, and a value of 0 makes
     * requestAudioFocus skip the request.
     */
    public float volume = 0;

    /**
     * The raw src for live sources, otherwise sdk.resourcePath followed by src; empty when src is
     * absent.
     */
    public String sourceUrl;
    /**
     * False from prepareAsync until onPrepared; startPlayer and pausePlayer do nothing while it is
     * false.
     */
    public boolean prepared;
    /**
     * Set by resumePlayback and cleared by pausePlayback; the delayed release in
     * releasePlayerDelayed is skipped if this became true in the meantime.
     */
    public boolean started;

    public SdkContext sdk;
    public RenderListener renderListener;
    /**
     * When true, setSound stores 0, and both preparePlayer and onPrepared give the player volume
     * 0.
     */
    public boolean muted = false;
    // report state
    public int sceneType = -1;
    public String sceneKey;
    public String mediaName;
    public boolean reportEnabled = false; // report==1 && sceneKey not empty

    /**
     * When true, src is used as given and opened as a Uri with the view's context, and onPrepared
     * does not rewind an unstarted player.
     */
    public boolean living;
    public int curPlayCount;
    /**
     * String map parsed from the extend JSON and passed with every report call.
     */
    public Map extendParams;
    /**
     * Starts from the play attribute (true when absent); cleared on completion, which also stops
     * the progress loop from rescheduling.
     */
    public boolean playEnabled;

    /**
     * Fraction of the video played, set on pause and on texture destruction; for example 15000 ms
     * of 60000 ms gives 0.25.
     */
    public float progress;

    /**
     * Length in milliseconds read in onPrepared; the completion report passes it as both position
     * and total.
     */
    public int duration;
    /**
     * Set by reportSceneEnd and cleared by reportSceneStart; while set, pause reports are not
     * sent.
     */
    public boolean sceneFinished = false;

    /**
     * x and y are built with this view as listener, so their changes arrive in setTranslation and
     * move the parent.
     */
    public ExpressionValue xExpr;
    public ExpressionValue yExpr;
    public ExpressionValue widthExpr;
    public ExpressionValue heightExpr;
    /**
     * 1 means shown and 0 hidden; the playback paths compare against exactly 1.0f, so any other
     * value blocks playback.
     */
    public ExpressionValue visibilityExpr;
    /**
     * Defaults to fill; fit_width or fit_height resize one side when the video size becomes known.
     */
    public String scaleType;

    public AudioManager audioManager;
    /**
     * Sampled once in the constructor; when true, requestAudioFocus is skipped and onPrepared
     * starts with volume 0.
     */
    public boolean musicActive;
    /**
     * True after any request attempt until releaseAudioFocus, so even a denied request is later
     * abandoned.
     */
    public boolean audioFocusHeld;
    /**标记是否需要进行自加音频焦点**/
    public boolean audioFocus = false;

    /**
     * Bound to the main looper. Message 0 sends a progress report and reposts itself every
     * sdk.reportInterval while a player exists and playEnabled holds; reportSceneStart starts this
     * loop, and reportSceneProgress and reportSceneEnd stop it by removing all messages.
     */
    public Handler progressHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                try {
                    // The repost sits inside the try, so an exception from reportProgress is
                    // swallowed and also ends the loop.
                    reportProgress();

                    if ((mediaPlayer != null) && playEnabled) {
                        progressHandler.sendEmptyMessageDelayed(0, sdk.reportInterval);
                    }
                } catch (Throwable th) {
                }
            }
        }
    };

    /**
     * Gain and transient gain set the volume to 1 (not to the earlier sound value); the losses and
     * the ducking or exclusive transient gains set it to 0, both through setSound so muted still
     * wins.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    setSound(1);
                    return;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    setSound(0);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Registers itself as the surface listener, so the texture lifecycle drives loading and
     * release.
     */
    public VideoTextureView(SdkContext sdkContext, RenderListener listener) {
        super(sdkContext.context);

        this.sdk = sdkContext;
        setSurfaceTextureListener(this);
        audioManager = (AudioManager) sdkContext.context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            musicActive = audioManager.isMusicActive();
        }
        renderListener = listener;
    }

    /**
     * Looks up AudioSystem.isStreamActive(int, int) by reflection and calls it with the stream and
     * 0; any failure in lookup or call leaves the result false.
     */
    public static boolean isStreamActive(int stream) {
        Method method;
        boolean active = false;
        try {
            method = Class.forName("android.media.AudioSystem").getDeclaredMethod("isStreamActive", Integer.TYPE, Integer.TYPE);
        } catch (Throwable th) {
            th.printStackTrace();
            method = null;
        }
        if (method != null) {
            try {
                active = (Boolean) method.invoke(null, stream, 0);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return active;
    }

    /**
     * Skipped when the volume is 0, when music was playing at construction, or when the alarm
     * stream is active. audioFocusHeld is set before the result is known, so a denied request is still
     * abandoned later. Returns true only if the request is granted.
     */
    public final boolean requestAudioFocus() {
        if (volume == 0 || musicActive || isStreamActive(AudioManager.STREAM_ALARM)) {
            return false;
        }

        boolean ret = false;
        if (null != audioFocusListener) {
            audioFocusHeld = true;
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Abandons only after a request attempt; the flag is cleared first, so a second call returns
     * false without calling abandonAudioFocus.
     */
    public final boolean releaseAudioFocus() {
        if (audioFocusHeld) {
            if (null != audioFocusListener) {
                audioFocusHeld = false;
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * ExpressionValue listener callback for x and y: it moves the parent container, not this view.
     * Other names are ignored, and any exception, such as a parent that is not a ViewGroup, is
     * swallowed.
     */
    @Override
    public void setTranslation(String name, float value) {
        if (name == null) {
            return;
        }
        try {
            if (name.equals("x")) {
                ((ViewGroup) getParent()).setTranslationX(value);
            } else if (name.equals("y")) {
                ((ViewGroup) getParent()).setTranslationY(value);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Always prepares again, even for the current URL, which releases any existing player first.
     */
    public void load(String url) {
        if (!url.equals(this.sourceUrl)) {
            this.sourceUrl = url;
        }
        preparePlayer(this.sourceUrl);
    }

    /**
     * Absent leaves false; any text other than true, in any case, parses as false.
     */
    public final void parseAudioFocus(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "audioFocus");
        if (attributeValue != null) {
            audioFocus = Boolean.parseBoolean(attributeValue);
        }
    }

    /**
     * sceneKey must be set before updateReportFlag, which reads it, and load runs last so the
     * player uses the new scene settings.
     */
    public void setupScene(String url, int sceneType, String sceneKey, String extend, String report) {
        this.sceneType = sceneType;
        this.sceneKey = sceneKey;
        parseExtendParams(extend);
        updateReportFlag(report);
        load(url);
    }

    /**
     * Does nothing when the flag is unchanged. With no surface only the flag is stored, and
     * onSurfaceTextureAvailable uses it later. Enabling starts only when started and visible: load
     * true prepares again from sourceUrl, otherwise startPlayer resumes a prepared player.
     * Disabling pauses and, with load, schedules the player's release.
     */
    public void setPlayState(boolean enabled, boolean load) {
        if (this.playEnabled == enabled) {
            return;
        }
        this.playEnabled = enabled;

        if (this.surface == null) {
            return;
        }

        if (this.playEnabled) {
            if (this.started && this.visibilityExpr.getValue() == 1.0f) {
                if (load) {
                    load(this.sourceUrl);
                } else {
                    startPlayer();
                }
            }
        } else {
            pausePlayer();
            if (load) {
                releasePlayerDelayed();
            }
        }
    }

    /**
     * The player goes through the delayed path, which keeps it if started is true 10 ms later; the
     * surface is released at once.
     */
    public void release() {
        try {
            releasePlayerDelayed();

            if (surface != null) {
                surface.release();
                surface = null;
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Releases the old player, builds a new one bound to the current surface, wires the listeners,
     * sets source, looping and volume, then prepares asynchronously so onPrepared continues the
     * sequence. Exceptions are printed and leave the new player unprepared.
     */
    public final void preparePlayer(String dataSourceUrl) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        if (this.surface == null) {
            return;
        }
        try {
            this.mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(this.surface);
            mediaPlayer.setOnPreparedListener(this);
            // Clearing playEnabled stops the progress loop, and playback needs setPlayState(true)
            // to start again.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    try {
                        playEnabled = false;
                        if (mediaName != null) {
                            sdk.variables.setVariable(mediaName + ".play", "0");
                        }

                        if (!looping) {
                            reportSceneEnd();
                        }
                    } catch (Throwable th) {
                    }
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    // The first rendered frame.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (renderListener != null) {
                            renderListener.onRenderStart();
                        }
                    }
                    return false;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Reset returns the player to idle; returning true marks the error as handled,
                    // so MediaPlayer does not go on to call the completion listener.
                    mediaPlayer.reset();
                    return true;
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
                    // Keeps the box centred while fitting one side. Example for fit_width: width
                    // 1080 and a 1920x1080 video give height 1080*1080/1920 = 607.5; with an old
                    // height of 1920, dy = (607.5-1920)/2 = -656.25, so y grows by 656.25.
                    // fit_height mirrors this on x and width.
                    if (scaleType.equals("fill") || videoWidth == 0 || videoHeight == 0)
                        return;

                    float dh = 0;
                    float dy = 0;

                    if (scaleType.equals("fit_width")) {
                        dh = widthExpr.getValue() * videoHeight / videoWidth;
                        dy = (dh - heightExpr.getValue()) / 2;
                        heightExpr.setValue(dh);

                        dy = getYValue() - dy;
                        yExpr.setValue(dy);
                    } else if (scaleType.equals("fit_height")) {
                        float dw = heightExpr.getValue() * videoWidth / videoHeight;
                        float dx = (dw - widthExpr.getValue()) / 2;
                        widthExpr.setValue(dw);
                        dx = getXValue() - dx;
                        xExpr.setValue(dx);

                    }


                    requestLayout();
                }
            });

            mediaPlayer.reset();

            // Live sources open the sourceUrl field as a Uri through the context; others open the
            // argument as a plain path string, already prefixed with resourcePath by parseSource.
            if (living) {
                this.mediaPlayer.setDataSource(getContext(), Uri.parse(sourceUrl));
                this.mediaPlayer.setLooping(this.looping);
                if (!this.muted) {
                    this.mediaPlayer.setVolume(volume, volume);
                } else {
                    this.mediaPlayer.setVolume(0, 0);
                }
            } else {
                this.mediaPlayer.setDataSource(dataSourceUrl);
                this.mediaPlayer.setLooping(this.looping);
                if (!this.muted) {
                    this.mediaPlayer.setVolume(volume, volume);
                } else {
                    this.mediaPlayer.setVolume(0, 0);
                }
            }

            // Cleared just before the async prepare, so start and pause calls ignore this player
            // until onPrepared.
            this.prepared = false;
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the parent to be a VideoContainer, which is only touched when the attribute is
     * present.
     */
    public final void parseDefaultBitmap(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "defaultBitmap");
        if (attributeValue != null) {
            ((VideoContainer) getParent()).setDefaultBitmap(attributeValue);
        }
    }

    /**
     * Clearing started stops onPrepared, showVideo and toggleVisibility from starting playback
     * until resumePlayback.
     */
    public void pausePlayback() {
        this.started = false;
        pausePlayer();
    }

    /**
     * Only the exact strings true, false and toggle act; any other value is ignored.
     */
    public void handleControl(String value) {
        if (value.equals("true")) {
            showVideo();
        } else if (value.equals("false")) {
            hideVideo();
        } else if (value.equals("toggle")) {
            toggleVisibility();
        }
    }

    /**
     * started is set before the checks, so a later setPlayState(true) or showVideo can still start
     * playback; with no player the source is prepared, otherwise a prepared player is started.
     */
    public void resumePlayback() {
        this.started = true;
        if (!this.playEnabled) {
            return;
        }

        if (this.visibilityExpr.getValue() != 1.0f) {
            return;
        }

        if (this.mediaPlayer == null) {
            load(this.sourceUrl);
        } else {
            startPlayer();
        }
    }

    /**
     * Any count attribute turns looping off, whatever its value and whatever looping said, because
     * it is read second.
     */
    public final void parseLooping(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "looping");
        if (attributeValue != null) {
            this.looping = Boolean.parseBoolean(attributeValue);
        }

        // a count attribute turns looping off
        attributeValue = xmlPullParser.getAttributeValue(null, "count");
        if (attributeValue != null) {
            this.looping = false;
        }
    }

    /**
     * The map is cleared each call, so new values replace the old. Malformed JSON throws before
     * any entry is added and leaves it empty; empty keys are skipped, and values are stored via
     * optString.
     */
    public final void parseExtendParams(String extend) {
        try {
            if (extendParams == null) {
                extendParams = new HashMap();
            }
            extendParams.clear();
            if (!TextUtils.isEmpty(extend)) {
                JSONObject json = new JSONObject(extend);
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    if (!TextUtils.isEmpty(key)) {
                        extendParams.put(key, json.optString(key));
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Marks the player unprepared and invalidates the parent at once, then releases it 10 ms later
     * on the view's handler unless started became true. With no handler, because the view is not
     * attached, nothing is posted and the player is kept.
     */
    public final void releasePlayerDelayed() {
        try {
            if (mediaPlayer != null) {
                prepared = false;

                ((VideoContainer) getParent()).invalidate();

                Handler handler = getHandler();
                if (null != handler) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((mediaPlayer != null) && !started) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }, 10);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Acts only on a prepared player. The pause report comes first, and it also stops the progress
     * loop; then focus is released, the player paused, name.play set to 0, progress recorded and
     * the callback told.
     */
    public final void pausePlayer() {
        try {
            if (!(mediaPlayer == null || !prepared)) {
                reportSceneProgress();
                // cancel management of focus
                if (this.audioFocus) {
                    releaseAudioFocus();
                }

                mediaPlayer.pause();
                if (mediaName != null) {
                    sdk.variables.setVariable(mediaName + ".play", "0");
                }
                progress = ((float) mediaPlayer.getCurrentPosition()) / ((float) mediaPlayer.getDuration());

                PlaybackCallback callback = sdk.playbackCallback;
                if (null != callback) {
                    callback.onPlayPause(mediaName);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void parseName(XmlPullParser xmlPullParser) {
        mediaName = xmlPullParser.getAttributeValue(null, "name");
    }

    /**
     * Reads sceneKey, so it must run after sceneKey is assigned.
     */
    public final void updateReportFlag(String report) {
        reportEnabled = (!TextUtils.isEmpty(sceneKey) && "1".equals(report));
    }

    /**
     * Absent means true; any text other than true, in any case, is false.
     */
    public final void parsePlay(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "play");
        playEnabled = attributeValue != null ? Boolean.parseBoolean(attributeValue) : true;
    }

    /**
     * Stops the progress loop and marks the scene finished, so a later pause sends no pause
     * report.
     */
    public final void reportSceneEnd() {
        progressHandler.removeCallbacksAndMessages(null);
        sceneFinished = true;
        if (reportEnabled) {
            sdk.dataReporter.reportComplete(sceneKey, sceneType, duration, duration, extendParams);
        }
    }

    /**
     * A non-numeric scenetype throws into the catch, which also skips extend. The extend text goes
     * through ExpressionEvaluator, and its result is handed to parseExtendParams.
     */
    public final void parseScene(XmlPullParser xmlPullParser) {
        this.sceneKey = xmlPullParser.getAttributeValue(null, "scene");
        String value = xmlPullParser.getAttributeValue(null, "report");
        updateReportFlag(value);

        try {
            String attributeValue = xmlPullParser.getAttributeValue(null, "scenetype");
            if (attributeValue != null) {
                this.sceneType = Integer.parseInt(attributeValue);
            }

            attributeValue = xmlPullParser.getAttributeValue(null, "extend");
            if (attributeValue != null) {
                new ExpressionEvaluator(sdk, attributeValue, new ExpressionEvaluator.ExpressionCallback() {
                    @Override
                    public void onResult(String extend) {
                        parseExtendParams(extend);
                    }
                });
            }
        } catch (Throwable th) {
        }
    }

    public final void parseScaleType(XmlPullParser xmlPullParser) {
        scaleType = xmlPullParser.getAttributeValue(null, "scaleType");

        if (scaleType == null) {
            scaleType = "fill";
        }
    }

    /**
     * Unparseable text gives 0. The value is published as name.sound even when the attribute is
     * absent, using mediaName, so parseName must run first, as parseAttributes does.
     */
    public final void parseSound(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "sound");
        if (attributeValue != null) {
            try {
                volume = Float.parseFloat(attributeValue);
            } catch (Exception e) {
                volume = 0;
            }
        }

        sdk.variables.setVariable(mediaName + ".sound", volume + "");
    }

    /**
     * Always cancels the progress loop first, even when reporting is off or the scene has already
     * finished.
     */
    public final void reportSceneProgress() {
        try {
            progressHandler.removeCallbacksAndMessages(null);
            if (sceneFinished) {
                // skip report after scene finished
                return;
            }

            if (reportEnabled && mediaPlayer != null) {
                int position = this.mediaPlayer.getCurrentPosition();
                sdk.dataReporter.reportPause(sceneKey, sceneType, position, duration, extendParams);
            }
        } catch (Throwable th) {
        }
    }

    public final void reportProgress() {
        if (reportEnabled && mediaPlayer != null) {
            sdk.dataReporter.reportProgress(sceneKey, sceneType, mediaPlayer.getCurrentPosition(), duration, extendParams);
        }
    }

    /**
     * living is read before src because it decides the prefix; for example, with resourcePath a/
     * and src v.mp4 the source becomes a/v.mp4 unless living is true.
     */
    public final void parseSource(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "living");
        if (attributeValue != null) {
            this.living = Boolean.parseBoolean(attributeValue);
        }
        attributeValue = xmlPullParser.getAttributeValue(null, "src");
        if (attributeValue == null) {
            this.sourceUrl = "";
            return;
        }

        this.sourceUrl = this.living ? attributeValue : this.sdk.resourcePath + attributeValue;
    }

    /**
     * Only when reporting is on: it clears sceneFinished so a replay reports again, and removes
     * message 0 before posting so only one progress loop runs.
     */
    public final void reportSceneStart() {
        try {
            if (reportEnabled) {
                sceneFinished = false;
                sdk.dataReporter.reportStart(sceneKey, sceneType, duration, extendParams);
                progressHandler.removeMessages(0);
                progressHandler.sendEmptyMessageDelayed(0, sdk.reportInterval);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Absent or not, the expression defaults to 1 (shown) and has no listener, so visibility
     * changes never reach setTranslation.
     */
    public final void parseVisibility(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "visibility");
        visibilityExpr = new ExpressionValue(sdk, "visibility", attributeValue, 1.0f, null, false);
    }

    /**
     * w takes precedence over width, and h over height. The screen size gives the defaults,
     * swapped so the width is the shorter side, and fixedAspectRatio sets height to 16*width/9;
     * for example 1920x1080 gives width 1080 and height 1920.
     */
    public final void parseSize(XmlPullParser xmlPullParser) {
        String width = xmlPullParser.getAttributeValue(null, "w");
        if (width == null) {
            width = xmlPullParser.getAttributeValue(null, "width");
        }

        float dw = SdkContext.screenWidth;
        float dh = SdkContext.screenHeight;
        if (dw > dh) {
            float temp = dw;
            dw = dh;
            dh = temp;
        }

        if (sdk.fixedAspectRatio) {
            dh = 16 * dw / 9;
        }

        widthExpr = new ExpressionValue(sdk, "width", width, dw, null, true);

        String height = xmlPullParser.getAttributeValue(null, "h");
        if (height == null) {
            height = xmlPullParser.getAttributeValue(null, "height");
        }

        heightExpr = new ExpressionValue(sdk, "height", height, dh, null, true);
    }

    /**
     * Acts only on a prepared player. The focus request result is ignored, and reportSceneStart
     * restarts the progress loop on every start, including resumes after a pause.
     */
    public final void startPlayer() {
        try {
            if (mediaPlayer != null && prepared) {
                if (this.audioFocus) {
                    requestAudioFocus();
                }
                mediaPlayer.start();
                if (this.mediaName != null) {
                    sdk.variables.setVariable(mediaName + ".play", "1");
                }
                PlaybackCallback playbackCallback = sdk.playbackCallback;
                if (playbackCallback != null) {
                    playbackCallback.onPlayStart(mediaName);
                }

                reportSceneStart();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Both default to 0 and use this view as listener, so updates flow to setTranslation.
     */
    public final void parsePosition(XmlPullParser xmlPullParser) {
        String attributeValue = xmlPullParser.getAttributeValue(null, "x");
        xExpr = new ExpressionValue(sdk, "x", attributeValue, 0, this, true);

        attributeValue = xmlPullParser.getAttributeValue(null, "y");
        yExpr = new ExpressionValue(sdk, "y", attributeValue, 0, this, true);
    }

    /**
     * The order matters: name comes before sound so name.sound is correct, and scaleType must be
     * set before any video size change. The parent must be a ViewGroup, and a VideoContainer when
     * defaultBitmap is given, before the final translation is applied. It always returns true.
     */
    public boolean parseAttributes(XmlPullParser xmlPullParser) {

        parseName(xmlPullParser);
        parsePosition(xmlPullParser);
        parseSize(xmlPullParser);
        parsePlay(xmlPullParser);
        parseLooping(xmlPullParser);
        parseSound(xmlPullParser);
        parseSource(xmlPullParser);
        parseScaleType(xmlPullParser);
        parseVisibility(xmlPullParser);
        parseDefaultBitmap(xmlPullParser);
        parseAudioFocus(xmlPullParser);
        parseScene(xmlPullParser);


        ((ViewGroup) getParent()).setTranslationX(this.xExpr.getValue());

        ((ViewGroup) getParent()).setTranslationY(this.yExpr.getValue());
        return true;
    }

    /**
     * Only acts from exactly 1. INVISIBLE keeps the layout space. The player is
     * paused directly, so there is no pause report, callback or variable update, and started is
     * unchanged.
     */
    public final void hideVideo() {
        if (this.visibilityExpr.getValue() != 1.0f) {
            return;
        }

        this.visibilityExpr.setValue(0.0f);
        setVisibility(View.INVISIBLE);
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }


    /**
     * Any value other than exactly 1 counts as hidden and becomes shown, starting playback if
     * enabled and started; the hide branch acts like hideVideo.
     */
    public final void toggleVisibility() {
        if (this.visibilityExpr.getValue() != 1.0f) {
            this.visibilityExpr.setValue(1.0f);
            setVisibility(View.VISIBLE);
            if (this.playEnabled && this.started) {
                startPlayer();
            }
        } else {
            this.visibilityExpr.setValue(0.0f);
            setVisibility(View.INVISIBLE);
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        }
    }

    /**
     * Acts only from exactly 0; showing starts a prepared player if playback is enabled and
     * started.
     */
    public final void showVideo() {
        if (this.visibilityExpr.getValue() != 0.0f) {
            return;
        }

        this.visibilityExpr.setValue(1.0f);
        setVisibility(View.VISIBLE);
        if (this.playEnabled && this.started) {
            startPlayer();
        }
    }

    public int getCurPlayCount() {
        return this.curPlayCount;
    }

    public float getCurProcess() {
        return this.progress;
    }

    /**
     * These getters return 0 until the matching parse step has created the expression.
     */
    public float getHeightValue() {
        if (this.heightExpr != null) {
            return this.heightExpr.getValue();
        }
        return 0.0f;
    }

    public String getName() {
        return this.mediaName;
    }

    public float getWidthValue() {
        if (this.widthExpr != null) {
            return this.widthExpr.getValue();
        }
        return 0.0f;
    }

    public float getXValue() {
        if (this.xExpr != null) {
            return this.xExpr.getValue();
        }
        return 0.0f;
    }

    public float getYValue() {
        if (this.yExpr != null) {
            return this.yExpr.getValue();
        }
        return 0.0f;
    }

    public MediaPlayer getmMediaPlayer() {
        return this.mediaPlayer;
    }

    /**
     * Ignores the parent's measure specs and uses the expression values truncated to int, so 607.5
     * becomes 607; parseSize must have run before the first measure.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) widthExpr.getValue(), (int) heightExpr.getValue());
    }

    /**
     * If the SDK is destroyed, the player is released and nothing starts. Otherwise the player is
     * marked prepared and its duration read, then it starts only when enabled, started and
     * visible, silent if music was active at construction or it is muted; a non-live player that
     * does not start is rewound to 0.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        try {

            if (sdk.destroyed) {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                }
                return;
            }

            this.prepared = true;
            if (this.mediaPlayer != null) {
                this.duration = this.mediaPlayer.getDuration();
                if (this.playEnabled && this.started && this.visibilityExpr.getValue() == 1.0f) {
                    if (musicActive || muted) {
                        this.mediaPlayer.setVolume(0, 0);
                    } else {
                        this.mediaPlayer.setVolume(volume, volume);
                    }
                    startPlayer();
                } else if (!this.living) {
                    this.mediaPlayer.seekTo(0);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Creates the Surface and prepares the source only if playback should already be running;
     * otherwise a later resumePlayback, setPlayState or show loads it.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);

        if (this.playEnabled && this.started && this.visibilityExpr.getValue() == 1.0f) {
            load(this.sourceUrl);
        }
    }

    /**
     * Records progress, then releases the player at once rather than through the delayed path, and
     * frees the surface; returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        prepared = false;
        try {
            if (mediaPlayer != null) {

                // 计算当前播放百分比
                progress = ((float) mediaPlayer.getCurrentPosition()) / ((float) mediaPlayer.getDuration());

                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable th) {
        }

        try {
            if (surface != null) {
                surface.release();
                surface = null;
            }
        } catch (Throwable th) {
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Muted forces 0 regardless of value; the result is published as name.sound.
     */
    public void setSound(float value) {
        try {
            if (this.muted) {
                this.volume = 0;
            } else {
                this.volume = value;
            }
            sdk.variables.setVariable(mediaName + ".sound", volume + "");
            if (this.mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Sets the player to 0 or 1, not to the volume field, which stays unchanged; later prepares
     * read muted to pick the volume.
     */
    public void setVideoMute(boolean muted) {
        try {
            this.muted = muted;
            if (this.mediaPlayer != null) {
                float playerVolume = 1;
                if (muted) {
                    playerVolume = 0;
                }
                mediaPlayer.setVolume(playerVolume, playerVolume);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Called from the info listener when the player reports MEDIA_INFO_VIDEO_RENDERING_START.
     */
    public interface RenderListener {
        void onRenderStart();
    }
}
