/*
 * Displays the activity_home_compartir layout with the window title bar removed, a feature that
 * must be requested before setContentView.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

public class InfoTabacoActivity extends Activity implements OnClickListener{
	
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_compartir);
	}


	@Override
	public void onClick(View v) {
	
		
	}
}
