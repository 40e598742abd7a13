/*
 * Final registration screen: it greets the user with the name that an earlier screen stored in
 * AppRespira. Its single button opens EvaluacionPasos1Activity and finishes this screen, so Back
 * does not return to it.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class RegistroCompletoActivity extends Activity implements OnClickListener {
	
    private Button btsiguiente;
    private TextView titulo;
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registro_completo);
		
		 titulo = (TextView) findViewById(R.id.registrotitulo);
		 // The name is read from the singleton, not from an Intent extra, so it shows whatever
		 // value was stored last.
		 titulo.setText("Enhorabuena "+AppRespira.getInstance().getRegistro_nombre()+" ¡Ya formas parte del reto!");
		 
		 btsiguiente = (Button) findViewById(R.id.registrocompleto_crearcuenta);
		 btsiguiente.setOnClickListener(this);
			
	}


	@Override
	public void onClick(View v) {
		
		if (v == btsiguiente){
  			Intent i = new Intent (this, EvaluacionPasos1Activity.class);
  			startActivity(i);
  			finish();
		}
	}



}
