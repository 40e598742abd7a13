package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

/**
 * Detail screen for phase 3. It is opened from the list only once the current phase is 3 or more.
 */
public class MisretosFase3DetalleActivity extends Activity implements OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_misretos_detalle_fase3);
        TextView fecha = (TextView)findViewById(R.id.fechafase3);
        fecha.setText("Del día " + AppRespira.getInstance().getFechaFase3InicioFormateada() + " al día " + AppRespira.getInstance().getFechaFase3FinFormateada());
	}

	public void onClick(View v) {

	}
}
