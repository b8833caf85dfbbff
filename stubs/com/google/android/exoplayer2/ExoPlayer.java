// Stand-in for the ExoPlayer video player. play(uri) loads the media from its URL (through the app's
// service-address setting) on a thread of its own and reads its duration from the MP4 movie header
// (moov/mvhd); once loaded it plays, the position running with the clock. S() is the current
// position and Y(ms) seeks, both kept within the media. With no URL, or media that doesn't load, it
// plays nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * ExoPlayer itself is an interface built through ExoPlayer.Builder, and it decodes and renders
 * media. This class renders nothing and only reports a duration and a position driven by the
 * clock.
 */
public class ExoPlayer {
    public static final long TIME_UNSET = -9223372036854775807L;

    public long durationMs = TIME_UNSET;
    public String mediaUri;
    private long positionMs;
    private long playingSince = -1;

    public ExoPlayer(Context context) {
    }

    public void play(String uri) {
        mediaUri = uri;
        positionMs = 0;
        playingSince = -1;
        durationMs = TIME_UNSET;
        if (uri == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(io.swagger.client.Configuration.rewrite(uri)).openStream()) {
                // The whole file is read into memory, and a failed load is dropped without notice.
                // ExoPlayer streams the media and reports failures to its listeners.
                long duration = duration(ByteBuffer.wrap(in.readAllBytes()));
                main.post(() -> {
                    if (uri.equals(mediaUri)) {
                        durationMs = duration;
                        playingSince = SystemClock.uptimeMillis();
                    }
                });
            } catch (IOException | RuntimeException e) {
                // not playable: nothing plays
            }
        }, "exoplayer").start();
    }

    /** The duration in ms from the movie header box inside the moov box of an MP4 file. */
    static long duration(ByteBuffer file) throws IOException {
        int end = file.limit();
        while (file.position() + 8 <= end) {
            int start = file.position();
            int size = file.getInt();
            String type = new String(new byte[]{file.get(), file.get(), file.get(), file.get()}, java.nio.charset.StandardCharsets.US_ASCII);
            if (type.equals("moov")) {
                end = start + size;
                continue;
            }
            if (type.equals("mvhd")) {
                boolean wide = file.get() == 1;
                file.position(file.position() + 3 + (wide ? 16 : 8));
                long timescale = file.getInt() & 0xffffffffL;
                long units = wide ? file.getLong() : file.getInt() & 0xffffffffL;
                return units * 1000 / timescale;
            }
            if (size < 8) {
                break;
            }
            file.position(start + size);
        }
        throw new IOException("no movie header");
    }

    public boolean isPlaying() {
        return playingSince >= 0;
    }

    public long S() {
        long position = positionMs + (isPlaying() ? SystemClock.uptimeMillis() - playingSince : 0);
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public void Y(long ms) {
        positionMs = Math.max(0, durationMs == TIME_UNSET ? ms : Math.min(ms, durationMs));
        if (isPlaying()) {
            playingSince = SystemClock.uptimeMillis();
        }
    }
}
