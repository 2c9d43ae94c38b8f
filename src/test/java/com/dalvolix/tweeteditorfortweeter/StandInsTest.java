/*
 * Robolectric tests with native graphics for cropping picked pictures into the editor's image
 * views and for the colouring of hashtags and mentions. cropInto walks the whole round trip: the
 * tap, the editor starting the cropper for a result, the cropper asking for content, the picked
 * URI or a cancel, and finally the cropper's result handed back to the editor. picture builds a
 * source whose side strips show whether the crop kept its centre. coloured applies each span to a
 * paint to find the text drawn in a given colour.
 */
package com.dalvolix.tweeteditorfortweeter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolix.tweeteditorfortweeter.activties.MainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalvolix.tweeteditorfortweeter.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInsTest {

    /** Taps the view, picks the picture in the cropper (null: cancels the pick) and returns to the editor. */
    private static void cropInto(MainActivity editor, int viewId, Uri picked) {
        tap(editor, viewId);
        ShadowActivity.IntentForResult crop;
        // Skips started intents that have no component until it reaches the explicit intent for
        // the cropper.
        do {
            crop = shadowOf(editor).getNextStartedActivityForResult();
        } while (crop.intent.getComponent() == null);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        CropImageActivity cropper = start(CropImageActivity.class, crop.intent);
        Intent pick = shadowOf(cropper).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A null pick is answered as cancelled, with no data.
        shadowOf(cropper).receiveResult(pick, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        assertTrue(cropper.isFinishing());
        // The cropper's own result code and intent are handed to the editor as the result of its
        // crop request. idle then lets the editor apply them.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    /** A 300x200 picture: green in its centred 200x200 square, red and blue in the strips beside it. */
    private static Uri picture(Activity activity) throws Exception {
        // Green everywhere, with a 50-pixel red strip on the left and a 50-pixel blue strip on the
        // right. That leaves green from x=50 to x=250, the centred 200x200 square.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(picture).drawRect(0, 0, 50, 200, paint);
        paint.setColor(Color.BLUE);
        new Canvas(picture).drawRect(250, 0, 300, 200, paint);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void assertCroppedSquare(ImageView view) {
        // Copied to ARGB_8888 so that getPixel works whatever config the drawable's bitmap has.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // A square crop of the 300x200 source is 200x200 from its centre, so samples near both
        // edges and in the middle at row 100 must all be green. A red or blue sample would mean
        // the crop shifted into a strip. The thresholds leave room for scaling and compression.
        for (int x : new int[]{2, 100, 197}) {
            int pixel = shown.getPixel(x, 100);
            assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void aPickedPictureIsCroppedSquareIntoTheTappedView() throws Exception {
        MainActivity editor = editor();
        Uri picked = picture(editor);
        cropInto(editor, R.id.img_profile, picked);
        assertCroppedSquare(editor.findViewById(R.id.img_profile));

        tap(editor, R.id.imgMore);
        // Showing pictures first creates img1_1 for the tap.
        tap(dialog(), R.id.rl_showImage);
        cropInto(editor, R.id.img1_1, picked);
        assertCroppedSquare(editor.findViewById(R.id.img1_1));
        // The placeholder text over the picture slot is hidden once a picture is placed.
        assertEquals(View.GONE, editor.findViewById(R.id.txt1_1).getVisibility());
    }

    @Test
    public void aCancelledPickChangesNothing() throws Exception {
        MainActivity editor = editor();
        cropInto(editor, R.id.img_profile, null);
        // After a cancelled pick the profile view keeps its initial ColorDrawable.
        assertTrue(((ImageView) editor.findViewById(R.id.img_profile)).getDrawable() instanceof ColorDrawable);
        // The next picture goes only into the view tapped for it.
        cropInto(editor, R.id.imgProfileRetweet, picture(editor));
        assertCroppedSquare(editor.findViewById(R.id.imgProfileRetweet));
        assertTrue(((ImageView) editor.findViewById(R.id.img_profile)).getDrawable() instanceof ColorDrawable);
    }

    /** The parts of the view's text drawn in the colour. */
    private static List<String> coloured(TextView view, int color) {
        // Each CharacterStyle span is applied to a fresh TextPaint, and its text is kept if the
        // paint then has the colour. The parts are sorted, so the result does not depend on span
        // order.
        Spanned text = (Spanned) view.getText();
        List<String> parts = new ArrayList<>();
        for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
            TextPaint paint = new TextPaint();
            span.updateDrawState(paint);
            if (paint.getColor() == color) {
                parts.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            }
        }
        parts.sort(null);
        return parts;
    }

    @Test
    public void theBioColoursItsHashTags() {
        MainActivity editor = editor();
        edit(editor, R.id.txtBio, "Hello #world and #fun");
        TextView bio = editor.findViewById(R.id.txtBio);
        assertEquals("Hello #world and #fun", bio.getText().toString());
        // Both hashtags are coloured colorPrimary, while the text itself is unchanged.
        assertEquals(Arrays.asList("#fun", "#world"), coloured(bio, editor.getColor(R.color.colorPrimary)));
        // Exactly two spans, so the plain words carry none.
        assertEquals(2, ((Spanned) bio.getText()).getSpans(0, bio.length(), CharacterStyle.class).length);
    }

    @Test
    public void theRepliesColourMentionsAndHashTags() {
        MainActivity editor = editor();
        TextView reply = editor.findViewById(R.id.txtReplayinto);
        int blue = Color.parseColor("#1DA1F2");
        // The default reply starts with a mention coloured #1DA1F2.
        assertTrue(reply.getText().toString().startsWith("Replying to @Username "));
        assertEquals(Arrays.asList("@Username"), coloured(reply, blue));

        edit(editor, R.id.txtReplayinto, "hi @bob #tag");
        assertEquals("hi @bob #tag", reply.getText().toString());
        // After the edit, the mention and the hashtag are both coloured. Sorting puts "#tag"
        // before "@bob" because '#' comes before '@'.
        assertEquals(Arrays.asList("#tag", "@bob"), coloured(reply, blue));
    }
}
