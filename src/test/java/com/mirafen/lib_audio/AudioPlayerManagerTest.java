/*
 * Checks AudioPlayerManager's list playback and repeat count with real media. silentWav writes
 * short PCM files into the app cache, and runUntil advances Robolectric's main looper clock in 20
 * ms steps while sleeping, so the player's own threads can run. setUp gives each test a fresh
 * player on the shared manager. One test plays local files; the other serves a file from a local
 * HttpServer so the url is streamed.
 */
package com.mirafen.lib_audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * AudioPlayerManager's list and repeat logic, driven by the real ExoPlayer on short silent WAV files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerManagerTest {

    /**
     * A mono 16-bit 8 kHz WAV of silence.
     */
    private static File silentWav(String name, int millis) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Bytes of sample data at 8000 samples a second, 2 bytes each: 200 ms gives 8000 * 200 /
        // 1000 * 2 = 3200. The product 8000 * millis stays in int range only up to millis 268435.
        int dataSize = 8000 * millis / 1000 * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 remaining header bytes
        // plus the data, which is 3236 for 200 ms.
        header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // A 16-byte fmt chunk: format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 * 2),
        // block align 2, 16 bits per sample. These must agree with dataSize for the duration to
        // come out right.
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataSize);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
        }
        return file;
    }

    /**
     * Lets the player's threads and the main looper run, with the clock moving on, until done.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 3000 rounds, about 60 s of looper time. If done never holds, the method simply
        // returns and the test's assertions report the failure.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(2);
        }
    }

    @Before
    public void setUp() {
        AudioHelper.init(RuntimeEnvironment.getApplication(), "test");
        // The manager is one per process: a fresh player for each test.
        AudioPlayerManager.getInstance().resetPlayer();
    }

    @Test
    public void playAudioListPlaysEachItemAndLoops() throws Exception {
        String first = silentWav("first.wav", 200).getAbsolutePath();
        String second = silentWav("second.wav", 200).getAbsolutePath();
        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        List<String> played = new ArrayList<>();
        manager.setAudioListPlayListener((position, url) -> {
            String item = position + ":" + url;
            // Skips a report equal to the one just recorded, so a repeated callback for the same
            // item counts once.
            if (played.isEmpty() || !played.get(played.size() - 1).equals(item)) {
                played.add(item);
            }
        });

        // The empty entry at index 1 must be passed over, and true makes the list loop, so the
        // expected order is 0, 2, then 0 again.
        manager.playAudioList(Arrays.asList(first, "", second), 0, true);
        runUntil(() -> played.size() >= 3);

        // subList is capped at the recorded size, so a short run fails on the comparison rather
        // than with an index error.
        assertEquals(Arrays.asList("0:" + first, "2:" + second, "0:" + first),
                played.subList(0, Math.min(3, played.size())));
        // Stops the looping list so it does not keep playing into the next test.
        manager.pauseCurrentAudioList();
    }

    @Test
    public void playWithTimesPlaysTheGivenNumberOfTimes() throws Exception {
        byte[] wav = Files.readAllBytes(silentWav("word.wav", 200).toPath());
        // Served over http: playWithTimes keeps the media source for its repeats only for a
        // streamed url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/word.wav", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        server.start();
        try {
            AudioPlayerManager manager = AudioPlayerManager.getInstance();
            int[] starts = new int[1];
            // Counts only transitions into playing; each of the three plays should add one.
            manager.setIsPlayingChangedListener(isPlaying -> {
                if (isPlaying) {
                    starts[0]++;
                }
            });

            // The server was created on port 0, so the system picked a free port, which is read
            // back into the url here.
            manager.playWithTimes("http://127.0.0.1:" + server.getAddress().getPort() + "/word.wav", 3);
            runUntil(() -> starts[0] >= 3 && !manager.isPlaying);
            // More time passes, and no fourth play follows.
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(2);
            }

            // The extra 150 rounds above, about 3 s of looper time and far longer than one 200 ms
            // play, leave room for a fourth play that must not come.
            assertEquals(3, starts[0]);
            assertFalse(manager.isPlaying);
            // The manager is shared, so the listener is removed before the next test.
            manager.setIsPlayingChangedListener(null);
        } finally {
            server.stop(0);
        }
    }
}
