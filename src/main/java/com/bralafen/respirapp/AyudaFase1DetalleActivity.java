/*
 * Shows the four topics of help phase 1 as a list and opens a separate content activity for each.
 * onCreate fills elementos, binds the array to the ListView through an AyudaDetalle1_adapter, and
 * registers a listener. The listener maps entry ids 1 to 4 onto AyudaFase1_1Detalle2Activity
 * through AyudaFase1_4Detalle2Activity.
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

public class AyudaFase1DetalleActivity extends Activity implements OnClickListener {
	
		private ListView listado;
		Context context;
		private ElementoAyuda1[] elementos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which fixes the window's features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_ayuda_detalle_fase1);
		
		// Needed by the anonymous listener, where this means the listener.
		context = this;
		
		// Fills elementos before the adapter reads it.
		cargarListado();
		
		//Listado1
		listado = (ListView) findViewById(R.id.list_ayudadetalle1);
		
		AyudaDetalle1_adapter adapter = new AyudaDetalle1_adapter(this, elementos);
		listado.setAdapter(adapter);			
		listado.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	ElementoAyuda1 e = (ElementoAyuda1) listado.getAdapter().getItem(position);			
            	Intent i = null;
            	// Dispatch goes by id, not position: the entry with id 2 opens
            	// AyudaFase1_2Detalle2Activity. Only ids 1 to 4 assign i, so an entry added to
            	// cargarListado needs a matching case here.
            	switch (e.getId()) {
				case 1:					
            		i = new Intent(context, AyudaFase1_1Detalle2Activity.class);
					break;
				case 2:					
            		i = new Intent(context, AyudaFase1_2Detalle2Activity.class);
					break;
				case 3:					
            		i = new Intent(context, AyudaFase1_3Detalle2Activity.class);
					break;
				case 4:					
            		i = new Intent(context, AyudaFase1_4Detalle2Activity.class);
					break;
				}            	
    			startActivity(i);
            }

        });
		
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Sets only the id and title of each entry, unlike the main help list, which also sets a
	 * second text.
	 */
	private void cargarListado() {
		elementos = new ElementoAyuda1[4];
		
        ElementoAyuda1 e1 = new ElementoAyuda1();
        e1.setId(1);
        e1.setTitulo("Beneficios del abandono del tabaco");
        elementos[0] = e1;

        ElementoAyuda1 e2 = new ElementoAyuda1();
        e2.setId(2);
        e2.setTitulo("Consejos para facilitar la reducción de consumo");
        elementos[1] = e2;

        ElementoAyuda1 e3 = new ElementoAyuda1();
        e3.setId(3);
        e3.setTitulo("Control y prevención del aumento de peso");
        elementos[2] = e3;

        ElementoAyuda1 e4 = new ElementoAyuda1();
        e4.setId(4);
        e4.setTitulo("Entrenamiento en respiración profunda");
        elementos[3] = e4;
        
    }
}
