/*
 * Runs the app's main screen. The constructor registers a notification-permission launcher with
 * the activity result registry. onCreate sets up edge-to-edge bars and launches that permission
 * request when the permission is missing. It then obtains the session, starts an FCM token fetch
 * whose result goes to the session, and reads a login token and room id from the launching intent
 * before installing the Compose content. onNewIntent repeats the intent handling for later
 * intents, writing into session state rather than into the content.
 */
package com.melnonor.matrix;

import activity.BarStyle;
import activity.BarStyleDefaults;
import activity.BaseActivity;
import activity.EdgeToEdgeApi28;
import activity.EdgeToEdgeApi29;
import activity.EdgeToEdgeApi30;
import activity.EdgeToEdgeBase;
import activity.ResultRegistry;
import activity.ScrimColors;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.K_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.v;

import app.AppContentLambda;

import callbacks.ResultCallback;

import com.google.firebase.messaging.FirebaseMessaging;

import compat.PermissionCompat;

import compose.ComposeHostView;

import composition.ComposableLambda;

import content.ContentDefaults;

import contracts.PermissionContract;

import fcm.TokenFetchRunnable;

import com.google.firebase.FirebaseApp;

import font.TypefaceResult;

import kotlin.jvm.functions.Function1;

import handlers.TokenResultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import listeners.CompleteListenerAdapter;

import result.LifecycleContainer;
import result.RandomCodeSupplier;
import result.ResultObserver;

import kotlin.jvm.internal.Intrinsics;

import savedstate.SavedStateViewTree;

import kotlin.sequences.ConstrainedOnceSequence;
import sequences.GeneratorSequence;
import sequences.NextValueFunction;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.verification.MatrixSession;

public final class MainActivity extends BaseActivity {
    /**
     * Launcher built in the constructor from the registry and the key it was registered under;
     * onCreate reads its registry, key and contract back to launch the permission request.
     */
    public final TypefaceResult notificationLauncher;

    public MainActivity() {
        // Register the notification permission launcher with the activity result registry
        PermissionContract contract = new PermissionContract();
        ResultCallback callback = new ResultCallback(15);
        ResultRegistry registry = this.resultRegistry;
        // Each registration takes the counter's current value and advances it, so if the counter
        // starts at zero two registrations give activity_rq#0 and then activity_rq#1.
        String key = "activity_rq#" + requestCounter.getAndIncrement();
        v lifecycle = this.lifecycleRegistry;
        // Registration is only allowed before the lifecycle reaches STARTED; a constructor runs
        // before any lifecycle callback, so the check passes here, while the same code placed in
        // onStart or later would throw.
        if (lifecycle.c.compareTo(o_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.c
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
        // A key that already has a request code keeps it; only a key without one gets a code
        // generated.
        if ((Integer) keyToRequestCode.get(key) == null) {
            // Take the first generated request code that is not in use yet
            GeneratorSequence codes = new GeneratorSequence(RandomCodeSupplier.INSTANCE, new NextValueFunction(1, 1));
            // The sequence can be iterated only once; running out of values before a free code is
            // found throws NoSuchElementException.
            Iterator iterator = new ConstrainedOnceSequence(codes).iterator();
            Number number;
            Map requestCodeToKey;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }
                number = (Number) iterator.next();
                requestCodeToKey = registry.requestCodeToKey;
            } while (requestCodeToKey.containsKey(number.intValue()));
            int requestCode = number.intValue();
            // Both maps are filled together, so a code leads back to its key and a key to its
            // code; the launch in onCreate looks up the key-to-code entry.
            requestCodeToKey.put(requestCode, key);
            keyToRequestCode.put(key, requestCode);
        }
        LinkedHashMap containers = registry.keyToLifecycleContainers;
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        // An existing container for this key is reused, so several observers can share one
        // container; otherwise a new one is bound to this activity's lifecycle.
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        ResultObserver observer = new ResultObserver(registry, key, callback, contract);
        container.lifecycle.a(observer);
        // The observer is also kept in the container's observer list, and the container is stored,
        // or stored again, under the key.
        container.observers.add(observer);
        containers.put(key, container);
        notificationLauncher = new TypefaceResult(registry, key, contract, 16);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bar styles share one dark-mode detector, invoked once per bar against the decor
        // view's resources, so both flags come from the same configuration.
        Function1 darkModeDetector = BarStyleDefaults.darkModeDetector;
        BarStyle statusBarStyle = new BarStyle(0, 0, darkModeDetector);
        BarStyle navigationBarStyle = new BarStyle(ScrimColors.LIGHT, ScrimColors.DARK, darkModeDetector);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        boolean statusBarDark = (Boolean) darkModeDetector.invoke(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = (Boolean) darkModeDetector.invoke(navigationResources);
        int sdk = Build.VERSION.SDK_INT;
        // The newest matching implementation is chosen by SDK level: API 29 gets EdgeToEdgeApi29,
        // while API 27 falls back to EdgeToEdgeBase.
        EdgeToEdgeBase edgeToEdge = sdk >= 30 ? new EdgeToEdgeApi30() : sdk >= 29 ? new EdgeToEdgeApi29() : sdk >= 28 ? new EdgeToEdgeApi28() : new EdgeToEdgeBase();
        Window window = getWindow();
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        edgeToEdge.adjustLayoutInDisplayCutoutMode(getWindow());

        // Request notification permission on Android 13+
        if (sdk >= 33 && PermissionCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            // A checkSelfPermission result of 0 means granted, so this branch runs only while the
            // permission is still missing; the launcher's stored registry, key and contract are
            // read back to perform the launch.
            TypefaceResult launcher = this.notificationLauncher;
            ResultRegistry registry = (ResultRegistry) launcher.registry;
            LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
            String key = (String) launcher.key;
            Object requestCode = keyToRequestCode.get(key);
            PermissionContract contract = (PermissionContract) launcher.contract;
            // A missing code means the key has no registration in this registry, so launching is
            // refused.
            if (requestCode == null) {
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                        + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
            int code = ((Number) requestCode).intValue();
            ArrayList launchedKeys = registry.launchedKeys;
            // The key is recorded as launched before the launch call and removed again if that
            // call throws, so a failed launch leaves no stale entry before the exception
            // propagates.
            launchedKeys.add(key);
            try {
                registry.launch(code, contract, "android.permission.POST_NOTIFICATIONS");
            } catch (Exception e) {
                launchedKeys.remove(key);
                throw e;
            }
        }

        // Initialize the session eagerly
        MatrixSession service = MatrixSession.Companion.getVerificationService(this);

        // Fetch the FCM token and hand it to the session
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            // The FirebaseMessaging instance for the default app is fetched while holding the
            // class lock.
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        TaskCompletionSource tokenSource = new TaskCompletionSource();
        TokenFetchRunnable fetchToken = new TokenFetchRunnable(messaging, 0, tokenSource);
        // The fetch runnable completes tokenSource and is submitted through execute on
        // messaging.f, so the token arrives asynchronously and nothing here waits for it.
        messaging.f.execute(fetchToken);
        Task tokenTask = tokenSource.getTask();
        TokenResultHandler tokenHandler = new TokenResultHandler(5, service);
        CompleteListenerAdapter tokenListener = new CompleteListenerAdapter(9, tokenHandler);
        // The completion listener runs on the main thread and passes the task outcome to the
        // handler that holds the session.
        tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenListener);

        // Handle deep link login token on cold start
        Uri data = getIntent().getData();
        String deepLinkToken;
        if (data != null) {
            if (!Intrinsics.areEqual(data.getScheme(), "matrixandroid")) {
                data = null;
            }
            if (data != null) {
                deepLinkToken = data.getQueryParameter("loginToken");
            } else {
                deepLinkToken = null;
            }
        } else {
            deepLinkToken = null;
        }

        // Pass a room id from the launching intent to the session
        String roomId = getIntent().getStringExtra("room_id");
        if (roomId != null) {
            // A room id from the intent is written into the session's verificationState, the same
            // as in onNewIntent.
            service.verificationState.setValue(roomId);
        }

        // The deep-link token, possibly null, is captured in the content lambda, so on cold start
        // it reaches the UI rather than the session.
        AppContentLambda appContent = new AppContentLambda(1, deepLinkToken);
        ComposableLambda content = new ComposableLambda(659357985, appContent, true);
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existingView;
        // If the content view's first child is already a compose host, it is reused and only its
        // content is replaced; otherwise a new host is created, the view-tree owners are filled
        // in, and it becomes the content view.
        if (childAt instanceof ComposeHostView) {
            existingView = (ComposeHostView) childAt;
        } else {
            existingView = null;
        }
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeHostView composeView = new ComposeHostView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            // Make this activity the owner in the decor view's view tree where none is set
            View ownerView = getWindow().getDecorView();
            // Each owner slot is filled only when empty, so an owner already set on the decor view
            // is kept.
            if (K_2.f(ownerView) == null) {
                K_2.j(ownerView, this);
            }
            if (K_2.g(ownerView) == null) {
                ownerView.setTag(2131230917, this);
            }
            if (SavedStateViewTree.findOwner(ownerView) == null) {
                ownerView.setTag(2131230916, this);
            }
            // The host is installed only after all three owner checks have run.
            setContentView(composeView, ContentDefaults.LAYOUT_PARAMS);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents bypass the content: a matrixandroid login token goes into the session's
        // crossSigningState, and a null token leaves that state unchanged.
        MatrixSession service = MatrixSession.Companion.getVerificationService(this);
        Uri data = intent.getData();
        if (data != null) {
            if (!Intrinsics.areEqual(data.getScheme(), "matrixandroid")) {
                data = null;
            }
            if (data != null) {
                String loginToken = data.getQueryParameter("loginToken");
                if (loginToken != null) {
                    service.crossSigningState.setValue(loginToken);
                }
            }
        }
        // Room ids are handled exactly as on cold start.
        String roomId = intent.getStringExtra("room_id");
        if (roomId != null) {
            service.verificationState.setValue(roomId);
        }
    }
}
