/*
 * Drives the app's start flow in Robolectric as a user would, through the Ui helpers: views are
 * tapped, and the next started activity is read from the shadow rather than followed, so each
 * screen under test is built fresh with start(). The shared preference "ISShown" links the cases.
 * Start leads into the intro and sets it when it is unset, skips the intro once it is set, and the
 * editor's third back press clears it. Robolectric gives each test a fresh application, so the
 * flag starts unset unless a test saves it.
 */
package com.dalvolix.tweeteditorfortweeter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.dalvolix.tweeteditorfortweeter.Utils.Utility;
import com.dalvolix.tweeteditorfortweeter.activties.IntroPage1Activity;
import com.dalvolix.tweeteditorfortweeter.activties.IntroPage2Activity;
import com.dalvolix.tweeteditorfortweeter.activties.IntroPage3Activity;
import com.dalvolix.tweeteditorfortweeter.activties.IntroPage4Activity;
import com.dalvolix.tweeteditorfortweeter.activties.IntroPage5Activity;
import com.dalvolix.tweeteditorfortweeter.activties.IntroPage6Activity;
import com.dalvolix.tweeteditorfortweeter.activties.MainActivity;
import com.dalvolix.tweeteditorfortweeter.activties.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.dalvolix.tweeteditorfortweeter.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private StartActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checks that the manifest's launcher is StartActivity, then builds it with that same
        // intent.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return start(StartActivity.class, intent);
    }

    @Test
    public void firstStartWalksTheIntroToTheEditor() {
        StartActivity startScreen = launch();
        tap(startScreen, R.id.btn_start);
        assertEquals(IntroPage1Activity.class.getName(), next(startScreen));
        assertTrue(Utility.getBooleanFromSP(context, "ISShown"));

        Class<?>[] pages = {IntroPage1Activity.class, IntroPage2Activity.class, IntroPage3Activity.class,
                IntroPage4Activity.class, IntroPage5Activity.class, IntroPage6Activity.class, MainActivity.class};
        // Six intro pages are walked. For i = 5, pages[i + 1] is MainActivity, so the last Next
        // leads to the editor.
        for (int i = 0; i < 6; i++) {
            Activity page = start(pages[i].asSubclass(Activity.class), null);
            // Only the first page lacks a back button. On every later page, Back must name the
            // page before it; for example, page 3 goes back to IntroPage2Activity.
            if (i > 0) {
                tap(page, R.id.btn_back);
                Intent back = nextIntent(page);
                assertEquals(pages[i - 1].getName(), back.getComponent().getClassName());
                // Back returns to the page below, not to a new copy of it.
                assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            } else {
                assertNull(page.findViewById(R.id.btn_back));
            }
            tap(page, R.id.btn_next);
            assertEquals(pages[i + 1].getName(), next(page));
            // The intro closes once it leads to the editor.
            assertEquals(i == 5, page.isFinishing());
            // A new copy of the page is started because the first one may already be finishing
            // after Next. Skip is then checked from every page and always leads to the editor.
            page = start(pages[i].asSubclass(Activity.class), null);
            tap(page, R.id.txt_skip);
            assertEquals(MainActivity.class.getName(), next(page));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void startOpensTheEditorOnceTheIntroWasShown() {
        // Saving the flag first makes Start bypass the intro.
        Utility.saveBooleanInSP(context, "ISShown", true);
        StartActivity startScreen = launch();
        tap(startScreen, R.id.btn_start);
        assertEquals(MainActivity.class.getName(), next(startScreen));

        // Back on the start screen finishes it.
        startScreen.onBackPressed();
        assertTrue(startScreen.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsOpensTheStartScreen() {
        Utility.saveBooleanInSP(context, "ISShown", true);
        MainActivity editor = editor();
        editor.onBackPressed();
        assertEquals("Please Click BACK Again To Exit", ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms, past the two-second window, makes the next press count as a first press
        // again. It shows a second toast, starts nothing and leaves the flag set.
        idleFor(2100);
        editor.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(next(editor));
        assertTrue(Utility.getBooleanFromSP(context, "ISShown"));

        // A third press right after the second falls inside the window, so the editor opens the
        // start screen and clears the flag.
        editor.onBackPressed();
        assertEquals(StartActivity.class.getName(), next(editor));
        assertFalse(Utility.getBooleanFromSP(context, "ISShown"));
    }

    @Test
    public void theToolbarIntroItemOpensTheIntro() {
        MainActivity editor = editor();
        shadowOf(editor).clickMenuItem(R.id.action_intro);
        assertEquals(IntroPage1Activity.class.getName(), next(editor));
    }

    @Test
    public void theEditorAsksForStorageAndCameraAndExplainsADenial() {
        MainActivity editor = editor();
        // The editor asks for these three permissions, in this order, as soon as it starts.
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // Without a rationale to show (denied for good), nothing is shown.
        Dialog before = dialog();
        // All three are denied while no rationale is due, so the latest dialog is still the same
        // object.
        editor.onRequestPermissionsResult(request.requestCode, asked, denied);
        assertSame(before, dialog());

        // Once a rationale is due for reading storage, the same denial brings up the explanation.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        editor.onRequestPermissionsResult(request.requestCode, asked, denied);
        AlertDialog explanation = (AlertDialog) dialog();
        assertEquals("You need to allow access to both the permissions", text(explanation, android.R.id.message));
        // Its positive button repeats the request, which shows up as a new request object with the
        // same permissions.
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(editor).getLastRequestedPermission();
        assertNotSame(request, again);
        assertArrayEquals(asked, again.requestedPermissions);
    }
}
