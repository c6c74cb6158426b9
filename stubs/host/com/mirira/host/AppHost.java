package com.mirira.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Host part: runs the app under Robolectric as Android would, for the start and the tests. It holds the
 * activity stack: an activity the app starts becomes the screen, one that finishes goes and the one below
 * comes back (with its result, if it asked for one); an intent with FLAG_ACTIVITY_CLEAR_TASK first closes
 * every screen. It finds views that are on screen (shown, and not wholly outside the window, e.g. on an
 * off-screen ViewPager page) by id name or text, taps and types. It holds no app logic.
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
        try {
            Thread.sleep(5);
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
            if (started.intent.getComponent() == null) {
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
                    screen.controller.pause().stop().destroy();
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

    /** Back, as the system button: the showing dialog first, else the screen. */
    public void back() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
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

    /** The roots to search: the showing dialog's window first, then the screen's. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = showingDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        return roots;
    }

    /** The first view on screen with this id name, or else with this text; null if none. */
    public View find(String idNameOrText) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idNameOrText, "id", RuntimeEnvironment.getApplication().getPackageName());
        for (View root : roots()) {
            View found = find(root, id, idNameOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Whether the view shows on screen: shown, and some of it left by its parents' and its window's bounds
     * (not scrolled or paged away, e.g. a ViewPager's off-screen page, nor of no size).
     */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View find(View view, int id, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if ((id != 0 && view.getId() == id)
                || (view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View require(String idNameOrText) {
        View view = find(idNameOrText);
        if (view == null) {
            throw new AssertionError("nothing shown as '" + idNameOrText + "' on " + describe());
        }
        return view;
    }

    /** Taps the view (or, for a view that takes no taps itself, the nearest ancestor that does). */
    public void tap(String idNameOrText) {
        View view = require(idNameOrText);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        idle(0);
    }

    public void type(String idNameOrText, String text) {
        View view = require(idNameOrText);
        if (!(view instanceof EditText)) {
            throw new AssertionError("'" + idNameOrText + "' is not a text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        idle(0);
    }

    /** The text shown as this id name or text. */
    public String text(String idNameOrText) {
        return ((TextView) require(idNameOrText)).getText().toString();
    }

    /** The screen as text: activity, showing dialog, last toast, then each shown text with its id name. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("screen: ").append(activity == null ? "none" : activity.getClass().getName()).append('\n');
        Dialog dialog = showingDialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getName()).append('\n');
            texts(dialog.getWindow().getDecorView(), "  ", out);
        }
        if (lastToast() != null) {
            out.append("last toast: ").append(lastToast()).append('\n');
        }
        if (activity != null) {
            texts(activity.getWindow().getDecorView(), "", out);
        }
        return out.toString();
    }

    private static void texts(View view, String indent, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        // Only resource ids have names (no NO_ID, nor generated ones, e.g. View.generateViewId, with no package byte).
        String name = view.getId() != View.NO_ID && (view.getId() & 0xff000000) != 0 ? idName(view) : null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            String hint = view instanceof EditText && ((EditText) view).getHint() != null
                    ? " (hint: " + ((EditText) view).getHint() + ")" : "";
            if (text.length() > 0 || name != null) {
                out.append(indent).append(name == null ? "-" : name).append(": ").append(text).append(hint).append('\n');
            }
        } else if (name != null && view.isClickable()) {
            out.append(indent).append(name).append(" [").append(view.getClass().getSimpleName()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), indent, out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Writes the screen (and a showing dialog over it) to a PNG; needs Robolectric's NATIVE graphics. */
    public void screenshot(String path) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            // As the window manager puts it: the dim behind, then the dialog's window where its gravity says.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            View dialogView = dialog.getWindow().getDecorView();
            Rect frame = new Rect();
            Gravity.apply(params.gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : params.gravity,
                    dialogView.getWidth(), dialogView.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()),
                    params.x, params.y, frame);
            canvas.translate(frame.left, frame.top);
            dialogView.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
