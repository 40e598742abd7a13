/*
 * Shows the discovery screen and closes it when its only wired button is pressed, returning to
 * whichever activity launched it.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Clase DescubreActivity, muestra la pantalla descubre y se cierra al pulsar su botón.
 *
 */
public class DescubreActivity extends Activity implements View.OnClickListener{

	private Button registrooidentificate;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_descubre);
		
		registrooidentificate = (Button) findViewById(R.id.roi);
		registrooidentificate.setOnClickListener(this);
		
	}

	/**
	 * Método de procesamiento de la pulsación de botones por parte del usuario
	 */
	@Override
	public void onClick(View view) {
		
		// The identity check matches because registrooidentificate is the only view registered
		// here; finish() removes this screen without starting another.
		if(view == registrooidentificate){
			finish();
		}
		
	}
}
