package com.PelneNia.red.pink.rose.flower.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher activity. Parses the "adToken" extra, sets up AdManager from the "molly" settings and
 * loads and shows the interstitial, with the countdown screen first when the token asks for one.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdConfig config = new AdConfig(String.valueOf(getIntent().getStringExtra("adToken")));
        AdManager.init(this);
        AdManager.setNetwork(config.category);
        AdManager.loadAndShow(config.link, this, config.third, getLocalClassName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdManager.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        AdManager.destroy(this);
        super.onDestroy();
    }
}
