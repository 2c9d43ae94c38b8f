/*
 * Fifth intro page. Next pushes page 6, Back returns to the page-4 instance below, and Skip opens
 * MainActivity and closes the intro.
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

public class IntroPage5Activity extends Activity {

    ImageView btn_next;
    ImageView btn_back;


    TextView txt_skip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intropage5_activity);
        // FLAG_FULLSCREEN hides the status bar while this page is shown, as on the other intro
        // pages.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // All three views must exist in intropage5_activity. Otherwise findViewById returns null
        // and the listener setup below throws NullPointerException.
        btn_next = findViewById(R.id.btn_next);
        btn_back = findViewById(R.id.btn_back);

        txt_skip=findViewById(R.id.txt_skip);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(IntroPage5Activity.this.getApplicationContext(),IntroPage6Activity.class));

            }
        });
        // Example: with the stack pages 1 to 5, CLEAR_TOP removes page 5 and leaves page 4 on top.
        // If page 4 is absent, a new one is started.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back goes down the stack to page 4 rather than pushing a new copy of it.
                startActivity(new Intent(IntroPage5Activity.this.getApplicationContext(),IntroPage4Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
        });


        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip goes to MainActivity and closes the intro.
                startActivity(new Intent(IntroPage5Activity.this.getApplicationContext(),MainActivity.class));
                // finishAffinity finishes this page and the activities below it that share its
                // affinity, which includes pages 1 to 4.
                finishAffinity();

            }
        });

    }
}
