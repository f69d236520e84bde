// Stand-in for ijkplayer's IjkMediaPlayer (a native renderer, not rebuilt). It renders nothing: it opens
// the data source (HTTP GET on a background thread) so a bad URL or refused credentials reach the error
// listener, then reports prepared, a wall-clock position, duration, seeks and completion on the main looper.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private static final String TAG = "IjkMediaPlayer";
    /** Length reported when the server does not send X-Content-Duration (seconds). */
    private static final long DEFAULT_DURATION_MS = 45 * 60 * 1000L;
    /** Nothing is decoded, so the picture size is a nominal one. */
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final Runnable completion = this::complete;

    private String dataSource;
    private boolean looping;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;

    /** Raised by prepareAsync/stop/reset/release, so callbacks of an earlier source are dropped. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean renderingReported;
    private long duration;
    /** Position when the clock last started or stopped. */
    private long basePosition;
    private long startedAt;

    /**
     * Options are only stored, and the category is ignored. Only user_agent, timeout and
     * start-on-prepared are ever read back, whereas ijkplayer passes every option to its native
     * player.
     */
    public void setOption(int category, String name, String value) {
        synchronized (this) { options.put(name, value); }
    }

    public void setOption(int category, String name, long value) {
        synchronized (this) { options.put(name, value); }
    }

    public void setAudioStreamType(int streamType) {
    }

    /**
     * Nothing is drawn on the surface in this stub, unlike ijkplayer, which renders the decoded
     * video onto it.
     */
    public void setSurface(Surface surface) {
    }

    /**
     * The volume is ignored in this stub, unlike ijkplayer, which applies it to the audio output.
     */
    public void setVolume(float left, float right) {
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public synchronized void prepareAsync() {
        final int gen = ++generation;
        final String source = dataSource;
        final Object agent = options.get("user_agent");
        Object timeout = options.get("timeout");
        // the option is in microseconds
        final int timeoutMs = timeout instanceof Long ? (int) ((Long) timeout / 1000) : 10_000;
        new Thread(() -> open(gen, source, agent == null ? null : agent.toString(), timeoutMs), TAG).start();
    }

    private void open(int gen, String source, String agent, int timeoutMs) {
        long length = DEFAULT_DURATION_MS;
        try {
            if (source == null) throw new IOException("no data source");
            URLConnection connection = new URL(source).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            if (agent != null) connection.setRequestProperty("User-Agent", agent);
            try {
                if (connection instanceof HttpURLConnection) {
                    int status = ((HttpURLConnection) connection).getResponseCode();
                    if (status >= 400) {
                        fail(gen, MEDIA_ERROR_IO, status, source + ": HTTP " + status);
                        return;
                    }
                } else {
                    connection.getInputStream().close();
                }
                String seconds = connection.getHeaderField("X-Content-Duration");
                if (seconds != null) length = (long) (Double.parseDouble(seconds) * 1000);
            } finally {
                if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
            }
        } catch (SocketTimeoutException e) {
            fail(gen, MEDIA_ERROR_TIMED_OUT, 0, source + ": " + e);
            return;
        } catch (IOException | RuntimeException e) {
            fail(gen, MEDIA_ERROR_IO, 0, source + ": " + e);
            return;
        }
        final long opened = length;
        post(gen, () -> onOpened(opened));
    }

    private void fail(int gen, int what, int extra, String message) {
        Log.w(TAG, message);
        post(gen, () -> {
            synchronized (this) {
                prepared = false;
                playing = false;
                handler.removeCallbacks(completion);
            }
            OnErrorListener listener = errorListener;
            if (listener != null) listener.onError(this, what, extra);
        });
    }

    private void onOpened(long length) {
        synchronized (this) {
            prepared = true;
            duration = length;
            basePosition = Math.min(basePosition, duration);
            Object startOnPrepared = options.get("start-on-prepared");
            if (playing || (startOnPrepared instanceof Long && (Long) startOnPrepared != 0)) {
                playing = true;
                startClock();
            }
        }
        OnVideoSizeChangedListener sizeListener = videoSizeListener;
        if (sizeListener != null) sizeListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
        OnPreparedListener listener = preparedListener;
        if (listener != null) listener.onPrepared(this);
    }

    public synchronized void start() {
        if (playing) return;
        playing = true;
        if (prepared) startClock();
    }

    public synchronized void pause() {
        if (!playing) return;
        basePosition = position();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public synchronized void stop() {
        pause();
        prepared = false;
        generation++;
    }

    public synchronized void reset() {
        stop();
        basePosition = 0;
        duration = 0;
        renderingReported = false;
        dataSource = null;
    }

    public synchronized void release() {
        reset();
        preparedListener = null;
        completionListener = null;
        seekCompleteListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
    }

    public synchronized void seekTo(long msec) {
        basePosition = Math.max(0, prepared ? Math.min(msec, duration) : msec);
        if (!prepared) return;
        if (playing) startClock();
        post(generation, () -> {
            OnSeekCompleteListener listener = seekCompleteListener;
            if (listener != null) listener.onSeekComplete(this);
        });
    }

    public synchronized long getCurrentPosition() {
        return position();
    }

    public synchronized long getDuration() {
        return prepared ? duration : 0;
    }

    public synchronized int getVideoWidth() {
        return prepared ? VIDEO_WIDTH : 0;
    }

    public synchronized int getVideoHeight() {
        return prepared ? VIDEO_HEIGHT : 0;
    }

    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    private long position() {
        if (!playing || !prepared) return basePosition;
        return Math.min(duration, basePosition + now() - startedAt);
    }

    /** Runs the clock from basePosition and schedules completion at the end of the stream. */
    private void startClock() {
        startedAt = now();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, duration - basePosition);
        if (!renderingReported) {
            renderingReported = true;
            post(generation, () -> {
                OnInfoListener listener = infoListener;
                if (listener != null) listener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    /**
     * Playback stops at the end even when looping is set, unlike ijkplayer, which restarts a
     * looping stream from the beginning.
     */
    private void complete() {
        synchronized (this) {
            if (!playing || !prepared) return;
            basePosition = duration;
            playing = false;
        }
        OnCompletionListener listener = completionListener;
        if (listener != null) listener.onCompletion(this);
    }

    /** Delivers an event on the main looper unless the player moved on to another source since. */
    private void post(int gen, Runnable event) {
        handler.post(() -> {
            synchronized (this) {
                if (gen != generation) return;
            }
            event.run();
        });
    }
}
