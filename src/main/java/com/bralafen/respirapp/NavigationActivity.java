package com.bralafen.respirapp;

import android.app.Activity;
import android.widget.TextView;

/**
 * Base de las pantallas con cabecera de navegación: el texto se muestra en la vista navegador.
 */
public class NavigationActivity extends Activity {

	public void setTextoNavegador(String texto) {
		((TextView) findViewById(R.id.navegador)).setText(texto);
	}
}
