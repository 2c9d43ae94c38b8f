package com.dalvolix.tweeteditorfortweeter.activties;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvolix.tweeteditorfortweeter.R;
import com.dalvolix.tweeteditorfortweeter.Utils.Utility;

/**
 * Start screen and launcher: Start opens the intro the first time and the editor once the intro
 * was shown.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity resets "ISShown" on its double back, which shows the intro again.
                if (Utility.getBooleanFromSP(StartActivity.this, "ISShown")) {
                    // Once "ISShown" reads true, Start skips the intro and goes straight to the
                    // editor.
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                } else {
                    // The flag is saved before the intro starts, so the next tap on Start opens
                    // the editor even if the intro was left early.
                    Utility.saveBooleanInSP(StartActivity.this, "ISShown", true);
                    startActivity(new Intent(StartActivity.this, IntroPage1Activity.class));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back here leaves the app: every screen of the task is closed.
        finishAffinity();
    }
}
