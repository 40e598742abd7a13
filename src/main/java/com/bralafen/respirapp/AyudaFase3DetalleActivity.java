/*
 * Shows the three topics of help phase 3 as a list and opens a separate content activity for each.
 * onCreate fills elementos, binds the array to the ListView through an AyudaDetalle1_adapter, and
 * registers a listener. The listener maps ids 1 to 3 onto AyudaFase3_1Detalle2Activity through
 * AyudaFase3_3Detalle2Activity.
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

public class AyudaFase3DetalleActivity extends Activity implements OnClickListener {
	
		private ListView listado;
		Context context;
		private ElementoAyuda1[] elementos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which fixes the window's features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_ayuda_detalle_fase3);
		
		// Needed by the anonymous listener, where this refers to the listener instead.
		context = this;
		
		// Must run before the adapter is built from elementos.
		cargarListado();
		
		//Listado1
		listado = (ListView) findViewById(R.id.list_ayudadetalle3);
		
		AyudaDetalle1_adapter adapter = new AyudaDetalle1_adapter(this, elementos);
		listado.setAdapter(adapter);			
		listado.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	ElementoAyuda1 e = (ElementoAyuda1) listado.getAdapter().getItem(position);			
            	Intent i = null;
            	// The tapped entry's id picks the target; for example, the entry with id 3, on
            	// self-instructions in risky situations, opens AyudaFase3_3Detalle2Activity. Only
            	// ids 1 to 3 assign i.
            	switch (e.getId()) {
				case 1:					
            		i = new Intent(context, AyudaFase3_1Detalle2Activity.class);
					break;
				case 2:					
					i = new Intent(context, AyudaFase3_2Detalle2Activity.class);
					break;
				case 3:					
					i = new Intent(context, AyudaFase3_3Detalle2Activity.class);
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
		// Size 3 matches the three assignments below, and the ids must stay in step with the
		// listener's cases.
		elementos = new ElementoAyuda1[3];
		
        ElementoAyuda1 e1 = new ElementoAyuda1();
        e1.setId(1);
        e1.setTitulo("¿Qué puedes hacer si se produce una caída?");
        elementos[0] = e1;

        ElementoAyuda1 e2 = new ElementoAyuda1();
        e2.setId(2);
        e2.setTitulo("Cuando sientas deseos de fumar: técnicas distractoras o alternativas.");
        elementos[1] = e2;

        ElementoAyuda1 e3 = new ElementoAyuda1();
        e3.setId(3);
        e3.setTitulo("Autoinstrucciones en situaciones de riesgo.");
        elementos[2] = e3;
        
    }
}
