/*
 * Displays the share layout with no button listener registered, so onClick is empty and is never
 * reached from this screen's views.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Clase ConsultorPersonalActivity, es una clase activity para tener la información de comprtir vacía.
 */
public class ConsultorPersonalActivity extends Activity implements View.OnClickListener{


	/**
	 * Se encarga de quitar la barra de titulo y la seteamos a activity_home_compartir.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_compartir);
		
		
	}

	/**
	 * Método que se encarga de procesar el evento de pulsar el botón; no hace nada.
	 */
	@Override
	public void onClick(View view) {
		
	}

}
