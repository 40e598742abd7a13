/*
 * Platinum medal screen. The share button hands a fixed plain-text message to whatever app handles
 * ACTION_SEND, and every other click opens FinOKActivity and closes this screen. Unlike the other
 * medal screens it reads no intent extras, so the continue button always stays visible.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class MisMedallasPlatino extends Activity implements OnClickListener {
	private Button boton;
	private Button continuar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_medalla_platino);
		boton = (Button) findViewById(R.id.bt_mismedallas1);
		boton.setOnClickListener(this);
		continuar = (Button) findViewById(R.id.bt_siguiente);
		continuar.setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == boton) {
			//Compartir en facebook, twitter, etc
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "He ganado la medalla de platino por 'evita las tentaciones'");
			sendIntent.setType("text/plain");
			startActivity(sendIntent); 
		}else {
			Intent i=new Intent(this,FinOKActivity.class);
     		startActivity(i); 
			finish();
		}
	}
}
