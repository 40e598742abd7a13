/*
 * Bronze medal screen with two buttons. One hands a fixed plain-text message to whatever app
 * handles ACTION_SEND, and the other opens Fase2Activity. When the launching intent carries
 * "fromreto" set to "1", as MismedallasActivity sends it, the next button is hidden and the screen
 * only offers sharing.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class MisMedallasBronce extends Activity implements OnClickListener {
	private Button boton;
	private Button boton2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_medalla_bronce);
		boton = (Button) findViewById(R.id.bt_mismedallas1);
		boton.setOnClickListener(this);
		boton2 = (Button) findViewById(R.id.bt_siguiente);
		boton2.setOnClickListener(this);
		
		Bundle bData = getIntent().getExtras();
		if(bData!=null){
			if(bData.getString("fromreto").equals("1")){
					// GONE rather than INVISIBLE, so the button also gives up its space in the
					// layout.
					boton2.setVisibility(View.GONE);
			}
		}
	}

	public void onClick(View v) {
		if (v == boton) {
			//Compartir en facebook, twitter, etc
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "He ganado la medalla de bronce por 'empieza a reducir el consumo'");
			sendIntent.setType("text/plain");
			startActivity(sendIntent); 
		}else if (v == boton2) {
			Intent i=new Intent(this,Fase2Activity.class);
     		startActivity(i); 
			// Finishing here takes the medal screen off the back stack, so Back from the phase
			// screen does not come back to it.
			finish();
		}
	}
}
