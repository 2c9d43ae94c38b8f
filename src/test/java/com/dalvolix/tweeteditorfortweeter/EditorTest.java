/*
 * Robolectric tests that drive the editor screen through taps on its views, its dialogs, its
 * settings sheet and its drawer, then check the texts, visibilities, colours, drawables, saved
 * preferences and started intents that result. The small helpers below read colours and view
 * state; the statically imported Ui helpers create the activities, tap views and hand back
 * dialogs. Within a test, state written to shared preferences by one editor is read again by a
 * fresh editor, as the dark mode check does. The test that changes the default time zone restores
 * it in a finally block. VideoStore answers the editor's media store lookup for a picked video
 * with whatever path the test sets.
 */
package com.dalvolix.tweeteditorfortweeter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dalvolix.tweeteditorfortweeter.activties.MainActivity;
import com.dalvolix.tweeteditorfortweeter.activties.SavedPostActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTimePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static com.dalvolix.tweeteditorfortweeter.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The application context, used to resolve colour resources and to read the shared preferences
     * that the activities under test write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resolves a colour resource to its ARGB int, so it can be compared directly with
     * getCurrentTextColor and ColorDrawable colours.
     */
    private int color(int id) {
        return context.getColor(id);
    }

    /**
     * Casts the background to ColorDrawable, so it only works on views whose background is a plain
     * colour, such as rlMainsave; any other drawable throws ClassCastException.
     */
    private int background(MainActivity editor, int id) {
        return ((ColorDrawable) editor.findViewById(id).getBackground()).getColor();
    }

    /**
     * True only for VISIBLE: both INVISIBLE and GONE count as hidden. The parents' visibility is
     * not checked.
     */
    private static boolean shown(MainActivity editor, int id) {
        return editor.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theEditorOpensWithNowAtGmt530TodayAndLightColours() {
        // The time is expected on a fixed GMT+5:30 clock whatever the device zone, while the date
        // below uses the device's default zone and locale.
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm a");
        clock.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        // The clock is read once before the editor is built and once after. If the minute ticks
        // over in between, either reading is accepted.
        String before = clock.format(new Date());
        MainActivity editor = editor();
        String time = text(editor, R.id.txtTime);
        assertTrue(time, time.equals(before) || time.equals(clock.format(new Date())));
        // The date is expected as "dd MMM yy", for example 05 Mar 24.
        assertEquals(new SimpleDateFormat("dd MMM yy", Locale.getDefault()).format(new Date()), text(editor, R.id.txtDate));
        assertEquals("@UserName", text(editor, R.id.txtUserName));
        assertEquals("@UserName", text(editor, R.id.txtUserNameRetweet));
        assertEquals("@UserName", text(editor, R.id.txtUserNameRetweet2));
        // In light mode the card background is white and the name text uses the dark_mode colour.
        assertEquals(color(R.color.white), background(editor, R.id.rlMainsave));
        assertEquals(color(R.color.dark_mode), ((TextView) editor.findViewById(R.id.txtName)).getCurrentTextColor());
    }

    @Test
    public void tappedTextsAreEditedInTheirDialogAndBlankIsRefused() {
        MainActivity editor = editor();
        // Each of these views opens the same edit dialog, whose R.id.input field starts with the
        // view's current text.
        int[] texts = {R.id.txtName, R.id.txtUserName, R.id.txtTranslateFrom, R.id.txtBio, R.id.txtTweetTranslate,
                R.id.txtNameRetweet, R.id.txtUserNameRetweet, R.id.txtDaysAgoRetweet,
                R.id.txtNameRetweet2, R.id.txtUserNameRetweet2, R.id.txtDaysAgoRetweet2};
        for (int id : texts) {
            String shown = text(editor, id);
            tap(editor, id);
            Dialog dialog = dialog();
            assertEquals(shown, text(dialog, R.id.input));
            ((TextView) dialog.findViewById(R.id.input)).setText("Edited " + id);
            tap(dialog, R.id.txtdone);
            assertFalse(dialog.isShowing());
            // The "Edited <id>" text differs for every view, so a value written into the wrong
            // view would fail here.
            assertEquals("Edited " + id, text(editor, id));
        }

        // Text of spaces only counts as blank. It is refused with a toast, the dialog stays open
        // and the view keeps its previous text.
        Dialog dialog = edit(editor, R.id.txtName, "   ");
        assertEquals("Blank text is not allowed!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("Edited " + R.id.txtName, text(editor, R.id.txtName));
    }

    @Test
    public void aPickedDateShowsAsDayMonthYear() {
        MainActivity editor = editor();
        tap(editor, R.id.txtDate);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // Date.getYear counts from 1900, so adding 1900 gives the current year, which is the year
        // the picker opens on.
        assertEquals(new Date().getYear() + 1900, picker.getDatePicker().getYear());
        // DatePicker months are zero-based: 2 is March, which the editor shows as "05 Mar 24".
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05 Mar 24", text(editor, R.id.txtDate));
    }

    @Test
    public void aPickedTimeShowsAsPickedWhateverTheDeviceZoneAndThePickerReopensOnIt() {
        TimeZone zone = TimeZone.getDefault();
        // With the device in UTC and the editor's clock on GMT+5:30, a picked 10:15 must still
        // show as 10:15 rather than shifted by five and a half hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            MainActivity editor = editor();
            tap(editor, R.id.txtTime);
            TimePickerDialog picker = (TimePickerDialog) dialog();
            picker.updateTime(10, 15);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("10:15 AM", text(editor, R.id.txtTime));

            tap(editor, R.id.txtTime);
            picker = (TimePickerDialog) dialog();
            picker.updateTime(12, 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Noon on the 12-hour clock shows as 12:30 PM.
            assertEquals("12:30 PM", text(editor, R.id.txtTime));
            tap(editor, R.id.txtTime);
            // Reopened, the picker starts on the last picked time, 12:30, and not on the current
            // time.
            ShadowTimePickerDialog reopened = shadowOf((TimePickerDialog) dialog());
            assertEquals(12, reopened.getHourOfDay());
            assertEquals(30, reopened.getMinute());
        } finally {
            // The default zone is restored even if an assertion fails, so later tests in the same
            // JVM see the original zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void countsAreTypedRawAndShownAbbreviated() {
        MainActivity editor = editor();
        // The default count 100000000 shows abbreviated as 100M, while its dialog holds the raw
        // digits.
        assertEquals("100M", text(editor, R.id.txtReTweets));
        tap(editor, R.id.txtReTweets);
        assertEquals("100000000", text(dialog(), R.id.input));
        // 2500 is typed raw and shows as 2.5K.
        edit(editor, R.id.txtReTweets, "2500");
        assertEquals("2.5K", text(editor, R.id.txtReTweets));

        edit(editor, R.id.txtLikes, "1234567");
        // 1234567 shows with one decimal as 1.2M, yet reopening the dialog gives back the full
        // 1234567 and not the abbreviation.
        assertEquals("1.2M", text(editor, R.id.txtLikes));
        tap(editor, R.id.txtLikes);
        assertEquals("1234567", text(dialog(), R.id.input));
    }

    @Test
    public void countsAbbreviateByThousands() {
        // The boundaries: below 1000 the number stays plain; a whole 1000 becomes 1K without ".0";
        // 999999 stays in thousands as 999K rather than moving to M; a negative number keeps its
        // sign, so -1500 gives -1.5K.
        assertEquals("999", MainActivity.format(999));
        assertEquals("1K", MainActivity.format(1000));
        assertEquals("15K", MainActivity.format(15000));
        assertEquals("999K", MainActivity.format(999999));
        assertEquals("1M", MainActivity.format(1000000));
        assertEquals("-1.5K", MainActivity.format(-1500));
    }

    /**
     * Opens the label dialog, checks the given choice and presses done. The dialog is returned so
     * the caller can see whether it stayed open.
     */
    private Dialog twitterFor(MainActivity editor, int choice) {
        tap(editor, R.id.txtForOS);
        Dialog dialog = dialog();
        tap(dialog, choice);
        tap(dialog, R.id.txtdoneForOs);
        return dialog;
    }

    @Test
    public void twitterForSetsTheLabelAndFonts() {
        MainActivity editor = editor();
        tap(editor, R.id.txtForOS);
        // The dialog opens with the Android choice checked by default.
        assertTrue(((CompoundButton) dialog().findViewById(R.id.cbforAndroid)).isChecked());
        // Dismissed so that the next tap opens a fresh dialog.
        dialog().dismiss();
        // The label choice also switches the name's font. The typefaces are compared by identity,
        // so each choice must set a different Typeface object.
        Typeface android = ((TextView) editor.findViewById(R.id.txtName)).getTypeface();

        twitterFor(editor, R.id.cbForIos);
        assertEquals("Twitter for iPhone", text(editor, R.id.txtForOS));
        Typeface ios = ((TextView) editor.findViewById(R.id.txtName)).getTypeface();
        assertNotSame(android, ios);
        twitterFor(editor, R.id.cbForWeb);
        assertEquals("Twitter for Web", text(editor, R.id.txtForOS));
        assertNotSame(ios, ((TextView) editor.findViewById(R.id.txtName)).getTypeface());

        // Choosing Other with an empty input is refused: a toast appears and the dialog stays open
        // until a label is typed.
        Dialog other = twitterFor(editor, R.id.cbOther);
        assertEquals("Please Enter Some Input", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isShowing());
        ((TextView) other.findViewById(R.id.inputForios)).setText("Twitter for Mac");
        tap(other, R.id.txtdoneForOs);
        assertEquals("Twitter for Mac", text(editor, R.id.txtForOS));
        // Reopened, the dialog restores the Other choice together with the typed label.
        tap(editor, R.id.txtForOS);
        assertTrue(((CompoundButton) dialog().findViewById(R.id.cbOther)).isChecked());
        assertEquals("Twitter for Mac", text(dialog(), R.id.inputForios));
    }

    @Test
    public void theRetweetMarkerAndReplyToggles() {
        MainActivity editor = editor();
        ImageView marker = editor.findViewById(R.id.imgRetweetshow);
        // The shadow records which resource a drawable was created from, which tells the green and
        // plain retweet icons apart.
        assertEquals(R.mipmap.retweetgreen, shadowOf(marker.getDrawable()).getCreatedFromResId());
        tap(editor, R.id.imgRetweetshow);
        assertEquals(R.mipmap.retweet, shadowOf(marker.getDrawable()).getCreatedFromResId());
        // With the marker off, both the retweet caption and its icon above the card are hidden.
        // Turning it on shows both again.
        assertFalse(shown(editor, R.id.txtRetweet) || shown(editor, R.id.imgRetweetabove));
        tap(editor, R.id.imgRetweetshow);
        assertEquals(R.mipmap.retweetgreen, shadowOf(marker.getDrawable()).getCreatedFromResId());
        assertTrue(shown(editor, R.id.txtRetweet) && shown(editor, R.id.imgRetweetabove));

        assertTrue(shown(editor, R.id.rlRetweetMain));
        // imgCommentShow toggles the reply block rlRetweetMain.
        tap(editor, R.id.imgCommentShow);
        assertFalse(shown(editor, R.id.rlRetweetMain));
        tap(editor, R.id.imgCommentShow);
        assertTrue(shown(editor, R.id.rlRetweetMain));
    }

    @Test
    public void theSettingsSheetShowsAndHidesPartsOfTheCard() {
        MainActivity editor = editor();
        tap(editor, R.id.imgMore);
        Dialog sheet = dialog();
        // Each pair is a sheet row and the card view it controls. boxes holds the matching check
        // boxes in the same order.
        int[][] rows = {{R.id.rl_show_twitter_for, R.id.txtForOS}, {R.id.rel_show_retweets, R.id.txtReTweets},
                {R.id.rel_show_likes, R.id.txtLikes}, {R.id.rel_show_translate_form, R.id.txtTweetTranslate},
                {R.id.rel_show_verified_icon, R.id.img_varifiedAcc}, {R.id.rl_show_more_reply, R.id.rlRetweetMain}};
        int[] boxes = {R.id.cb_showTwitterfor, R.id.cb_retweets, R.id.cb_showLikes, R.id.cb_showTranslatedFrom,
                R.id.cb_showVarified, R.id.cb_showRetweets};
        for (int i = 0; i < rows.length; i++) {
            // Tapping the row hides its view, and tapping its check box shows it again, so both
            // the row and the box toggle the same setting.
            tap(sheet, rows[i][0]);
            assertFalse(shown(editor, rows[i][1]));
            tap(sheet, boxes[i]);
            assertTrue(shown(editor, rows[i][1]));
        }
        // When retweets and likes are both hidden, viewTime is hidden as well.
        tap(sheet, R.id.rel_show_retweets);
        tap(sheet, R.id.rel_show_likes);
        assertFalse(shown(editor, R.id.viewTime));
        // rlOnemoretweet adds the second reply block rlRetweetMain2.
        tap(sheet, R.id.rlOnemoretweet);
        assertTrue(shown(editor, R.id.rlRetweetMain2));

        // The media container holds exactly one layout at a time: first the single picture layout,
        // then txt2, txt3 and txt4 swap it for the two, three and four picture layouts.
        RelativeLayout media = editor.findViewById(R.id.rlMainImg);
        tap(sheet, R.id.rl_showImage);
        assertTrue(shown(editor, R.id.rlMainImg) && sheet.findViewById(R.id.ll_imgcount).isShown());
        assertEquals(1, media.getChildCount());
        assertNotNull(media.findViewById(R.id.img1_1));
        int[][] grids = {{R.id.txt2, R.id.img2_2}, {R.id.txt3, R.id.img3_3}, {R.id.txt4, R.id.img4_4}};
        for (int[] grid : grids) {
            tap(sheet, grid[0]);
            assertEquals(1, media.getChildCount());
            assertNotNull(media.findViewById(grid[1]));
        }
        // The four picture choice is stored as "count4" in the "CountBackground" preferences.
        assertTrue(context.getSharedPreferences("CountBackground", 0).getBoolean("count4", false));
        tap(sheet, R.id.rl_show_twitter_for);
        sheet.dismiss();
        tap(editor, R.id.imgMore);
        sheet = dialog();
        // Reopening the sheet restores its state: the extra reply box is checked and the chosen
        // picture count txt4 is highlighted in colorPrimary.
        assertTrue(((CompoundButton) sheet.findViewById(R.id.cb_onemoreRetweet)).isChecked());
        assertEquals(color(R.color.colorPrimary), ((TextView) sheet.findViewById(R.id.txt4)).getCurrentTextColor());
        tap(sheet, R.id.rl_showImage);
        // Turning pictures off empties the container. Turning them back on restores the last
        // chosen layout, the four picture one.
        assertEquals(0, media.getChildCount());
        tap(sheet, R.id.rl_showImage);
        assertNotNull(media.findViewById(R.id.img4_4));

        // Adding a video unchecks pictures and puts the single video layout in the container.
        tap(sheet, R.id.rl_add_video);
        assertFalse(((CompoundButton) sheet.findViewById(R.id.cb_showImages)).isChecked());
        assertEquals(1, media.getChildCount());
        assertNotNull(media.findViewById(R.id.imgvideo));

        // Dark mode hides the media, darkens the card background and is stored as "darkmode" in
        // the default preferences.
        tap(sheet, R.id.rl_dark_mode);
        assertFalse(shown(editor, R.id.rlMainImg));
        assertEquals(color(R.color.dark_mode), background(editor, R.id.rlMainsave));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("darkmode", false));
        // A new editor reads that preference, so it opens dark, with white name text.
        MainActivity next = editor();
        assertEquals(color(R.color.dark_mode), background(next, R.id.rlMainsave));
        assertEquals(color(R.color.white), ((TextView) next.findViewById(R.id.txtName)).getCurrentTextColor());
    }

    /** The media store's answer to the picked video: the file's path. */
    public static class VideoStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance. A test sets the path before
         * the editor queries, and null stands for a video with no file.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-row cursor holding the path in the DATA column, which the image and video
            // tables share. Every query gets this same row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedVideoShowsItsThumbnailAndThePlayMark() throws Exception {
        File frame = new File(context.getCacheDir(), "video.png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // A 64x48 PNG written as the frame the thumbnail loader decodes.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under the media store authority, so the editor's lookup of the picked video
        // reaches VideoStore.
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);

        MainActivity editor = editor();
        tap(editor, R.id.imgMore);
        // The video layout must be added first, so that imgvideo exists to be tapped.
        tap(dialog(), R.id.rl_add_video);
        tap(editor, R.id.imgvideo);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The pick targets external videos with request code 555.
        assertEquals(555, pick.requestCode);

        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7"));
        // With no file path the result is still accepted and the play mark shows.
        VideoStore.path = null;
        shadowOf(editor).receiveResult(pick.intent, MainActivity.RESULT_OK, picked);
        assertTrue(shown(editor, R.id.imgplay));
        VideoStore.path = frame.getAbsolutePath();
        shadowOf(editor).receiveResult(pick.intent, MainActivity.RESULT_OK, picked);
        assertTrue(shown(editor, R.id.imgplay));
        // With a readable frame, the video placeholder is hidden. The thumbnail loads
        // asynchronously, so the test polls for its drawable.
        assertFalse(shown(editor, R.id.imgvideo));
        ImageView thumbnail = editor.findViewById(R.id.img_videothumb);
        waitFor(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void theDrawerOpensTheSavedListSharesAndRatesTheApp() {
        MainActivity editor = editor();
        DrawerLayout drawer = editor.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(Gravity.START, false);
        editor.onBackPressed();
        // Back starts the closing animation: 60 frames of 16 ms, about 960 ms, each followed by
        // computeScroll so that the drawer settles closed.
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it, and no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        NavigationView navigation = editor.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.share_app, 0);
        Intent chooser = nextIntent(editor);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share opens a chooser around a send intent whose text contains the app's store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dalvolix.tweeteditorfortweeter"));

        navigation.getMenu().performIdentifierAction(R.id.rate_app, 0);
        Intent rate = nextIntent(editor);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the app's store page through a market: URI.
        assertEquals(Uri.parse("market://details?id=com.dalvolix.tweeteditorfortweeter"), rate.getData());

        navigation.getMenu().performIdentifierAction(R.id.saved_list, 0);
        // The saved list starts SavedPostActivity and finishes the editor.
        assertEquals(SavedPostActivity.class.getName(), next(editor));
        assertTrue(editor.isFinishing());
    }
}
