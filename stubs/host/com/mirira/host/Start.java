package com.mirira.host;

import android.app.Activity;
import android.app.Dialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Host part: the start. Runs the app under Robolectric as Android starts it (the manifest's Application,
 * then its launcher activity) against the API stand-in, and takes typed commands on stdin (see HELP).
 * Between commands the app keeps running. Started by main through JUnitCore (the README's
 * `exec:exec@start`); its name keeps surefire from running it with the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static final String HELP = String.join("\n",
            "commands:",
            "  show                    the screen: activity, popups and dialogs, permission request, last toast,",
            "                          visible texts with id names; (0x0) / (empty): a view with an id that shows nothing",
            "  tap <view>              tap a view on screen (a finger's touch down and up at its middle)",
            "  type <view> <text>      put text into a field",
            "                          <view>: an id name or a text; name#n the n-th of them, #n the n-th field;",
            "                          lists and scroll views are scrolled to reach it",
            "  swipe <view> <left|right|up|down> [dp]   swipe across it (pager, picker wheel); dp: how far",
            "  drag <view> <left|right|up|down> [dp]    press and hold, then move (drag a row to another place)",
            "  back [n]                the back key (a dialog or focusable popup first; on a permission request, deny);",
            "                          n: pressed n times in a row",
            "  allow / deny            answer the permission request as the system's dialog",
            "  allow / deny [name]     on the system's settings page of the app: turn a permission (or all) on / off",
            "  restart                 end the app's screens and start it again from the launcher (saved data kept)",
            "  expire                  the API stand-in forgets every token it issued (sessions expire)",
            "  wait <view>             let the app run until that is on screen (at most 10 s)",
            "  wait <ms>               let the app run for that long",
            "  png <file>              write a PNG of the screen",
            "  wechat <open id>|cancel WeChat installed, signed in as that seeded account (cancel: the user cancels)",
            "  push <page> <course id> [<lesson id>]  a push notification of that page (live) delivered and opened",
            "  room announce <text> | vote <n options> | result <right option, from 1> | hands [off] | answer [no] | end",
            "                          the live room's teacher: an announcement, a vote and its result, hand-raising,",
            "                          the answer to a raised hand, the end of the lesson",
            "  help                    this list",
            "  quit                    end");

    private static final String END = "\u0000end";

    private static ApiServer server;
    private final AppHost host = new AppHost();

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.setProperty("start.ended", "true");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = AppHost.startServer();
        System.out.println("API stand-in at " + server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        BlockingQueue<String> lines = readLines();
        // The app may end its process itself (System.exit), as it leaves.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (System.getProperty("start.ended") == null) {
                System.out.println("the app's process ended");
            }
        }));
        host.launch();
        settle();
        System.out.println("screen: " + screenName() + "   (type help for the commands)");
        while (true) {
            String line;
            while ((line = lines.poll()) == null) {
                host.idle(50);
            }
            if (line.equals(END)) {
                return;
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String before = screenName();
            try {
                if (!command(line)) {
                    return;
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("error: " + e);
            }
            String after = screenName();
            if (!after.equals(before)) {
                System.out.println("screen: " + after);
            }
        }
    }

    /** Runs one command; false to end. */
    private boolean command(String line) throws IOException {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "show":
                System.out.print(host.describe());
                break;
            case "tap":
                host.tap(rest);
                settle();
                break;
            case "type": {
                String[] field = rest.split("\\s+", 2);
                host.type(field[0], field.length > 1 ? field[1] : "");
                settle();
                break;
            }
            case "swipe":
            case "drag": {
                String[] args = rest.split("\\s+");
                if (args.length < 2) {
                    System.out.println("usage: " + words[0] + " <view> <left|right|up|down> [dp]");
                    break;
                }
                float dp = args.length > 2 ? Float.parseFloat(args[2]) : 0;
                if (words[0].equals("swipe")) {
                    host.swipe(args[0], args[1], dp);
                } else {
                    host.drag(args[0], args[1], dp);
                }
                settle();
                break;
            }
            case "back":
                // back n: n presses in a row, as a quick finger does (e.g. twice to leave Main)
                for (int i = rest.matches("\\d+") ? Integer.parseInt(rest) : 1; i > 0; i--) {
                    host.back();
                    host.idle(i > 1 ? 300 : 0);
                }
                settle();
                break;
            case "allow":
            case "deny":
                if (host.settingsShowing()) {
                    host.setPermission(rest.isEmpty() ? null : rest, words[0].equals("allow"));
                    System.out.print(host.describe());
                } else {
                    host.answerPermissions(words[0].equals("allow"));
                    settle();
                }
                break;
            case "restart":
                host.restart();
                settle();
                break;
            case "expire":
                server.getStore().dropTokens();
                System.out.println("tokens dropped");
                break;
            case "wait":
                if (rest.matches("\\d+")) {
                    host.idle(Long.parseLong(rest));
                } else if (!waitReaching(rest)) {
                    System.out.println("not on screen after 10 s: " + rest);
                }
                break;
            case "png":
                host.screenshot(rest);
                System.out.println("wrote " + rest);
                break;
            case "wechat":
                WeChat.on(server.getStore()).signIn(rest.equals("cancel") ? null : rest);
                break;
            case "push": {
                String[] args = rest.split("\\s+");
                Push.open(args[0], Integer.parseInt(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 0);
                settle();
                break;
            }
            case "room": {
                String[] what = (rest + " ").split("\\s+", 2);
                String arg = what[1].trim();
                com.bokecc.sdk.mobile.live.DWLive live = com.bokecc.sdk.mobile.live.DWLive.getInstance();
                boolean sent = what[0].equals("announce") ? live.teacherAnnounce(arg)
                        : what[0].equals("vote") ? live.teacherStartVote(Integer.parseInt(arg))
                        : what[0].equals("result") ? live.teacherEndVote(Integer.parseInt(arg) - 1)
                        : what[0].equals("hands") ? live.teacherAllowSpeak(!arg.equals("off"))
                        : what[0].equals("answer") ? live.teacherAnswerHand(!arg.equals("no"))
                        : what[0].equals("end") && live.teacherEndLive();
                System.out.println(sent ? "room: sent" : "room: nothing sent (no room open, no vote or raised hand, or see help)");
                settle();
                break;
            }
            case "help":
                System.out.println(HELP);
                break;
            case "quit":
                return false;
            default:
                System.out.println("unknown command: " + words[0] + "\n" + HELP);
        }
        return true;
    }

    /** Lets the app run until the view is on screen, scrolling to reach it once a second; at most 10 s. */
    private boolean waitReaching(String name) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (host.reach(name) != null) {
                return true;
            }
            host.waitFor(() -> host.find(name) != null, 1000);
        }
        return host.find(name) != null;
    }

    /**
     * Lets the app run after a command: at least 1 s, then until the screen (activity and dialog) has
     * stayed the same for 1 s, at most 10 s.
     */
    private void settle() {
        host.idle(1000);
        long end = System.currentTimeMillis() + 10000;
        String last = screenName();
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - since < 1000) {
            host.idle(50);
            String now = screenName();
            if (!now.equals(last)) {
                last = now;
                since = System.currentTimeMillis();
            }
        }
    }

    private String screenName() {
        Activity activity = host.current();
        Dialog dialog = host.showingDialog();
        return (activity == null ? "none" : activity.getClass().getSimpleName())
                + (dialog == null ? "" : " + dialog " + dialog.getClass().getSimpleName())
                + (host.popupShowing() ? " + popup" : "")
                + (host.requestedPermissions() == null ? "" : " + permission request")
                + (host.settingsShowing() ? " + system settings" : "");
    }

    /** Lines typed on stdin, read on a thread of their own so that the app runs while none comes. */
    private static BlockingQueue<String> readLines() {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                System.out.println("stdin: " + e);
            }
            lines.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        return lines;
    }
}
