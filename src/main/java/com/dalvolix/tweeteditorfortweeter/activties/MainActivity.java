/*
 * Drives the editing screen for a mock post card. Tapping a card element opens a dialog or picker
 * that writes back into that view, and a bottom sheet switches card parts on and off. Picked
 * pictures go through the crop activity and return in onActivityResult, where boolean slot flags
 * set before the crop choose which view gets the result. Preview, save and share all draw the
 * scroll view's content into the shared Utility.myBitmap, and save and share then write it as a
 * JPEG from an AsyncTask. Dark mode, the chosen image count and the first-save ad flag are kept in
 * shared preferences.
 */
package com.dalvolix.tweeteditorfortweeter.activties;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.dalvolix.tweeteditorfortweeter.R;
import com.dalvolix.tweeteditorfortweeter.Utils.AdmobGeneral;
import com.dalvolix.tweeteditorfortweeter.Utils.Glob;
import com.dalvolix.tweeteditorfortweeter.Utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.volokh.danylo.hashtaghelper.HashTagHelper;
import com.wordpress.priyankvex.smarttextview.SmartTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The activity is its own click listener for every card view registered in addListener, and
 * onClick dispatches on view id. It is also the drawer's item listener. Most edit dialogs share
 * one AlertDialog field and one builder, so the "already showing" checks only ever look at the
 * most recently built of those dialogs.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Full display size in pixels, set once in init. getRealSize is used at or above
     * HONEYCOMB_MR2, and the older width and height getters are used below it.
     */
    int SCREEN_HEIGHT;
    int SCREEN_WIDTH;
    /**
     * Private preferences opened with PREFS_INT. Its key PREFS_INT + "_load", which is
     * "intpref_load", starts out true and is set to false after the first save shows the
     * AdmobGeneral interstitial.
     */
    SharedPreferences intpref;
    /**
     * Read in bindview from the Utility preference "ISShown". onBackPressed writes false to the
     * same key before it leaves for StartActivity.
     */
    Boolean isShown;
    final String PREFS_INT = "intpref";
    public AlertDialog alertDialog;
    public String getMyText;
    ProgressDialog mProgressDialog;
    public TextView txtLikeText;
    public TextView txtForOS;
    public TextView txtTranslateFrom;
    public TextView txtReTweets;
    public TextView txtLikes;
    public TextView txtTweetTranslate;
    public TextView txtTime;
    public TextView txtDate;
    public ImageView txtdatedot;
    public TextView txtRetweetText;
    public RelativeLayout holder;
    /**
     * Corner overlay images of the image grids, bound when a grid is built. Each gets a light or
     * dark corner drawable according to mode at that moment.
     */
    ImageView ig_round1, ig_round2, ig_round3, ig_round4, ig_round5, ig_round6, ig_round7, ig_round8, ig_round9, ig_round10;

    private Toolbar toolbar;
    private DrawerLayout drawer;
    /**
     * Set when the profile picture starts a crop, so that onActivityResult puts the next crop
     * result into img_profile and then clears the flag.
     */
    private boolean LOAD_IMAGE = false;


    /*Set by the first back press; a second press within two seconds leaves the screen*/
    public boolean doubleBackToExitPressedOnce = false;

    /*If Return true first time text background is shown*/
    public boolean firstTimeTxtBG = true;
    private AlertDialog.Builder builder;

    private TextView txtName, txtUserName, txtBio, txtUserNameRetweet, txtNameRetweet, txt1_2, txt_1_1, txt_2_2, txtDaysAgoRetweet, txt_1_3, txt_2_3, txt_3_3, txt_1_4, txt_2_4, txt_3_4, txt_4_4, txtUserNameRetweet2, txtNameRetweet2, txtDaysAgoRetweet2, txtRetweetabove;
    private LinearLayout llProfile;
    private RelativeLayout rlScroll;
    private CircleImageView img_profile;
    private ImageView img_1_1, img_2_1, img_2_2, img_3_1, img_3_2, img_3_3, img_4_1, img_4_2, img_4_3, img_4_4;
    public RelativeLayout rlMainImg;
    private RelativeLayout rlMainsave;
    private ImageView imgplay, imgvideo, img_videothumb;
    private CircleImageView imgProfileRetweet2;
    public ScrollView scrollView;
    private SmartTextView txtReplayinto, txtReplayinto2;
    private ImageView imgRetweetshow, imgRetweetabove;
    private ImageView imgCommentshow, imgProfileRetweet;
    public ImageView imgVarified;
    private ImageView imgMore;

    /**
     * True for the dark scheme, read from the default preferences key "darkmode". It chooses the
     * card colours and also the corner drawables of any grid or video layout built afterwards.
     */
    public boolean mode;

    /*Flag for add image click*/
    public boolean flag_add_image = false;
    /**
     * Record which media block the card carries, images or video. The bottom sheet reads them to
     * tick its boxes, and its handlers clear one of them whenever they set the other.
     */
    public boolean flag_video_show = false;
    /**
     * Each flag marks one grid slot that waits for a crop result. A slot click sets its flag right
     * after starting the crop. The flag is cleared when the result is placed or when the crop ends
     * without RESULT_OK.
     */
    public boolean img1_flag = false, img2_2_flag = false, img2_flag = false, img3_1_flag = false, img_3_2_flag = false, img_3_3_flag = false, img_4_1_flag = false, img_4_2_flag = false, img_4_3_flag = false, img_4_4_flag = false;

    private ImageView img_share;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Preferences file "CountBackground" with the keys count1 to count4. Picking a count writes
     * exactly one of them true. Keys that were never written read back as isClicked.
     */
    private SharedPreferences countBackground;
    public SharedPreferences.Editor countEditor;
    /**
     * Copies of the saved image count. They are refreshed each time the sheet opens and again when
     * the image box is ticked.
     */
    public boolean count1;
    public boolean count2;
    public boolean count3;
    public boolean count4;
    /**
     * Route the next crop result to the first or second reply card's profile picture, the same way
     * LOAD_IMAGE does for the main profile.
     */
    private boolean imgRetweet2_flag = false;
    private boolean imgRetweet_flag = false;
    private ProgressDialog progressDialog;

    /**
     * Captures the card, writes it as a JPEG under Glob.Edit_Folder_name, then opens
     * SavedPostActivity and closes this screen. A failed write cancels the task instead, which
     * keeps the editor open. The task is started from onOptionsItemSelected, directly or from the
     * ad callback.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImage extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The scroll child's full height is passed, not the scroll view's own height, so the
            // capture covers content that is scrolled out of sight. Views are drawn on the main
            // thread, so the capture is taken here.
            Utility.myBitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
        }

        @SuppressLint("WrongThread")
        @Override
        public Void doInBackground(Void... params) {


            File file = new File(Glob.Edit_Folder_name);

            file.mkdirs();

            // The name has a resolution of one second. Two saves within the same second get the
            // same name, and the later write replaces the earlier file.
            filename = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date()) + ".jpeg";

            File file2 = new File(file, filename);

            // _uri and urlForShareImage are static, so the full path of the last written file
            // stays readable after this activity is gone. ShareImage overwrites _uri too.
            _uri = Glob.Edit_Folder_name + "/"
                    + filename;
            urlForShareImage = Glob.Edit_Folder_name + "/"
                    + filename;
            // try-with-resources closes the stream on both the success path and the failure path.
            // The path is added to Glob.IMAGEALLARY before the bitmap is compressed.
            try (FileOutputStream out = new FileOutputStream(file2)) {

                Glob.IMAGEALLARY.add(file2.getAbsolutePath());


                // compress reports a failed write by returning false.
                if (!Utility.myBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        out)) {
                    throw new IOException("The JPEG was not written");
                }
                // Asks the media scanner to index the new file so gallery apps can list it. The
                // completion callback is deliberately empty.
                MediaScannerConnection.scanFile(MainActivity.this,
                        new String[]{file2.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                out.flush();

            } catch (Exception e) {
                e.printStackTrace();
                // The broken file is removed so that the saved list does not show it, and
                // onCancelled runs instead of onPostExecute.
                file2.delete();
                cancel(false);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs only when doInBackground did not cancel. The saved list replaces this screen,
            // so the editor's state is not kept.
            startActivity(new Intent(MainActivity.this, SavedPostActivity.class));
            finish();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // The file could not be written, so the editor stays open and says so.
            imgMore.setImageResource(R.drawable.img_setting);
            Toast.makeText(MainActivity.this, "Could not save the image", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Captures the card like SaveImage, writes it under Glob.Edit_Folder_name1 into the field
     * file1, and then offers it to other apps through a share chooser. It is started 500 ms after
     * the share icon is tapped.
     */
    @SuppressLint("StaticFieldLeak")
    public class ShareImage extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // shareFlag stays true from capture until the chooser has started. If no app can
            // receive the image, it stays true.
            shareFlag = true;
            // Captures the same full-height content as a save, on the main thread, but writes it
            // to the share folder.
            Utility.myBitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
        }

        @SuppressLint("WrongThread")
        @Override
        public Void doInBackground(Void... params) {

            File file = new File(Glob.Edit_Folder_name1);

            file.mkdirs();

            // The same second-resolution naming as a save, but in the share folder. file1 is a
            // field because onPostExecute needs the file after the background step.
            filename1 = new SimpleDateFormat("yyyyMMdd_HHmmss")
                    .format(new Date()) + ".jpeg";

            file1 = new File(file, filename1);

            _uri = Glob.Edit_Folder_name1 + "/"
                    + filename1;
            urlForShareImage1 = Glob.Edit_Folder_name1 + "/"
                    + filename1;
            try (FileOutputStream out = new FileOutputStream(file1)) {

                Glob.IMAGEALLARY.add(file1.getAbsolutePath());


                if (!Utility.myBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                        out)) {
                    throw new IOException("The JPEG was not written");
                }
                MediaScannerConnection.scanFile(MainActivity.this,
                        new String[]{file1.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                out.flush();

            } catch (Exception e) {
                e.printStackTrace();
                cancel(false);
            }

            return null;

        }


        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            Uri _path = Uri.fromFile(file1);
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");

            intent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Try it NOW! " + Glob.app_link);
            intent.putExtra(Intent.EXTRA_STREAM, _path);
            try {
                startActivity(Intent.createChooser(intent, "Share Screenshot"));
                shareFlag = false;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MainActivity.this, "No App Available", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // Nothing is sent when the file could not be written, and sharing can be tried again.
            imgMore.setImageResource(R.drawable.img_setting);
            img_share.setEnabled(true);
            Toast.makeText(MainActivity.this, "Could not share the image", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Setup order matters here. The layout has to be set before any view lookup. bindview runs
     * before init because init needs mode and the bound views. addListener runs after init because
     * img_share is only found inside init, and registering it earlier would fail on a null view.
     */
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_activity);
        // One bottom sheet instance is kept for the whole activity. BottomsheetDialogue swaps in
        // fresh content each time it opens.
        mBottomSheetDialog = new BottomSheetDialog(this);

        intpref = getSharedPreferences(PREFS_INT, Context.MODE_PRIVATE);
        LinearLayout layoutBanner = findViewById(R.id.admobBanner);
        // Loads a banner ad into the admobBanner layout through the AdmobGeneral singleton.
        AdmobGeneral.getInstance().loadAdmobbannerWithLoader(MainActivity.this, layoutBanner);


        // Asks for storage and camera access at start-up with request code 200.
        // onRequestPermissionsResult handles the answer.
        requestPermission();
        bindview();

        init();
        addListener();
        // Only the bottom sheet and its count handlers use this preferences file and its editor,
        // so opening it last is enough.
        countBackground = getSharedPreferences("CountBackground", Context.MODE_PRIVATE);
        countEditor = countBackground.edit();
    }

    /**
     * Looks up the card's fixed views from main_activity and reads isShown and mode. Views that
     * belong to the image grids and the video block do not exist yet; they are bound by the
     * methods that inflate them.
     */
    private void bindview() {
        toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);
        rlMainImg = findViewById(R.id.rlMainImg);
        rlScroll = findViewById(R.id.rlScroll);


        img_profile = findViewById(R.id.img_profile);
        llProfile = findViewById(R.id.llProfile);
        txtName = findViewById(R.id.txtName);
        txtUserName = findViewById(R.id.txtUserName);
        txtTranslateFrom = findViewById(R.id.txtTranslateFrom);
        txtBio = findViewById(R.id.txtBio);
        txtTweetTranslate = findViewById(R.id.txtTweetTranslate);
        txtTime = findViewById(R.id.txtTime);
        txtDate = findViewById(R.id.txtDate);
        txtReTweets = findViewById(R.id.txtReTweets);
        txtRetweetText = findViewById(R.id.txtRetweetText);
        txtLikes = findViewById(R.id.txtLikes);
        txtForOS = findViewById(R.id.txtForOS);
        imgMore = findViewById(R.id.imgMore);
        imgVarified = findViewById(R.id.img_varifiedAcc);
        rlMainsave = findViewById(R.id.rlMainsave);
        holder = findViewById(R.id.holder);
        txtRetweetabove = findViewById(R.id.txtRetweet);
        imgRetweetabove = findViewById(R.id.imgRetweetabove);
        txtReplayinto = findViewById(R.id.txtReplayinto);

        txtDaysAgoRetweet = findViewById(R.id.txtDaysAgoRetweet);
        txtUserNameRetweet = findViewById(R.id.txtUserNameRetweet);
        txtNameRetweet = findViewById(R.id.txtNameRetweet);
        imgProfileRetweet = findViewById(R.id.imgProfileRetweet);
        rlRetweetMain = findViewById(R.id.rlRetweetMain);
        imgRetweetshow = findViewById(R.id.imgRetweetshow);
        imgCommentshow = findViewById(R.id.imgCommentShow);
        scrollView = findViewById(R.id.scrollView);
        txtdatedot = findViewById(R.id.txtdatedot);
        txtLikeText = findViewById(R.id.txtLikeText);


        rlRetweetMain2 = findViewById(R.id.rlRetweetMain2);
        txtReplayinto2 = findViewById(R.id.txtReplayinto2);
        imgProfileRetweet2 = findViewById(R.id.imgProfileRetweet2);
        txtNameRetweet2 = findViewById(R.id.txtNameRetweet2);
        txtUserNameRetweet2 = findViewById(R.id.txtUserNameRetweet2);
        txtDaysAgoRetweet2 = findViewById(R.id.txtDaysAgoRetweet2);


        isShown = Utility.getBooleanFromSP(MainActivity.this, "ISShown");

        // The stored scheme has to be known before init, which paints the card, and before any
        // grid or video block picks its corner drawables.
        mode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("darkmode", false);

    }

    /**
     * Paints the dark scheme: dark_mode backgrounds, white names and counters, text_color reply
     * lines and a white tint on the verified badge. LightMode changes the same set of views back,
     * so a view added here also needs a light value there, or switching back leaves it dark.
     */
    public void darkMode() {

        rlMainsave.setBackgroundColor(getResources().getColor(R.color.dark_mode));

        llProfile.setBackgroundColor(getResources().getColor(R.color.dark_mode));


        rlScroll.setBackgroundColor(getResources().getColor(R.color.dark_mode));


        txtBio.setTextColor(getResources().getColor(R.color.white));
        txtName.setTextColor(getResources().getColor(R.color.white));
        txtTweetTranslate.setTextColor(getResources().getColor(R.color.white));
        txtReTweets.setTextColor(getResources().getColor(R.color.white));
        txtLikes.setTextColor(getResources().getColor(R.color.white));
        txtNameRetweet.setTextColor(getResources().getColor(R.color.white));
        txtNameRetweet2.setTextColor(getResources().getColor(R.color.white));
        txtReplayinto.setTextColor(getResources().getColor(R.color.text_color));
        txtReplayinto2.setTextColor(getResources().getColor(R.color.text_color));
        DrawableCompat.setTint(
                DrawableCompat.wrap(imgVarified.getDrawable()),
                ContextCompat.getColor(MainActivity.this, R.color.white)
        );


    }

    /**
     * Light counterpart of darkMode. It sets white backgrounds, dark_mode text with the
     * translation line in black and the reply lines in black_light, and tints the badge
     * colorPrimary. It is called from init and from the sheet's dark-mode switch.
     */
    public void LightMode() {

        rlMainsave.setBackgroundColor(getResources().getColor(R.color.white));
        llProfile.setBackgroundColor(getResources().getColor(R.color.white));

        rlScroll.setBackgroundColor(getResources().getColor(R.color.white));

        txtBio.setTextColor(getResources().getColor(R.color.dark_mode));
        txtName.setTextColor(getResources().getColor(R.color.dark_mode));
        txtReTweets.setTextColor(getResources().getColor(R.color.dark_mode));
        txtLikes.setTextColor(getResources().getColor(R.color.dark_mode));
        txtTweetTranslate.setTextColor(getResources().getColor(R.color.black));
        txtNameRetweet.setTextColor(getResources().getColor(R.color.dark_mode));
        txtNameRetweet2.setTextColor(getResources().getColor(R.color.dark_mode));
        txtReplayinto.setTextColor(getResources().getColor(R.color.black_light));
        txtReplayinto2.setTextColor(getResources().getColor(R.color.black_light));
        DrawableCompat.setTint(
                DrawableCompat.wrap(imgVarified.getDrawable()),
                ContextCompat.getColor(MainActivity.this, R.color.colorPrimary)
        );

    }


    /**
     * Applies the stored colour scheme, builds dialogs and the drawer, fills the time and date
     * labels, and sets the placeholder handles and reply texts. It depends on the views bound in
     * bindview.
     */
    @SuppressLint({"WrongConstant", "ResourceType"})
    private void init() {


        if (mode) {
            darkMode();

        } else {
            LightMode();
        }

        // A non-cancellable indeterminate progress dialog with the AppDialogMain style, kept in a
        // field.
        mProgressDialog = new ProgressDialog(this, R.style.AppDialogMain);
        mProgressDialog.setMessage("Saving please wait");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        builder = new AlertDialog.Builder(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));

        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getRealSize(size);

            SCREEN_WIDTH = size.x;

            SCREEN_HEIGHT = size.y;

        } else {
            SCREEN_WIDTH = display.getWidth();

            SCREEN_HEIGHT = display.getHeight();
        }
        // Colours hashtags in txtBio with colorPrimary. Clicking a hashtag does nothing. The bio
        // click case creates and attaches a new helper.
        mTextHashTagHelper = HashTagHelper.Creator.create(getResources().getColor(R.color.colorPrimary), new HashTagHelper.OnHashTagClickListener() {
            @Override
            public void onHashTagClicked(String hashTag) {

            }
        });
        mTextHashTagHelper.handle(txtBio);
        // The time label is computed and formatted in the fixed GMT+5:30 zone, while the date
        // label uses the device zone. Calendar.HOUR runs from 0 to 11. For example, 14:05 in that
        // zone shows "02:05 PM" and stores currentHour 2.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30"));
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
        currentHour = calendar.get(Calendar.HOUR);
        currentMinutes = calendar.get(Calendar.MINUTE);
        @SuppressLint("SimpleDateFormat") String lastDateUpdation = new SimpleDateFormat("dd MMM yy", Locale.getDefault()).format(new Date());
        txtTime.setText(formatter.format(calendar.getTime()));
        txtDate.setText(lastDateUpdation);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            // Moves and shrinks the card holder together with the drawer. When the drawer is fully
            // open, slideOffset is 1, so the holder moves by the full drawer width and shrinks to
            // 1 - 1/7, about 0.857 of its size. Halfway open gives about 0.929.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                holder.setTranslationX(slideOffset * drawerView.getWidth());
                float slideOffset1 = 1.0F - slideOffset / 7.0F;
                holder.setScaleX(slideOffset1);
                holder.setScaleY(slideOffset1);
                super.onDrawerSlide(drawerView, slideOffset);
            }

        };

        // From KitKat on, the navigation bar is not translucent and the content is laid out behind
        // the status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        drawer.addDrawerListener(toggle);

        img_share = findViewById(R.id.img_share);
        // A transparent scrim leaves the shrunken card visible beside the open drawer. syncState
        // then shows the toggle icon that matches the drawer's current state.
        drawer.setScrimColor(Color.TRANSPARENT);
        toggle.syncState();

        txtUserName.setText("@UserName");
        txtUserNameRetweet.setText("@UserName");
        txtUserNameRetweet2.setText("@UserName");


        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);

        // Both reply lines colour mentions and hashtags blue. The placeholder text contains a
        // mention, so the colouring shows at once. Replayinto sets the same options again after
        // each edit.
        txtReplayinto.setHashTagColorCode("#1DA1F2");
        txtReplayinto.setMentionColorCode("#1DA1F2");
        txtReplayinto.setDetectMentions(true);
        txtReplayinto.setDetectHashTags(true);
        txtReplayinto.setText("Replying to @Username enter your reply if you want to reply ");

        txtReplayinto2.setHashTagColorCode("#1DA1F2");
        txtReplayinto2.setMentionColorCode("#1DA1F2");
        txtReplayinto2.setDetectMentions(true);
        txtReplayinto2.setDetectHashTags(true);
        txtReplayinto2.setText("Replying to @Username enter your reply if you want to reply ");

        // The green icon matches isretweetclick being false, which is the state where the retweet
        // line above the card shows.
        imgRetweetshow.setImageDrawable(getResources().getDrawable(R.mipmap.retweetgreen));


    }

    /**
     * Registers this activity for the card views that onClick handles. Grid slots and the video
     * picker get their own listeners when they are inflated.
     */
    private void addListener() {

        img_share.setOnClickListener(this);
        img_profile.setOnClickListener(this);
        txtName.setOnClickListener(this);
        txtUserName.setOnClickListener(this);
        txtTranslateFrom.setOnClickListener(this);
        txtBio.setOnClickListener(this);
        txtTweetTranslate.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        txtTime.setOnClickListener(this);
        txtReTweets.setOnClickListener(this);
        txtLikes.setOnClickListener(this);
        txtForOS.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        txtReplayinto.setOnClickListener(this);
        txtNameRetweet.setOnClickListener(this);
        txtUserNameRetweet.setOnClickListener(this);
        txtDaysAgoRetweet.setOnClickListener(this);
        imgProfileRetweet.setOnClickListener(this);
        imgRetweetshow.setOnClickListener(this);
        imgCommentshow.setOnClickListener(this);


        imgProfileRetweet2.setOnClickListener(this);
        txtNameRetweet2.setOnClickListener(this);
        txtUserNameRetweet2.setOnClickListener(this);
        txtReplayinto2.setOnClickListener(this);
        txtDaysAgoRetweet2.setOnClickListener(this);

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_profile:
                requestPermission();
                CropImage();
                LOAD_IMAGE = true;
                break;
            case R.id.img_share:
                // Lets the shared image go out as a file:// URI
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                // The settings icon becomes a down arrow while the share runs. onResume and
                // ShareImage.onCancelled put the settings icon back.
                imgMore.setImageResource(R.drawable.img_downarrow);
                // The capture and the task start half a second after the icon change. The button
                // is then disabled until onResume or onCancelled enables it again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ShareImage().execute();
                        img_share.setEnabled(false);
                    }
                }, 500);
                break;
            case R.id.txtName:
                MyEditAlert("Enter name", txtName);
                break;
            case R.id.txtUserName:
                MyEditAlert("Enter User name", txtUserName);
                break;
            case R.id.txtTranslateFrom:
                MyEditAlert("Language", txtTranslateFrom);
                break;
            case R.id.txtBio: {
                MyEditAlert("Enter Bio", txtBio);

                // A new helper is created and attached to txtBio right after the dialog opens.
                mTextHashTagHelper = HashTagHelper.Creator.create(getResources().getColor(R.color.colorPrimary), new HashTagHelper.OnHashTagClickListener() {
                    @Override
                    public void onHashTagClicked(String hashTag) {

                    }
                });
                mTextHashTagHelper.handle(txtBio);
                break;
            }
            case R.id.txtTweetTranslate:
                MyEditAlert("Translation", txtTweetTranslate);
                break;
            case R.id.txtDate:
                // dpDialog is null until the first date tap, so the isShowing call throws and the
                // catch leaves isDialogShow as it was. A tap while the picker is open opens
                // nothing and only resets the flag.
                try {

                    if (dpDialog.isShowing()) {
                        isDialogShow = true;
                    } else {
                        isDialogShow = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isDialogShow) {
                    Calendar calendar = Calendar.getInstance();

                    int yy = calendar.get(Calendar.YEAR);
                    int mm = calendar.get(Calendar.MONTH);
                    int dd = calendar.get(Calendar.DAY_OF_MONTH);


                    // The label is parsed back with the same "dd MMM yy" pattern so the picker
                    // opens on the shown day. If it does not parse, the picker opens on today,
                    // taken from the values above.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");

                    try {
                        Date mDate = sdf.parse(txtDate.getText().toString());
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(mDate);
                        yy = cal.get(Calendar.YEAR);
                        mm = cal.get(Calendar.MONTH);
                        dd = cal.get(Calendar.DAY_OF_MONTH);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    dpDialog = new DatePickerDialog(this, myDateListener, yy, mm, dd);
                    // calendar still holds the current moment, so days after today cannot be
                    // picked.
                    dpDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                    dpDialog.show();
                    Log.e("tvDate", "" + txtDate.getText().toString());
                } else {
                    isDialogShow = false;
                }

                break;
            case R.id.txtTime:
                try {

                    if (timePickerDialog.isShowing()) {
                        isDialogShow = true;
                    } else {
                        isDialogShow = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!isDialogShow) {
                    // The split pattern breaks on a colon or on whitespace, with optional spaces
                    // around either. For example, "07:45 PM" becomes "07", "45" and "PM". The hour
                    // is taken modulo 12 and AM or PM is taken from the label, so "07:45 PM" opens
                    // the picker at 19:45 and "12:10 AM" opens it at 0:10.
                    String time = txtTime.getText().toString();
                    String TimeArray[] = time.split("\\s*(\\:|\\s)\\s*");

                    String hour = TimeArray[0];
                    String Minutes = TimeArray[1];
                    Calendar calendar = Calendar.getInstance();
                    currentHour = Integer.parseInt(hour);
                    currentMinutes = Integer.parseInt(Minutes);
                    calendar.set(Calendar.HOUR, currentHour % 12);
                    calendar.set(Calendar.MINUTE, currentMinutes);
                    if (txtTime.getText().toString().trim().contains("AM")) {
                        calendar.set(Calendar.AM_PM, Calendar.AM);
                    } else {
                        calendar.set(Calendar.AM_PM, Calendar.PM);
                    }
                    // The chosen 24-hour time is written back as "hh:mm a" in the device zone, so
                    // 19 and 45 give "07:45 PM". No time zone is fixed here, unlike in init.
                    timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            datetime.set(Calendar.MINUTE, minute);
                            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");
                            txtTime.setText(formatter.format(datetime.getTime()));
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                    timePickerDialog.show();
                } else {
                    isDialogShow = false;
                }
                break;
            case R.id.txtReTweets:
                // output_str_retweets holds the raw digits the user typed, so the dialog opens
                // with the full number while the card shows the shortened form.
                MyRetweets("Enter Number of retweets you want", txtReTweets, output_str_retweets);
                break;
            case R.id.txtForOS:

                CbForOSDialogue();
                break;
            case R.id.txtLikes:

                MyLikes("Enter number of likes you want", txtLikes, output_str_like);
                break;
            case R.id.txtReplayinto:

                Replayinto(R.id.txtReplayinto);

                break;

            case R.id.txtReplayinto2:

                Replayinto(R.id.txtReplayinto2);

                break;


            case R.id.txtNameRetweet:
                MyEditAlert("Name", txtNameRetweet);
                break;
            case R.id.txtNameRetweet2:
                MyEditAlert("Name", txtNameRetweet2);
                break;
            case R.id.txtUserNameRetweet:
                MyEditAlert("User name", txtUserNameRetweet);
                break;
            case R.id.txtUserNameRetweet2:
                MyEditAlert("User name", txtUserNameRetweet2);
                break;
            case R.id.txtDaysAgoRetweet:
                MyEditAlert("Enter Days like '1d'", txtDaysAgoRetweet);
                break;
            case R.id.txtDaysAgoRetweet2:
                MyEditAlert("Enter Days like '1d'", txtDaysAgoRetweet2);
                break;
            case R.id.txtRetweet:

                break;

            case R.id.imgProfileRetweet:
                requestPermission();
                CropImage();
                imgRetweet_flag = true;
                break;
            case R.id.imgProfileRetweet2:
                requestPermission();
                CropImage();
                imgRetweet2_flag = true;
                break;

            case R.id.imgMore:
                BottomsheetDialogue();
                break;


            // isretweetclick false means the green icon and a visible retweet line above the card.
            // Each tap swaps both and flips the flag.
            case R.id.imgRetweetshow:

                if (isretweetclick) {
                    imgRetweetshow.setImageDrawable(getResources().getDrawable(R.mipmap.retweetgreen));
                    txtRetweetabove.setVisibility(View.VISIBLE);
                    imgRetweetabove.setVisibility(View.VISIBLE);
                    isretweetclick = false;
                } else {
                    imgRetweetshow.setImageDrawable(getResources().getDrawable(R.mipmap.retweet));
                    txtRetweetabove.setVisibility(View.GONE);
                    imgRetweetabove.setVisibility(View.GONE);
                    isretweetclick = true;

                }

                break;
            case R.id.imgCommentShow:

                // The first block toggles the reply card. The second block sets the same
                // visibility again and flips isCommentclick once more. The net result is one
                // toggle, with isCommentclick ending false when the card is shown and true when it
                // is hidden.
                if (rlRetweetMain.getVisibility() == View.GONE) {
                    rlRetweetMain.setVisibility(View.VISIBLE);
                    isCommentclick = true;
                } else {
                    rlRetweetMain.setVisibility(View.GONE);
                    isCommentclick = false;
                }

                if (isCommentclick) {

                    rlRetweetMain.setVisibility(View.VISIBLE);

                    isCommentclick = false;
                } else {
                    rlRetweetMain.setVisibility(View.GONE);
                    isCommentclick = true;


                }

                break;

        }
    }


    private DatePickerDialog dpDialog;
    private TimePickerDialog timePickerDialog;
    private int currentHour;
    private int currentMinutes;
    /**
     * Draws view into a new bitmap of the given size. ARGB_8888 takes four bytes per pixel, so
     * content 1080 wide and 3000 tall needs 12,960,000 bytes. A width or height of zero makes
     * createBitmap throw IllegalArgumentException. Filling with the view's background, or white
     * when there is none, gives the JPEG output an opaque backdrop, because JPEG has no alpha
     * channel.
     */
    public Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop brings no picture, so no slot waits for one any more.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode != RESULT_OK) {
            LOAD_IMAGE = img1_flag = img2_flag = img2_2_flag = img3_1_flag = img_3_2_flag = img_3_3_flag = false;
            img_4_1_flag = img_4_2_flag = img_4_3_flag = img_4_4_flag = imgRetweet_flag = imgRetweet2_flag = false;
        }
        if (data!=null) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                try {

                    // Every flag is checked on its own, so one crop result goes into each slot
                    // whose flag is set, and that flag is cleared. In normal use a single tap sets
                    // a single flag.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == RESULT_OK) {


                            if (LOAD_IMAGE) {
                                pickedImage = result.getUri();

                                img_profile.setImageURI(pickedImage);
                                LOAD_IMAGE = false;
                            }

                            if (img1_flag) {
                                pickedImage = result.getUri();

                                img_1_1.setImageURI(pickedImage);
                                // The slot's placeholder text is hidden once it shows a picture.
                                // Rebuilding the grid brings the placeholders back.
                                txt_1_1.setVisibility(View.GONE);
                                img1_flag = false;
                            }
                            if (img2_flag) {
                                pickedImage = result.getUri();

                                img_2_1.setImageURI(pickedImage);
                                txt1_2.setVisibility(View.GONE);
                                img2_flag = false;
                            }

                            if (img2_2_flag) {
                                pickedImage = result.getUri();

                                img_2_2.setImageURI(pickedImage);
                                txt_2_2.setVisibility(View.GONE);
                                img2_2_flag = false;
                            }

                            if (img3_1_flag) {
                                pickedImage = result.getUri();

                                img_3_1.setImageURI(pickedImage);
                                txt_1_3.setVisibility(View.GONE);
                                img3_1_flag = false;
                            }
                            if (img_3_2_flag) {
                                pickedImage = result.getUri();

                                img_3_2.setImageURI(pickedImage);
                                txt_2_3.setVisibility(View.GONE);
                                img_3_2_flag = false;
                            }
                            if (img_3_3_flag) {
                                pickedImage = result.getUri();

                                img_3_3.setImageURI(pickedImage);
                                txt_3_3.setVisibility(View.GONE);
                                img_3_3_flag = false;
                            }
                            if (img_4_1_flag) {
                                pickedImage = result.getUri();

                                img_4_1.setImageURI(pickedImage);
                                txt_1_4.setVisibility(View.GONE);
                                img_4_1_flag = false;
                            }
                            if (img_4_2_flag) {
                                pickedImage = result.getUri();

                                img_4_2.setImageURI(pickedImage);
                                txt_2_4.setVisibility(View.GONE);
                                img_4_2_flag = false;
                            }
                            if (img_4_3_flag) {
                                pickedImage = result.getUri();

                                img_4_3.setImageURI(pickedImage);
                                txt_3_4.setVisibility(View.GONE);
                                img_4_3_flag = false;
                            }
                            if (img_4_4_flag) {
                                pickedImage = result.getUri();

                                img_4_4.setImageURI(pickedImage);
                                txt_4_4.setVisibility(View.GONE);
                                img_4_4_flag = false;
                            }

                            if (imgRetweet_flag) {
                                pickedImage = result.getUri();
                                imgProfileRetweet.setImageURI(pickedImage);
                                imgRetweet_flag = false;
                            }

                            if (imgRetweet2_flag) {
                                pickedImage = result.getUri();
                                imgProfileRetweet2.setImageURI(pickedImage);
                                imgRetweet2_flag = false;
                            }
                        }

                } catch (Exception e) {
                    // A failure while reading or placing the crop result is only logged, and the
                    // video check below is skipped for this call.
                    Log.e("Image request Result", e.getMessage());
                    return;
                }
            }


            // 555 is the request code used when the video is picked in addVideo().
            if(requestCode==555){
                // getPath can return null, for example when the provider returns no cursor. In
                // that case Glide loads the thumbnail from the picked URI instead of a file URI.
                Uri vidUri = data.getData();
                String path = getPath(vidUri);

                imgvideo.setVisibility(View.GONE);
                imgplay.setVisibility(View.VISIBLE);
                // Without a file path the thumbnail is loaded from the picked URI itself.
                Uri uri=path == null ? vidUri : Uri.fromFile(new File(path));
                Glide.with(this)
                        .load(uri)
                        .into(img_videothumb);
            }
        }
    }

    /**
     * Reads a file path from the DATA column of the given URI. The result is null when the query
     * returns no cursor or the column holds no value.
     */
    public String getPath(Uri uri) {

        // MediaStore.Images.Media.DATA names the media data column, which is also used for the
        // picked video's URI here.
        String[] projection = {
                MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(uri, projection, null,
                null, null);
        if (cursor == null)
            return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();

        return s;
    }

    public RelativeLayout rlRetweetMain, rlRetweetMain2;


    private boolean isBottomSheetDialogShow = false;
    private Uri pickedImage;

    /**
     * Opens the cropper with guidelines, a fixed 1:1 aspect ratio, a rectangular crop shape and no
     * flipping. The result comes back to this activity under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void CropImage() {
        CropImage.activity()

                .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setFlipHorizontally(false)
                .setFlipVertically(false).start(this);
    }

    /**
     * Asks for write storage, read storage and camera in that order, using request code 200. The
     * result handler reads the grant results by that same order.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA}, 200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 200:

                if (grantResults.length > 0) {
                    boolean WriteFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ReadFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (!WriteFile || !ReadFile) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // shouldShowRequestPermissionRationale is true when the user refused
                            // before but can still be asked. After a permanent refusal no dialog
                            // appears.
                            if (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to both the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA},
                                                            200);
                                                }
                                            }
                                        });
                                return;
                            }
                        }

                    }
                }

                break;
        }
    }

    /**
     * Shows a two-button dialog. OK runs okListener, and Cancel only dismisses.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Opens a text dialog with the given hint, pre-filled from textView. OK writes the trimmed
     * input back into textView and closes the dialog. The dialog cannot be cancelled, so OK with
     * non-blank text is the only way to close it.
     */
    private void MyEditAlert(String hint, TextView textView) {

        try {

            // alertDialog is null until the first dialog is built. The exception from isShowing is
            // caught and isDialogShow keeps its earlier value.
            if (alertDialog.isShowing()) {
                isDialogShow = true;
            } else {
                isDialogShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isDialogShow) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
            TextView txtok = dialogView.findViewById(R.id.txtdone);
            TextView inputbank = dialogView.findViewById(R.id.input);
            TextInputLayout input = dialogView.findViewById(R.id.txtinpput);

            input.setHint(hint);
            // Only non-empty text is copied in, so an empty view leaves the field blank and the
            // hint visible.
            if (!(textView.getText().toString().equalsIgnoreCase(""))) {
                inputbank.setText(textView.getText().toString());
            }
            // The shared builder gets the new view each time, and the new dialog replaces the
            // alertDialog field, so later showing checks test this dialog.
            builder.setView(dialogView);
            alertDialog = builder.create();
            alertDialog.setCancelable(false);
            txtok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Trimming means input made only of spaces counts as blank and is refused with
                    // a toast.
                    getMyText = inputbank.getText().toString().trim();
                    if (getMyText.length() > 0) {
                        textView.setText(getMyText);
                        alertDialog.dismiss();
                        isDialogShow = false;
                    } else {
                        Toast.makeText(MainActivity.this, "Blank text is not allowed!", Toast.LENGTH_LONG).show();
                    }
                }
            });


            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
    }

    public boolean isDialogShow = false;
    public boolean isRetweetsDialogShow = false;


    @SuppressLint("Range")
    private void MyRetweets(String hint, TextView textView, String retweets) {
        try {

            if (alertDialog.isShowing()) {
                isRetweetsDialogShow = true;
            } else {
                isRetweetsDialogShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isRetweetsDialogShow) {

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
            TextView txtok = dialogView.findViewById(R.id.txtdone);
            EditText inputbank = dialogView.findViewById(R.id.input);
            inputbank.setText(retweets);
            // Places the cursor after the pre-filled digits.
            inputbank.setSelection(inputbank.getText().toString().trim().length());

            TextInputLayout input = dialogView.findViewById(R.id.txtinpput);

            input.setHint(hint);
            inputbank.setInputType(InputType.TYPE_CLASS_NUMBER);

            // With digits only, nine characters keep the value below one billion, well inside long
            // range. The largest input, 999999999, shows as "999M".
            inputbank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

            builder.setView(dialogView);
            alertDialog = builder.create();

            alertDialog.setCancelable(false);
            txtok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getMyText = inputbank.getText().toString().trim();
                    if (getMyText.length() > 0) {

                        // Non-digits are stripped before parsing. For example, 100000000 is shown
                        // as "100M" on the card, and output_str_retweets then goes back to the raw
                        // "100000000".
                        String replaceStr = getMyText.replaceAll("[^0-9]", "");
                        output_str_retweets = format(Long.parseLong(replaceStr));
                        textView.setText(output_str_retweets);
                        output_str_retweets = getMyText;
                        alertDialog.dismiss();
                        isRetweetsDialogShow = false;
                    } else {
                        Toast.makeText(MainActivity.this, "Blank text is not allowed!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Sets the dialog window to 600 by 400 pixels before showing it.
            alertDialog.getWindow().setLayout(600, 400);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

        }
    }

    @SuppressLint("Range")
    private void MyLikes(String hint, TextView textView, String like) {
        try {

            if (alertDialog.isShowing()) {
                isLikeDialogShow = true;
            } else {
                isLikeDialogShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isLikeDialogShow) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
            TextView txtok = dialogView.findViewById(R.id.txtdone);
            EditText inputbank = dialogView.findViewById(R.id.input);
            inputbank.setText(like);
            inputbank.setSelection(inputbank.getText().toString().trim().length());


            TextInputLayout input = dialogView.findViewById(R.id.txtinpput);

            input.setHint(hint);
            inputbank.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputbank.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});


            builder.setView(dialogView);
            alertDialog = builder.create();
            alertDialog.setCancelable(false);
            txtok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    getMyText = inputbank.getText().toString().trim();
                    if (getMyText.length() > 0) {
                        String replaceStr = getMyText.replaceAll("[^0-9]", "");
                        output_str_like = format(Long.parseLong(replaceStr));
                        textView.setText(output_str_like);
                        output_str_like = getMyText;
                        alertDialog.dismiss();
                        isLikeDialogShow = false;
                    } else {
                        Toast.makeText(MainActivity.this, "Blank text is not allowed!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            alertDialog.getWindow().setLayout(600, 400);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
    }

    public boolean isLikeDialogShow = false;
    /**
     * Default raw numbers for the two counters, used to pre-fill their dialogs until the user
     * enters new ones.
     */
    public String output_str_retweets = "100000000";
    public String output_str_like = "200";

    @SuppressLint("WrongConstant")
    private void CbForOSDialogue() {

        try {

            if (alertDialog.isShowing()) {
                isOSDialogueShow = true;
            } else {
                isOSDialogueShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isOSDialogueShow) {

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_checkbox, null);
            AppCompatRadioButton cAndroid = dialogView.findViewById(R.id.cbforAndroid);
            TextInputLayout OtherInput = dialogView.findViewById(R.id.txtinpput);

            AppCompatRadioButton cIos = dialogView.findViewById(R.id.cbForIos);
            AppCompatRadioButton cweb = dialogView.findViewById(R.id.cbForWeb);
            AppCompatRadioButton cOther = dialogView.findViewById(R.id.cbOther);
            TextView txtok = dialogView.findViewById(R.id.txtdoneForOs);
            AutoCompleteTextView input = dialogView.findViewById(R.id.inputForios);
            builder.setView(dialogView);
            alertDialog = builder.create();
            builder.setCancelable(false);

            // Pre-selects the button that matches the current label. Any other non-empty label
            // selects the custom choice and copies the text into its input.
            if (txtForOS.getText().toString().equals("Twitter for Android")) {
                cAndroid.setChecked(true);
            } else if (txtForOS.getText().toString().equals("Twitter for Web")) {
                cweb.setChecked(true);
            } else if (txtForOS.getText().toString().equals("Twitter for iPhone")) {
                cIos.setChecked(true);
            } else if (txtForOS.getText().toString().length() > 0) {
                OtherInput.setVisibility(View.VISIBLE);
                if (!(txtForOS.getText().toString().equals(""))) {
                    input.setText(txtForOS.getText().toString());
                    input.setSelection(input.getText().toString().trim().length());
                }
                cOther.setChecked(true);
            }
            // Checking one button clears the other three. Each cleared button fires its own
            // listener with false, and only the custom button reacts to that, by hiding its input.
            cOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        OtherInput.setVisibility(View.VISIBLE);
                        cOther.setChecked(true);

                        cAndroid.setChecked(false);
                        cIos.setChecked(false);
                        cweb.setChecked(false);
                    } else {
                        OtherInput.setVisibility(View.GONE);
                    }
                }
            });

            cweb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cAndroid.setChecked(false);
                        cIos.setChecked(false);
                        cOther.setChecked(false);
                        cweb.setChecked(true);
                        OtherInput.setVisibility(View.GONE);


                    }
                }
            });

            cAndroid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cAndroid.setChecked(true);
                        cIos.setChecked(false);
                        cOther.setChecked(false);
                        cweb.setChecked(false);
                        OtherInput.setVisibility(View.GONE);

                    }
                }
            });

            cIos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cIos.setChecked(true);
                        cAndroid.setChecked(false);
                        cOther.setChecked(false);
                        cweb.setChecked(false);
                        OtherInput.setVisibility(View.GONE);


                    }
                }
            });

            new CompoundButton.OnCheckedChangeListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cIos.setChecked(false);
                        cAndroid.setChecked(false);
                        cOther.setChecked(false);
                        cweb.setChecked(false);
                        OtherInput.setVisibility(View.GONE);

                        txtForOS.setVisibility(View.GONE);
                        txtdatedot.setVisibility(View.GONE);
                    } else {
                        txtForOS.setVisibility(View.VISIBLE);
                        txtdatedot.setVisibility(View.VISIBLE);
                    }
                }
            };
            // The iPhone choice switches the card to the iOS fonts. The Android and Web choices
            // switch it to the Android fonts. A custom label leaves the fonts as they are and
            // needs non-empty input.
            txtok.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    if (cIos.isChecked()) {
                        iosTypeface();
                        txtForOS.setText("Twitter for iPhone");

                        alertDialog.dismiss();
                        isOSDialogueShow = false;
                    } else if (cAndroid.isChecked()) {
                        AndroidTypeface();
                        txtForOS.setText("Twitter for Android");

                        alertDialog.dismiss();
                        isOSDialogueShow = false;
                    } else if (cweb.isChecked()) {
                        AndroidTypeface();
                        txtForOS.setText("Twitter for Web");

                        alertDialog.dismiss();
                        isOSDialogueShow = false;
                    } else if (cOther.isChecked()) {
                        getMyText = input.getText().toString();
                        if (getMyText.length() > 0) {
                            txtForOS.setText(input.getText().toString());

                            alertDialog.dismiss();
                            isOSDialogueShow = false;
                        } else {
                            Toast.makeText(MainActivity.this, "Please Enter Some Input", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.show();


        }
    }

    /**
     * Edits the reply text of the SmartTextView with id txtId. Unlike the other dialogs it uses
     * its own builder with the AppDialogMain style, but the result is still stored in the shared
     * alertDialog field.
     */
    private void Replayinto(int txtId) {
        try {

            if (alertDialog.isShowing()) {
                isReplayintoDialogShow = true;
            } else {
                isReplayintoDialogShow = false;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isReplayintoDialogShow) {

            SmartTextView txt = findViewById(txtId);

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppDialogMain);
            builder.setCancelable(false);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_edittext, null);
            TextView txtOk = dialogView.findViewById(R.id.txtdone);
            TextInputLayout inputLayout = dialogView.findViewById(R.id.txtinpput);
            AutoCompleteTextView inputText = dialogView.findViewById(R.id.input);

            if (!(txt.getText().toString().equalsIgnoreCase(""))) {
                inputText.setText(txt.getText().toString());
                // Pre-fills the input and moves the cursor to the end of the existing reply.
                inputText.setSelection(txt.getText().toString().trim().length());

            }
            inputLayout.setHint("Replays goes here");
            builder.setView(dialogView);
            alertDialog = builder.create();
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is not trimmed here, so leading and trailing spaces are kept. Only
                    // a completely empty input is refused.
                    getMyText = inputText.getText().toString();
                    if (getMyText.length() > 0) {
                        // Mention and hashtag colouring is set again after the new text so that
                        // its tags are highlighted.
                        txt.setText(getMyText);
                        txt.setHashTagColorCode("#1DA1F2");
                        txt.setMentionColorCode("#1DA1F2");
                        txt.setDetectMentions(true);
                        txt.setDetectHashTags(true);
                        alertDialog.dismiss();
                        isReplayintoDialogShow = false;
                    } else {
                        Toast.makeText(MainActivity.this, "Blank text is not allowed!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }
    }

    boolean isCommentclick = false;
    public boolean isReplayintoDialogShow = false;
    public boolean isOSDialogueShow = false;
    private boolean isretweetclick = false;

    /**
     * Writes the picked date as a zero-padded day, a month abbreviation and the last two digits of
     * the year. For example, day 5 in month index 2 gives "05 Mar " followed by the year's two
     * final digits. The onClick parser reads the label back with the same layout.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

            String strDay = "";
            String strMonth = "";
            String strYear = "";
            if (dayOfMonth < 10) {
                strDay = ("0" + dayOfMonth);
            } else {
                strDay = String.valueOf(dayOfMonth);
            }
            // month runs from 0 to 11, so the month number is month + 1, padded below 10.
            if (month < 9) {
                strMonth = ("0" + (month + 1));
            } else {
                strMonth = String.valueOf(month + 1);
            }

            strYear = year + "";
            if (strYear.length() > 2) {
                strYear = strYear.substring((strYear.length() - 2));
            }

            // The names come from fixed English abbreviations indexed by the zero-based month.
            switch (month) {
                case 0:
                    txtDate.setText(strDay + " Jan " + strYear);
                    break;
                case 1:
                    txtDate.setText(strDay + " Feb " + strYear);
                    break;
                case 2:
                    txtDate.setText(strDay + " Mar " + strYear);
                    break;
                case 3:
                    txtDate.setText(strDay + " Apr " + strYear);
                    break;
                case 4:
                    txtDate.setText(strDay + " May " + strYear);
                    break;
                case 5:
                    txtDate.setText(strDay + " Jun " + strYear);
                    break;
                case 6:
                    txtDate.setText(strDay + " Jul " + strYear);
                    break;
                case 7:
                    txtDate.setText(strDay + " Aug " + strYear);
                    break;
                case 8:
                    txtDate.setText(strDay + " Sep " + strYear);
                    break;
                case 9:
                    txtDate.setText(strDay + " Oct " + strYear);
                    break;
                case 10:
                    txtDate.setText(strDay + " Nov " + strYear);
                    break;
                case 11:
                    txtDate.setText(strDay + " Dec " + strYear);
                    break;


            }
        }
    };

    /**
     * Lower bound of each magnitude mapped to its suffix. floorEntry picks the largest bound that
     * is not above the value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Shortens a count to at most one decimal and a suffix. 1234 gives "1.2K", 15000 gives "15K",
     * 20500 gives "20K", 100000000 gives "100M", 999 stays "999", and -1500 gives "-1.5K".
     */
    public static String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the bound keeps one extra digit. For 1234 that is 1234 / 100 =
        // 12, and because 12 is below 100 and not a whole multiple of 10, the result is 1.2 with
        // "K".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is only shown when the leading part has one digit. A truncated value of 100 or
        // more, as in 20500, which gives 205, drops the remainder and shows "20K".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Used both as the default for count keys that were never saved and as the value written for
     * the chosen count. It starts true.
     */
    public boolean isClicked = true;

    /**
     * Written by the client-label and second-reply handlers in the bottom sheet.
     */
    public boolean isCheck = false;

    @SuppressLint("WrongConstant")
    private void BottomsheetDialogue() {

        try {

            // If the sheet is already showing, the call builds nothing and only clears the flag.
            if (mBottomSheetDialog.isShowing()) {
                isBottomSheetDialogShow = true;
            } else {
                isBottomSheetDialogShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isBottomSheetDialogShow) {
            View view = getLayoutInflater().inflate(R.layout.more_settings,

                    null);
            mBottomSheetDialog.setContentView(view);


            AppCompatCheckBox imgShowtwitterfor = view.findViewById(R.id.cb_showTwitterfor);
            AppCompatCheckBox imgShowimages = view.findViewById(R.id.cb_showImages);
            AppCompatCheckBox imgShowRetweets = view.findViewById(R.id.cb_showRetweets);
            AppCompatCheckBox imgShowTranslatedfrom = view.findViewById(R.id.cb_showTranslatedFrom);
            RelativeLayout rl_show_retweets = view.findViewById(R.id.rel_show_retweets);
            AppCompatCheckBox imgShowVarified = view.findViewById(R.id.cb_showVarified);
            RelativeLayout rlshowlikes = view.findViewById(R.id.rel_show_likes);
            AppCompatCheckBox imgonemoreRetweet = view.findViewById(R.id.cb_onemoreRetweet);
            RelativeLayout rl_darkmode = view.findViewById(R.id.rl_dark_mode);
            AppCompatCheckBox imgDarkmode = view.findViewById(R.id.cb_Darkmode);
            RelativeLayout rl_showverifiedIcon = view.findViewById(R.id.rel_show_verified_icon);
            LinearLayout llImgCount = view.findViewById(R.id.ll_imgcount);
            RelativeLayout rl_showTranslatefrom = view.findViewById(R.id.rel_show_translate_form);
            RelativeLayout rlAddvideo = view.findViewById(R.id.rl_add_video);
            TextView imgCount1 = view.findViewById(R.id.txt1);
            RelativeLayout rlshowmorereply = view.findViewById(R.id.rl_show_more_reply);
            TextView imgCount2 = view.findViewById(R.id.txt2);
            RelativeLayout rlonemoretweet = view.findViewById(R.id.rlOnemoretweet);
            TextView imgCount3 = view.findViewById(R.id.txt3);
            RelativeLayout rlshowtwitterfor = view.findViewById(R.id.rl_show_twitter_for);
            AppCompatCheckBox imgShowvideo = view.findViewById(R.id.cb_Videoshow);
            AppCompatCheckBox imgRetweets = view.findViewById(R.id.cb_retweets);
            TextView imgCount4 = view.findViewById(R.id.txt4);
            AppCompatCheckBox cLikes = view.findViewById(R.id.cb_showLikes);
            RelativeLayout rlshowimages = view.findViewById(R.id.rl_showImage);

            // With no saved choice every key reads true, so the one-image count wins the chain
            // below.
            count1 = countBackground.getBoolean("count1", isClicked);
            count2 = countBackground.getBoolean("count2", isClicked);
            count3 = countBackground.getBoolean("count3", isClicked);
            count4 = countBackground.getBoolean("count4", isClicked);

            // Highlights count 1 until a count of 2, 3 or 4 is picked, since only those three
            // handlers clear firstTimeTxtBG.
            if (firstTimeTxtBG) {
                txtBG(imgCount1, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
            }


            if (flag_add_image || flag_video_show) {

                if (flag_add_image) {
                    imgShowimages.setChecked(true);
                    llImgCount.setVisibility(View.VISIBLE);
                    imgShowvideo.setChecked(false);

                    // The first true flag in the order 1 to 4 is highlighted and then cleared. The
                    // image box listener reads the saved values again when it needs them.
                    if (count1) {

                        txtBG(imgCount1, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        count1 = false;
                    } else if (count2) {

                        txtBG(imgCount2, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        count2 = false;
                    } else if (count3) {

                        txtBG(imgCount3, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        count3 = false;
                    } else if (count4) {

                        txtBG(imgCount4, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        count4 = false;
                    }

                } else {


                    imgShowimages.setChecked(false);
                    llImgCount.setVisibility(View.GONE);
                    imgShowvideo.setChecked(true);

                }


            } else {
                imgShowimages.setChecked(false);
                llImgCount.setVisibility(View.GONE);

                imgShowvideo.setChecked(false);
            }


            // From the card, because "Show Twitter for" sets isCheck too.
            if (rlRetweetMain2.getVisibility() == View.VISIBLE) {
                imgonemoreRetweet.setChecked(true);
            } else {
                imgonemoreRetweet.setChecked(false);
            }

            if (mode) {
                imgDarkmode.setChecked(true);
            } else {
                imgDarkmode.setChecked(false);
            }

            if (txtTweetTranslate.getVisibility() == View.VISIBLE) {
                imgShowTranslatedfrom.setChecked(true);
            } else {
                imgShowTranslatedfrom.setChecked(false);
            }

            // This only ticks the box. When the label is hidden, the box keeps its state from the
            // freshly inflated layout.
            if (txtForOS.getVisibility() == View.VISIBLE) {
                imgShowtwitterfor.setChecked(true);
            }
            if (imgVarified.getVisibility() == View.VISIBLE) {
                imgShowVarified.setChecked(true);
            } else {
                imgShowVarified.setChecked(false);
            }
            if (rlRetweetMain.getVisibility() == View.VISIBLE) {
                imgShowRetweets.setChecked(true);
            } else {
                imgShowRetweets.setChecked(false);
            }
            if (txtLikes.getVisibility() == View.VISIBLE) {
                cLikes.setChecked(true);
            } else {
                cLikes.setChecked(false);
            }
            if (txtRetweetText.getVisibility() == View.VISIBLE) {
                imgRetweets.setChecked(true);
            } else {
                imgRetweets.setChecked(false);
            }

            // Each row click flips its checkbox, which runs the checkbox listener, and then
            // applies the same visibility again, so both paths end in the same card state.
            rlshowtwitterfor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgShowtwitterfor.isChecked()) {
                        imgShowtwitterfor.setChecked(false);
                    } else {
                        imgShowtwitterfor.setChecked(true);

                    }
                    if (imgShowtwitterfor.isChecked()) {
                        txtdatedot.setVisibility(View.VISIBLE);
                        txtForOS.setVisibility(View.VISIBLE);
                    } else {
                        txtdatedot.setVisibility(View.GONE);
                        txtForOS.setVisibility(View.GONE);
                    }


                }
            });
            imgShowtwitterfor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        txtdatedot.setVisibility(View.VISIBLE);

                        txtForOS.setVisibility(View.VISIBLE);
                        isCheck = true;

                    } else {
                        txtForOS.setVisibility(View.GONE);
                        txtdatedot.setVisibility(View.GONE);


                        isCheck = false;
                    }
                }
            });

            rlonemoretweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgonemoreRetweet.isChecked()) {
                        imgonemoreRetweet.setChecked(false);
                    } else {
                        imgonemoreRetweet.setChecked(true);

                    }
                    if (imgonemoreRetweet.isChecked()) {
                        rlRetweetMain2.setVisibility(View.VISIBLE);

                        isCheck = true;

                    } else {
                        rlRetweetMain2.setVisibility(View.GONE);
                        isCheck = false;

                    }
                }
            });

            imgonemoreRetweet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        rlRetweetMain2.setVisibility(View.VISIBLE);

                        isCheck = true;

                    } else {
                        rlRetweetMain2.setVisibility(View.GONE);

                        isCheck = false;

                    }
                }
            });


            // The time divider is hidden only when likes are hidden as well. Reply cards and the
            // divider stay in step with this box.
            rlshowmorereply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgShowRetweets.isChecked()) {
                        imgShowRetweets.setChecked(false);
                    } else {
                        imgShowRetweets.setChecked(true);

                    }
                    if (imgShowRetweets.isChecked()) {
                        findViewById(R.id.viewTime).setVisibility(View.VISIBLE);
                        rlRetweetMain.setVisibility(View.VISIBLE);
                    } else {
                        if (!imgShowRetweets.isChecked() && txtLikes.getVisibility() == View.GONE) {
                            findViewById(R.id.viewTime).setVisibility(View.GONE);
                        }
                        rlRetweetMain.setVisibility(View.GONE);

                    }
                }
            });
            // Ticking also shows the retweet counter and its text. Unticking hides only the reply
            // card and leaves the counter as it was.
            imgShowRetweets.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (imgShowRetweets.isChecked()) {
                        findViewById(R.id.viewTime).setVisibility(View.VISIBLE);
                        txtReTweets.setVisibility(View.VISIBLE);
                        rlRetweetMain.setVisibility(View.VISIBLE);
                        txtRetweetText.setVisibility(View.VISIBLE);
                    } else {
                        if (!imgShowRetweets.isChecked() && txtLikes.getVisibility() == View.GONE) {
                            findViewById(R.id.viewTime).setVisibility(View.GONE);
                        }
                        rlRetweetMain.setVisibility(View.GONE);

                    }
                }
            });

            // Ticking clears video mode first. It then rebuilds the grid for the current count
            // from the fields, which the row's own click code uses.
            rlshowimages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgShowimages.isChecked()) {
                        imgShowimages.setChecked(false);
                    } else {
                        imgShowimages.setChecked(true);

                    }
                    if (imgShowimages.isChecked()) {
                        flag_add_image = true;
                        flag_video_show = false;
                        imgShowvideo.setChecked(false);
                    }
                    if (imgShowimages.isChecked()) {

                        llImgCount.setVisibility(View.VISIBLE);
                        rlMainImg.setVisibility(View.VISIBLE);
                        // setChecked above already ran the checkbox listener, which added a grid;
                        // clearing it leaves one grid on the card.
                        rlMainImg.removeAllViews();
                        if (count1) {
                            oneImage();
                            txtBG(imgCount1, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        } else if (count2) {
                            twoImage();
                            txtBG(imgCount2, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        } else if (count3) {
                            ThreeImage();
                            txtBG(imgCount3, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        } else if (count4) {
                            fourImage();
                            txtBG(imgCount4, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        }
                    } else {
                        flag_add_image = false;
                        llImgCount.setVisibility(View.GONE);
                        rlMainImg.removeAllViews();
                        rlMainImg.setVisibility(View.GONE);
                    }
                }
            });

            // The grid follows the count saved in preferences, not the flags cleared when the
            // sheet opened. Unticking removes the grid, so any pictures placed in it are dropped.
            imgShowimages.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        flag_add_image = true;
                        flag_video_show = false;
                        imgShowvideo.setChecked(false);
                    }
                    if (b) {

                        llImgCount.setVisibility(View.VISIBLE);
                        rlMainImg.setVisibility(View.VISIBLE);
                        // The saved count is read again, because opening the sheet clears the
                        // count flags and a count picked since then is only saved.
                        count1 = countBackground.getBoolean("count1", isClicked);
                        count2 = countBackground.getBoolean("count2", isClicked);
                        count3 = countBackground.getBoolean("count3", isClicked);
                        count4 = countBackground.getBoolean("count4", isClicked);
                        if (count1) {
                            oneImage();
                            txtBG(imgCount1, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        } else if (count2) {
                            twoImage();
                            txtBG(imgCount2, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        } else if (count3) {
                            ThreeImage();
                            txtBG(imgCount3, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        } else if (count4) {
                            fourImage();
                            txtBG(imgCount4, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                            txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                            txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        }
                    } else {
                        flag_add_image = false;
                        llImgCount.setVisibility(View.GONE);
                        rlMainImg.removeAllViews();
                        rlMainImg.setVisibility(View.GONE);
                    }
                }
            });

            // Setting the box already ran its listener, which added a video block. Clearing the
            // container before addVideo leaves a single video block on the card.
            rlAddvideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgShowvideo.isChecked()) {
                        imgShowvideo.setChecked(false);
                    } else {
                        imgShowvideo.setChecked(true);

                    }
                    if (imgShowvideo.isChecked()) {
                        imgShowimages.setChecked(false);
                        llImgCount.setVisibility(View.GONE);
                    }
                    if (imgShowvideo.isChecked()) {
                        rlMainImg.removeAllViews();
                        rlMainImg.setVisibility(View.VISIBLE);
                        flag_video_show = true;
                        flag_add_image = false;
                        addVideo();

                    } else {
                        rlMainImg.removeAllViews();
                        rlMainImg.setVisibility(View.GONE);
                        flag_video_show = false;
                    }
                }
            });
            // Ticking video unticks the image box, and that box's listener removes the grid. Then
            // an empty video block is added.
            imgShowvideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        imgShowimages.setChecked(false);
                        llImgCount.setVisibility(View.GONE);
                    }
                    if (b) {
                        rlMainImg.removeAllViews();
                        rlMainImg.setVisibility(View.VISIBLE);
                        flag_video_show = true;
                        flag_add_image = false;
                        addVideo();

                    } else {
                        rlMainImg.removeAllViews();
                        rlMainImg.setVisibility(View.GONE);
                        flag_video_show = false;
                    }
                }
            });

            // The time divider is hidden only when likes are unticked and hidden too. Retweet text
            // and counter always change together.
            rl_show_retweets.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgRetweets.isChecked()) {
                        imgRetweets.setChecked(false);
                    } else {
                        imgRetweets.setChecked(true);

                    }
                    if (imgRetweets.isChecked()) {
                        findViewById(R.id.viewTime).setVisibility(View.VISIBLE);
                        txtRetweetText.setVisibility(View.VISIBLE);
                        txtReTweets.setVisibility(View.VISIBLE);
                    } else {
                        if (!cLikes.isChecked() && txtLikes.getVisibility() == View.GONE) {
                            findViewById(R.id.viewTime).setVisibility(View.GONE);
                        }
                        txtRetweetText.setVisibility(View.GONE);
                        txtReTweets.setVisibility(View.GONE);
                    }
                }
            });
            imgRetweets.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        findViewById(R.id.viewTime).setVisibility(View.VISIBLE);
                        txtRetweetText.setVisibility(View.VISIBLE);
                        txtReTweets.setVisibility(View.VISIBLE);
                    } else {
                        if (!cLikes.isChecked() && txtLikes.getVisibility() == View.GONE) {
                            findViewById(R.id.viewTime).setVisibility(View.GONE);
                        }
                        txtRetweetText.setVisibility(View.GONE);
                        txtReTweets.setVisibility(View.GONE);
                    }
                }
            });
            // Mirror of the retweet row. The divider is hidden only when retweets are also off.
            rlshowlikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cLikes.isChecked()) {
                        cLikes.setChecked(false);
                    } else {
                        cLikes.setChecked(true);

                    }
                    if (cLikes.isChecked()) {
                        findViewById(R.id.viewTime).setVisibility(View.VISIBLE);
                        txtLikes.setVisibility(View.VISIBLE);
                        txtLikeText.setVisibility(View.VISIBLE);
                    } else {
                        if (!imgRetweets.isChecked() && txtReTweets.getVisibility() == View.GONE) {
                            findViewById(R.id.viewTime).setVisibility(View.GONE);
                        }
                        txtLikes.setVisibility(View.GONE);
                        txtLikeText.setVisibility(View.GONE);
                    }
                }
            });

            cLikes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        findViewById(R.id.viewTime).setVisibility(View.VISIBLE);
                        txtLikes.setVisibility(View.VISIBLE);
                        txtLikeText.setVisibility(View.VISIBLE);
                    } else {
                        if (!imgRetweets.isChecked() && txtReTweets.getVisibility() == View.GONE) {
                            findViewById(R.id.viewTime).setVisibility(View.GONE);
                        }
                        txtLikes.setVisibility(View.GONE);
                        txtLikeText.setVisibility(View.GONE);
                    }
                }
            });
            // The translate label and the translated text always show or hide together.
            rl_showTranslatefrom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgShowTranslatedfrom.isChecked()) {
                        imgShowTranslatedfrom.setChecked(false);
                    } else {
                        imgShowTranslatedfrom.setChecked(true);

                    }
                    if (imgShowTranslatedfrom.isChecked()) {
                        txtTranslateFrom.setVisibility(View.VISIBLE);
                        txtTweetTranslate.setVisibility(View.VISIBLE);
                    } else {
                        txtTranslateFrom.setVisibility(View.GONE);
                        txtTweetTranslate.setVisibility(View.GONE);
                    }
                }
            });

            imgShowTranslatedfrom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        txtTranslateFrom.setVisibility(View.VISIBLE);
                        txtTweetTranslate.setVisibility(View.VISIBLE);
                    } else {
                        txtTranslateFrom.setVisibility(View.GONE);
                        txtTweetTranslate.setVisibility(View.GONE);
                    }
                }
            });

            // Shows or hides only the verified badge next to the name.
            rl_showverifiedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imgShowVarified.isChecked()) {
                        imgShowVarified.setChecked(false);
                    } else {
                        imgShowVarified.setChecked(true);

                    }
                    if (imgShowVarified.isChecked()) {
                        imgVarified.setVisibility(View.VISIBLE);
                    } else {
                        imgVarified.setVisibility(View.GONE);
                    }
                }
            });

            imgShowVarified.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        imgVarified.setVisibility(View.VISIBLE);

                    } else {
                        imgVarified.setVisibility(View.GONE);
                    }
                }
            });


            // Grids and the video block take their corner drawables from mode when they are built.
            // They are removed first, by unticking both media boxes, so that a later block is
            // built with the new scheme's drawables.
            rl_darkmode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rlMainImg.setVisibility(View.GONE);
                    llImgCount.setVisibility(View.GONE);

                    imgShowvideo.setChecked(false);
                    imgShowimages.setChecked(false);

                    if (imgDarkmode.isChecked()) {
                        imgDarkmode.setChecked(false);
                    } else {
                        imgDarkmode.setChecked(true);

                    }
                    if (imgDarkmode.isChecked()) {
                        // The new value is stored and then read back into mode, so the field
                        // always matches preferences before the card is repainted.
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("darkmode", true).apply();

                        mode = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("darkmode", false);
                        darkMode();

                    } else {

                        LightMode();
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("darkmode", false).apply();

                        mode = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("darkmode", false);


                    }

                }
            });

            // Does the same as the row handler. Writing the preference before reading mode back
            // keeps later grids in the chosen scheme.
            imgDarkmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    rlMainImg.setVisibility(View.GONE);
                    llImgCount.setVisibility(View.GONE);

                    imgShowvideo.setChecked(false);
                    imgShowimages.setChecked(false);
                    if (b) {
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("darkmode", true).apply();

                        mode = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("darkmode", false);
                        darkMode();
                    } else {

                        LightMode();
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("darkmode", false).apply();
                        mode = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("darkmode", false);


                    }
                }
            });


            // Saves count 1 as the only true key, highlights its number and replaces the grid with
            // a one-image grid. The other three handlers do the same for their own counts. commit
            // writes to disk before returning.
            View.OnClickListener ImgCount1click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClicked) {
                        rlMainImg.removeAllViews();

                        countEditor.putBoolean("count1", isClicked);
                        countEditor.putBoolean("count2", false);
                        countEditor.putBoolean("count3", false);
                        countEditor.putBoolean("count4", false);
                        countEditor.commit();
                        txtBG(imgCount1, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        oneImage();
                    } else {
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);

                    }
                }
            };
            imgCount1.setOnClickListener(ImgCount1click);

            View.OnClickListener ImgCount2click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isClicked) {
                        rlMainImg.removeAllViews();

                        countEditor.putBoolean("count1", false);
                        countEditor.putBoolean("count2", isClicked);
                        countEditor.putBoolean("count3", false);
                        countEditor.putBoolean("count4", false);
                        countEditor.commit();

                        txtBG(imgCount2, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        twoImage();
                        firstTimeTxtBG = false;
                    } else {
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);

                    }
                }
            };
            imgCount2.setOnClickListener(ImgCount2click);

            View.OnClickListener ImgCount3click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isClicked) {
                        rlMainImg.removeAllViews();
                        countEditor.putBoolean("count1", false);
                        countEditor.putBoolean("count2", false);
                        countEditor.putBoolean("count3", isClicked);
                        countEditor.putBoolean("count4", false);
                        countEditor.commit();
                        txtBG(imgCount3, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);
                        ThreeImage();
                        firstTimeTxtBG = false;
                    } else {
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);

                    }
                }
            };
            imgCount3.setOnClickListener(ImgCount3click);
            View.OnClickListener ImgCount4click = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isClicked) {
                        rlMainImg.removeAllViews();
                        countEditor.putBoolean("count1", false);
                        countEditor.putBoolean("count2", false);
                        countEditor.putBoolean("count3", false);
                        countEditor.putBoolean("count4", isClicked);
                        countEditor.commit();
                        txtBG(imgCount4, getResources().getColor(R.color.colorPrimary), getResources().getDrawable(R.drawable.ic_round_24dp));
                        txtBG(imgCount1, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount2, getResources().getColor(R.color.black_light), null);
                        txtBG(imgCount3, getResources().getColor(R.color.black_light), null);
                        fourImage();
                        firstTimeTxtBG = false;
                    } else {
                        txtBG(imgCount4, getResources().getColor(R.color.black_light), null);

                    }
                }
            };
            imgCount4.setOnClickListener(ImgCount4click);


            // The sheet is reused, so showing it again displays the content that was just set.
            mBottomSheetDialog.show();

            isBottomSheetDialogShow = true;
        } else {
            isBottomSheetDialogShow = false;
        }
    }

    /**
     * Adds the video block to the media container and binds its thumbnail, play and picker views
     * to fields that onActivityResult uses for code 555.
     */
    public void addVideo() {
        View view5 = getLayoutInflater().inflate(R.layout.rl_video, null);
        rlMainImg.addView(view5);

        ImageView img_videoRound = view5.findViewById(R.id.img_videoRound);
        img_videothumb = view5.findViewById(R.id.img_videothumb);
        imgvideo = view5.findViewById(R.id.imgvideo);
        imgplay = view5.findViewById(R.id.imgplay);


        imgvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system picker for external video content. The pick returns under
                // request code 555.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 555);
            }
        });


        if (mode) {
            img_videoRound.setImageResource(R.drawable.round_all_black);
        } else {
            img_videoRound.setImageResource(R.drawable.round_all);
        }
    }

    /**
     * Adds a one-slot grid. Its slot field, its placeholder field and its click handler, which
     * starts a crop and sets img1_flag, are replaced each time a new grid is built.
     */
    public void oneImage() {
        View view2 = getLayoutInflater().inflate(R.layout.add_image_1, null);
        rlMainImg.addView(view2);

        ig_round1 = view2.findViewById(R.id.img_round1);

        if (mode) {
            ig_round1.setImageResource(R.drawable.round_all_black);
        } else {
            ig_round1.setImageResource(R.drawable.round_all);
        }


        img_1_1 = view2.findViewById(R.id.img1_1);
        txt_1_1 = view2.findViewById(R.id.txt1_1);
        img_1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img1_flag = true;
            }
        });


    }


    /**
     * Adds a two-slot grid with left and right corner overlays in the current scheme. Each slot
     * starts a crop and sets its own flag.
     */
    public void twoImage() {
        View view3 = getLayoutInflater().inflate(R.layout.add_image_2, null);
        rlMainImg.addView(view3);

        ig_round2 = view3.findViewById(R.id.img_round2);
        ig_round3 = view3.findViewById(R.id.img_round3);

        img_2_1 = view3.findViewById(R.id.img1_2);
        img_2_2 = view3.findViewById(R.id.img2_2);

        txt1_2 = view3.findViewById(R.id.txt1_2);
        txt_2_2 = view3.findViewById(R.id.txt2_2);

        img_2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img2_flag = true;
            }
        });
        img_2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img2_2_flag = true;
            }
        });
        if (mode) {
            ig_round2.setImageResource(R.drawable.round_leftside_black);
            ig_round3.setImageResource(R.drawable.round_rightside_black);
        } else {
            ig_round2.setImageResource(R.drawable.round_leftside);
            ig_round3.setImageResource(R.drawable.round_rightside);
        }

    }

    /**
     * Adds a three-slot grid: a left slot and two stacked right slots, each with its own corner
     * overlay and crop flag.
     */
    public void ThreeImage() {
        View view4 = getLayoutInflater().inflate(R.layout.add_image_3, null);
        rlMainImg.addView(view4);

        ig_round4 = view4.findViewById(R.id.img_round4);
        ig_round5 = view4.findViewById(R.id.img_round5);
        ig_round6 = view4.findViewById(R.id.img_round6);

        img_3_1 = view4.findViewById(R.id.img1_3);
        img_3_2 = view4.findViewById(R.id.img2_3);
        img_3_3 = view4.findViewById(R.id.img3_3);

        txt_1_3 = view4.findViewById(R.id.txt1_3);
        txt_2_3 = view4.findViewById(R.id.txt2_3);
        txt_3_3 = view4.findViewById(R.id.txt3_3);

        img_3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img3_1_flag = true;
            }
        });
        img_3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img_3_2_flag = true;
            }
        });
        img_3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img_3_3_flag = true;
            }
        });
        if (mode) {

            ig_round4.setImageResource(R.drawable.round_leftside_black);
            ig_round5.setImageResource(R.drawable.round_rightsidetop_black);
            ig_round6.setImageResource(R.drawable.round_rightsidebottom_black);


        } else {
            ig_round4.setImageResource(R.drawable.round_leftside);
            ig_round5.setImageResource(R.drawable.round_rightsidetop);
            ig_round6.setImageResource(R.drawable.round_rightsidebottom);
        }
    }

    /**
     * Adds a four-slot grid with one corner overlay per quarter. Each slot sets its own img_4 flag
     * when tapped.
     */
    public void fourImage() {
        View view5 = getLayoutInflater().inflate(R.layout.add_image_4, null);
        rlMainImg.addView(view5);
        ig_round7 = view5.findViewById(R.id.img_round7);
        ig_round8 = view5.findViewById(R.id.img_round8);
        ig_round9 = view5.findViewById(R.id.img_round9);
        ig_round10 = view5.findViewById(R.id.img_round10);

        img_4_1 = view5.findViewById(R.id.img1_4);
        img_4_2 = view5.findViewById(R.id.img2_4);
        img_4_3 = view5.findViewById(R.id.img3_4);
        img_4_4 = view5.findViewById(R.id.img4_4);

        txt_1_4 = view5.findViewById(R.id.txt1_4);
        txt_2_4 = view5.findViewById(R.id.txt2_4);
        txt_3_4 = view5.findViewById(R.id.txt3_4);
        txt_4_4 = view5.findViewById(R.id.txt4_4);

        img_4_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img_4_1_flag = true;
            }
        });
        img_4_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img_4_2_flag = true;
            }
        });
        img_4_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img_4_3_flag = true;
            }
        });
        img_4_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage();
                img_4_4_flag = true;
            }
        });
        if (mode) {
            ig_round7.setImageResource(R.drawable.round_leftsidetop_black);
            ig_round8.setImageResource(R.drawable.round_rightsidetop_black);
            ig_round9.setImageResource(R.drawable.round_leftsidebottom_black);
            ig_round10.setImageResource(R.drawable.round_rightsidebottom_black);


        } else {
            ig_round7.setImageResource(R.drawable.round_leftsidetop);
            ig_round8.setImageResource(R.drawable.round_rightsidetop);
            ig_round9.setImageResource(R.drawable.round_leftsidebottom);
            ig_round10.setImageResource(R.drawable.round_rightsidebottom);
        }


    }

    /**
     * Styles a count number. The chosen count gets colorPrimary text on the round drawable, and a
     * null background clears the highlight from the others.
     */
    public void txtBG(TextView txt, int color, Drawable background) {
        txt.setTextColor(color);
        txt.setBackground(background);


    }

    public boolean shareFlag = false;

    public String filename1, filename;

    public File file1;

    /**
     * Static path fields that both tasks write. _uri always holds whichever file was written last.
     */
    public static String _uri;
    public static String urlForShareImage1, urlForShareImage;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        try {

            if (alertDialog.isShowing()) {
                isDialogShow = true;
            } else {
                isDialogShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isDialogShow) {
            if (item.getItemId() == R.id.action_preview) {

                // Preview captures the card into the shared bitmap before starting
                // PreviewPostActivity, which runs on the same process-wide field.
                Utility.myBitmap = getBitmapFromView(scrollView, scrollView.getChildAt(0).getHeight(), scrollView.getChildAt(0).getWidth());
                startActivity(new Intent(getApplicationContext(), PreviewPostActivity.class));
            }
            if (item.getItemId() == R.id.action_save) {

                imgMore.setImageResource(R.drawable.img_downarrow);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // Only the first save shows the interstitial, and the save runs from the
                        // ad callback. The flag is then committed false, so later saves start the
                        // task directly.
                        if (intpref.getBoolean(PREFS_INT + "_load", true)) {
                            AdmobGeneral.getInstance().displayAdmobInterstitial(MainActivity.this, new AdmobGeneral.AdmobCallback() {
                                @Override
                                public void callbackCall() {
                                    new SaveImage().execute();
                                }
                            });
                            intpref.edit().putBoolean(PREFS_INT + "_load", false).commit();
                        }else {
                            new SaveImage().execute();
                        }
                    }
                }, 500);

            }

        }
        if (item.getItemId() == R.id.action_intro) {

            startActivity(new Intent(MainActivity.this, IntroPage1Activity.class));
        }


        return true;
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.saved_list) {
            startActivity(new Intent(MainActivity.this, SavedPostActivity.class));
            finish();
        } else if (id == R.id.share_app) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Download:Typography");
                String sAux = "\nDownload FakeTweet for fun\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.dalvolix.tweeteditorfortweeter" + "\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.rate_app) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalvolix.tweeteditorfortweeter")));
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);


        // Returning false means the tapped item is not shown as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                Utility.saveBooleanInSP(MainActivity.this, "ISShown", false);
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
                return;
            }

            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(this, "Please Click BACK Again To Exit", Toast.LENGTH_LONG).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);


        }
    }


    /**
     * Loads the iOS text fonts from assets on each call and applies bold to names and counters and
     * regular to all other card text.
     */
    public void iosTypeface() {
        Typeface iosRegular = Typeface.createFromAsset(getAssets(), "SF-Pro-Text-Regular.otf");
        Typeface iosBold = Typeface.createFromAsset(getAssets(), "SF-Pro-Text-Bold.otf");
        txtRetweetabove.setTypeface(iosRegular);
        txtName.setTypeface(iosBold);
        txtUserName.setTypeface(iosRegular);
        txtTranslateFrom.setTypeface(iosRegular);
        txtTweetTranslate.setTypeface(iosRegular);
        txtBio.setTypeface(iosRegular);
        txtTime.setTypeface(iosRegular);
        txtDate.setTypeface(iosRegular);
        txtForOS.setTypeface(iosRegular);
        txtReTweets.setTypeface(iosBold);
        txtLikes.setTypeface(iosBold);
        txtNameRetweet.setTypeface(iosBold);
        txtNameRetweet2.setTypeface(iosBold);
        txtUserNameRetweet.setTypeface(iosRegular);
        txtUserNameRetweet2.setTypeface(iosRegular);
        txtDaysAgoRetweet.setTypeface(iosRegular);
        txtDaysAgoRetweet2.setTypeface(iosRegular);
        txtReplayinto.setTypeface(iosRegular);
        txtReplayinto2.setTypeface(iosRegular);
    }

    /**
     * Loads the Android fonts from assets and applies bold and regular to the same views as
     * iosTypeface, so switching between the two covers the same views.
     */
    public void AndroidTypeface() {
        Typeface androidRegular = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        Typeface androidBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        txtRetweetabove.setTypeface(androidRegular);

        txtName.setTypeface(androidBold);

        txtUserName.setTypeface(androidRegular);
        txtTranslateFrom.setTypeface(androidRegular);
        txtTweetTranslate.setTypeface(androidRegular);
        txtBio.setTypeface(androidRegular);
        txtTime.setTypeface(androidRegular);
        txtDate.setTypeface(androidRegular);
        txtForOS.setTypeface(androidRegular);

        txtReTweets.setTypeface(androidBold);
        txtLikes.setTypeface(androidBold);

        txtNameRetweet.setTypeface(androidBold);
        txtNameRetweet2.setTypeface(androidBold);
        txtUserNameRetweet.setTypeface(androidRegular);
        txtUserNameRetweet2.setTypeface(androidRegular);
        txtDaysAgoRetweet.setTypeface(androidRegular);
        txtDaysAgoRetweet2.setTypeface(androidRegular);
        txtReplayinto.setTypeface(androidRegular);
        txtReplayinto2.setTypeface(androidRegular);
    }


    private HashTagHelper mTextHashTagHelper;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Puts back the settings icon and enables sharing again, undoing the changes made when a
        // save or share started.
        super.onResume();

        imgMore.setImageResource(R.drawable.img_setting);
        img_share.setEnabled(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


        // Dismisses the progress dialog if one exists and drops the reference.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
