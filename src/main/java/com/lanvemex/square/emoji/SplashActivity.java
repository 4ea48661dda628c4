/*
 * Activity that only inflates the splash layout; the launcher test expects that layout's root
 * TextView to read the same as the button that opened it.
 */
package com.lanvemex.square.emoji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Emoji editor screen; it shows its title. */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
    }
}
