/*
 * Runnable with two modes that share generic Object fields. Mode 0 passes a load event, with the
 * pair's Integer and PeriodId, to the forwarder owner's listener. Mode 1 does blocking
 * content-resolver work for a file handler: index 5052 writes text into the chosen document, and
 * any other index copies the chosen audio into a temp cache file. The outcome is posted to the
 * activity's UI thread, through CompletionTask on success and DispatchTask on failure.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.regex.Pattern;

public final class UploadTask implements Runnable {
	public final int mode;
	public final int index;
	public final Object target;
	public final Object uri;
	public final Object text;
	public final Object callback;

	/**
	 * Mode 1 constructor. The fields keep the handler, the document uri, the text and the channel
	 * result, and run casts them back.
	 */
	public UploadTask(int index, StimulationFileHandler handler, Uri uri, String text, MethodChannel.Result callback) {
		this.mode = 1;
		this.index = index;
		this.target = handler;
		this.uri = uri;
		this.text = text;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				LoadEventForwarder forwarder = (LoadEventForwarder) target;
				Pair windowAndPeriod = (Pair) this.uri;
				LoadInfo loadInfo = (LoadInfo) this.text;
				MediaLoadInfo mediaLoadInfo = (MediaLoadInfo) this.callback;
				int eventKind = this.index;
				forwarder.owner.listener.onLoadEvent((Integer) windowAndPeriod.first, (PeriodId) windowAndPeriod.second, loadInfo, mediaLoadInfo, eventKind);
				break;
			}
			default: {
				int index = this.index;
				StimulationFileHandler handler = (StimulationFileHandler) target;
				Uri uri = (Uri) this.uri;
				String text = (String) this.text;
				MethodChannel.Result callback = (MethodChannel.Result) this.callback;
				// The holder lets the catch block find and delete a temp file created before a
				// failure.
				ObjectHolder tempFileRef = new ObjectHolder();
				try {
					Object result;
					if (index == 5052) {
						// Mode "wt" opens the document for writing and truncates it, so shorter
						// text leaves no old trailing bytes.
						OutputStream output = handler.activity.getContentResolver().openOutputStream(uri, "wt");
						if (output == null)
							throw new IllegalStateException("Could not open the selected document");
						try {
							byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
							output.write(bytes);
						} catch (Throwable throwable) {
							try {
								throw throwable;
							} catch (Throwable throwable2) {
								CloseUtil.closeWithCause(output, throwable);
								throw throwable2;
							}
						}
						output.close();
						result = Boolean.TRUE;
					} else {
						String name = "";
						// size stays -1 when the provider reports none, which passes the early
						// size check; the copy loop still enforces the limit.
						long size = -1L;
						Cursor cursor = handler.activity.getContentResolver().query(uri, new String[]{"_display_name", "_size"}, null, null, null);
						if (cursor != null) {
							try {
								if (cursor.moveToFirst()) {
									String displayName = cursor.getString(0);
									if (displayName != null) {
										name = displayName;
									}

									if (!cursor.isNull(1)) {
										size = cursor.getLong(1);
									}
								}
							} catch (Throwable throwable) {
								try {
									throw throwable;
								} catch (Throwable throwable2) {
									CloseUtil.closeWithCause(cursor, throwable);
									throw throwable2;
								}
							}
							cursor.close();
						}

						// The match is case-insensitive and needs at least one character before
						// the extension: "Song.MP3" passes, while ".mp3" and an empty name fail.
						Pattern pattern = Pattern.compile("(?i).+\\.(wav|mp3)");
						if (!pattern.matcher(name).matches())
							throw new IllegalArgumentException("Choose a WAV or MP3 audio file");
						// 536870912 bytes is 512 MiB (512 × 1024 × 1024).
						if (size > 536870912)
							throw new IllegalArgumentException("Audio exceeds 512 MiB");
						File file = File.createTempFile("stimulation-upload-", ".audio", handler.activity.getCacheDir());
						tempFileRef.value = file;
						InputStream input = handler.activity.getContentResolver().openInputStream(uri);
						if (input == null)
							throw new IllegalStateException("Could not read the selected audio");
						long total = 0L;
						try {
							FileOutputStream output = new FileOutputStream(Objects.requireNonNull(file));
							try {
								// Copies in 64 KiB reads and checks cancellation and thread
								// interruption before each read.
								byte[] buffer = new byte[65536];
								while (true) {
									if (handler.cancelled || Thread.currentThread().isInterrupted())
										throw new IllegalStateException("File selection canceled");
									int read = input.read(buffer);
									if (read < 0) {
										break;
									}

									total += read;
									// Counts the bytes actually read rather than trusting the
									// reported size. Passing 512 MiB aborts midway, and the catch
									// below deletes the partial file.
									if (total > 536870912)
										throw new IllegalArgumentException("Audio exceeds 512 MiB");
									output.write(buffer, 0, read);
								}
							} catch (Throwable throwable) {
								try {
									throw throwable;
								} catch (Throwable throwable2) {
									CloseUtil.closeWithCause(output, throwable);
									throw throwable2;
								}
							}
							output.close();
						} catch (Throwable throwable) {
							try {
								throw throwable;
							} catch (Throwable throwable2) {
								CloseUtil.closeWithCause(input, throwable);
								throw throwable2;
							}
						}

						input.close();
						// A zero-byte stream is rejected only after copying, and the catch then
						// deletes the temp file.
						if (total == 0L)
							throw new IllegalArgumentException("Audio file is empty");
						// The result map carries the temp file path, the display name and the
						// copied byte count, not the reported size.
						KeyValue[] entries = new KeyValue[3];
						entries[0] = new KeyValue("path", file.getAbsolutePath());
						entries[1] = new KeyValue("name", name);
						entries[2] = new KeyValue("size", total);
						result = MapBuilders.mapOf(entries);
					}

					handler.activity.runOnUiThread(new CompletionTask(handler, tempFileRef, callback, (Serializable) result, 5));
				} catch (Exception exception) {
					// Any Exception, including cancellation, is logged, the temp file is deleted
					// if one was created, and the error is reported to the callback on the UI
					// thread.
					BridgeLogger.INSTANCE.logError("StimulationFiles", exception);
					File file = (File) tempFileRef.value;
					if (file != null) {
						file.delete();
					}

					handler.activity.runOnUiThread(new DispatchTask(handler, callback, exception, 18));
				}
				break;
			}
		}
	}

	/**
	 * Mode 0 constructor. Here index is the last argument passed to onLoadEvent.
	 */
	public UploadTask(LoadEventForwarder forwarder, Pair pair, LoadInfo loadInfo, MediaLoadInfo loadData, int index) {
		this.mode = 0;
		this.target = forwarder;
		this.uri = pair;
		this.text = loadInfo;
		this.callback = loadData;
		this.index = index;
	}

}
