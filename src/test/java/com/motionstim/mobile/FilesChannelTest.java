/*
 * Tests MainActivity's files channel under Robolectric by calling it as Dart would, through
 * AwaitedReply, and by answering the picker with shadow activity results. Each test gets a fresh
 * activity, built only after a stale upload file was created, so the cleanup done at start can be
 * checked. The pick helper opens the audio picker and checks its request code. It then registers a
 * fake cursor and input stream under one document URI and delivers RESULT_OK, leaving the reply
 * for the test to await. Exports are answered the same way with a file URI, and staged copies are
 * counted by their stimulation-upload- prefix in the cache directory.
 */
package com.motionstim.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The files channel as Dart calls it: staging, picking audio and exporting through the picker. */
@RunWith(RobolectricTestRunner.class)
public class FilesChannelTest {
    /**
     * The one content URI every pick answers with: pick registers its cursor and stream under it,
     * and the OK result carries it as the intent data.
     */
    private final Uri doc = Uri.parse("content://documents/picked");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private File stale;

    @Before
    public void start() throws Exception {
        // This must come before setup(), because the cleanup the first test checks happens as the
        // activity starts, so a file made afterwards would survive it.
        stale = File.createTempFile("stimulation-upload-", ".audio", RuntimeEnvironment.getApplication().getCacheDir());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Some tests destroy the activity themselves, so teardown only destroys it when it is
        // still alive.
        if (!activity.isDestroyed()) controller.destroy();
    }

    private AwaitedReply call(String method, Object args) {
        return AwaitedReply.call(activity, MainActivity.FILES_CHANNEL, method, args);
    }

    /** Dart asks for audio; the picker gives a document of this name, size and content. */
    private AwaitedReply pick(String name, long size, byte[] bytes) {
        // The reply is returned without awaiting it; the picker result delivered below is what
        // completes it, and the refusal tests read their error from this same reply.
        AwaitedReply reply = call("pickAudio", null);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5051, started.requestCode);
        // The fake cursor answers every string column with the name and every long column with the
        // size, so the size the code checks is this argument, not the length of the bytes
        // registered below.
        shadowOf(activity.getContentResolver()).setCursor(doc, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return name; }
            @Override public boolean isNull(int column) { return false; }
            @Override public long getLong(int column) { return size; }
            @Override public void close() {}
        });
        shadowOf(activity.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(bytes));
        // Delivering RESULT_OK with the document URI as its data is what starts the copy into a
        // staged file.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(doc));
        return reply;
    }

    private int uploads() {
        // Counts by prefix only, so any file in the cache directory named stimulation-upload- is
        // counted, whether or not a pick made it.
        return activity.getCacheDir().list((dir, name) -> name.startsWith("stimulation-upload-")).length;
    }

    @Test
    public void startDeletesStagedFilesLeftFromBefore() {
        assertFalse(stale.exists());
    }

    @Test
    public void createOriginalAnswersANewStagedFile() throws Exception {
        File file = new File((String) call("createOriginal", null).await().value);
        assertTrue(file.exists());
        assertTrue(file.getName().startsWith("stimulation-original-"));
    }

    @Test
    public void pickAudioStagesThePickedDocument() throws Exception {
        Map<?, ?> answer = (Map<?, ?>) pick("Track.Mp3", 3, new byte[] {1, 2, 3}).await().value;
        File staged = new File((String) answer.get("path"));
        // A mixed-case .Mp3 is accepted and staged under the upload prefix with the fixed .audio
        // suffix, while the answer keeps the picked name unchanged.
        assertTrue(staged.getName().matches("stimulation-upload-.*\\.audio"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(staged.toPath()));
        assertEquals("Track.Mp3", answer.get("name"));
        assertEquals(3L, answer.get("size"));
    }

    @Test
    public void pickAudioRefusesWrongEmptyOrHugeDocuments() throws Exception {
        assertEquals("file", pick("notes.txt", 1, new byte[] {1}).await().code);
        assertEquals("Audio file is empty", pick("a.wav", 0, new byte[0]).await().message);
        // (1L << 29) + 1 is 536870913, one byte over 512 × 1048576; the stream holds a single
        // byte, so this refusal comes from the size the cursor reports.
        assertEquals("Audio exceeds 512 MiB", pick("a.wav", (1L << 29) + 1, new byte[] {1}).await().message);
        // None of the three refusals leaves a staged copy behind.
        assertEquals(0, uploads());
    }

    @Test
    public void cancelledPickerAnswersTheHeldReplyAndASecondCallIsBusy() throws Exception {
        AwaitedReply held = call("pickAudio", null);
        // While the picker is still open, another files call, here an export, answers busy instead
        // of starting a second picker.
        assertEquals("busy", call("exportArtifact", Map.of("document", "{}")).await().code);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancel completes the held reply without an error code.
        assertNull(held.await().code);
    }

    @Test
    public void exportArtifactWritesTheDocumentToTheChosenUri() throws Exception {
        AwaitedReply reply = call("exportArtifact", Map.of("name", "run.funscript", "document", "{\"a\":1}"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5052, started.requestCode);
        assertEquals("run.funscript", started.intent.getStringExtra(Intent.EXTRA_TITLE));
        File chosen = File.createTempFile("chosen", ".funscript", activity.getCacheDir());
        // The file is filled with a longer text first, so the equality check below catches a write
        // that overwrites in place without truncating.
        Files.writeString(chosen.toPath(), "an older, longer document");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertEquals(true, reply.await().value);
        assertEquals("{\"a\":1}", Files.readString(chosen.toPath()));
    }

    @Test
    public void exportArtifactRefusesAMissingOrHugeDocument() throws Exception {
        assertEquals("size", call("exportArtifact", Map.of()).await().code);
        // (32 << 20) + 1 is 33554433 characters, one over 32 × 1048576; this answers size, the
        // same code as the map above that has no document.
        String huge = "x".repeat((32 << 20) + 1);
        assertEquals("size", call("exportArtifact", Map.of("document", huge)).await().code);
    }

    @Test
    public void destroyedActivityGetsNoAnswerAndTheStagedFileGoes() throws Exception {
        AwaitedReply reply = pick("a.wav", 1, new byte[] {1});
        // Wait until the copy has posted its answer to the main thread, then destroy first.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        // Destroying before the looper runs means the posted answer meets a destroyed activity;
        // the test expects it to drop the reply and delete the staged copy.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reply.done);
        assertEquals(0, uploads());
    }
}
