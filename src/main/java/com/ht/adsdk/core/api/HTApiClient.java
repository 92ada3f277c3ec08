/*
 * Sends HT server requests one at a time on a single background thread. Each call builds the URL
 * from the base and path, turns the params into a JSON body, performs the POST, and posts exactly
 * one callback for a normal or I/O-failed result to the main looper.
 */
package com.ht.adsdk.core.api;

import android.os.Handler;
import android.os.Looper;

import com.ht.adsdk.core.config.HTConfig;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.config.ConfigNames;

/**
 * Posts JSON to the HT server of the configured region and channel on a background thread, and
 * answers on the main thread. The system property ht.api.base, when set, replaces
 * "https://" + host, so a run can point the SDK at a server on this machine.
 */
public class HTApiClient {
    public static final String BASE_PROPERTY = "ht.api.base";
    /**
     * Created eagerly, so every caller shares one executor and therefore one request queue.
     */
    private static final HTApiClient INSTANCE = new HTApiClient();

    /**
     * A single thread runs posts in submission order, one after another. Being a daemon, it does
     * not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "HT:Api");
        thread.setDaemon(true);
        return thread;
    });

    public static HTApiClient getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        // Read on every call, so setting the property takes effect for later posts. The default
        // host depends on the current region and channel.
        return System.getProperty(BASE_PROPERTY,
                "https://" + ConfigNames.getApiHost(HTConfig.regionId, HTConfig.channel));
    }

    /**
     * A 2xx answer goes to onSuccess with its body; any other status or an I/O error goes to
     * onFail.
     */
    public void asyncPost(String path, Map<String, Object> params, HTApiCallback callback) {
        // The URL and body are built on the caller's thread, so later changes to params or to the
        // region do not alter a request that is already queued.
        String url = getBaseUrl() + path;
        String body = new JSONObject(params).toString();
        executor.execute(() -> {
            // Callbacks go through the main looper, so a callback never runs on the worker thread.
            Handler main = new Handler(Looper.getMainLooper());
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                // A connect or read timeout of 10 seconds throws SocketTimeoutException, which is
                // an IOException and so reaches onFail.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                // Integer division keeps only the status class: 200 and 204 give 2 and succeed,
                // while 302 gives 3 and 404 gives 4 and fail.
                if (code / 100 != 2) {
                    conn.disconnect();
                    main.post(() -> callback.onFail("HTTP " + code));
                    return;
                }
                String answer;
                try (InputStream in = conn.getInputStream()) {
                    // The whole body is read into memory and decoded as UTF-8.
                    answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                conn.disconnect();
                main.post(() -> callback.onSuccess(answer));
            } catch (IOException e) {
                // Only IOException is caught here. Any other exception ends the task without
                // calling back.
                main.post(() -> callback.onFail(e.toString()));
            }
        });
    }
}
