/*
 * Lists six help topics about the app. A tap opens AyudaImagen with a name chosen by the entry's
 * id, passed in the extra img. onCreate fills elementos through cargarListado and binds it to the
 * ListView through an Ayuda1_adapter. It then registers a listener that maps ids 1 to 6 to the
 * names screen1 to screen6.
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

import com.bralafen.respirapp.componentes.Ayuda1_adapter;
import com.bralafen.respirapp.modelos.ElementoAyuda1;

public class AyudaAppDetalleActivity extends Activity implements OnClickListener {
	
		private ListView listado;
		Context context;
		private ElementoAyuda1[] elementos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_ayuda_respirapp);
		
		// Lets the anonymous listener below build its intent against the activity.
		context = this;
		
		// Must run before the adapter is built from elementos.
		cargarListado();
		
		//Listado1
		listado = (ListView) findViewById(R.id.list_ayudapp);
		
		Ayuda1_adapter adapter = new Ayuda1_adapter(this, elementos);
		listado.setAdapter(adapter);			
		listado.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	ElementoAyuda1 e = (ElementoAyuda1) listado.getAdapter().getItem(position);			
            	// Starts empty, so an id without a case sends an empty name rather than null.
            	String imagen="";
            	// Ids map one to one onto names; for example, the entry titled Mis trofeos has id
            	// 4 and sends screen4.
            	switch (e.getId()) {
				case 1:					
            		imagen = "screen1";
            		break;
				case 2:					
            		imagen = "screen2";
            		break;
				case 3:					
            		imagen = "screen3";
            		break;
				case 4:					
            		imagen = "screen4";
            		break;
				case 5:					
            		imagen = "screen5";
            		break;
				case 6:					
            		imagen = "screen6";
    				break;
				}  
            	// The name travels in a Bundle under the key img, so the receiving activity has to
            	// look it up with that same key.
            	Bundle b = new Bundle();
				b.putString("img", imagen);
            	Intent i = new Intent(context, AyudaImagen.class);
            	i.putExtras(b);
            	startActivity(i);
            }

        });
		
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	private void cargarListado() {
		// Six entries with ids 1 to 6 matching the listener's cases; each second text is set to
		// empty, so the title carries all of the content.
		elementos = new ElementoAyuda1[6];
		
        ElementoAyuda1 e1 = new ElementoAyuda1();
        e1.setId(1);
        e1.setTitulo("Contador de consumo");
        e1.setTexto2("");
        elementos[0] = e1;

        ElementoAyuda1 e2 = new ElementoAyuda1();
        e2.setId(2);
        e2.setTitulo("Mi perfil");
        e2.setTexto2("");
        elementos[1] = e2;

        ElementoAyuda1 e3 = new ElementoAyuda1();
        e3.setId(3);
        e3.setTitulo("Mis retos");
        e3.setTexto2("");
        elementos[2] = e3;

        ElementoAyuda1 e4 = new ElementoAyuda1();
        e4.setId(4);
        e4.setTitulo("Mis trofeos");
        e4.setTexto2("");
        elementos[3] = e4;

        ElementoAyuda1 e5 = new ElementoAyuda1();
        e5.setId(5);
        e5.setTitulo("Ayuda");
        e5.setTexto2("");
        elementos[4] = e5;
        
        ElementoAyuda1 e6 = new ElementoAyuda1();
        e6.setId(6);
        e6.setTitulo("Compartir");
        e6.setTexto2("");
        elementos[5] = e6;
        
    }
}
