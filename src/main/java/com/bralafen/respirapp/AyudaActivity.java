/*
 * Builds the help screen from two hard-coded lists of ElementoAyuda1 entries and turns a tap on
 * any entry into navigation. onCreate fills both arrays through cargarListado and cargarListado2,
 * binds each array to its own ListView through an Ayuda1_adapter, and installs one click listener
 * per list. The first listener opens one of four phase detail activities chosen by the entry's id.
 * The second listener opens the app help activity or passes a fixed web address to ACTION_VIEW.
 * The ids set in the loader methods are the only link between entries and their targets, so both
 * sides must change together.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.bralafen.respirapp.componentes.Ayuda1_adapter;
import com.bralafen.respirapp.modelos.ElementoAyuda1;

public class AyudaActivity extends Activity implements OnClickListener {
	
		private ListView listado;
		private ListView listado2;
		Context context;
		/**
		 * Entries of the first list, ids 1 to 4; null until cargarListado runs in onCreate.
		 */
		private ElementoAyuda1[] elementos;
		/**
		 * Entries of the second list, ids 5 to 8, which do not overlap the first list's ids.
		 */
		private ElementoAyuda1[] elementos2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features can only be requested before setContentView, so this call has to stay
		// ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_home_ayuda);
		
		// Kept in a field because inside the anonymous listeners below, this refers to the
		// listener and not the activity.
		context = this;
		
		// Both arrays must be filled before the adapters below are built from them.
		cargarListado();
		cargarListado2();
		
		
		
		//Listado1
		listado = (ListView) findViewById(R.id.list_ayuda1);
		
		Ayuda1_adapter adapter = new Ayuda1_adapter(this, elementos);
		listado.setAdapter(adapter);			
		listado.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// Dispatch uses the entry's id rather than the row position; for example, tapping
            	// the third row yields the entry with id 3 and opens the phase 3 activity.
            	ElementoAyuda1 e = (ElementoAyuda1) listado.getAdapter().getItem(position);			
            	Intent i = null;
            	// Only ids 1 to 4 assign i, and startActivity below receives whatever i holds, so
            	// every entry in elementos needs one of these ids.
            	switch (e.getId()) {
				case 1:					
            		i = new Intent(context, AyudaFase1DetalleActivity.class);
					break;
				case 2:					
            		i = new Intent(context, AyudaFase2DetalleActivity.class);
					break;
				case 3:					
            		i = new Intent(context, AyudaFase3DetalleActivity.class);
					break;
				case 4:					
            		i = new Intent(context, AyudaFase4DetalleActivity.class);
					break;
				}            	
    			startActivity(i);
            }

        });
		
		
		//Listado2
		listado2 = (ListView) findViewById(R.id.list_ayuda2);
		
		Ayuda1_adapter adapter2 = new Ayuda1_adapter(this, elementos2);
		listado2.setAdapter(adapter2);			
		listado2.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	ElementoAyuda1 e = (ElementoAyuda1) listado2.getAdapter().getItem(position);
            	Intent browserIntent;
            	// Id 5 opens an in-app activity; ids 6 to 8 each build an ACTION_VIEW intent on a
            	// fixed web address, which the system hands to an app able to show it. Any other
            	// id starts nothing.
            	switch (e.getId()) {
				case 5:
					Intent i = new Intent(context, AyudaAppDetalleActivity.class);
	    			startActivity(i);
					break;
				case 6:
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fundacion-ejemplo.example/SOBREELCANCER/PREVENCION/TABACO/Paginas/Informaciontabaco.aspx"));
					startActivity(browserIntent);
					break;
				case 7:
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://consultorio.fundacion-ejemplo.example/"));
					startActivity(browserIntent);
					break;
				case 8:
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fundacion-ejemplo.example"));
					startActivity(browserIntent);
					
					break;
				}
            	
            }

        });
		
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Fills elementos with ids 1 to 4 at indexes 0 to 3, each with a title and a second text; the
	 * array size must match the number of assignments.
	 */
	private void cargarListado() {
		elementos = new ElementoAyuda1[4];
		
        ElementoAyuda1 e1 = new ElementoAyuda1();
        e1.setId(1);
        e1.setTitulo("Ayuda fase 1:");
        e1.setTexto2("empieza a reducir el consumo");
        elementos[0] = e1;

        ElementoAyuda1 e2 = new ElementoAyuda1();
        e2.setId(2);
        e2.setTitulo("Ayuda fase 2:");
        e2.setTexto2("el día D");
        elementos[1] = e2;

        ElementoAyuda1 e3 = new ElementoAyuda1();
        e3.setId(3);
        e3.setTitulo("Ayuda fase 3:");
        e3.setTexto2("sé fuerte, puedes conseguirlo");
        elementos[2] = e3;

        ElementoAyuda1 e4 = new ElementoAyuda1();
        e4.setId(4);
        e4.setTitulo("Ayuda fase 4:");
        e4.setTexto2("evita las tentaciones");
        elementos[3] = e4;
        
    }
	/**
	 * Fills elementos2 the same way with ids 5 to 8, which must stay in step with the cases of the
	 * second list's listener.
	 */
	private void cargarListado2() {
		elementos2 = new ElementoAyuda1[4];
		
        ElementoAyuda1 e_1 = new ElementoAyuda1();
        e_1.setId(5);
        e_1.setTitulo("Ayuda Respirapp:");
        e_1.setTexto2("cómo funciona Respirapp");
        elementos2[0] = e_1;

        ElementoAyuda1 e_2 = new ElementoAyuda1();
        e_2.setId(6);
        e_2.setTitulo("InfoTabaco:");
        e_2.setTexto2("información sobre el consumo de tabaco");
        elementos2[1] = e_2;

        ElementoAyuda1 e_3 = new ElementoAyuda1();
        e_3.setId(7);
        e_3.setTitulo("Consultor personal:");
        e_3.setTexto2("si tienes dudas te ayudaremos a aclararlas");
        elementos2[2] = e_3;

        ElementoAyuda1 e_4 = new ElementoAyuda1();
        e_4.setId(8);
        e_4.setTitulo("fundacion-ejemplo.example:");
        e_4.setTexto2("Fundación Ejemplo de Salud");
        elementos2[3] = e_4;
        
    }
}
