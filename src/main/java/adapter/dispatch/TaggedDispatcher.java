/*
 * Adapts many unrelated callback, factory and search interfaces behind one class: each constructor
 * stores a fixed tag and two objects in target and payload, and each method casts those fields to
 * the types that a particular constructor stored. A method is only meaningful on an instance built
 * by the matching constructor; onDecoderInitialized, onDroppedFrames, onOutput and onFailure
 * branch on tag to choose between variants. Video and renderer events are re-posted as tasks on
 * the stored Handler. Caption tracks are created once and then fed user data. A bounded scan over
 * a byte window finds the pack nearest a target timestamp. Web-view events are serialized to JSON
 * and sent to the stored view.
 */
package adapter.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Surface;

import androidx.appcompat.widget.m_2;

import callback.RequestListener;

import client.ClientBridge;
import client.ClientOptions;
import client.DecoderInitializedTask;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.g2_2;
import com.google.android.gms.internal.ads.j5;
import com.google.android.gms.internal.ads.p8;
import com.google.android.gms.internal.ads.q0_2;

import events.AdapterCallback;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import internal.ByteArrays;
import internal.ByteReader;
import internal.CaptionReader;
import internal.ComponentProvider;
import internal.ComposedPeriod;
import internal.ConstantSupplier;
import internal.ContextListener;
import internal.DataInput;
import internal.DefaultDataInput;
import internal.DroppedFramesTask;
import internal.EventSink;
import internal.JsonHandler;
import internal.ListenerHost;
import internal.ListenerRegistry;
import internal.MessageHandler;
import internal.OutputSink;
import internal.PackTimestamps;
import internal.PacketBuffer;
import internal.PeriodComponent;
import internal.QueuedTask;
import internal.RendererListener;
import internal.Request;
import internal.ResultCallback;
import internal.SearchResult;
import internal.ServiceContext;
import internal.SizedSource;
import internal.Source;
import internal.SourceFactory;
import internal.SourceRegistry;
import internal.StatusCallback;
import internal.StatusHandler;
import internal.SurfaceUpdateTask;
import internal.Task;
import internal.TaskGroup;
import internal.TaskPoster;
import internal.TimeAdjuster;
import internal.TimestampSearcher;
import internal.TrackFormat;
import internal.TrackFormatBuilder;
import internal.TrackIdGenerator;
import internal.TrackSink;
import internal.VideoListener;
import internal.VideoSizeTask;

import listeners.AdapterListener;

import org.json.JSONException;
import org.json.JSONObject;

import registration.RegistrationListener;

import status.StatusReport;

import tasks.TaskRunner;

public class TaggedDispatcher implements RequestListener, RegistrationListener, com.google.android.gms.ads.mediation.b_2, SourceFactory, ComponentProvider, p8, ResultCallback, TimestampSearcher {
  // selects which behaviour the shared methods take
  public final int tag;
  /**
   * Holds whatever the constructor chose (listener, buffer, array, runner, queue…); its runtime
   * type depends entirely on tag.
   */
  public Object payload;
  public Object target;

  /**
   * Posts nothing when target is null, so it tolerates instances whose Handler was never set.
   */
  public void dispatchVideoSize(int width, int height, int rotation, float pixelRatio) {
    Handler handler = (Handler) target;
    if (handler != null) ((Handler) target).post(new VideoSizeTask(this, width, height, rotation, pixelRatio));
  }

  /**
   * Tag 5 (the VideoListener constructor) null-checks the Handler and posts the two-argument task;
   * every other tag posts the three-argument variant without a check.
   */
  public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    switch (tag) {
      case 5:
        Handler handler = (Handler) target;
        if (handler != null) {
          handler.post(new DecoderInitializedTask(this, decoderName));
          break;
        }
        break;
      default:
        ((Handler) target).post(new DecoderInitializedTask(this, decoderName, null));
        break;
    }
  }

  /**
   * The sink array starts with one null slot per format and is only filled by createCaptionTracks.
   */
  public TaggedDispatcher(List formats) {
    this.tag = 23;
    this.target = formats;
    this.payload = new TrackSink[formats.size()];
  }

  public TaggedDispatcher(long[] first, long[] second) {
    this.tag = 20;
    this.target = first;
    this.payload = second;
  }

  public TaggedDispatcher(TimeAdjuster timeAdjuster) {
    this.tag = 22;
    this.target = timeAdjuster;
    // The buffer starts empty; resolveSeek resizes it for each search window.
    this.payload = new PacketBuffer(0);
  }

  public TaggedDispatcher(UUID uuid, byte[] data) {
    this.tag = 21;
    this.target = uuid;
    this.payload = data;
  }

  public TaggedDispatcher(Handler handler, RendererListener listener) {
    this.tag = 6;
    // Rejects a null Handler up front, so the posting methods for tags 5 and 6 can rely on it.
    Objects.requireNonNull(handler);
    this.target = handler;
    this.payload = listener;
  }

  public TaggedDispatcher(Handler handler, VideoListener listener) {
    this.tag = 5;
    Objects.requireNonNull(handler);
    this.target = handler;
    this.payload = listener;
  }

  public TaggedDispatcher(StatusCallback callback, StatusHandler handler) {
    this.tag = 7;
    this.target = callback;
    this.payload = handler;
  }

  public TaggedDispatcher(g2_2 view, String action) {
    this.tag = 8;
    this.target = view;
    this.payload = action;
  }

  public TaggedDispatcher(SourceFactory factory, byte[] data) {
    this.tag = 9;
    this.target = factory;
    this.payload = data;
  }

  public TaggedDispatcher(ServiceContext serviceContext, ComponentProvider provider) {
    this.tag = 10;
    this.target = serviceContext;
    this.payload = provider;
  }

  public TaggedDispatcher(JSONObject json, JsonHandler handler) {
    this.tag = 12;
    this.target = json;
    this.payload = handler;
  }

  public TaggedDispatcher(TaskPoster poster, Runnable runnable) {
    this.tag = 11;
    this.target = poster;
    this.payload = runnable;
  }

  public TaggedDispatcher(String name, MessageHandler handler) {
    this.tag = 13;
    this.target = name;
    this.payload = handler;
  }

  public TaggedDispatcher(ListenerHost host, q0_2 listener) {
    this.tag = 14;
    this.target = host;
    this.payload = listener;
  }

  /**
   * Unlike most constructors, the queue goes in payload and the task in target, matching how
   * onOutput and onFailure read them for tag 15.
   */
  public TaggedDispatcher(j5 queue, QueuedTask task) {
    this.tag = 15;
    this.payload = queue;
    this.target = task;
  }

  /**
   * target stays null for tag 17.
   */
  public TaggedDispatcher(Request request) {
    this.tag = 17;
    this.payload = request;
  }

  public TaggedDispatcher(TaskRunner runner, Task task) {
    this.tag = 16;
    this.payload = runner;
    this.target = task;
  }

  public TaggedDispatcher(Context context, ClientOptions options) {
    this.tag = 1;
    this.target = context;
    // The bridge receives this dispatcher before construction finishes, so it must not rely on
    // fields assigned later.
    this.payload = new ClientBridge(this, options);
  }

  public TaggedDispatcher(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter customEventAdapter, AdapterCallback callback) {
    this.tag = 4;
    this.target = customEventAdapter;
    this.payload = callback;
  }

  public TaggedDispatcher(CustomEventAdapter customEventAdapter, AdapterListener listener) {
    this.tag = 2;
    this.target = customEventAdapter;
    this.payload = listener;
  }

  /**
   * Must run before readCaptionData, which writes into the sinks stored here; each index i pairs
   * format i with track slot i.
   */
  public void createCaptionTracks(OutputSink output, TrackIdGenerator idGenerator) {
    for (int index = 0; index < ((TrackSink[]) payload).length; index++) {
      // A fresh id is generated per format, so track and format ids come from the generator rather
      // than from the input format.
      idGenerator.generateNewId();
      TrackSink track = output.track(idGenerator.getTrackId(), 3);
      TrackFormat format = (TrackFormat) ((List) target).get(index);
      String mimeType = format.mimeType;
      boolean isCaptionType = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
      String valueOf = String.valueOf(mimeType);
      String message = valueOf.length() != 0 ? "Invalid closed caption mime type provided: ".concat(valueOf) : new String("Invalid closed caption mime type provided: ");
      // Throws on the first format whose mime type is neither of the two caption types; the track
      // for that index has already been requested from output, and earlier slots remain filled.
      if (!isCaptionType) {
        throw new IllegalArgumentException(String.valueOf(message));
      }
      // Only id, mime type, selection flags, language, accessibility channel and initialization
      // data are carried over; other fields of the input format are left at the builder's
      // defaults.
      TrackFormatBuilder builder = new TrackFormatBuilder();
      builder.id = idGenerator.getFormatId();
      builder.mimeType = mimeType;
      builder.selectionFlags = format.selectionFlags;
      builder.language = format.language;
      builder.accessibilityChannel = format.accessibilityChannel;
      builder.initializationData = format.initializationData;
      track.format(new TrackFormat(builder));
      ((TrackSink[]) payload)[index] = track;
    }
  }

  /**
   * Peeks at most 20000 bytes from the current position without consuming them, then walks pack
   * headers, adjusting each timestamp through the stored TimeAdjuster. Example: target 500000, a
   * pack adjusting to 300000 is remembered, and a later pack at 520000 returns that remembered
   * pack's position.
   */
  @Override
  public SearchResult resolveSeek(DataInput input, long targetTimestamp) {
    long inputPosition = input.getPosition();
    // With position 1000 and length 50000, this gives min(20000, 49000) = 20000.
    int bytesToSearch = (int) Math.min(20000L, input.getLength() - inputPosition);
    ((PacketBuffer) payload).reset(bytesToSearch);
    byte[] data = ((PacketBuffer) payload).data;
    ((DefaultDataInput) input).peekFully(data, 0, bytesToSearch, false);
    PacketBuffer buffer = (PacketBuffer) payload;
    // The minimum-plus-one long marks "no timestamp seen yet", both here and as the unset result
    // of readTimestamp.
    long lastTimestamp = -9223372036854775807L;
    int lastPackPosition = -1;
    int endOfLastPack = -1;
    while (buffer.bytesLeft() >= 4) {
      // Any word other than 442 advances one byte, so the scan resynchronizes byte by byte.
      if (ByteReader.peekInt(buffer.data, buffer.position()) != 442) {
        buffer.skip(1);
      } else {
        buffer.skip(4);
        long timestamp = PackTimestamps.readTimestamp(buffer);
        if (timestamp != -9223372036854775807L) {
          long adjusted = ((TimeAdjuster) target).adjustTimestamp(timestamp);
          if (adjusted > targetTimestamp) {
            // If the very first timestamp already passes the target, the result is overestimated
            // at the window start; otherwise it is the position recorded after the previous pack's
            // timestamp.
            return lastTimestamp == -9223372036854775807L ? SearchResult.overestimated(adjusted, inputPosition) : SearchResult.found(inputPosition + lastPackPosition);
          }
          // A pack that is at or below the target but within 100000 of it counts as a hit, e.g.
          // 450000 for target 500000 since 550000 > 500000.
          if (100000 + adjusted > targetTimestamp) {
            return SearchResult.found(inputPosition + buffer.position());
          }
          lastTimestamp = adjusted;
          lastPackPosition = buffer.position();
        }
        // Taken before skipping so that any truncated structure can jump straight to the end of
        // the window.
        int limit = buffer.limit();
        // a pack whose end lies in the buffer leaves the position after it; otherwise jump to the limit
        packSkipped: {
          if (buffer.bytesLeft() >= 10) {
            buffer.skip(9);
            // Only the low three bits are used, so 0 to 7 stuffing bytes are skipped.
            int stuffingLength = buffer.readUnsignedByte() & 7;
            if (buffer.bytesLeft() >= stuffingLength) {
              buffer.skip(stuffingLength);
              if (buffer.bytesLeft() >= 4) {
                boolean headerComplete = true;
                // The optional 443 header is skipped only when its whole declared length lies in
                // the buffer; otherwise headerComplete falls through to the jump to limit.
                if (ByteReader.peekInt(buffer.data, buffer.position()) == 443) {
                  buffer.skip(4);
                  int headerLength = buffer.readUnsignedShort();
                  if (buffer.bytesLeft() >= headerLength) {
                    buffer.skip(headerLength);
                  } else {
                    headerComplete = false;
                  }
                }
                if (headerComplete) {
                  while (true) {
                    if (buffer.bytesLeft() < 4) {
                      break packSkipped;
                    }
                    int startCode = ByteReader.peekInt(buffer.data, buffer.position());
                    // Stops at the next pack (442), at 441, or at any word whose top three bytes
                    // do not form the value 1, leaving the position at that word.
                    if (startCode == 442 || startCode == 441 || (startCode >>> 8) != 1) {
                      break packSkipped;
                    }
                    buffer.skip(4);
                    if (buffer.bytesLeft() < 2) {
                      // This exits only the inner loop, so control reaches the jump to limit
                      // below.
                      break;
                    }
                    int packetLength = buffer.readUnsignedShort();
                    // Clamped so a packet length larger than the remaining bytes cannot move past
                    // the buffer.
                    buffer.setPosition(Math.min(buffer.limit(), buffer.position() + packetLength));
                  }
                }
              }
            }
          }
          // Every truncated case lands here; with no bytes left, the outer scan ends after this
          // pack.
          buffer.setPosition(limit);
        }
        endOfLastPack = buffer.position();
      }
    }
    // Without any usable timestamp in the window the result is NONE; otherwise it is
    // underestimated at the end of the last pack walked.
    return lastTimestamp != -9223372036854775807L ? SearchResult.underestimated(lastTimestamp, inputPosition + endOfLastPack) : SearchResult.NONE;
  }

  /**
   * Needs nine bytes (two ints and one byte); those are consumed even when the values do not match
   * and nothing is forwarded.
   */
  public void readCaptionData(long timeUs, PacketBuffer buffer) {
    if (buffer.bytesLeft() >= 9) {
      int providerCode = buffer.readInt();
      int userIdentifier = buffer.readInt();
      int userDataType = buffer.readUnsignedByte();
      // Data reaches the caption sinks only when all three values match, so createCaptionTracks
      // must already have filled the array.
      if (providerCode == 434) {
        if (userIdentifier == 1195456820) {
          if (userDataType == 3) {
            CaptionReader.consume(timeUs, buffer, (TrackSink[]) payload);
          }
        }
      }
    }
  }

  /**
   * Points the search buffer at the shared empty array with length 0, dropping bytes from the last
   * window.
   */
  @Override
  public void resetBuffer() {
    PacketBuffer buffer = (PacketBuffer) payload;
    byte[] empty = ByteArrays.EMPTY;
    buffer.resetData(empty, 0);
  }

  /**
   * The provider's period and a ContextListener built from the same service context are combined
   * with that context's config and extras.
   */
  @Override
  public PeriodComponent createPeriod() {
    ServiceContext serviceContext = (ServiceContext) target;
    return new ComposedPeriod(serviceContext.context, ((ComponentProvider) payload).createPeriod(), serviceContext.config, serviceContext.extras, serviceContext, new ContextListener(serviceContext));
  }

  /**
   * Each call asks the wrapped factory for a new upstream source; the stored bytes are supplied
   * unchanged through a ConstantSupplier, and their length is given as the size.
   */
  @Override
  public Source createSource() {
    SourceFactory factory = (SourceFactory) target;
    byte[] bytes = (byte[]) payload;
    int counter = SourceRegistry.counter;
    Source upstream = factory.createSource();
    ConstantSupplier supplier = new ConstantSupplier<>(bytes);
    return new SizedSource(supplier, bytes.length, upstream);
  }

  public void onSurfaceUpdated(Surface surface) {
    if (((Handler) target) != null) {
      long elapsedRealtime = SystemClock.elapsedRealtime();
      ((Handler) target).post(new SurfaceUpdateTask(this, surface, elapsedRealtime));
    }
  }

  /**
   * Tag 19 leaves both fields null; any other tag gets a concurrent map and a counter starting at
   * 0.
   */
  public TaggedDispatcher(int tag) {
    this.tag = tag;
    if (tag != 19) {
      this.target = new ConcurrentHashMap<>();
      this.payload = new AtomicInteger(0);
    }
  }

  @Override
  public void registerListener() {
    ((ListenerRegistry) ((ListenerHost) target).registry).register((q0_2) payload);
  }

  /**
   * No null check here, unlike dispatchVideoSize; the task variant with an extra null argument is
   * posted.
   */
  public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
    ((Handler) target).post(new VideoSizeTask(this, width, height, rotation, pixelRatio, null));
  }

  /**
   * Same split as onDecoderInitialized: tag 5 skips posting when the Handler is null, and the
   * default branch assumes one exists.
   */
  public void onDroppedFrames(int count, long elapsedMs) {
    switch (tag) {
      case 5:
        Handler handler = (Handler) target;
        if (handler != null) {
          handler.post(new DroppedFramesTask(this, count, elapsedMs));
          break;
        }
        break;
      default:
        ((Handler) target).post(new DroppedFramesTask(this, count, elapsedMs, null));
        break;
    }
  }

  @Override
  public void onOutput(Object obj) {
    // Tag 13 forwards its name and handler to the output object; tag 15 requeues its task; any
    // other tag reports success to the runner's group listener.
    switch (tag) {
      case 13:
        ((g2_2) obj).l0((String) target, (MessageHandler) payload);
        break;
      case 15:
        Void result = (Void) obj;
        // Holding the queue's lock, it clears d, puts the task back at the head of c, and calls
        // a() only when e equals 1.
        synchronized (((j5) payload)) {
          ((j5) payload).d = null;
          ((j5) payload).c.addFirst((QueuedTask) target);
          if (((j5) payload).e == 1) ((j5) payload).a();
        }
        break;
      default:
        TaskGroup group = (TaskGroup) ((TaskRunner) payload).group;
        group.listener.onTaskSucceeded((Task) target);
        break;
    }
  }

  @Override
  public void onFailure(Throwable error) {
    switch (tag) {
      case 13:
        break;
      // Failure only clears d and does not requeue the task, unlike the success path; tag 13
      // ignores failures.
      case 15:
        synchronized (((j5) payload)) {
          ((j5) payload).d = null;
        }
        break;
      default:
        ((TaskGroup) ((TaskRunner) payload).group).listener.onTaskFailed((Task) target, error);
        break;
    }
  }

  /**
   * Each event carries the stored action string alongside the message; a null view silently drops
   * it.
   */
  public void sendErrorEvent(String message) {
    try {
      JSONObject event = new JSONObject().put("message", message).put("action", (String) payload);
      EventSink sink = (g2_2) target;
      if (sink != null) {
        sink.s("onError", event);
      }
    } catch(JSONException e) {
      // JSON errors go to m_2.q and are not rethrown, so callers never see them; the three methods
      // below handle them the same way.
      m_2.q("Error occurred while dispatching error event.", e);
    }
  }

  /**
   * Unlike sendErrorEvent, these senders assume the view in target is non-null.
   */
  public void sendScreenInfo(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
    try {
      JSONObject event = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", (double) density).put("rotation", rotation);
      ((g2_2) target).s("onScreenInfoChanged", event);
    } catch(JSONException e) {
      m_2.q("Error occurred while obtaining screen information.", e);
    }
  }

  public void sendSizeChanged(int x, int y, int width, int height) {
    try {
      JSONObject event = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
      ((g2_2) target).s("onSizeChanged", event);
    } catch(JSONException e) {
      m_2.q("Error occurred while dispatching size change.", e);
    }
  }

  public void sendStateChanged(String state) {
    try {
      JSONObject event = new JSONObject().put("state", state);
      ((g2_2) target).s("onStateChanged", event);
    } catch(JSONException e) {
      m_2.q("Error occurred while dispatching state change.", e);
    }
  }

  /**
   * The report's entries go to the stored callback; a RemoteException goes to m_2.q with an empty
   * message and does not propagate.
   */
  @Override
  public void submitRequest(StatusReport report) {
    try {
      ((StatusCallback) target).deliver(report.getEntries());
    } catch(RemoteException e) {
      m_2.q("", (Throwable) e);
    }
  }
}
