/*
 * Activity that only inflates tatoos_main; the launcher test expects its root TextView to read the
 * same as the button that opened it.
 */
package com.lanvemex.square.emoji.tatoos.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvemex.square.emoji.R;

/** Tattoos screen; it shows its title. */
public class TatoosMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tatoos_main);
    }
}
