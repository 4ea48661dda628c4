/*
 * Shows a menu screen with three tappable views, each opening another screen: the emoji editor's
 * splash screen, the picture-in-picture camera flow, or the tattoo screen.
 */
package com.lanvemex.square.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvemex.square.emoji.pip.PipMainActivity;
import com.lanvemex.square.emoji.tatoos.activity.TatoosMainActivity;

public class MainScreenThreeApp extends AppCompatActivity {

    @Override
  	 protected void onCreate(@Nullable Bundle savedInstanceState) {
    	  	   super.onCreate(savedInstanceState);
    	  	   // The layout has to be set first, because the findViewById calls below look up
    	  	   // views inside it and would find nothing without it.
    	  	   setContentView(R.layout.mainscreenthree);

			   /* Start Regular Emoji Editor Activity */

		findViewById(R.id.istasquare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This screen is not finished here, so pressing back on the opened screen returns
				// to this menu.
				Intent in = new Intent(getApplicationContext(), SplashActivity.class);
				startActivity(in);
			}
		});
		 /*Start Pip Camera Click Activity */
		findViewById(R.id.pipcamera).setOnClickListener(new View.OnClickListener() {
			@Override
			 public void onClick(View view) {
				  Intent in = new Intent(getApplicationContext(), PipMainActivity.class);
		              startActivity(in);
			}
		});

		 /*Start Tattoos Activity */

		findViewById(R.id.tatoos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent in = new Intent(getApplicationContext(), TatoosMainActivity.class);
				startActivity(in);
			}
		});
	}
}
