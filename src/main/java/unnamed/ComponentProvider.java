/*
 * A single multi-role class: each constructor fixes kind and gives the shared fields data, extra
 * and index a meaning of its own, and each method casts those fields to the types its role needs.
 * In one role, get() is a dependency factory: kind picks a camera component graph and index picks
 * which object to build, pulling dependencies from providers on that component. Other roles seek
 * in an MPEG transport stream by PCR timestamps, append key/value pairs to a flat Object array,
 * walk a cursor over a SparseArray, read or set a view's content sensitivity, or build, send and
 * repeat RTSP requests with a rising sequence number. A method called on an instance built for
 * another role reads fields of the wrong type, so the constructor used decides which methods
 * apply.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The class implements three interfaces, but which of their methods make sense depends on the
 * constructor, because every method reinterprets the same three untyped fields.
 */
public final class ComponentProvider implements Provider, Seekable, Resettable {
    /**
     * Set once by each constructor. Only get() reads it: 0 and 1 select the two camera component
     * branches, and every other value, including the 3 to 13 set by the dedicated constructors,
     * falls into the default branch.
     */
    public final int kind;
    /**
     * Main payload, typed by role. Examples: the flat key/value array for the pair builders, the
     * SparseArray for floorValue, the Activity for the sensitivity methods, the last sent request
     * for the RTSP role, and the TimestampAdjuster for findSeekPosition.
     */
    public Object data;
    /**
     * Secondary payload, typed by role. Examples: the scratch ParsableByteArray for seeking, the
     * RtspClient for requests, the TextSplitter for split, and the component whose providers get()
     * reads.
     */
    public Object extra;
    /**
     * Counter, cursor or selector, by role. It holds the number of stored pairs for the array
     * builders, the SparseArray cursor, a view ID, the next RTSP sequence number, the PCR PID, or
     * the binding number that get() switches on.
     */
    public int index;

    /**
     * Builds a kind 3 instance. Because kind 3 is neither 0 nor 1, a get() call on it takes the
     * default branch, with index 1.
     */
    public ComponentProvider(Delegate delegate) {
        this.kind = 3;
        Wrapper wrapper = new Wrapper();
        // The wrapper gets a fresh ResponseSink built with 20 before it is stored in extra, so
        // nothing else holds this wrapper yet.
        wrapper.sink = new ResponseSink(20);
        this.extra = wrapper;
        this.data = delegate;
        this.index = 1;
    }

    /**
     * Peeks a window of the stream without consuming it and scans its 188-byte packets for PCRs on
     * the PID held in index. It returns as soon as an adjusted PCR passes the target or comes
     * within 100000 of it. Otherwise it runs to the end of the window and reports the last PCR
     * seen. Example: window starts at 900000, target 5000000, a PCR of 4800000 at offset 0 is only
     * recorded, and a PCR of 4950000 at offset 376 is within 100000, so the result is offset
     * 900376 with code 0.
     */
    @Override
    public RetryPolicy findSeekPosition(ExtractorInput input, long targetTimestamp) {
        long position = input.getPosition();
        ParsableByteArray buffer = (ParsableByteArray) this.extra;
        // Never reads past the end of the input or beyond 112800 bytes, which is 600 whole
        // packets. Example: length 1000000 at position 900000 gives 100000 bytes.
        int bytesToSearch = (int) Math.min(112800L, input.getLength() - position);
        // Resizes the reusable scratch buffer in extra to the window size, so the peek below fills
        // buffer.data from index 0 and limit marks its end.
        buffer.reset(bytesToSearch);
        // Peeking leaves the read position of input unchanged, so offsets found here are added to
        // position to turn them back into absolute stream offsets.
        input.peekFully(0, bytesToSearch, buffer.data);
        int limit = buffer.limit;
        // Offsets are relative to the window start. lastPacketEnd is the end of the last whole
        // packet scanned, and lastPcrOffset is the start of the last packet whose PCR was still
        // below the target.
        long lastPacketEnd = -1;
        long lastPcrOffset = -1;
        // -9223372036854775807 serves as "no PCR seen yet". Each exit tests it to tell an empty
        // scan from one that found timestamps.
        long lastTimestamp = -9223372036854775807L;
        while (true) {
            // Fewer than one full packet is left, so the scan is over. Code -2 reports that every
            // PCR seen was at or before the target, together with the last timestamp and the end
            // of the last packet. With no PCR found, the shared default result is returned.
            if (buffer.bytesLeft() < 188) {
                if (lastTimestamp != -9223372036854775807L) {
                    return new RetryPolicy(lastTimestamp, -2, position + lastPacketEnd);
                }
                return RetryPolicy.DEFAULT;
            }
            // The sync search starts at the buffer position and moves only the local start. The
            // buffer position itself changes only when a whole packet is accepted below.
            int start = buffer.position;
            byte[] bytes = buffer.data;
            // Skip ahead to the next TS sync byte.
            while (start < limit && bytes[start] != 71) {
                start++;
            }
            // A packet runs 188 bytes from its sync byte. If that would pass the peeked data, the
            // packet is incomplete and the scan ends the same way as the check above.
            int end = start + 188;
            if (end > limit) {
                if (lastTimestamp != -9223372036854775807L) {
                    return new RetryPolicy(lastTimestamp, -2, position + lastPacketEnd);
                }
                return RetryPolicy.DEFAULT;
            }
            // Reads the PCR of the packet at start for the PID in index. The sentinel comes back
            // when the packet carries none, and the packet is then just skipped.
            long pcr = TsUtil.readPcrFromPacket(buffer, start, this.index);
            if (pcr != -9223372036854775807L) {
                // Maps the raw PCR onto the adjusted timeline through the TimestampAdjuster held
                // in data, so the comparisons below use the same units as targetTimestamp.
                long timestamp = ((TimestampAdjuster) this.data).adjustTsTimestamp(pcr);
                if (timestamp > targetTimestamp) {
                    // The very first PCR in the window is already past the target, so the target
                    // lies before this window. Code -1 returns that timestamp with the window
                    // start, leaving the caller to search earlier.
                    if (lastTimestamp == -9223372036854775807L) {
                        return new RetryPolicy(timestamp, -1, position);
                    }
                    // The target falls between the previous PCR and this one, so the result points
                    // at the packet that held the previous PCR, with code 0 and no timestamp.
                    return new RetryPolicy(-9223372036854775807L, 0, position + lastPcrOffset);
                }
                // Close enough: a PCR within 100000 below the target ends the search at this
                // packet's start. Example: target 5000000 and PCR 4950000 give 5050000, which is
                // greater, so it returns here.
                if (100000L + timestamp > targetTimestamp) {
                    return new RetryPolicy(-9223372036854775807L, 0, position + start);
                }
                // This PCR is still more than 100000 before the target, so it is recorded as the
                // best candidate so far and scanning continues.
                lastPcrOffset = start;
                lastTimestamp = timestamp;
            }
            // Moves past the whole packet, including any bytes skipped while looking for sync, so
            // the next pass starts searching right after it.
            buffer.setPosition(end);
            lastPacketEnd = end;
        }
    }

    /**
     * Finishes a pair builder into a PairMap built from the first index pairs of the flat array.
     * With throwOnDuplicate set, a DuplicateKey found in extra before the build throws at once.
     * The same check runs again after PairMap.create, which is handed this object, so a
     * DuplicateKey present after the build also throws its exception instead of returning the map.
     */
    public PairMap create(boolean throwOnDuplicate) {
        if (throwOnDuplicate && ((DuplicateKey) this.extra) != null) {
            throw ((DuplicateKey) this.extra).exception();
        }
        // index is the pair count, so only the first index*2 slots of data are meant. Slots past
        // that in the grown array are spare capacity.
        PairMap map = PairMap.create(this.index, (Object[]) this.data, this);
        if (throwOnDuplicate) {
            if (((DuplicateKey) this.extra) != null) {
                throw ((DuplicateKey) this.extra).exception();
            }
        }
        return map;
    }

    /**
     * Returns the value whose key is the greatest key not above the given key, using index as a
     * cursor that persists between calls. Lookups that move only a little from the last key do
     * little work. Example: keys 0, 10 and 20 with the cursor at 2 and a key of 15 step back to 1
     * and stop, because 20 is above 15, which gives the value for key 10.
     */
    public Object floorValue(int key) {
        // -1 is the starting cursor set by the Logger constructor. It is moved to 0 so that keyAt
        // reads a real slot.
        if (this.index == -1) {
            this.index = 0;
        }
        while (true) {
            int current = this.index;
            // Steps back while the current key is above the requested one. It stops at slot 0, so
            // a key below every stored key ends up on the first entry instead of failing.
            if (current <= 0 || key >= ((SparseArray) this.data).keyAt(current)) {
                break;
            }
            this.index--;
        }
        // Then steps forward while the next key is still at or below the requested one. Both loops
        // together land on the floor entry from any starting cursor.
        while (this.index < ((SparseArray) this.data).size() - 1 && key >= ((SparseArray) this.data).keyAt(this.index + 1)) {
            this.index++;
        }
        return ((SparseArray) this.data).valueAt(this.index);
    }

    /**
     * index is a view ID that is looked up in the activity held in data. The view call exists only
     * on API 35 and later, so older releases get a fixed CONTENT_SENSITIVITY_NOT_SENSITIVE without
     * any lookup. A missing view is logged and reported as CONTENT_SENSITIVITY_AUTO.
     */
    public int getContentSensitivity() {
        int viewId = this.index;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View view = ((Activity) this.data).findViewById(viewId);
            if (view != null) {
                return view.getContentSensitivity();
            }
            // The view ID is passed with both message parts to StringUtil.concat to build the
            // warning text. The setter below uses the same text.
            Diagnostics.warn(StringUtil.concat(viewId, "FlutterView with ID ", "not found"));
            return View.CONTENT_SENSITIVITY_AUTO;
        }
        return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
    }

    /**
     * Builds one RTSP request for the given method, session and URI. It stamps the current
     * sequence number from index, adds an Authorization header when the client has auth info, then
     * copies the caller's headers. The result carries an empty body and is not sent. sendRequest
     * does that, and resendWithHeaders feeds headers in from the last request.
     */
    public RtspResponse buildRequest(int method, String sessionId, Map headers, Uri uri) {
        RtspClient rtspClient = (RtspClient) this.extra;
        RtspRequestBuilder requestBuilder = new RtspRequestBuilder(rtspClient.userAgent, sessionId, this.index);
        // index is the sequence counter. The builder has already taken the current value, so every
        // request gets a new number. sendRequest relies on this, because it rejects a number
        // that is still pending.
        this.index++;
        if (rtspClient.authInfo != null) {
            // Throws NullPointerException when auth info exists but no credentials are set, before
            // any header is computed.
            rtspClient.credentials.getClass();
            try {
                requestBuilder.addHeader("Authorization", rtspClient.authInfo.authorizationHeader(rtspClient.credentials, uri, method));
            } catch (RequestException e) {
                // A failure to compute the Authorization header is only reported to the client.
                // The request is still built and returned without that header.
                RtspClient.reportError(rtspClient, new RtspError(e));
            }
        }
        // The caller's headers are added after Authorization, in the map's iteration order, and
        // each value is cast to String.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        // The empty string is the request body. The builder is wrapped in a writer that becomes
        // part of the request.
        return new RtspResponse(uri, method, new RtspMessageWriter(requestBuilder), "");
    }

    /**
     * Appends one pair to the flat array in data: the key goes to slot 2*index and the value to
     * 2*index+1, then the count rises. Example: with 4 pairs stored and 8 slots, 10 slots are
     * needed, so the array is copied to a larger size, the pair lands in slots 8 and 9, and index
     * becomes 5.
     */
    public void addEntry(Object key, Object value) {
        int required = (this.index + 1) * 2;
        Object[] entries = (Object[]) this.data;
        if (required > entries.length) {
            // Growth asks CapacityUtil for a new length of at least the required size and copies
            // the existing pairs over, so earlier entries keep their slots.
            this.data = Arrays.copyOf(entries, CapacityUtil.expandedCapacity(entries.length, required));
        }
        // The null check runs after any growth. A rejected pair therefore leaves the count
        // unchanged, while the array may already have grown.
        EntryChecks.checkEntryNotNull(key, value);
        Object[] grown = (Object[]) this.data;
        int offset = this.index * 2;
        grown[offset] = key;
        grown[offset + 1] = value;
        // The count goes up only after both slots are written, so index*2 always marks the first
        // free slot.
        this.index++;
    }

    /**
     * Copies every entry of the set through addEntry, so each pair gets the same null check.
     * Growing once for the whole set first means addEntry finds room and does not copy the array
     * again for each entry.
     */
    public void putAll(Set set) {
        if (set != null) {
            // Example: 3 stored pairs plus a set of 5 need 16 slots. An 8-slot array is grown once
            // here rather than several times in the loop.
            int required = (this.index + set.size()) * 2;
            Object[] entries = (Object[]) this.data;
            if (required > entries.length) {
                this.data = Arrays.copyOf(entries, CapacityUtil.expandedCapacity(entries.length, required));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            addEntry(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Builds and returns one object for the binding chosen first by kind and then by index. Each
     * case asks the component's providers for its dependencies and constructs a new object. An
     * index a branch does not know throws AssertionError with that index.
     */
    @Override
    public Object get() {
        int kind = this.kind;
        Object result = null;
        // Used only by the second timing loop in binding 11 of the default branch.
        int round = 0;
        switch (kind) {
            case 0:
                {
                    // Kind 0: data is the camera-level component and extra the use-case component.
                    // Most dependencies come from providers on extra, while pipe, registry,
                    // context and executor come from slots of the camera's config holder.
                    CameraComponent camera = (CameraComponent) this.data;
                    UseCaseComponent component = (UseCaseComponent) this.extra;
                    int index = this.index;
                    // Index is fixed per instance, so each kind 0 instance always builds the same
                    // kind of object.
                    switch (index) {
                        case 0:
                            {
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                UseCaseManager manager = (UseCaseManager) component.useCaseManagerProvider.get();
                                Subscription subscription = (Subscription) component.subscriptionProvider.get();
                                CameraStatus status = (CameraStatus) component.cameraStatusProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                StateHolder stateHolder = (StateHolder) component.stateHolderProvider.get();
                                // Binding 0 bundles the camera config with the use-case manager,
                                // subscription, status, threads and state holder taken from their
                                // providers.
                                result = new UseCaseCamera(config, manager, subscription, status, threads, stateHolder);
                                break;
                            }
                        // Binding 1 builds the UseCaseManager. The pipe and registry read from the
                        // holder's third and fifth slots must be non-null, and it gets a fresh
                        // EdgeCallback plus the set of controls gathered below.
                        case 1:
                            {
                                MixerStream config = camera.config;
                                MixerStream cameraHolder = camera.config;
                                PipeHandle pipe = (PipeHandle) config.third;
                                ProvisionChecks.checkNotNull(pipe);
                                CameraRegistry registry = (CameraRegistry) cameraHolder.fifth;
                                ProvisionChecks.checkNotNull(registry);
                                EdgeCallback callback = new EdgeCallback(camera, component);
                                RequestListener listener = (RequestListener) component.requestListenerProvider.get();
                                ZoomControl zoomControl = (ZoomControl) component.zoomControlProvider.get();
                                // Nine control providers feed the builder, one of them being the
                                // zoom control that is also passed on its own.
                                SetBuilder builder = new SetBuilder(2);
                                builder.add(component.torchControlProvider.get());
                                builder.add(component.flashControlProvider.get());
                                builder.add(component.focusMeteringProvider.get());
                                builder.add(component.aeStateProvider.get());
                                builder.add(component.autoFlashProvider.get());
                                builder.add(component.exposureControlProvider.get());
                                builder.add(component.zoomControlProvider.get());
                                builder.add(component.activeStateProvider.get());
                                builder.add(component.controlSubmitterProvider.get());
                                ArrayList items = builder.items;
                                // Picks the lightest immutable set for the size. The HashSet copy
                                // also drops repeats, so a provider that returns an object already
                                // added does not appear twice.
                                Set controls = items.isEmpty() ? Collections.EMPTY_SET
                                        : items.size() == 1 ? Collections.singleton(items.get(0))
                                        : Collections.unmodifiableSet(new HashSet<>(items));
                                CaptureControl captureControl = (CaptureControl) component.captureControlProvider.get();
                                StateHolder stateHolder = (StateHolder) component.stateHolderProvider.get();
                                ProviderRef cameraRef = component.cameraRef;
                                // The threads and subscription providers are passed as providers
                                // rather than resolved here, unlike the dependencies above.
                                Provider threadsProvider = component.threadsProvider;
                                Provider subscriptionProvider = component.subscriptionProvider;
                                DeviceState deviceState = (DeviceState) component.deviceStateProvider.get();
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                CameraContext cameraContext = (CameraContext) cameraHolder.sixth;
                                SessionManager sessionManager = (SessionManager) component.sessionManagerProvider.get();
                                Context context = (Context) cameraHolder.first;
                                // The system-service helper is made from the same Context that is
                                // passed next to it.
                                ContextServices services = ContextServices.FACTORY.from(context);
                                result = new UseCaseManager(pipe, registry, callback, listener, zoomControl, controls, captureControl, stateHolder, cameraRef, threadsProvider, subscriptionProvider, deviceState, requestControl, cameraContext, sessionManager, context, services);
                                break;
                            }
                        case 2:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                requestControl.getClass();
                                // Binding 2 wraps the RequestControl from its provider after a
                                // null check.
                                result = new RequestHandler(requestControl);
                                break;
                            }
                        case 3:
                            {
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
                                // Binding 3 pairs the camera config with the metadata provided for
                                // it.
                                result = new RequestControl(config, metadata);
                                break;
                            }
                        // Binding 4 loads metadata for the configured camera ID from the pipe in
                        // the holder's third slot.
                        case 4:
                            {
                                PipeHandle pipe = (PipeHandle) camera.config.third;
                                ProvisionChecks.checkNotNull(pipe);
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                try {
                                    result = MetadataLoader.load(pipe.pipe(), config.cameraId);
                                    break;
                                } catch (MetadataException e) {
                                    // On MetadataException the error is logged only when error
                                    // logging is enabled, and result stays null, so get() returns
                                    // null for this binding.
                                    if (LogUtil.isErrorLoggable()) {
                                        Log.e("CXCP", "Failed to inject camera metadata: Do Not Disturb mode is on.");
                                    }
                                    break;
                                }
                            }
                        case 5:
                            {
                                CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
                                AeState aeState = (AeState) component.aeStateProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                ControlTracker tracker = (ControlTracker) component.controlTrackerProvider.get();
                                result = new ZoomControl(metadata, aeState, threads, tracker);
                                break;
                            }
                        // Binding 6 picks the flash mode for AeState. The device-wide quirk list
                        // and this camera's quirks are both checked, and either quirk switches to
                        // the workaround mode.
                        case 6:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                CameraQuirks quirks = (CameraQuirks) component.quirksProvider.get();
                                quirks.getClass();
                                boolean imageCaptureFails = quirks.quirks().contains(ImageCaptureFailWithAutoFlashQuirk.class);
                                // DeviceQuirks.get() is a global lookup, unlike quirks.quirks(),
                                // which belongs to the camera's CameraQuirks from the provider.
                                FlashMode flashMode = DeviceQuirks.get().find(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null || imageCaptureFails
                                        ? ControlModes.FLASH_WORKAROUND : ControlDefaults.FLASH_DEFAULT;
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                result = new AeState(requestControl, flashMode, threads);
                                break;
                            }
                        case 7:
                            {
                                CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
                                StreamConfigs streamConfigs = (StreamConfigs) component.streamConfigsProvider.get();
                                // Binding 7 builds the per-camera quirk set from metadata and
                                // stream configs. Bindings 6, 15, 17, 24, 27 and 30 all read it.
                                result = new CameraQuirks(metadata, streamConfigs);
                                break;
                            }
                        case 8:
                            {
                                StreamConfigurationMap map = (StreamConfigurationMap) component.streamMapProvider.get();
                                OutputSizes sizes = (OutputSizes) component.outputSizesProvider.get();
                                result = new StreamConfigs(map, sizes);
                                break;
                            }
                        // Binding 9 reads the scaler stream configuration map from metadata. When
                        // the metadata provider yields null, result stays null.
                        case 9:
                            {
                                CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
                                if (metadata != null) {
                                    CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                                    key.getClass();
                                    result = (StreamConfigurationMap) metadata.get(key);
                                }
                                break;
                            }
                        case 10:
                            {
                                CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
                                StreamConfigurationMap map = (StreamConfigurationMap) component.streamMapProvider.get();
                                result = new OutputSizes(metadata);
                                break;
                            }
                        // Binding 11 builds the use-case threads: a dispatcher over the camera
                        // executor and a scope named after the camera. Example: camera ID "0"
                        // gives the scope name "CXCP-UseCase-0".
                        case 11:
                            {
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                Executor executor = ((CameraExecutors) camera.config.second).executor;
                                executor.getClass();
                                ExecutorDispatcher dispatcher = new ExecutorDispatcher(executor);
                                // JobElement(null) gives the scope a job without a parent job,
                                // unlike the controller and graph scopes built elsewhere in get(),
                                // which get the parent job from their provider.
                                ScopeContext scopeContext = ContextUtil.combine(new JobElement(null), dispatcher);
                                String name = "CXCP-UseCase-" + config.cameraId;
                                Scope scope = ScopeFactory.create(scopeContext.plus(new ScopeName(name)));
                                result = new UseCaseThreads(scope, executor, dispatcher);
                                break;
                            }
                        case 12:
                            result = new ControlTracker();
                            break;
                        case 13:
                            {
                                TorchState torchState = (TorchState) component.torchStateProvider.get();
                                result = new TorchControl(torchState);
                                break;
                            }
                        case 14:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                ControlTracker tracker = (ControlTracker) component.controlTrackerProvider.get();
                                result = new TorchState(requestControl, threads, tracker);
                                break;
                            }
                        // Binding 15 builds FlashControl. The response sink used for 3A depends on
                        // whether this camera has the torch-flash quirk.
                        case 15:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                AeState aeState = (AeState) component.aeStateProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                ExposureControl exposureControl = (ExposureControl) component.exposureControlProvider.get();
                                CameraQuirks quirks = (CameraQuirks) component.quirksProvider.get();
                                quirks.getClass();
                                ResponseSink flashFor3a = quirks.quirks().contains(TorchFlashRequiredFor3aUpdateQuirk.class) ? ResponseSink.TORCH_FLASH : ResponseSink.DEFAULT_FLASH;
                                result = new FlashControl(requestControl, aeState, threads, exposureControl, flashFor3a);
                                break;
                            }
                        case 16:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                AeState aeState = (AeState) component.aeStateProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                result = new ExposureControl(requestControl, aeState, threads);
                                break;
                            }
                        // Binding 17 builds FocusMeteringControl. The AF region transform is the
                        // flipped one only when this camera has the horizontal flip quirk.
                        case 17:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                CameraQuirks quirks = (CameraQuirks) component.quirksProvider.get();
                                quirks.getClass();
                                RegionTransform transform = quirks.quirks().contains(AfRegionFlipHorizontallyQuirk.class) ? ControlDefaults.AF_REGION_FLIPPED : ControlModes.AF_REGION_DEFAULT;
                                AeState aeState = (AeState) component.aeStateProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                ControlRequest request = component.controlRequest();
                                result = new FocusMeteringControl(requestControl, transform, aeState, threads, request);
                                break;
                            }
                        case 18:
                            {
                                FlashControl flashControl = (FlashControl) component.flashControlProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                result = new AutoFlash(flashControl, threads);
                                break;
                            }
                        case 19:
                            result = new ActiveState();
                            break;
                        case 20:
                            {
                                ControlRequest request = component.controlRequest();
                                result = new ControlSubmitter(request);
                                break;
                            }
                        // Binding 21 fetches all three dependencies first, then null-checks them,
                        // so any missing one throws before construction.
                        case 21:
                            {
                                CaptureCounter counter = (CaptureCounter) component.captureCounterProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                ControlTracker tracker = (ControlTracker) component.controlTrackerProvider.get();
                                counter.getClass();
                                threads.getClass();
                                tracker.getClass();
                                result = new CaptureControl(counter, threads, tracker);
                                break;
                            }
                        case 22:
                            result = new CaptureCounter();
                            break;
                        case 23:
                            result = new StateHolder();
                            break;
                        // Binding 24 gathers eleven dependencies, including the settings field of
                        // the component, into the camera info bridge.
                        case 24:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                StateHolder stateHolder = (StateHolder) component.stateHolderProvider.get();
                                ControlBundle controlBundle = (ControlBundle) component.controlBundleProvider.get();
                                CaptureState captureState = (CaptureState) component.captureStateProvider.get();
                                FocusMeteringControl focusMetering = (FocusMeteringControl) component.focusMeteringProvider.get();
                                CameraQuirks quirks = (CameraQuirks) component.quirksProvider.get();
                                DeviceState deviceState = (DeviceState) component.deviceStateProvider.get();
                                StreamConfigs streamConfigs = (StreamConfigs) component.streamConfigsProvider.get();
                                CameraExtras extras = (CameraExtras) component.cameraExtrasProvider.get();
                                CameraSettings settings = component.settings;
                                result = new CameraInfoBridge(requestControl, config, stateHolder, controlBundle, captureState, focusMetering, quirks, deviceState, streamConfigs, extras, settings);
                                break;
                            }
                        case 25:
                            {
                                ControlSubmitter submitter = (ControlSubmitter) component.controlSubmitterProvider.get();
                                TorchControl torchControl = (TorchControl) component.torchControlProvider.get();
                                ExposureControl exposureControl = (ExposureControl) component.exposureControlProvider.get();
                                ZoomControl zoomControl = (ZoomControl) component.zoomControlProvider.get();
                                result = new ControlBundle(submitter, torchControl, exposureControl, zoomControl);
                                break;
                            }
                        case 26:
                            result = new CaptureState();
                            break;
                        // Binding 27 pairs the device name with this camera's quirk list. Both
                        // must be non-null.
                        case 27:
                            {
                                String deviceName = (String) component.deviceNameProvider.get();
                                CameraQuirks quirks = (CameraQuirks) component.quirksProvider.get();
                                deviceName.getClass();
                                quirks.getClass();
                                result = new DeviceInfo(deviceName, quirks.quirks());
                                break;
                            }
                        // Binding 28 provides the configured camera ID itself, which must not be
                        // null.
                        case 28:
                            {
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                result = config.cameraId;
                                ProvisionChecks.checkNotNull(result);
                                break;
                            }
                        // Binding 29 calls ensureReady on the camera component before creating the
                        // extras object.
                        case 29:
                            {
                                camera.ensureReady();
                                result = new CameraExtras();
                                break;
                            }
                        // Binding 30 builds SessionManager. Its EdgeCallback is the one stored in
                        // the holder's fourth slot, which must be set.
                        case 30:
                            {
                                CaptureState captureState = (CaptureState) component.captureStateProvider.get();
                                ControlTracker tracker = (ControlTracker) component.controlTrackerProvider.get();
                                CameraConfig config = component.cameraConfig;
                                config.getClass();
                                CameraQuirks quirks = (CameraQuirks) component.quirksProvider.get();
                                RequestListener listener = (RequestListener) component.requestListenerProvider.get();
                                SessionConfigSource configSource = component.sessionConfigSource();
                                CameraMetadata metadata = (CameraMetadata) component.metadataProvider.get();
                                MixerStream cameraHolder = camera.config;
                                CameraContext cameraContext = (CameraContext) cameraHolder.sixth;
                                EdgeCallback callback = (EdgeCallback) cameraHolder.fourth;
                                ProvisionChecks.checkNotNull(callback);
                                result = new SessionManager(captureState, tracker, config, quirks, listener, configSource, metadata, cameraContext, callback);
                                break;
                            }
                        // Binding 31 builds the camera control bridge from thirteen dependencies,
                        // including the UseCaseManager from binding 1.
                        case 31:
                            {
                                RequestControl requestControl = (RequestControl) component.requestControlProvider.get();
                                TorchControl torchControl = (TorchControl) component.torchControlProvider.get();
                                FlashControl flashControl = (FlashControl) component.flashControlProvider.get();
                                FocusMeteringControl focusMetering = (FocusMeteringControl) component.focusMeteringProvider.get();
                                AutoFlash autoFlash = (AutoFlash) component.autoFlashProvider.get();
                                ExposureControl exposureControl = (ExposureControl) component.exposureControlProvider.get();
                                ZoomControl zoomControl = (ZoomControl) component.zoomControlProvider.get();
                                ControlSubmitter submitter = (ControlSubmitter) component.controlSubmitterProvider.get();
                                RequestListener listener = (RequestListener) component.requestListenerProvider.get();
                                CaptureControl captureControl = (CaptureControl) component.captureControlProvider.get();
                                UseCaseManager manager = (UseCaseManager) component.useCaseManagerProvider.get();
                                UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
                                ActiveState activeState = (ActiveState) component.activeStateProvider.get();
                                result = new CameraControlBridge(requestControl, torchControl, flashControl, focusMetering, autoFlash, exposureControl, zoomControl, submitter, listener, captureControl, manager, threads, activeState);
                                break;
                            }
                        default:
                            throw new AssertionError(index);
                    }
                    return result;
                }
            // Kind 1: data is the pipe component and extra a ControllerComponent. The holder in
            // component.config is the one filled in binding 8 of the default branch: first the
            // graph context, second the graph config, third the processor, fourth the stream
            // graph, fifth the surface graph, and sixth the registry.
            case 1:
                {
                    PipeComponent parent = (PipeComponent) this.data;
                    ControllerComponent component = (ControllerComponent) this.extra;
                    MixerStream config = (MixerStream) component.config;
                    int index = this.index;
                    switch (index) {
                        // Binding 0 builds CameraController. It reads the scope, opener and
                        // session factory providers set on the controller component, so those must
                        // be in place before this runs.
                        case 0:
                            {
                                ScopeHandle scope = (ScopeHandle) ((Provider) component.scopeProvider).get();
                                Threads threads = (Threads) parent.threadsProvider.get();
                                StatusMonitor monitor = (StatusMonitor) parent.statusMonitorProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                GraphProcessor processor = (GraphProcessor) config.third;
                                SurfaceGraph surfaceGraph = (SurfaceGraph) config.fifth;
                                CameraOpener opener = (CameraOpener) ((Provider) component.openerProvider).get();
                                SessionFactory sessionFactory = (SessionFactory) ((Provider) component.sessionFactoryProvider).get();
                                // component.parent is the same pipe component passed as data when
                                // binding 8 builds this component, so both sets of lookups reach
                                // one parent.
                                PipeComponent owner = (PipeComponent) component.parent;
                                Threads ownerThreads = (Threads) owner.threadsProvider.get();
                                GraphConfig bridgeGraphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(bridgeGraphConfig);
                                StreamGraph streamGraph = (StreamGraph) config.fourth;
                                ConfigFactory configFactory = (ConfigFactory) owner.configFactoryProvider.get();
                                StatusMonitor ownerMonitor = (StatusMonitor) owner.statusMonitorProvider.get();
                                // The ControllerBridge gets its own graph config read from the
                                // same holder slot, and a second null check.
                                ControllerBridge bridge = new ControllerBridge(ownerThreads, bridgeGraphConfig, streamGraph, configFactory, ownerMonitor);
                                ErrorListener errorListener = (ErrorListener) parent.errorListenerProvider.get();
                                SurfaceTracker tracker = (SurfaceTracker) parent.surfaceTrackerProvider.get();
                                ConfigFactory parentConfigFactory = (ConfigFactory) parent.configFactoryProvider.get();
                                CameraBackends backends = (CameraBackends) parent.backendsProvider.get();
                                GraphContext graphContext = (GraphContext) config.first;
                                ControllerRegistry registry = (ControllerRegistry) config.sixth;
                                StreamGraph controllerStreamGraph = (StreamGraph) config.fourth;
                                ExtensionSupport extensionSupport = (ExtensionSupport) parent.extensionSupportProvider.get();
                                result = new CameraController(scope, threads, monitor, graphConfig, processor, surfaceGraph, opener, sessionFactory, bridge, errorListener, tracker, parentConfigFactory, backends, graphContext, registry, controllerStreamGraph, extensionSupport);
                                break;
                            }
                        // Binding 1 builds the controller scope: a job under the parent job, the
                        // threads' dispatcher, and the name "CXCP-Camera2Controller".
                        case 1:
                            {
                                Threads threads = (Threads) parent.threadsProvider.get();
                                ParentJob parentJob = (ParentJob) parent.parentJobProvider.get();
                                threads.getClass();
                                parentJob.getClass();
                                JobElement job = new JobElement(parentJob);
                                ExecutorDispatcher dispatcher = threads.dispatcher;
                                result = ScopeFactory.create(ContextUtil.combine(job, ContextUtil.combine(dispatcher, new ScopeName("CXCP-Camera2Controller"))));
                                break;
                            }
                        // Binding 2 builds the opener for the graph's camera ID. It gets the pipe
                        // provider itself rather than a pipe instance.
                        case 2:
                            {
                                Provider pipeProvider = parent.pipeProvider;
                                Threads threads = (Threads) parent.threadsProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                ParentJob parentJob = (ParentJob) parent.parentJobProvider.get();
                                pipeProvider.getClass();
                                threads.getClass();
                                parentJob.getClass();
                                result = new CameraOpener(pipeProvider, threads, graphConfig.cameraId, parentJob);
                                break;
                            }
                        // Binding 3 chooses the session factory. Session mode 2 uses the extension
                        // factory on Android S and later, and below S it calls Logger.fail.
                        // Otherwise API 28 and later always use the API 28 factory, whatever the
                        // mode. Earlier releases use the constrained factory for mode 1 and the
                        // index 6 factory for any other mode. Example: mode 1 gives the
                        // constrained factory on API 26 but the API 28 factory on API 30.
                        case 3:
                            {
                                ComponentProvider basicFactory = (ComponentProvider) component.basicFactory;
                                ComponentProvider constrainedFactory = (ComponentProvider) component.constrainedFactory;
                                ComponentProvider alternateFactory = (ComponentProvider) component.alternateFactory;
                                ComponentProvider api28Factory = (ComponentProvider) component.api28Factory;
                                ComponentProvider extensionFactory = (ComponentProvider) component.extensionFactory;
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                // All five factory holders are null-checked before the choice,
                                // including ones that this branch never selects.
                                basicFactory.getClass();
                                constrainedFactory.getClass();
                                alternateFactory.getClass();
                                api28Factory.getClass();
                                extensionFactory.getClass();
                                int sessionMode = graphConfig.sessionMode;
                                if (sessionMode == 2) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        result = (SessionFactory) extensionFactory.get();
                                        // A factory is built only when it is chosen, by calling
                                        // get() on that factory's ComponentProvider.
                                        break;
                                    }
                                    Logger.fail("Cannot use Extension sessions below Android S");
                                    break;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    result = (SessionFactory) api28Factory.get();
                                    break;
                                }
                                if (sessionMode == 1) {
                                    result = (SessionFactory) constrainedFactory.get();
                                    break;
                                }
                                result = (SessionFactory) alternateFactory.get();
                                break;
                            }
                        case 4:
                            {
                                Threads threads = (Threads) parent.threadsProvider.get();
                                StreamGraph streamGraph = (StreamGraph) config.fourth;
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                // Bindings 4 and 6 build the same factory type from the same
                                // inputs and differ only in the final argument, 0 here and 1
                                // there.
                                result = new BasicSessionFactory(threads, streamGraph, graphConfig, 0);
                                break;
                            }
                        case 5:
                            {
                                StreamGraph streamGraph = (StreamGraph) config.fourth;
                                Threads threads = (Threads) parent.threadsProvider.get();
                                result = new ConstrainedSessionFactory(streamGraph, threads);
                                break;
                            }
                        case 6:
                            {
                                Threads threads = (Threads) parent.threadsProvider.get();
                                StreamGraph streamGraph = (StreamGraph) config.fourth;
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                result = new BasicSessionFactory(threads, streamGraph, graphConfig, 1);
                                break;
                            }
                        case 7:
                            {
                                Threads threads = (Threads) parent.threadsProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                StreamGraph streamGraph = (StreamGraph) config.fourth;
                                result = new Api28SessionFactory(threads, graphConfig, streamGraph);
                                break;
                            }
                        case 8:
                            {
                                Threads threads = (Threads) parent.threadsProvider.get();
                                GraphConfig graphConfig = (GraphConfig) config.second;
                                ProvisionChecks.checkNotNull(graphConfig);
                                StreamGraph streamGraph = (StreamGraph) config.fourth;
                                // Binding 8 builds the extension session factory, which also needs
                                // the extension helper and the status monitor from the parent.
                                ExtensionHelper extensionHelper = (ExtensionHelper) parent.extensionHelperProvider.get();
                                StatusMonitor monitor = (StatusMonitor) parent.statusMonitorProvider.get();
                                result = new ExtensionSessionFactory(threads, graphConfig, streamGraph, extensionHelper, monitor);
                                break;
                            }
                        default:
                            throw new AssertionError(index);
                    }
                    return result;
                }
            default:
                {
                    // Every other kind: data is the pipe component and extra the GraphComponent
                    // whose providers supply the graph's parts. Bindings here assign provided
                    // rather than result.
                    int index = this.index;
                    Object provided;
                    switch (index) {
                        case 0:
                            {
                                // Binding 0 builds CameraGraph from sixteen parts. The processor
                                // provider is asked twice, and each answer is passed as its own
                                // argument.
                                GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.extra).config.first;
                                ProvisionChecks.checkNotNull(graphConfig);
                                CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.extra).metadataProvider.get();
                                GraphProcessor processor = (GraphProcessor) ((GraphComponent) this.extra).processorProvider.get();
                                GraphProcessor sameProcessor = (GraphProcessor) ((GraphComponent) this.extra).processorProvider.get();
                                StreamGraph streamGraph = (StreamGraph) ((GraphComponent) this.extra).streamGraphProvider.get();
                                SurfaceGraph surfaceGraph = (SurfaceGraph) ((GraphComponent) this.extra).surfaceGraphProvider.get();
                                CameraController controller = (CameraController) ((GraphComponent) this.extra).controllerRef.get();
                                FrameDispatcher frameDispatcher = (FrameDispatcher) ((GraphComponent) this.extra).frameDispatcherProvider.get();
                                FrameCache frameCache = (FrameCache) ((GraphComponent) this.extra).frameCacheProvider.get();
                                CameraSink sink = (CameraSink) ((PipeComponent) this.data).cameraSinkProvider.get();
                                GraphComponent component = (GraphComponent) this.extra;
                                GraphContext graphContext = (GraphContext) component.config.second;
                                SequenceRunner sequenceRunner = (SequenceRunner) component.sequenceRunnerProvider.get();
                                RequestRunner requestRunner = (RequestRunner) ((GraphComponent) this.extra).requestRunnerProvider.get();
                                SequenceCounter counter = (SequenceCounter) ((GraphComponent) this.extra).sequenceCounterProvider.get();
                                ScopeHandle scope = (ScopeHandle) ((GraphComponent) this.extra).scopeProvider.get();
                                SessionCallbacks callbacks = (SessionCallbacks) ((GraphComponent) this.extra).sessionCallbacksProvider.get();
                                provided = new CameraGraph(graphConfig, metadata, processor, sameProcessor, streamGraph, surfaceGraph, controller, frameDispatcher, frameCache, sink, graphContext, sequenceRunner, requestRunner, counter, scope, callbacks);
                                break;
                            }
                        // Binding 1 finds the metadata for the configured camera ID through the
                        // registry's camera lookup.
                        case 1:
                            {
                                GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.extra).config.first;
                                ProvisionChecks.checkNotNull(graphConfig);
                                ControllerRegistry registry = (ControllerRegistry) ((GraphComponent) this.extra).registryProvider.get();
                                registry.getClass();
                                String cameraId = graphConfig.cameraId;
                                cameraId.getClass();
                                provided = registry.cameraLookup.find(cameraId);
                                break;
                            }
                        // Binding 2 returns the processor held by the parent's holder. The graph
                        // config and image sources are only null-checked, and the processor itself
                        // must be non-null.
                        case 2:
                            {
                                ProcessorHolder holder = (ProcessorHolder) ((PipeComponent) this.data).processorHolderProvider.get();
                                ProvisionChecks.checkNotNull((GraphConfig) ((GraphComponent) this.extra).config.first);
                                ImageSources sources = (ImageSources) ((PipeComponent) this.data).imageSourcesProvider.get();
                                holder.getClass();
                                sources.getClass();
                                provided = holder.processor;
                                ProvisionChecks.checkNotNull(provided);
                                break;
                            }
                        case 3:
                            {
                                Threads threads = (Threads) ((PipeComponent) this.data).threadsProvider.get();
                                EdgeCallback config = ((GraphComponent) this.extra).config;
                                GraphContext graphContext = (GraphContext) config.second;
                                GraphConfig graphConfig = (GraphConfig) config.first;
                                ProvisionChecks.checkNotNull(graphConfig);
                                ListenerHub hub = (ListenerHub) ((GraphComponent) this.extra).listenerHubProvider.get();
                                List listeners = (List) ((GraphComponent) this.extra).listenersProvider.get();
                                ConfigFactory configFactory = (ConfigFactory) ((PipeComponent) this.data).configFactoryProvider.get();
                                provided = new GraphProcessor(threads, graphContext, graphConfig, hub, listeners, configFactory);
                                break;
                            }
                        case 4:
                            provided = new ListenerHub();
                            break;
                        // Binding 5 builds the listener list in a fixed order: the listener hub
                        // first, the frame dispatcher second, then the graph config's default
                        // listeners in their own order.
                        case 5:
                            {
                                GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.extra).config.first;
                                ProvisionChecks.checkNotNull(graphConfig);
                                ListenerHub hub = (ListenerHub) ((GraphComponent) this.extra).listenerHubProvider.get();
                                FrameDispatcher frameDispatcher = (FrameDispatcher) ((GraphComponent) this.extra).frameDispatcherProvider.get();
                                hub.getClass();
                                frameDispatcher.getClass();
                                ArrayList list = ListUtil.newList(new GraphListener[]{hub});
                                provided = list;
                                list.add(frameDispatcher);
                                list.addAll(graphConfig.defaultListeners);
                                break;
                            }
                        // Binding 6 null-checks its four dependencies and reads the sensor
                        // timestamp source key, but builds the dispatcher from only the stream
                        // graph and frame cache.
                        case 6:
                            {
                                StreamGraph streamGraph = (StreamGraph) ((GraphComponent) this.extra).streamGraphProvider.get();
                                FrameCache frameCache = (FrameCache) ((GraphComponent) this.extra).frameCacheProvider.get();
                                CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.extra).metadataProvider.get();
                                ClockSource clock = (ClockSource) ((GraphComponent) this.extra).clockProvider.get();
                                streamGraph.getClass();
                                frameCache.getClass();
                                metadata.getClass();
                                clock.getClass();
                                CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
                                key.getClass();
                                Integer timestampSource = metadata.get(key);
                                if (timestampSource != null) {
                                    timestampSource.intValue();
                                }
                                provided = new FrameDispatcher(streamGraph, frameCache);
                                break;
                            }
                        // Binding 7 fetches threads only for the null check, then builds the
                        // stream graph with fresh control defaults. It takes the controller
                        // reference rather than a resolved controller.
                        case 7:
                            {
                                CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.extra).metadataProvider.get();
                                GraphConfig graphConfig = (GraphConfig) ((GraphComponent) this.extra).config.first;
                                ProvisionChecks.checkNotNull(graphConfig);
                                PipeComponent parent = (PipeComponent) this.data;
                                ((Threads) parent.threadsProvider.get()).getClass();
                                ControlDefaults defaults = new ControlDefaults();
                                ProviderRef controllerRef = ((GraphComponent) this.extra).controllerRef;
                                provided = new StreamGraph(metadata, graphConfig, defaults, controllerRef);
                                break;
                            }
                        // Binding 8 builds a child controller component and returns its
                        // controller. It fills the six-slot holder that kind 1 reads, creates kind
                        // 1 providers for bindings 0 to 8, resolves the controller, and registers
                        // it with the registry under the registry's lock.
                        case 8:
                            {
                                EdgeCallback config = ((GraphComponent) this.extra).config;
                                GraphContext graphContext = (GraphContext) config.second;
                                GraphConfig graphConfig = (GraphConfig) config.first;
                                ProvisionChecks.checkNotNull(graphConfig);
                                ControllerRegistry registry = (ControllerRegistry) ((GraphComponent) this.extra).registryProvider.get();
                                ImageSources sources = (ImageSources) ((PipeComponent) this.data).imageSourcesProvider.get();
                                GraphProcessor processor = (GraphProcessor) ((GraphComponent) this.extra).processorProvider.get();
                                StreamGraph streamGraph = (StreamGraph) ((GraphComponent) this.extra).streamGraphProvider.get();
                                SurfaceGraph surfaceGraph = (SurfaceGraph) ((GraphComponent) this.extra).surfaceGraphProvider.get();
                                registry.getClass();
                                sources.getClass();
                                processor.getClass();
                                streamGraph.getClass();
                                surfaceGraph.getClass();
                                ProviderRef componentRef = registry.componentRef;
                                graphConfig.getClass();
                                MixerStream holder = new MixerStream();
                                holder.first = graphContext;
                                holder.second = graphConfig;
                                holder.third = processor;
                                holder.fourth = streamGraph;
                                holder.fifth = surfaceGraph;
                                holder.sixth = registry;
                                // The child's parent comes from the registry's component
                                // reference, not from this.data, and it is passed as data to every
                                // kind 1 provider made below.
                                PipeComponent parent = (PipeComponent) componentRef.target;
                                ControllerComponent controllerComponent = new ControllerComponent();
                                controllerComponent.parent = parent;
                                controllerComponent.config = holder;
                                // Scope, opener, session factory and controller are wrapped by
                                // CachedProvider.of. The five factories stay plain providers that
                                // binding 3 calls directly.
                                controllerComponent.scopeProvider = CachedProvider.of(new ComponentProvider(1, 1, parent, controllerComponent));
                                controllerComponent.openerProvider = CachedProvider.of(new ComponentProvider(2, 1, parent, controllerComponent));
                                controllerComponent.basicFactory = new ComponentProvider(4, 1, parent, controllerComponent);
                                controllerComponent.constrainedFactory = new ComponentProvider(5, 1, parent, controllerComponent);
                                controllerComponent.alternateFactory = new ComponentProvider(6, 1, parent, controllerComponent);
                                controllerComponent.api28Factory = new ComponentProvider(7, 1, parent, controllerComponent);
                                controllerComponent.extensionFactory = new ComponentProvider(8, 1, parent, controllerComponent);
                                controllerComponent.sessionFactoryProvider = CachedProvider.of(new ComponentProvider(3, 1, parent, controllerComponent));
                                // Every field that kind 1 binding 0 reads must be set before this
                                // provider is asked for the controller on the next line, so these
                                // assignments have to come first.
                                controllerComponent.controllerProvider = CachedProvider.of(new ComponentProvider(0, 1, parent, controllerComponent));
                                provided = (CameraController) ((Provider) controllerComponent.controllerProvider).get();
                                // The controller list is changed only under the registry's lock
                                // object.
                                synchronized (registry.lock) {
                                    registry.controllers.add(provided);
                                }
                                ProvisionChecks.checkNotNull(provided);
                                break;
                            }
                        case 9:
                            {
                                // Binding 9 builds the surface graph over the stream graph's
                                // outputs, using the controller reference and the parent's surface
                                // tracker.
                                StreamGraph streamGraph = (StreamGraph) ((GraphComponent) this.extra).streamGraphProvider.get();
                                ProviderRef controllerRef = ((GraphComponent) this.extra).controllerRef;
                                SurfaceTracker tracker = (SurfaceTracker) ((PipeComponent) this.data).surfaceTrackerProvider.get();
                                streamGraph.getClass();
                                controllerRef.getClass();
                                tracker.getClass();
                                provided = new SurfaceGraph(streamGraph, controllerRef, tracker, streamGraph.outputs);
                                break;
                            }
                        case 10:
                            provided = new FrameCache();
                            break;
                        case 11:
                            {
                                // Minimum clock read latencies; the results are not used.
                                long minNanoTimeLatency = Long.MAX_VALUE;
                                long minRealtimeLatency = Long.MAX_VALUE;
                                // Each of the three attempts brackets one currentTimeMillis call
                                // between two elapsedRealtimeNanos reads and keeps the smallest
                                // gap seen.
                                for (int attempt = 0; attempt < 3; attempt++) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    System.currentTimeMillis();
                                    long latency = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
                                    if (latency < minRealtimeLatency) {
                                        minRealtimeLatency = latency;
                                    }
                                }
                                // Same scheme with the roles swapped: nanoTime brackets an
                                // elapsedRealtimeNanos call. The counter is declared at the top of
                                // get().
                                for (; round < 3; round++) {
                                    long nanoTime = System.nanoTime();
                                    SystemClock.elapsedRealtimeNanos();
                                    long latency = System.nanoTime() - nanoTime;
                                    if (latency < minNanoTimeLatency) {
                                        minNanoTimeLatency = latency;
                                    }
                                }
                                provided = new ClockSource();
                                break;
                            }
                        // Bindings 12 and 15 take the same three inputs, the sequence counter,
                        // processor and graph scope, and build the sequence runner and the request
                        // runner.
                        case 12:
                            {
                                SequenceCounter counter = (SequenceCounter) ((GraphComponent) this.extra).sequenceCounterProvider.get();
                                GraphProcessor processor = (GraphProcessor) ((GraphComponent) this.extra).processorProvider.get();
                                ScopeHandle scope = (ScopeHandle) ((GraphComponent) this.extra).scopeProvider.get();
                                provided = new SequenceRunner(counter, processor, scope);
                                break;
                            }
                        case 13:
                            provided = new SequenceCounter();
                            break;
                        // Binding 14 builds the graph scope: a job under the parent job, the
                        // parent threads' dispatcher, and the name "CXCP-Graph".
                        case 14:
                            {
                                Threads threads = (Threads) ((PipeComponent) this.data).threadsProvider.get();
                                ParentJob parentJob = (ParentJob) ((PipeComponent) this.data).parentJobProvider.get();
                                threads.getClass();
                                parentJob.getClass();
                                JobElement job = new JobElement(parentJob);
                                ExecutorDispatcher dispatcher = threads.dispatcher;
                                provided = ScopeFactory.create(ContextUtil.combine(job, ContextUtil.combine(dispatcher, new ScopeName("CXCP-Graph"))));
                                break;
                            }
                        case 15:
                            {
                                SequenceCounter counter = (SequenceCounter) ((GraphComponent) this.extra).sequenceCounterProvider.get();
                                GraphProcessor processor = (GraphProcessor) ((GraphComponent) this.extra).processorProvider.get();
                                ScopeHandle scope = (ScopeHandle) ((GraphComponent) this.extra).scopeProvider.get();
                                provided = new RequestRunner(counter, processor, scope);
                                break;
                            }
                        // Binding 16 builds the session callbacks from the processor, metadata,
                        // capture limiter and listener hub.
                        case 16:
                            {
                                GraphProcessor processor = (GraphProcessor) ((GraphComponent) this.extra).processorProvider.get();
                                CameraMetadata metadata = (CameraMetadata) ((GraphComponent) this.extra).metadataProvider.get();
                                CaptureLimiter limiter = (CaptureLimiter) ((GraphComponent) this.extra).captureLimiterProvider.get();
                                ListenerHub hub = (ListenerHub) ((GraphComponent) this.extra).listenerHubProvider.get();
                                provided = new SessionCallbacks(processor, metadata, limiter, hub);
                                break;
                            }
                        case 17:
                            provided = new CaptureLimiter();
                            break;
                        default:
                            throw new AssertionError(index);
                    }
                    return provided;
                }
        }
    }

    /**
     * Re-sends the last request stored in data by sendRequest, with the same method and URI, the
     * client's current session ID and a new sequence number. Each other header is copied once.
     * Example: two Range values on the old request carry over as just the later one.
     */
    public void resendWithHeaders() {
        ((RtspResponse) this.data).getClass();
        // Walks the header names through the key set's read-only iterator. Each name appears once
        // in the key set, even when it has several values.
        HeaderMultimap headers = ((RtspResponse) this.data).headers.multimap;
        HashMap map = new HashMap<>();
        ReadOnlyIterator keys = ((KeySet) headers.entries.keySet()).unmodifiableIterator();
        while (true) {
            IndexedIterator iterator = (IndexedIterator) keys;
            if (!iterator.hasNext()) {
                break;
            }
            String name = (String) iterator.next();
            // These four are left out because buildRequest sets up its own user agent, session ID,
            // sequence number and authorization for the new request.
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                map.put(name, (String) CollectionUtil.last(headers.getAll(name)));
            }
        }
        RtspResponse previous = (RtspResponse) this.data;
        // Building and sending go through the normal path, so the new request also becomes data
        // and is what the next resend repeats.
        sendRequest(buildRequest(previous.method, ((RtspClient) this.extra).sessionId, map, previous.uri));
    }

    /**
     * Registers the request under its CSeq number in the client's pending requests, serializes it,
     * hands the lines to the message channel, and then remembers it in data. A missing CSeq header
     * throws NullPointerException, and a non-numeric one throws NumberFormatException.
     */
    public void sendRequest(RtspResponse request) {
        String cseq = request.headers.get("CSeq");
        cseq.getClass();
        int sequenceNumber = Integer.parseInt(cseq);
        RtspClient rtspClient = (RtspClient) this.extra;
        SparseArray pendingRequests = rtspClient.pendingRequests;
        // A sequence number that is still pending fails this state check before anything is sent.
        // buildRequest avoids that by giving each request a new number.
        StateChecks.checkState(pendingRequests.get(sequenceNumber) == null);
        pendingRequests.append(sequenceNumber, request);
        NodeList lines = RequestSerializer.serialize(request);
        rtspClient.messageChannel.send(lines);
        // data is replaced only after the send call returns, so if send throws, resendWithHeaders
        // still sees the previous request.
        this.data = request;
    }

    /**
     * Tells the dispatcher held in the task holder to dispatch the batch from extra at position
     * index + 1, the position after this one, with false as the flag, and returns null.
     */
    @Override
    public Object invoke() {
        TaskHolder holder = (TaskHolder) this.data;
        Batch batch = (Batch) this.extra;
        ((Dispatcher) holder.target).dispatch(batch, this.index + 1, false);
        return null;
    }

    /**
     * Writes the sensitivity to the view whose ID is in index. An unchanged value returns early
     * and skips the redraw, while a new value is set and followed by invalidate so the view
     * redraws. A missing view is only logged. Below API 35 the call goes to Logger.fail with the
     * message shown.
     */
    public void setContentSensitivity(int sensitivity) {
        int viewId = this.index;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View view = ((Activity) this.data).findViewById(viewId);
            if (view != null) {
                if (view.getContentSensitivity() == sensitivity) {
                    return;
                }
                view.setContentSensitivity(sensitivity);
                view.invalidate();
                return;
            }
            Diagnostics.warn(StringUtil.concat(viewId, "FlutterView with ID ", "not found"));
            return;
        }
        Logger.fail("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
    }

    /**
     * Splits the text with the splitter from extra. The iterator also receives this instance,
     * whose constructor set data to CharFilter.DEFAULT and index to Integer.MAX_VALUE. Every part
     * is collected before the unmodifiable list is returned. A null input or splitter throws at
     * once.
     */
    public List split(CharSequence charSequence) {
        charSequence.getClass();
        TextSplitter splitter = (TextSplitter) this.extra;
        splitter.getClass();
        SplitIterator iterator = new SplitIterator(splitter, this, charSequence);
        ArrayList parts = new ArrayList<>();
        while (iterator.hasNext()) {
            parts.add((String) iterator.next());
        }
        return Collections.unmodifiableList(parts);
    }

    /**
     * Same flat layout as addEntry, key at 2*index and value at 2*index+1, but sizing uses
     * ArrayGrowth.grow and there is no null check. Example: 4 pairs in 8 slots need 10, so the
     * array grows, the pair lands in slots 8 and 9, and index becomes 5.
     */
    public void appendPair(String key, PairValue value) {
        int count = this.index + 1;
        Object[] entries = (Object[]) this.data;
        if (entries.length < count + count) {
            this.data = Arrays.copyOf(entries, ArrayGrowth.grow(entries.length, count + count));
        }
        Object[] grown = (Object[]) this.data;
        int current = this.index;
        int offset = current + current;
        grown[offset] = key;
        grown[offset + 1] = value;
        this.index = current + 1;
    }

    /**
     * Points the scratch buffer in extra at the shared empty byte array with a limit of its
     * length. The buffer drops its old data, and findSeekPosition resizes it again before its next
     * peek.
     */
    @Override
    public void resetBuffer() {
        ParsableByteArray buffer = (ParsableByteArray) this.extra;
        byte[] empty = SortedArrays.EMPTY_BYTES;
        buffer.getClass();
        buffer.setData(empty, empty.length);
    }

    /**
     * Kind 5 role: keeps a channel, a position and a name. No method here reads them beyond their
     * fields.
     */
    public ComponentProvider(Channel channel, int position, String name) {
        this.kind = 5;
        this.data = channel;
        this.index = position;
        this.extra = name;
    }

    /**
     * General constructor. The callers in get() pass the binding number first and the kind second,
     * for example new ComponentProvider(3, 1, parent, component) for the kind 1 session factory
     * choice.
     */
    public ComponentProvider(int index, int kind, Object data, Object extra) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.index = index;
    }

    /**
     * Kind 8 role. All fields are set before this object registers itself as the builder's
     * listener, so a callback from the builder sees them filled.
     */
    public ComponentProvider(int position, RequestContext requestContext, RtspRequestBuilder rtspRequestBuilder) {
        this.kind = 8;
        this.data = requestContext;
        this.index = position;
        this.extra = rtspRequestBuilder;
        rtspRequestBuilder.listener = this;
    }

    /**
     * Kind 7 role: keeps a position, a message writer and a name.
     */
    public ComponentProvider(int position, RtspMessageWriter writer, String name) {
        this.kind = 7;
        this.index = position;
        this.data = writer;
        this.extra = name;
    }

    /**
     * Kind 9 role for floorValue: an empty SparseArray, and a cursor of -1 that the first lookup
     * turns into 0.
     */
    public ComponentProvider(Logger logger) {
        this.kind = 9;
        this.data = new SparseArray<>();
        this.extra = logger;
        this.index = -1;
    }

    /**
     * Kind 11 role for findSeekPosition: the PCR PID in index, the timestamp adjuster in data, and
     * one scratch buffer reused by every seek.
     */
    public ComponentProvider(int pcrPid, TimestampAdjuster timestampAdjuster) {
        this.kind = 11;
        this.index = pcrPid;
        this.data = timestampAdjuster;
        this.extra = new ParsableByteArray();
    }

    /**
     * Kind 13 pair builder. Eight slots hold four pairs before the first growth.
     */
    public ComponentProvider() {
        this.kind = 13;
        this.data = new Object[8];
        this.index = 0;
    }

    /**
     * Kind 10 role for split: the splitter in extra, CharFilter.DEFAULT in data, and
     * Integer.MAX_VALUE in index.
     */
    public ComponentProvider(TextSplitter splitter) {
        this.kind = 10;
        this.extra = splitter;
        this.data = CharFilter.DEFAULT;
        this.index = Integer.MAX_VALUE;
    }

    /**
     * Kind 6 RTSP role. index starts at 0, so the first request built gets sequence number 0. data
     * stays null until sendRequest stores a request, and resendWithHeaders needs one.
     */
    public ComponentProvider(RtspClient rtspClient) {
        this.kind = 6;
        this.extra = rtspClient;
    }

    /**
     * Kind 4 pair builder with room for capacity pairs. For example, 4 gives 8 slots. A capacity
     * of 0 gives an empty array that grows on the first add.
     */
    public ComponentProvider(int capacity) {
        this.kind = 4;
        this.data = new Object[capacity * 2];
        this.index = 0;
    }
}
