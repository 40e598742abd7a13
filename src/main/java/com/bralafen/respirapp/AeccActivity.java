/*
 * Displays the activity_home_compartir layout in a window with no title bar, requesting that
 * window feature in onCreate before any content is attached to the activity.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class AeccActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Eliminamos la barra de título. Debe ser antes de setcontentview
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_home_compartir);

	}

	@Override
	public void onClick(View v) {

	}
}
