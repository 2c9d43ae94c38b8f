/*
 * Robolectric tests with native graphics for the preview, save and share of the rendered card and
 * for the saved list. The card is the scroll view's only child, and every bitmap or JPEG produced
 * must have its width and height. Saved files are found by comparing the folder listing before and
 * after, because earlier files may remain. Failures are forced by replacing the output folder with
 * a plain file, and each such test deletes that file at the end. The saved list test checks that
 * the static Glob.IMAGEALLARY list is rebuilt from Glob.FOLDER_PATH.
 */
package com.dalvolix.tweeteditorfortweeter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.dalvolix.tweeteditorfortweeter.Utils.Glob;
import com.dalvolix.tweeteditorfortweeter.Utils.Utility;
import com.dalvolix.tweeteditorfortweeter.activties.MainActivity;
import com.dalvolix.tweeteditorfortweeter.activties.PreviewPostActivity;
import com.dalvolix.tweeteditorfortweeter.activties.SavedPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.dalvolix.tweeteditorfortweeter.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /**
     * The scroll view's first child, the card whose size the rendered images must match.
     */
    private static View card(MainActivity editor) {
        return ((ScrollView) editor.findViewById(R.id.scrollView)).getChildAt(0);
    }

    @Test
    public void thePreviewShowsTheCardAndItsArrowReturnsToTheEditor() {
        MainActivity editor = editor();
        // The preview item renders the card into Utility.myBitmap at the card's own size before it
        // starts the preview.
        shadowOf(editor).clickMenuItem(R.id.action_preview);
        assertEquals(card(editor).getWidth(), Utility.myBitmap.getWidth());
        assertEquals(card(editor).getHeight(), Utility.myBitmap.getHeight());
        Intent intent = nextIntent(editor);
        assertEquals(PreviewPostActivity.class.getName(), intent.getComponent().getClassName());

        PreviewPostActivity preview = start(PreviewPostActivity.class, intent);
        // The preview shows that same bitmap object, passed through the static field rather than
        // through the intent.
        assertSame(Utility.myBitmap, ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imgPreview)).getDrawable()).getBitmap());
        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar's navigation arrow is an ImageButton child. Clicking it returns to the
        // editor and finishes the preview.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), next(preview));
        assertTrue(preview.isFinishing());
    }

    /**
     * The files in the save folder, or an empty set while the folder does not exist, because
     * listFiles then gives null.
     */
    private static Set<File> saved() {
        File[] files = new File(Glob.Edit_Folder_name).listFiles();
        return files == null ? new HashSet<>() : new HashSet<>(Arrays.asList(files));
    }

    @Test
    public void theFirstSaveGoesThroughTheAdStandInThenSavesTheCardAsJpeg() throws Exception {
        // A snapshot of files already saved, so that only the file added by this save is counted.
        Set<File> before = saved();
        MainActivity editor = editor();
        shadowOf(editor).clickMenuItem(R.id.action_save);
        idleFor(500);
        Dialog loader = ShadowDialog.getLatestDialog();
        // After the first save a loader dialog with a CardView as its content was shown, and it is
        // closed again by now.
        assertTrue(((ViewGroup) loader.findViewById(android.R.id.content)).getChildAt(0) instanceof CardView);
        assertFalse(loader.isShowing());
        // Saving finishes asynchronously, so the test polls until the editor finishes and opens
        // the saved list.
        waitFor(editor::isFinishing);
        assertEquals(SavedPostActivity.class.getName(), next(editor));

        Set<File> added = saved();
        added.removeAll(before);
        assertEquals(1, added.size());
        File jpeg = added.iterator().next();
        // The name is eight digits, an underscore, six digits and .jpeg.
        assertTrue(jpeg.getName(), jpeg.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap written = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(card(editor).getWidth(), written.getWidth());
        assertEquals(card(editor).getHeight(), written.getHeight());

        MainActivity again = editor();
        shadowOf(again).clickMenuItem(R.id.action_save);
        idleFor(500);
        waitFor(again::isFinishing);
        // A second save shows no new dialog: the latest dialog is still the first save's loader.
        assertSame(loader, ShadowDialog.getLatestDialog());

        // With a file where the folder should be, the JPEG can't be written: the editor stays and says so.
        File folder = new File(Glob.Edit_Folder_name);
        for (File file : saved()) {
            assertTrue(file.delete());
        }
        // A plain file where the folder should be makes the JPEG write fail.
        assertTrue(folder.delete() && folder.createNewFile());
        MainActivity failed = editor();
        shadowOf(failed).clickMenuItem(R.id.action_save);
        idleFor(500);
        waitFor(() -> "Could not save the image".equals(ShadowToast.getTextOfLatestToast()));
        // The editor stays open and shows "Could not save the image". The file is removed so that
        // later tests can create the folder again.
        assertFalse(failed.isFinishing());
        assertTrue(folder.delete());
    }

    @Test
    public void shareSendsTheCardAsJpegWithTheAppText() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity editor = controller.get();
        idle();
        tap(editor, R.id.img_share);
        idleFor(500);
        // The share button is disabled while the share runs, and shareFlag clears once it is done.
        assertFalse(editor.findViewById(R.id.img_share).isEnabled());
        waitFor(() -> !editor.shareFlag);

        Intent chooser = nextIntent(editor);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Glob.app_name + " Try it NOW! " + Glob.app_link, send.getStringExtra(Intent.EXTRA_TEXT));
        File jpeg = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The shared JPEG goes to Glob.Edit_Folder_name1 and has the card's width.
        assertEquals(new File(Glob.Edit_Folder_name1), jpeg.getParentFile());
        assertEquals(card(editor).getWidth(), BitmapFactory.decodeFile(jpeg.getPath()).getWidth());

        controller.pause().resume();
        // After a pause and resume the share button is enabled again.
        assertTrue(editor.findViewById(R.id.img_share).isEnabled());

        // With a file where the folder should be, nothing is sent and sharing can be tried again.
        File folder = jpeg.getParentFile();
        for (File file : folder.listFiles()) {
            assertTrue(file.delete());
        }
        // With the folder replaced by a plain file, sharing fails with a toast, starts no intent
        // and enables the button again.
        assertTrue(folder.delete() && folder.createNewFile());
        tap(editor, R.id.img_share);
        idleFor(500);
        waitFor(() -> "Could not share the image".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextIntent(editor));
        assertTrue(editor.findViewById(R.id.img_share).isEnabled());
        assertTrue(folder.delete());
    }

    @Test
    public void theSavedListShowsTheFolderJpegsNewestFirst() throws Exception {
        File folder = new File(Glob.FOLDER_PATH);
        for (File file : saved()) {
            assertTrue(file.delete());
        }
        // The result is ignored: the folder may not exist.
        folder.delete();
        // A stale entry, so the test can show that the list is cleared rather than appended to.
        Glob.IMAGEALLARY.add("stale");
        SavedPostActivity empty = start(SavedPostActivity.class, null);
        // With no folder the grid is empty and so is the static list.
        assertEquals(0, ((GridView) empty.findViewById(R.id.gridSaved)).getAdapter().getCount());
        assertTrue(Glob.IMAGEALLARY.isEmpty());

        assertTrue(folder.mkdirs());
        String[] names = {"20240101_101010.jpeg", "20240102_101010.jpeg", "notes.png"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The modification times are one minute apart, so i=1 is newer than i=0. The PNG,
            // although newest, is filtered out, which leaves the order names[1], names[0].
            assertTrue(file.setLastModified(1_700_000_000_000L + i * 60_000L));
        }
        SavedPostActivity list = start(SavedPostActivity.class, null);
        assertEquals(Arrays.asList(new File(folder, names[1]).getAbsolutePath(), new File(folder, names[0]).getAbsolutePath()),
                Glob.IMAGEALLARY);
        GridView grid = list.findViewById(R.id.gridSaved);
        assertEquals(2, grid.getAdapter().getCount());
        // Glide loads the cells asynchronously, so the test polls until both have drawables. Each
        // cell has a height because it is sized from the column width before loading.
        waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1)).getDrawable() != null);
        assertTrue(grid.getChildAt(0).getHeight() > 0);
        assertTrue(grid.getChildAt(1).getHeight() > 0);
    }
}
