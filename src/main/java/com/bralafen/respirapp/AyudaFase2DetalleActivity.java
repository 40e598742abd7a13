/*
 * Shows the single topic of help phase 2 as a one-row list. onCreate fills elementos, binds the
 * array to the ListView through an AyudaDetalle1_adapter, and registers a listener that opens
 * AyudaFase2Detalle2Activity when the entry with id 1 is tapped.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bralafen.respirapp.componentes.AyudaDetalle1_adapter;
import com.bralafen.respirapp.modelos.ElementoAyuda1;

public class AyudaFase2DetalleActivity extends Activity implements OnClickListener {
	
		private ListView listado;
		Context context;
		private ElementoAyuda1[] elementos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which fixes the window's features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_ayuda_detalle_fase2);
		
		// Used by the anonymous listener, where this means the listener.
		context = this;
		
		cargarListado();
		
		//Listado1
		listado = (ListView) findViewById(R.id.list_ayudadetalle2);
		
		AyudaDetalle1_adapter adapter = new AyudaDetalle1_adapter(this, elementos);
		listado.setAdapter(adapter);			
		listado.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	ElementoAyuda1 e = (ElementoAyuda1) listado.getAdapter().getItem(position);			
            	Intent i = null;
            	// Only id 1 has a case, so a new entry in cargarListado needs its own case here,
            	// since i stays null otherwise.
            	switch (e.getId()) {
				case 1:					
            		i = new Intent(context, AyudaFase2Detalle2Activity.class);
					break;
				}
            	startActivity(i);
            }

        });
		
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	private void cargarListado() {
		// Size 1 matches the single assignment below; adding entries means growing this array too.
		elementos = new ElementoAyuda1[1];
		
        ElementoAyuda1 e1 = new ElementoAyuda1();
        e1.setId(1);
        e1.setTitulo("Instrucciones para 'el día D'");
        elementos[0] = e1;
        
    }
}
