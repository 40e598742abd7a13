/*
 * Detail screen for phase 1: it shows its layout and fills the date line with the phase 1 start
 * and end dates, read from AppRespira each time the activity is created. onClick has an empty
 * body.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

public class MisretosFase1DetalleActivity extends Activity implements OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_misretos_detalle_fase1);
        TextView fecha = (TextView)findViewById(R.id.fechafase1);
        fecha.setText("Del día " + AppRespira.getInstance().getFechaFase1InicioFormateada() + " al día " + AppRespira.getInstance().getFechaFase1FinFormateada());
	}

	public void onClick(View v) {

	}
}
