/*
 * Shows a fixed layout without a title bar; opened by the phase 3 list for its entry with id 1.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

public class AyudaFase3_1Detalle2Activity extends Activity implements OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_ayuda_detalle2_1_fase3);
		
	}
	
	
	@Override
	public void onClick(View v) {
		
	}

}
