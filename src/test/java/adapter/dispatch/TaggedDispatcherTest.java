/*
 * Exercises TaggedDispatcher, one class whose constructor overload picks a role and a numeric tag.
 * Each test drives a role through the calls it answers: seeking across program stream packs,
 * feeding caption data to tracks, sending web view events, finishing queued tasks, composing
 * sources and periods, and forwarding task, listener, request and video events. The last test
 * checks the tag of each role. Small recorders such as RecordingTrack, RecordingView and lists of
 * strings capture what reaches each target, so the assertions compare exact output.
 */
package adapter.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.j5;
import com.google.android.gms.internal.ads.q0_2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import internal.ByteArrays;
import internal.ComposedPeriod;
import internal.DefaultDataInput;
import internal.ListenerHost;
import internal.ListenerRegistry;
import internal.PacketBuffer;
import internal.PeriodComponent;
import internal.QueuedTask;
import internal.SearchResult;
import internal.ServiceContext;
import internal.SizedSource;
import internal.Source;
import internal.Task;
import internal.TaskGroup;
import internal.TimeAdjuster;
import internal.TrackFormat;
import internal.TrackFormatBuilder;
import internal.TrackIdGenerator;
import internal.TrackSink;
import internal.VideoListener;
import status.StatusReport;
import tasks.TaskRunner;

/**
 * Robolectric supplies working Android classes such as Handler, Looper, Bundle and JSONObject to
 * these JVM tests.
 */
@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {

	/** A pack header for a clock of seconds, then one packet with the given length and bytes. */
	private static void pack(ByteArrayOutputStream out, int seconds, int packetLength, int packetBytes) {
		// The seconds are scaled by 90000 and spread over the header's clock bytes. The seeks
		// below read back 1000000 for each second, in the microseconds that targetUs is given in.
		long scr = seconds * 90000L;
		// Twenty header bytes. The last two hold packetLength, which can differ from the number of
		// bytes the next line actually writes.
		out.writeBytes(new byte[] {0, 0, 1, (byte) 0xBA,
				(byte) (0x44 | ((scr >> 27) & 0x38) | ((scr >> 28) & 0x03)), (byte) (scr >> 20),
				(byte) (0x04 | ((scr >> 12) & 0xF8) | ((scr >> 13) & 0x03)), (byte) (scr >> 5),
				(byte) (0x04 | ((scr << 3) & 0xF8)), 0x01, 0, 0, 0x03, (byte) 0xF8,
				0, 0, 1, (byte) 0xE0, (byte) (packetLength >> 8), (byte) packetLength});
		// The payload is zeros; only its length matters to the seeks.
		out.writeBytes(new byte[packetBytes]);
	}

	private static byte[] packs(int... seconds) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Five filler bytes come before the first pack. This matches the 5 the seeks start their
		// input at and the position reported for the first pack.
		out.writeBytes(new byte[] {7, 7, 7, 7, 7});
		for (int second : seconds) {
			// Each pack then takes 24 bytes: 20 of header and a 4-byte payload that matches its
			// declared length.
			pack(out, second, 4, 4);
		}
		return out.toByteArray();
	}

	private static SearchResult seek(byte[] stream, long targetUs) {
		// A new dispatcher for each seek, so no buffered state carries over from one seek to the
		// next.
		return new TaggedDispatcher(new TimeAdjuster(0)).resolveSeek(new DefaultDataInput(stream, 5), targetUs);
	}

	@Test
	public void programStreamSeekComparesPackClocksWithTheTarget() {
		byte[] stream = packs(1, 2, 3);
		// 0.5 s lies before the first clock of 1 s, so the search overestimated; it reports that
		// pack's time and its position 5.
		SearchResult over = seek(stream, 500000);
		assertEquals(SearchResult.OVERESTIMATED, over.type);
		assertEquals(1000000, over.timestamp);
		assertEquals(5, over.bytePosition);
		// For 2.5 s the expected position is 33: the 5 filler bytes, the first pack's 24 bytes and
		// 4 more.
		assertEquals(5 + 24 + 4, seek(stream, 2500000).bytePosition);
		// 2.05 s, just past the 2-second pack, counts as FOUND at the same position as 2.5 s.
		assertEquals(SearchResult.FOUND, seek(stream, 2050000).type);
		assertEquals(5 + 24 + 4, seek(stream, 2050000).bytePosition);
		// 9 s lies beyond the last clock of 3 s, so the result is UNDERESTIMATED at the end of the
		// data, 5 + 3 × 24 = 77 bytes.
		SearchResult under = seek(stream, 9000000);
		assertEquals(SearchResult.UNDERESTIMATED, under.type);
		assertEquals(3000000, under.timestamp);
		assertEquals(stream.length, under.bytePosition);

		ByteArrayOutputStream cut = new ByteArrayOutputStream();
		cut.writeBytes(packs(1));
		// The header declares 1000 payload bytes but only 4 follow, so this packet runs past the
		// end of the data.
		pack(cut, 2, 1000, 4);
		// Even so, the last clock of 2 s is still found and the position is the data's end, 29 +
		// 24 = 53 bytes.
		SearchResult pastBuffer = seek(cut.toByteArray(), 9000000);
		assertEquals(2000000, pastBuffer.timestamp);
		assertEquals(cut.size(), pastBuffer.bytePosition);

		// The fourth byte after the filler differs from the one pack() writes, so no pack is found
		// and the shared NONE constant comes back.
		assertSame(SearchResult.NONE, seek(new byte[] {7, 7, 7, 7, 7, 0, 0, 1, (byte) 0xBB, 9, 9}, 0));

		TaggedDispatcher searcher = new TaggedDispatcher(new TimeAdjuster(0));
		searcher.resolveSeek(new DefaultDataInput(stream, 5), 0);
		// After a seek has filled the payload buffer, resetBuffer leaves it holding the shared
		// empty array.
		searcher.resetBuffer();
		assertSame(ByteArrays.EMPTY, ((PacketBuffer) searcher.payload).data);
	}

	/**
	 * Track sink that keeps the last format, every byte of sample data and the last sample time.
	 */
	private static class RecordingTrack implements TrackSink {
		TrackFormat format;
		final ByteArrayOutputStream data = new ByteArrayOutputStream();
		long timeUs;

		public void format(TrackFormat format) {
			this.format = format;
		}

		public void sampleData(PacketBuffer buffer, int length) {
			data.write(buffer.data, buffer.position(), length);
			// Skipping past the copied bytes moves the dispatcher's buffer position on by exactly
			// the amount taken.
			buffer.skip(length);
		}

		public void sampleMetadata(long timeUs, int flags, int size, int offset) {
			this.timeUs = timeUs;
		}
	}

	@Test
	public void captionTracksGetTheirFormatAndCea608Data() {
		TrackFormatBuilder builder = new TrackFormatBuilder();
		builder.mimeType = "application/cea-608";
		builder.language = "en";
		builder.accessibilityChannel = 2;
		builder.selectionFlags = 1;
		// A dispatcher built from a list of caption formats, one track per format.
		TaggedDispatcher captions = new TaggedDispatcher(List.of(new TrackFormat(builder)));
		List<Integer> trackIds = new ArrayList<>();
		RecordingTrack track = new RecordingTrack();
		// The factory records each id it is asked for and always hands back the same recorder.
		captions.createCaptionTracks((id, type) -> {
			trackIds.add(id);
			return track;
		}, new TrackIdGenerator("1/", 100, 1));
		assertEquals(List.of(100), trackIds);
		assertEquals("1/100", track.format.id);
		assertEquals("en", track.format.language);
		assertEquals(2, track.format.accessibilityChannel);

		// The assertions depend only on the "GA94" text and the final six bytes 1 to 6, which are
		// exactly what should reach the track.
		byte[] userData = {0, 0, 1, (byte) 0xB2, 'G', 'A', '9', '4', 3, 0x42, (byte) 0xFF, 1, 2, 3, 4, 5, 6};
		captions.readCaptionData(77, new PacketBuffer(userData));
		assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, track.data.toByteArray());
		assertEquals(77, track.timeUs);
		// With the fourth byte changed the data is not taken as captions: there is no metadata
		// call, so timeUs stays 77.
		userData[3] = 0x31;
		captions.readCaptionData(88, new PacketBuffer(userData));
		assertEquals(77, track.timeUs);

		builder.mimeType = "text/vtt";
		TaggedDispatcher wrong = new TaggedDispatcher(List.of(new TrackFormat(builder)));
		// A format whose mime type is not a caption type is refused when the tracks are made.
		assertThrows(IllegalArgumentException.class,
				() -> wrong.createCaptionTracks((id, type) -> track, new TrackIdGenerator("1/", 100, 1)));
	}

	/**
	 * Records each s call as its name plus the JSON, and each l0 call as "l0" plus the name.
	 */
	private static class RecordingView implements g2_2 {
		final List<String> events = new ArrayList<>();

		public void s(String name, JSONObject event) {
			events.add(name + " " + event);
		}

		public void l0(String name, internal.MessageHandler handler) {
			events.add("l0 " + name);
		}
	}

	@Test
	public void webViewEventsAndQueueResults() {
		RecordingView view = new RecordingView();
		TaggedDispatcher events = new TaggedDispatcher(view, "load");
		events.sendErrorEvent("boom");
		// The expected list holds no screen-info event, so this call with a NaN value must add
		// nothing.
		events.sendScreenInfo(1, 2, 3, 4, Float.NaN, 0);
		events.sendSizeChanged(1, 2, 3, 4);
		events.sendStateChanged("open");
		assertEquals(List.of("onError {\"message\":\"boom\",\"action\":\"load\"}",
				"onSizeChanged {\"x\":1,\"y\":2,\"width\":3,\"height\":4}", "onStateChanged {\"state\":\"open\"}"),
				view.events);
		// A null view must not make sendErrorEvent throw.
		new TaggedDispatcher((g2_2) null, "load").sendErrorEvent("ignored");

		TaggedDispatcher messages = new TaggedDispatcher("name", null);
		// onOutput receives the view and registers "name" on it through l0, which becomes the
		// fourth event, after the three above.
		messages.onOutput(view);
		// onFailure must complete without throwing.
		messages.onFailure(new RuntimeException());
		assertEquals("l0 name", view.events.get(3));

		j5 queue = new j5();
		int[] runs = {0};
		QueuedTask task = () -> runs[0]++;
		// Preset the queue as holding this task, to see what success and failure do to d.
		queue.d = task;
		queue.e = 1;
		// Success runs the task once and leaves it in d.
		new TaggedDispatcher(queue, task).onOutput(null);
		assertEquals(1, runs[0]);
		assertSame(task, queue.d);
		new TaggedDispatcher(queue, task).onFailure(new RuntimeException());
		// Failure clears d.
		assertEquals(null, queue.d);
	}

	@Test
	public void sourcesAndPeriodsAreComposed() {
		Source upstream = () -> 99;
		// The created source wraps what the factory returns and reports the byte array's length,
		// 12, as its size.
		SizedSource source = (SizedSource) new TaggedDispatcher(() -> upstream, new byte[12]).createSource();
		assertEquals(12, source.size());
		assertSame(upstream, source.upstream);

		ServiceContext service = new ServiceContext(RuntimeEnvironment.getApplication(), "config", new Bundle());
		PeriodComponent period = new PeriodComponent() {};
		// The composed period keeps the supplied period and the service's context, and its
		// listener points back at the service.
		ComposedPeriod composed = (ComposedPeriod) new TaggedDispatcher(service, () -> period).createPeriod();
		assertSame(period, composed.period);
		assertSame(service.context, composed.context);
		assertSame(service, composed.listener.serviceContext);
	}

	@Test
	public void tasksListenersRequestsAndVideoEventsReachTheirTargets() throws Exception {
		List<String> heard = new ArrayList<>();
		Task task = new Task() {};
		TaggedDispatcher runner = new TaggedDispatcher(new TaskRunner(new TaskGroup(new TaskGroup.Listener() {
			public void onTaskSucceeded(Task done) {
				heard.add("succeeded " + (done == task));
			}

			public void onTaskFailed(Task failed, Throwable error) {
				heard.add("failed " + error.getMessage());
			}
		})), task);
		// Success and failure go to the group's listener: onOutput reports the dispatcher's own
		// task, and onFailure passes the error's message along.
		runner.onOutput(null);
		runner.onFailure(new RuntimeException("x"));

		ListenerHost host = new ListenerHost();
		q0_2 listener = new q0_2() {};
		// registerListener adds the listener to the host's registry.
		new TaggedDispatcher(host, listener).registerListener();
		assertEquals(List.of(listener), ((ListenerRegistry) host.registry).listeners);

		// The request's entries reach the consumer as a list, and print here as [1].
		new TaggedDispatcher(entries -> heard.add("entries " + entries), null).submitRequest(new StatusReport(List.of(1)));
		// A RemoteException from the consumer must not escape submitRequest, and it adds nothing
		// to heard.
		new TaggedDispatcher(entries -> {
			throw new RemoteException();
		}, null).submitRequest(new StatusReport(List.of()));

		TaggedDispatcher video = new TaggedDispatcher(new Handler(Looper.getMainLooper()), new VideoListener() {
			public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
				heard.add("size " + width);
			}

			public void onDecoderInitialized(String name) {
				heard.add("decoder " + name);
			}

			public void onDroppedFrames(int count, long elapsedMs) {
				heard.add("dropped " + count);
			}

			public void onSurfaceUpdated(Surface surface, long renderTimeMs) {
				heard.add("surface");
			}
		});
		video.dispatchVideoSize(640, 480, 0, 1);
		video.onDecoderInitialized("avc", 0, 0);
		video.onDroppedFrames(3, 10);
		video.onSurfaceUpdated(null);
		// Runs whatever was posted to the main looper, so the four video callbacks reach the
		// listener before the check.
		ShadowLooper.idleMainLooper();
		// The two calls after target is cleared must add nothing to heard.
		video.target = null;
		video.onDecoderInitialized("avc", 0, 0);
		video.onDroppedFrames(3, 10);
		// The expected order is the order of the calls, from both the direct and the posted paths.
		assertEquals(List.of("succeeded true", "failed x", "entries [1]", "size 640", "decoder avc", "dropped 3", "surface"),
				heard);
	}

	@Test
	public void otherRolesBuildWithTheirTags() {
		Handler handler = new Handler(Looper.getMainLooper());
		// The argument types choose each overload; the casts on the null arguments select the
		// intended constructor.
		TaggedDispatcher[] built = {new TaggedDispatcher(RuntimeEnvironment.getApplication(), (client.ClientOptions) null),
				new TaggedDispatcher((com.google.ads.mediation.customevent.CustomEventAdapter) null, (listeners.AdapterListener) null),
				new TaggedDispatcher((com.google.android.gms.ads.mediation.customevent.CustomEventAdapter) null, (events.AdapterCallback) null),
				new TaggedDispatcher(handler, (internal.RendererListener) null), new TaggedDispatcher((internal.StatusCallback) null, null),
				new TaggedDispatcher((internal.TaskPoster) null, (Runnable) null), new TaggedDispatcher(new JSONObject(), null),
				new TaggedDispatcher((TaskRunner) null, (Task) null), new TaggedDispatcher((internal.Request) null),
				new TaggedDispatcher(19), new TaggedDispatcher(new long[0], new long[0]), new TaggedDispatcher(UUID.randomUUID(), new byte[0])};
		// Example: new TaggedDispatcher(19), at index 9, reports tag 19.
		int[] tags = {1, 2, 4, 6, 7, 11, 12, 16, 17, 19, 20, 21};
		for (int i = 0; i < tags.length; i++) {
			assertEquals(tags[i], built[i].tag);
		}
		// The first role's payload is a ClientBridge that points back at the dispatcher owning it.
		assertSame(built[0], ((client.ClientBridge) built[0].payload).dispatcher);
		// The int constructor with 3 creates a ConcurrentHashMap as its target, while 19 leaves
		// target null, as the next line checks.
		assertTrue(new TaggedDispatcher(3).target instanceof java.util.concurrent.ConcurrentHashMap);
		assertEquals(null, built[9].target);
	}
}
