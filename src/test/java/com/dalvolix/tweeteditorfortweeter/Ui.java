package com.dalvolix.tweeteditorfortweeter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.dalvolix.tweeteditorfortweeter.activties.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a user would: start screens, tap, type, wait.
 */
final class Ui {

    private Ui() {
    }

    static void idle() {
        // Runs only the work already due on the main looper; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Moves the looper clock forward and runs delayed work as it falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity editor() {
        return start(MainActivity.class, null);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views are attached and
        // respond to clicks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void tap(Activity activity, int id) {
        // An id missing from the current layout throws NullPointerException here.
        activity.findViewById(id).performClick();
        idle();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static Dialog dialog() {
        idle();
        // This can be a dialog shown earlier in the test. Compare it with an earlier result to
        // tell whether a new one appeared.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a text of the card, types into its dialog and presses Done; returns the dialog. */
    static Dialog edit(Activity activity, int id, String typed) {
        tap(activity, id);
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.input)).setText(typed);
        tap(dialog, R.id.txtdone);
        return dialog;
    }

    /** The next intent the activity started, past Android's permission requests, or null. */
    static Intent nextIntent(Activity activity) {
        Intent intent;
        do {
            // Each call removes the intent it returns, so repeated calls walk through the started
            // intents in order.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** The class name of the next screen the activity started, or null. */
    static String next(Activity activity) {
        Intent intent = nextIntent(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lets background work (AsyncTask, Glide) finish while the main looper runs. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep and 16 ms of looper time, about 10 s of real time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // A frame's time, so that views are laid out as they would be on a screen.
            idleFor(16);
        }
        // Checks once more, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
