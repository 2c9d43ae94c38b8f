/*
 * First of six full-screen intro pages. Next pushes page 2 on top of this one, and Skip opens
 * MainActivity and finishes the intro activities in this task.
 */
package com.dalvolix.tweeteditorfortweeter.activties;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolix.tweeteditorfortweeter.R;

public class IntroPage1Activity extends Activity {

    ImageView btn_next;


    TextView txt_skip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intropage1_activity);
        // FLAG_FULLSCREEN hides the status bar while this page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // Both views must exist in intropage1_activity. Otherwise findViewById returns null and
        // the setOnClickListener calls below throw NullPointerException.
        btn_next = findViewById(R.id.btn_next);


        txt_skip=findViewById(R.id.txt_skip);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each page stays on the back stack until the intro leads to MainActivity.
                startActivity(new Intent(IntroPage1Activity.this.getApplicationContext(),IntroPage2Activity.class));

            }
        });


        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip closes the intro, so no page of it is left below MainActivity.
                startActivity(new Intent(IntroPage1Activity.this.getApplicationContext(),MainActivity.class));
                // finishAffinity runs after startActivity, so MainActivity is already launching
                // when this page and the activities below it with the same affinity are finished.
                finishAffinity();

            }
        });

    }
}
