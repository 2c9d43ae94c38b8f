/*
 * Shows the bitmap held in Utility.myBitmap under a toolbar whose back arrow leads to
 * MainActivity. onCreate sets the toolbar as the action bar, styles the navigation bar on API 21
 * and up, installs the arrow handler and then shows the image. If the bitmap is null, the image
 * view stays empty.
 */
package com.dalvolix.tweeteditorfortweeter.activties;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvolix.tweeteditorfortweeter.R;
import com.dalvolix.tweeteditorfortweeter.Utils.Utility;

public class PreviewPostActivity extends AppCompatActivity {

    ImageView imgPreview;
    private Toolbar toolbar;

    @SuppressLint({"ResourceType", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.previewpost_activity);
        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar returns this toolbar only after this call, so the calls below depend
        // on this order.
        setSupportActionBar(toolbar);
        Drawable backArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        getSupportActionBar().setHomeAsUpIndicator(backArrow);



        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags let the content lay out behind the status and navigation bars while both
            // bars stay visible.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Called after setSupportActionBar, because that call installs its own navigation click
        // handler on the toolbar and the one set in addListner replaces it.
        addListner();


        imgPreview = findViewById(R.id.imgPreview);
        imgPreview.setImageBitmap(Utility.myBitmap);
    }

    private void addListner() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts MainActivity on top of the stack, then finishes this preview.
                Intent intent = new Intent(PreviewPostActivity.this,MainActivity.class);
                startActivity(intent);
                finish();

            }
        });


    }
}
