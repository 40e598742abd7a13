package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

/**
 * Detail screen for phase 4. It is opened from the list only once the current phase is 4 or more.
 */
public class MisretosFase4DetalleActivity extends Activity implements OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_misretos_detalle_fase4);
        TextView fecha = (TextView)findViewById(R.id.fechafase4);
        fecha.setText("Del día " + AppRespira.getInstance().getFechaFase4InicioFormateada() + " al día " + AppRespira.getInstance().getFechaFase4FinFormateada());
	}

	public void onClick(View v) {

	}
}
