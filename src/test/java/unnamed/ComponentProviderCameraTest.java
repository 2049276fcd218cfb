/*
 * Checks the camera objects that ComponentProvider builds from its constructor arguments, using a
 * Robolectric camera manager that holds a front camera without flash. The first test walks every
 * use-case index, then builds more UseCaseComponents with a changed manufacturer, an unknown
 * camera id and a legacy SM-J7 camera, and checks the quirks and flash modes each one gets. The
 * graph helper wires a PipeComponent and a ControllerRegistry that knows only camera "0". The
 * controller test uses it to check the session factory chosen by session mode and SDK level. The
 * graph test uses it to check that the controller waits for the registry lock before it is
 * registered. SDK_INT is changed through reflection and restored after each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ComponentProviderCameraTest {
    /**
     * Holds SDK_INT as Robolectric set it for this test, so restoreSdk can undo the changes that
     * factory makes through reflection.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static CameraCharacteristics frontCamera() {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(chars);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        return chars;
    }

    @Test
    public void useCaseBindingsBuildFromTheComponentsProviders() {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", frontCamera());
        MixerStream slots = new MixerStream();
        slots.first = context;
        // These executors run each task inline, so building the bindings needs no background
        // thread.
        slots.second = new CameraExecutors(Runnable::run);
        slots.third = new PipeHandle(manager);
        slots.fourth = new EdgeCallback(null, null);
        slots.fifth = new CameraRegistry();
        slots.sixth = new CameraContext();
        CameraComponent camera = new CameraComponent(slots);
        Subscription subscription = new Subscription("cam", null);
        UseCaseComponent component = new UseCaseComponent(camera, new CameraConfig("0"), new CameraSettings(),
                () -> subscription, CameraStatus::new, RequestListener::new, DeviceState::new);
        // Each index from 0 to 31 selects one use-case binding, and all of them are built from the
        // same camera and component.
        for (int i = 0; i < 32; i++) {
            Object built = new ComponentProvider(i, 0, camera, component).get();
            // 9: the metadata has no stream configuration map
            assertEquals("binding " + i, i != 9, built != null);
        }
        // The camera built through the bindings shares the instance from the manager provider,
        // which holds nine controls, and keeps the subscription supplied above.
        UseCaseCamera useCaseCamera = (UseCaseCamera) component.cameraRef.get();
        assertSame(component.useCaseManagerProvider.get(), useCaseCamera.manager);
        assertSame(subscription, useCaseCamera.subscription);
        assertEquals(9, useCaseCamera.manager.controls.size());
        // Index 27 builds the device info, named after camera id "0".
        assertEquals("0", ((DeviceInfo) new ComponentProvider(27, 0, camera, component).get()).deviceName);
        // A front camera without flash: the auto-flash workaround, AF regions as given.
        assertSame(ControlModes.FLASH_WORKAROUND, ((AeState) component.aeStateProvider.get()).flashMode);
        assertSame(ControlModes.AF_REGION_DEFAULT, ((FocusMeteringControl) component.focusMeteringProvider.get()).transform);
        assertSame(ResponseSink.DEFAULT_FLASH, ((FlashControl) component.flashControlProvider.get()).flashFor3a);
        assertTrue(camera.ready);
        UseCaseThreads threads = (UseCaseThreads) component.threadsProvider.get();
        // The third element of the use-case scope names it, with the camera id appended.
        assertEquals("CXCP-UseCase-0", ((ScopeName) threads.scope.context.elements.get(2)).name);
        ShadowBuild.setManufacturer("samsung");
        // With the manufacturer set to samsung the focus-metering transform becomes the flipped
        // regions; the null suppliers are not reached by these bindings.
        UseCaseComponent samsung = new UseCaseComponent(camera, new CameraConfig("0"), null, null, null, null, null);
        assertSame(ControlDefaults.AF_REGION_FLIPPED, ((FocusMeteringControl) samsung.focusMeteringProvider.get()).transform);
        // An unknown camera: no metadata, and no quirks.
        UseCaseComponent unknown = new UseCaseComponent(camera, new CameraConfig("9"), null, null, null, null, null);
        assertNull(unknown.metadataProvider.get());
        assertTrue(((CameraQuirks) unknown.quirksProvider.get()).quirks().quirks.isEmpty());
        // A legacy back camera of an SM-J7: the torch for 3A, and the maker's flash workaround.
        CameraCharacteristics legacy = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(legacy).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, 2);
        shadowOf(manager).addCamera("1", legacy);
        // Model SM-J700F, together with the hardware level set above, selects the torch for 3A on
        // camera "1".
        ShadowBuild.setModel("SM-J700F");
        UseCaseComponent back = new UseCaseComponent(camera, new CameraConfig("1"), null, null, null, null, null);
        assertSame(ResponseSink.TORCH_FLASH, ((FlashControl) back.flashControlProvider.get()).flashFor3a);
        assertSame(ControlModes.FLASH_WORKAROUND, ((AeState) back.aeStateProvider.get()).flashMode);
    }

    /**
     * Builds a graph component whose pipe providers make new objects on each call, except the
     * shared threads and a null pipe. The registry is handed back through registryOut because the
     * component receives it only through a supplier.
     */
    private static GraphComponent graph(int sessionMode, ControllerRegistry[] registryOut) {
        Threads threads = new Threads(new ExecutorDispatcher(Runnable::run));
        PipeComponent pipe = new PipeComponent();
        pipe.threadsProvider = () -> threads;
        pipe.parentJobProvider = ParentJob::new;
        pipe.statusMonitorProvider = StatusMonitor::new;
        pipe.configFactoryProvider = ConfigFactory::new;
        pipe.errorListenerProvider = ErrorListener::new;
        pipe.surfaceTrackerProvider = SurfaceTracker::new;
        pipe.backendsProvider = CameraBackends::new;
        pipe.extensionSupportProvider = ExtensionSupport::new;
        pipe.extensionHelperProvider = ExtensionHelper::new;
        pipe.pipeProvider = () -> null;
        pipe.cameraSinkProvider = CameraSink::new;
        pipe.processorHolderProvider = () -> new ProcessorHolder("processor");
        pipe.imageSourcesProvider = ImageSources::new;
        CameraMetadata metadata = new CameraMetadata(frontCamera());
        ControllerRegistry registry = new ControllerRegistry(id -> id.equals("0") ? metadata : null, pipe);
        registryOut[0] = registry;
        // The session mode is the only graph setting the tests vary; the single default listener
        // shows up later, last in the processor's listener list.
        GraphConfig config = new GraphConfig("0", sessionMode, Collections.singletonList(new ListenerHub()));
        return new GraphComponent(pipe, new EdgeCallback(config, new GraphContext()), () -> registry);
    }

    private static SessionFactory factory(int sessionMode, int sdk) {
        // SDK_INT is set before the controller is built, because the factory read back here is the
        // one chosen during that build.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        return ((CameraController) graph(sessionMode, new ControllerRegistry[1]).controllerRef.get()).sessionFactory;
    }

    @Test
    public void controllerBindingsChooseTheSessionFactoryByModeAndApi() {
        // Mode 1 on 28 gives the API 28 factory, mode 2 on 31 the extension one, mode 1 on 27 the
        // constrained one, and mode 0 on 27 the basic one with variant 1; mode 2 on 30 throws.
        assertTrue(factory(1, 28) instanceof Api28SessionFactory);
        assertTrue(factory(2, 31) instanceof ExtensionSessionFactory);
        assertTrue(factory(1, 27) instanceof ConstrainedSessionFactory);
        assertEquals(1, ((BasicSessionFactory) factory(0, 27)).variant);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> factory(2, 30));
        assertEquals("Cannot use Extension sessions below Android S", e.getMessage());
        // factory left SDK_INT at 30 when it threw, so it is restored before the default graph is
        // built.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        GraphComponent graph = graph(0, new ControllerRegistry[1]);
        CameraController controller = (CameraController) graph.controllerRef.get();
        assertSame(graph.streamGraphProvider.get(), controller.bridge.streamGraph);
        assertEquals("0", controller.opener.cameraId);
        assertEquals("CXCP-Camera2Controller", ((ScopeName) ((Scope) controller.scope).context.elements.get(2)).name);
    }

    @Test
    public void graphBindingsBuildTheGraphAndRegisterItsControllerUnderTheLock() throws Exception {
        ControllerRegistry[] registry = new ControllerRegistry[1];
        GraphComponent graph = graph(0, registry);
        // The graph is built on another thread, so holding the registry's lock here can show that
        // the build waits for it.
        Thread builder = new Thread(() -> new ComponentProvider(0, 2, registry[0].componentRef.target, graph).get());
        synchronized (registry[0].lock) {
            builder.start();
            builder.join(300);
            // After 300 ms the builder is still blocked and nothing is registered; both checks
            // would fail if registering did not take the lock.
            assertTrue(builder.isAlive());
            assertTrue(registry[0].controllers.isEmpty());
        }
        builder.join();
        CameraController controller = (CameraController) graph.controllerRef.get();
        // Once the lock is released exactly one controller is registered, the same one
        // controllerRef now holds.
        assertEquals(Collections.singletonList(controller), registry[0].controllers);
        // Building binding 0 again returns a graph tied to that same controller, sharing its
        // stream graph.
        CameraGraph cameraGraph = (CameraGraph) new ComponentProvider(0, 2, registry[0].componentRef.target, graph).get();
        assertSame(controller, cameraGraph.controller);
        assertSame(graph.metadataProvider.get(), cameraGraph.metadata);
        assertSame(cameraGraph.streamGraph, controller.streamGraph);
        ListenerHub hub = (ListenerHub) graph.listenerHubProvider.get();
        GraphConfig config = cameraGraph.graphConfig;
        // The processor keeps its listeners in this order: the graph's hub, the frame dispatcher,
        // then the defaults from the config.
        assertEquals(Arrays.asList(hub, graph.frameDispatcherProvider.get(), config.defaultListeners.get(0)),
                cameraGraph.processor.listeners);
        // Binding 2 gives the processor holder's content, the name passed in graph.
        assertEquals("processor", new ComponentProvider(2, 2, registry[0].componentRef.target, graph).get());
    }
}
