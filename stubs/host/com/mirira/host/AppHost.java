package com.mirira.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Host part: runs the app under Robolectric as Android would, for the start and the tests. It holds the
 * activity stack: an activity the app starts becomes the screen, one that finishes goes and the one below
 * comes back (with its result, if it asked for one); an intent with FLAG_ACTIVITY_CLEAR_TASK first closes
 * every screen. A runtime permission request waits, as the system's dialog, for allow or deny. It finds views
 * that are on screen (shown, and not wholly outside the window, e.g. on an off-screen ViewPager page) in the
 * screen's windows (popups and dialogs first) by id name or text, the n-th one as "name#n" and the n-th field
 * as "#n", scrolling lists to reach them; it taps, swipes and drags as a finger does (touch events through the
 * window), types, and presses the back key. It holds no app logic.
 */
public class AppHost {

    /** The setting QjyConfig reads the API base URL from. */
    public static final String API_URL_PROPERTY = "qjy.api.url";

    /**
     * The device: a phone's screen (Robolectric's default, 320x470 dp, is smaller than any phone the app
     * is laid out for, and would put views such as a form's submit button off screen).
     */
    public static final String PHONE = "w360dp-h640dp";

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    /**
     * Finished screens, paused, that Android stops and destroys only after the screen below has come back
     * (its close transition takes longer than a request to a near server): here once the app's requests in
     * flight have ended (a screen's requests end with it), at most 10 s after.
     */
    private final List<ActivityController<? extends Activity>> closing = new ArrayList<>();
    private long closingSince;

    /** The app's requests in flight: tasks on RxJava's io threads, where RetrofitManager runs each API call. */
    private static final AtomicInteger requests = new AtomicInteger();

    static {
        RxJavaPlugins.setIoSchedulerHandler(AppHost::counting);
    }

    /** The io scheduler, counting each task in requests from when it is handed over until it ends or is dropped. */
    private static Scheduler counting(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                CompositeDisposable ends = new CompositeDisposable();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        requests.incrementAndGet();
                        Disposable end = Disposables.fromRunnable(requests::decrementAndGet);
                        ends.add(end);
                        Disposable task = worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                end.dispose();
                            }
                        }, delay, unit);
                        return Disposables.fromRunnable(() -> {
                            task.dispose();
                            end.dispose();
                        });
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        ends.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /** A runtime permission request (the system's REQUEST_PERMISSIONS intent) waiting for an answer. */
    private static class PermissionRequest {
        final Activity activity;
        final Intent intent;

        PermissionRequest(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        String[] names() {
            return intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        }
    }

    private final Deque<PermissionRequest> permissionRequests = new ArrayDeque<>();
    /** The screen under the system's settings page of the app (opened by the app), or null if none shows. */
    private Activity settingsOver;
    /** The device's photo gallery (stubs/host Gallery), put on it as the app first starts. */
    private boolean galleryInstalled;


    /** Starts the API stand-in and points the app's setting at it; call before the app starts. */
    public static ApiServer startServer() throws IOException {
        ApiServer server = new ApiServer();
        server.start();
        System.setProperty(API_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /** Opens the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Opens the activity an explicit intent names, on top of the stack. */
    public Activity start(Intent intent) {
        if (stack.isEmpty()) {
            RuntimeEnvironment.setQualifiers(PHONE);
            if (!galleryInstalled) {
                Gallery.install();
                galleryInstalled = true;
            }
        }
        push(intent, -1);
        idle(0);
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    private void push(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Screen below = stack.peek();
        stack.push(new Screen(controller, intent, requestCode));
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
    }

    /**
     * Lets the app run for about the given time (at least once): the main looper, the clock and the
     * app's own threads move on; started activities open and finished ones go.
     */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app run until the condition holds or the time is up; returns the condition. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }

    /** Lets the app run until the given activity is on top. */
    public <T extends Activity> T waitForScreen(Class<T> type, long timeoutMillis) {
        waitFor(() -> type.isInstance(current()), timeoutMillis);
        Activity activity = current();
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the screen is "
                    + (activity == null ? "none" : activity.getClass().getSimpleName()));
        }
        return type.cast(activity);
    }

    private void step() {
        // The app's own code reads the wall clock (System.currentTimeMillis) beside the looper's clock: each step
        // moves the looper's clock 10 ms and takes at least as long, so it never runs ahead, as on a device.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Robolectric hands out the latest start first: activities started in one step open in the order started.
        Deque<ShadowActivity.IntentForResult> starts = new ArrayDeque<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            starts.push(next);
        }
        for (ShadowActivity.IntentForResult started : starts) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction()) && current() != null) {
                permissionRequests.add(new PermissionRequest(current(), started.intent));
            } else if (Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.intent.getAction())
                    && current() != null && started.intent.getData() != null
                    && RuntimeEnvironment.getApplication().getPackageName().equals(started.intent.getData().getSchemeSpecificPart())) {
                // The system's page of this app, where a person turns its permissions on or off; the app is left.
                settingsOver = current();
                stack.peek().controller.pause().stop();
            } else if (started.intent.getComponent() == null) {
                System.out.println("host: not opened (no activity here): " + started.intent);
            } else if (!started.intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("host: not opened (no such app here): " + started.intent);
            } else {
                if ((started.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (Screen screen : stack) {
                        screen.controller.get().finish();
                    }
                    removeFinished();
                }
                push(started.intent, started.requestCode);
            }
        }
        removeFinished();
        if (!closing.isEmpty() && (requests.get() == 0 || System.currentTimeMillis() - closingSince > 10000)) {
            destroyClosing();
        }
    }

    /** Destroys at once the finished screens still waiting for their requests (a test's end). */
    public void destroyClosing() {
        for (ActivityController<? extends Activity> screen : closing) {
            screen.stop().destroy();
        }
        closing.clear();
    }

    /**
     * Lets the app run until it has done what it started, as a person waits for a screen to fill before touching
     * it: no request in flight and nothing due on its main thread (their answers shown); at most 10 s.
     */
    private void settle() {
        waitFor(() -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() && !scrolling(), 10000);
    }

    /**
     * Whether a scroll view or list on screen still moves by a scroll the app started (e.g. to a course's last-studied
     * lesson, or a chat's newest message): a touch on it then stops the scroll, and it takes the touch from the view
     * under the finger.
     */
    private boolean scrolling() {
        for (View root : roots()) {
            if (scrolling(root)) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolling(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            return true;
        }
        if (view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView) {
            OverScroller scroller = ReflectionHelpers.getField(view, "mScroller");
            if (scroller.computeScrollOffset()) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrolling(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removeFinished() {
        boolean topGone = false;
        for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            Activity activity = screen.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                boolean wasTop = screen == stack.peek();
                it.remove();
                if (!activity.isDestroyed()) {
                    screen.controller.pause();
                    if (requests.get() == 0) {
                        screen.controller.stop().destroy();
                    } else {
                        closingSince = closing.isEmpty() ? System.currentTimeMillis() : closingSince;
                        closing.add(screen.controller);
                    }
                }
                if (wasTop && !stack.isEmpty()) {
                    Activity below = stack.peek().controller.get();
                    if (screen.requestCode >= 0) {
                        shadowOf(below).receiveResult(screen.intent, shadowOf(activity).getResultCode(),
                                shadowOf(activity).getResultIntent());
                    }
                    topGone = true;
                }
            }
        }
        if (topGone && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.peek().controller;
            if (!below.get().isFinishing()) {
                below.restart().resume();
            }
        }
    }

    /**
     * The back key (KEYCODE_BACK down and up) to the top window that takes focus: a dialog or a focusable popup
     * first, else the screen; on the system's permission dialog, it denies.
     */
    public void back() {
        if (settingsShowing()) {
            settingsOver = null;
            stack.peek().controller.restart().resume();
            idle(0);
            return;
        }
        if (permissionRequest() != null) {
            answerPermissions(false);
            return;
        }
        for (View window : roots()) {
            if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                long now = SystemClock.uptimeMillis();
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                break;
            }
        }
        idle(0);
    }

    /**
     * Ends every screen, then opens the launcher activity again, as when the app is started anew; what the
     * app saved (preferences, MMKV, files) stays.
     */
    public Activity restart() {
        for (Screen screen : stack) {
            screen.controller.get().finish();
        }
        removeFinished();
        permissionRequests.clear();
        return launch();
    }

    /** The permission request the current screen waits on (the system's dialog), or null. */
    private PermissionRequest permissionRequest() {
        permissionRequests.removeIf(request -> request.activity.isFinishing() || request.activity.isDestroyed());
        for (PermissionRequest request : permissionRequests) {
            if (request.activity == current()) {
                return request;
            }
        }
        return null;
    }

    /** Whether the system's settings page of the app shows (over the current screen). */
    public boolean settingsShowing() {
        return settingsOver != null && settingsOver == current();
    }

    /** The runtime permissions the app's manifest names, each with whether it is granted. */
    private static Map<String, Boolean> manifestPermissions() {
        Map<String, Boolean> permissions = new LinkedHashMap<>();
        Application app = RuntimeEnvironment.getApplication();
        try {
            String[] names = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String name : names == null ? new String[0] : names) {
                if (RUNTIME_PERMISSIONS.contains(name)) {
                    permissions.put(name, app.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return permissions;
    }

    /** Android's runtime ("dangerous") permissions that a settings page lists. */
    private static final List<String> RUNTIME_PERMISSIONS = Arrays.asList(
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.READ_CONTACTS", "android.permission.CALL_PHONE", "android.permission.POST_NOTIFICATIONS");

    /**
     * On the system's settings page of the app: turns the named permission (e.g. RECORD_AUDIO), or with null
     * every one the page lists, on or off.
     */
    public void setPermission(String name, boolean on) {
        if (!settingsShowing()) {
            throw new AssertionError("the system's settings page of the app is not open");
        }
        List<String> names = new ArrayList<>();
        for (String permission : manifestPermissions().keySet()) {
            if (name == null || permission.equals(name) || permission.equals("android.permission." + name)) {
                names.add(permission);
            }
        }
        if (names.isEmpty()) {
            throw new AssertionError("no permission " + name + " on the settings page: " + manifestPermissions().keySet());
        }
        if (on) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names.toArray(new String[0]));
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names.toArray(new String[0]));
        }
    }

    /** The permissions the current screen asks for and waits on, or null if none. */
    public String[] requestedPermissions() {
        PermissionRequest request = permissionRequest();
        return request == null ? null : request.names();
    }

    /**
     * Answers the current screen's permission request as a person does in the system's dialog: grants or
     * denies them all, and hands the answer to the app (its onRequestPermissionsResult, as Android would).
     */
    public void answerPermissions(boolean allow) {
        PermissionRequest request = permissionRequest();
        if (request == null) {
            throw new AssertionError("no permission request on " + describe());
        }
        permissionRequests.remove(request);
        String[] names = request.names();
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(request.activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        idle(0);
    }

    /**
     * The dialog on top: the last shown one that still shows over the current screen (a dialog of a screen
     * below stays with that screen); null if none.
     */
    public Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Activity owner = activityOf(dialog.getContext());
            if (dialog.isShowing() && (owner == null || owner == current())) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The text of the last toast shown, also of one shown with a view of its own (its first text). */
    public String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(toast.getView(), texts);
            return texts.isEmpty() ? null : texts.get(0);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The windows of the current screen, top first: its popups and dialogs as they lie over it, then its own
     * (toasts and the windows of screens below left out).
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = current();
        if (activity == null) {
            return roots;
        }
        View screen = activity.getWindow().getDecorView();
        List<View> others = new ArrayList<>();
        for (Screen below : stack) {
            others.add(below.controller.get().getWindow().getDecorView());
        }
        List<View> windows = ReflectionHelpers.getField(
                ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance"), "mViews");
        for (View window : windows) {
            if (window == screen || others.contains(window) || window.getVisibility() != View.VISIBLE) {
                continue;
            }
            Activity owner = activityOf(window.getContext());
            boolean toast = window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_TOAST;
            if (owner == activity || (owner == null && !toast && dialogOf(window) != null)) {
                roots.add(0, window);
            }
        }
        roots.add(screen);
        return roots;
    }

    /** Whether a popup window shows over the current screen. */
    public boolean popupShowing() {
        for (View window : roots()) {
            if (window != current().getWindow().getDecorView() && dialogOf(window) == null) {
                return true;
            }
        }
        return false;
    }

    /** The shown dialog whose window this is, or null (a popup's, or the screen's). */
    private static Dialog dialogOf(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * The view on screen named so, or null: "name" is the first view with this id name, or else with this
     * text; "name#n" the n-th of them (from 1, in the order show lists them); "#n" the n-th text field.
     */
    public View find(String name) {
        int n = 1;
        int hash = name.lastIndexOf('#');
        if (hash >= 0 && name.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(name.substring(hash + 1));
            name = name.substring(0, hash);
        }
        int id = name.isEmpty() ? 0 : RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0 && !name.isEmpty()) {
            // a view of Android's own layouts (e.g. a date picker's numberpicker_input)
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
        }
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, id, name, found);
        }
        return found.size() >= n && n > 0 ? found.get(n - 1) : null;
    }

    /**
     * Whether the view shows on screen: shown, and some of it left by its parents' and its window's bounds
     * (not scrolled or paged away, e.g. a ViewPager's off-screen page, nor of no size).
     */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Adds the views on screen under this one that have the id, or else the text (spaces around it aside; any
     * text field if none).
     */
    private static void collect(View view, int id, String text, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (text.isEmpty() ? view instanceof EditText
                : (id != 0 && view.getId() == id) || (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, text, found);
            }
        }
    }

    /**
     * The view named so (see find), scrolling the screen's lists and scroll views to reach it as a person does
     * (each down, then up, a page at a time); null if none holds it.
     */
    public View reach(String name) {
        View view = find(name);
        if (view != null) {
            return view;
        }
        List<View> scrollers = new ArrayList<>();
        for (View root : roots()) {
            scrollers(root, scrollers);
        }
        for (View scroller : scrollers) {
            boolean vertical = scroller.canScrollVertically(1) || scroller.canScrollVertically(-1);
            for (int direction : new int[]{1, -1}) {
                for (int page = 0; page < 50 && (vertical ? scroller.canScrollVertically(direction)
                        : scroller.canScrollHorizontally(direction)); page++) {
                    int step = direction * (vertical ? scroller.getHeight() : scroller.getWidth()) * 2 / 3;
                    if (scroller instanceof AbsListView) {
                        ((AbsListView) scroller).scrollListBy(step);
                    } else if (vertical) {
                        scroller.scrollBy(0, step);
                    } else {
                        scroller.scrollBy(step, 0);
                    }
                    idle(0);
                    view = find(name);
                    if (view != null) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /** The lists and scroll views on screen under this one, outer ones first (a pager's own list left out). */
    private static void scrollers(View view, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        boolean scroller = view instanceof ScrollView || view instanceof NestedScrollView
                || view instanceof HorizontalScrollView || view instanceof AbsListView
                || (view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2));
        if (scroller && (view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollers(group.getChildAt(i), found);
            }
        }
    }

    private View require(String name) {
        View view = reach(name);
        if (view == null) {
            throw new AssertionError("nothing shown as '" + name + "' on " + describe());
        }
        return view;
    }

    /**
     * The view, where a finger can touch it: a window over its own that takes every touch (a dialog, a focusable
     * popup) keeps a finger from it, as on a device.
     */
    private View reachable(String name) {
        View view = require(name);
        for (View window : roots()) {
            if (window == view.getRootView()) {
                break;
            }
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                throw new AssertionError("'" + name + "' lies under " + (dialogOf(window) != null ? "a dialog" : "a popup")
                        + ", which takes the touch: tap it or go back first, on " + describe());
            }
        }
        return view;
    }

    /**
     * Taps the view as a finger does, once the app has done what it started (settle): a touch down and up at the
     * middle of what shows of it, through its window.
     */
    public void tap(String name) {
        settle();
        gesture(reachable(name), 0, 0, 0);
        idle(0);
    }

    /**
     * Swipes across the view as a finger does (down, a slow move through its middle, a rest, up): "up" moves the
     * finger up. The distance is given in dp, or 0 for half the view's height or width.
     */
    public void swipe(String name, String direction, float dp) {
        move(name, direction, dp, 0);
    }

    /**
     * As swipe, after pressing and holding (a long press), as a row is dragged to another place; 0 dp drags the list
     * row that holds the view past its neighbour.
     */
    public void drag(String name, String direction, float dp) {
        move(name, direction, dp, ViewConfiguration.getLongPressTimeout() + 200);
    }

    private void move(String name, String direction, float dp, long hold) {
        settle();
        View view = reachable(name);
        boolean vertical = direction.equals("up") || direction.equals("down");
        if (!vertical && !direction.equals("left") && !direction.equals("right")) {
            throw new AssertionError("no direction '" + direction + "' (left, right, up or down)");
        }
        View row = view; // a drag without a distance moves the list row that holds the view by one and a half rows
        while (hold > 0 && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row = row.getParent() instanceof RecyclerView ? row : view;
        float distance = dp > 0 ? dp * view.getResources().getDisplayMetrics().density
                : (vertical ? row.getHeight() : row.getWidth()) * (row == view ? 0.5f : 1.5f);
        float sign = direction.equals("up") || direction.equals("left") ? -1 : 1;
        gesture(view, vertical ? 0 : sign * distance, vertical ? sign * distance : 0, hold);
        idle(0);
    }

    /**
     * A finger on the view: down at the middle of what shows of it (or, for a move, so that the move passes
     * through the middle), held for hold ms, moved by (dx, dy) px in steps, left to rest, and lifted.
     */
    private void gesture(View view, float dx, float dy, long hold) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View window = view.getRootView();
        float x = shown.exactCenterX() - dx / 2;
        float y = shown.exactCenterY() - dy / 2;
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (long held = 0; held < Math.max(hold, 50); held += 16) {
            pass(16);
        }
        if (dx != 0 || dy != 0) {
            int steps = 20;
            for (int i = 1; i <= steps; i++) {
                touch(window, down, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
                pass(20);
            }
            pass(100);
            touch(window, down, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        }
        touch(window, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        if (dx != 0 || dy != 0) {
            frames(window, 1500);
        }
    }

    /**
     * Draws the window frame by frame for the given time, as the display does: scrolls that move on as the
     * window draws (a fling, a wheel or pager settling, View.computeScroll) run to their end.
     */
    private static void frames(View window, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1),
                Bitmap.Config.ARGB_8888));
        for (long time = 0; time < millis; time += 16) {
            pass(16);
            window.draw(canvas);
        }
    }

    private static void touch(View window, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the given time pass on the app's main thread (and its clock). */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void type(String name, String text) {
        settle();
        View view = require(name);
        if (!(view instanceof EditText)) {
            throw new AssertionError("'" + name + "' is not a text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        idle(0);
    }

    /** The text shown as this id name or text. */
    public String text(String name) {
        return ((TextView) require(name)).getText().toString();
    }

    /**
     * The screen as text: activity; each popup and dialog over it with its texts; a permission request; the
     * last toast; then the screen's texts. Each text shows with its id name ("name#n" for the n-th of a name,
     * "#n" for a field with none); a view the screen holds with an id that shows nothing or has no size is
     * marked "(empty)" or "(0x0)"; one with an id and a description (a picker wheel's shown item) shows it.
     */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("screen: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        List<View> windows = roots();
        Map<String, Integer> seen = new HashMap<>();
        for (View window : windows.subList(0, Math.max(windows.size() - 1, 0))) {
            Dialog dialog = dialogOf(window);
            out.append(dialog != null ? "dialog: " + dialog.getClass().getName() : "popup").append('\n');
            texts(window, "  ", seen, out);
        }
        if (settingsShowing()) {
            out.append("system settings, the app's permissions (allow / deny <name>; back returns to the app):\n");
            for (Map.Entry<String, Boolean> permission : manifestPermissions().entrySet()) {
                out.append("  ").append(permission.getKey().replace("android.permission.", ""))
                        .append(permission.getValue() ? ": on" : ": off").append('\n');
            }
            return out.toString();
        }
        String[] permissions = requestedPermissions();
        if (permissions != null) {
            out.append("permission request: ").append(String.join(", ", permissions)).append("   (allow / deny)\n");
        }
        if (lastToast() != null) {
            out.append("last toast: ").append(lastToast()).append('\n');
        }
        if (activity != null) {
            texts(windows.get(windows.size() - 1), "", seen, out);
        }
        return out.toString();
    }

    private static void texts(View view, String indent, Map<String, Integer> seen, StringBuilder out) {
        // Only resource ids have names (no NO_ID, nor generated ones, e.g. View.generateViewId, with no package byte).
        String name = view.getId() != View.NO_ID && (view.getId() & 0xff000000) != 0 ? idName(view) : null;
        if (!onScreen(view)) {
            if (name != null && view.isShown() && (view.getWidth() == 0 || view.getHeight() == 0)) {
                out.append(indent).append(numbered(name, seen)).append(" [").append(view.getClass().getSimpleName())
                        .append("] (0x0)\n");
            }
            return;
        }
        if (view instanceof EditText) {
            int field = seen.merge("#", 1, Integer::sum);
            if (name == null) {
                name = "#" + field;
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || name != null) {
                out.append(indent).append(name == null ? "-" : numbered(name, seen)).append(": ").append(text)
                        .append(view instanceof EditText && hint != null ? " (hint: " + hint + ")" : "")
                        .append(text.length() == 0 && (hint == null || hint.length() == 0) ? " (empty)" : "").append('\n');
            }
        } else if (name != null && (view.isClickable() || shows(view) == Boolean.FALSE || view.getContentDescription() != null)) {
            out.append(indent).append(numbered(name, seen)).append(" [").append(view.getClass().getSimpleName())
                    .append("]").append(shows(view) == Boolean.FALSE ? " (empty)" : "")
                    .append(view.getContentDescription() != null ? ": " + view.getContentDescription() : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), indent, seen, out);
            }
        }
    }

    /** For an image or a plain view: whether it shows something (an image or a background); else null. */
    private static Boolean shows(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null || view.getBackground() != null;
        }
        return view.getClass() == View.class ? view.getBackground() != null : null;
    }

    /** The name as find takes it: "name" the first time, "name#n" the n-th. */
    private static String numbered(String name, Map<String, Integer> seen) {
        int n = seen.merge(name, 1, Integer::sum);
        return n == 1 ? name : name + "#" + n;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Writes the screen (and the popups and dialogs over it) to a PNG; needs Robolectric's NATIVE graphics. */
    public void screenshot(String path) throws IOException {
        // A device draws frame after frame: a view that sizes a part of itself while drawn (QjySeekBar's bar)
        // shows it in the next frame. So a frame is drawn and the app runs on a step before the picture.
        frame();
        step();
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Bitmap frame() {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> windows = roots();
        for (int i = windows.size() - 2; i >= 0; i--) {
            // As the window manager puts it: the dim behind, then the window where its gravity says.
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : params.gravity,
                    window.getWidth(), window.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()),
                    params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
