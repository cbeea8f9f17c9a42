package com.PelneNia.red.pink.rose.flower.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Countdown screen started by AdManager before an ad. Shows "words" and, after "tucker"
 * milliseconds, finishes with RESULT_OK. Leaving it earlier keeps RESULT_CANCELED, which drops the ad.
 */
public class rove extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView words = new TextView(this);
        words.setText(getIntent().getStringExtra("words"));
        setContentView(words);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, getIntent().getLongExtra("tucker", 0));
    }
}
