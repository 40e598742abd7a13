/*
 * Shows a share screen whose single button hands a fixed promotional text to another app through
 * an implicit send intent.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Clase CompartirActivity, para compartir la aplicación con otras aplicaciones
 */
public class CompartirActivity extends Activity implements View.OnClickListener{

	private Button compartir;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_compartir);
		
		compartir = (Button) findViewById(R.id.compartir);
		// The activity itself is the listener, and this is the only view registered, so onClick
		// does not check which view was pressed.
		compartir.setOnClickListener(this);

	}

	/**
	 * Método que se encarga de procesar el evento al pulsar un botón
	 */
	@Override
	public void onClick(View view) {
		Intent sendIntent = new Intent();
		// ACTION_SEND with type text/plain lets the system resolve any app that accepts plain
		// text; the message travels in EXTRA_TEXT.
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Respirapp, Vence al humo. Descarga la aplicación desde la App Store y Google Play");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
		
	}

}
