/*
 * Entry menu with two buttons. One opens RegistroActivity and finishes this screen; the other
 * opens DescubreActivity on top of it, so going back from Descubre returns here.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class PrincipalActivity extends Activity implements OnClickListener{

	private Button btregistraoidentifica, btdescubre;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_principal);
		
		//Botonera 
		btregistraoidentifica=(Button)findViewById(R.id.principal_registroidentifica);
		btregistraoidentifica.setOnClickListener(this);
		
		btdescubre=(Button)findViewById(R.id.principal_descubre);
		btdescubre.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==btregistraoidentifica)
		{
			Intent i = new Intent(this,RegistroActivity.class);
			startActivity(i);
			// Finishing here means that pressing back from registration leaves the app instead of
			// returning to this menu.
			finish();
		}
		
		else if(v==btdescubre)
		{
			Intent i = new Intent(this,DescubreActivity.class);
			startActivity(i);
		}
	}
}
