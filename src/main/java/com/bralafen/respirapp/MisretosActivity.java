/*
 * Challenges screen: a header with the day count and a list of four rows, one per phase, each with
 * a title, a date range, a phase picture and a lock icon. cargarListado fills elementos from
 * AppRespira's phase dates and current phase, and it must run before the adapter is built because
 * the adapter is handed that array. Tapping a row opens its phase detail screen once the current
 * phase has reached that row's id. Phase 1 always opens, and the others show a "Fase bloqueada"
 * toast until then.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralafen.respirapp.componentes.Misretos_adapter;
import com.bralafen.respirapp.modelos.ElementoMisRetos;

public class MisretosActivity extends Activity implements OnClickListener {
    private ListView listado;
    /**
     * Holds four entries after cargarListado, at indexes 0 to 3 for phases 1 to 4.
     */
    private ElementoMisRetos[] elementos;

	private TextView ndiasgrande;
    /**
     * Set to this so the anonymous item listener can build intents and toasts with it.
     */
    Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_misretos);
		context=this;
		
		ndiasgrande = (TextView)findViewById(R.id.titulondias);
		String nd;
		// The day count is compared as a string: only exactly "1" takes the singular "día", giving
		// "1 día" but "2 días" or "0 días".
		if(AppRespira.getInstance().getNumeroDiasDesdeOrigen().equals("1")) nd = AppRespira.getInstance().getNumeroDiasDesdeOrigen() + " día";
		else nd = AppRespira.getInstance().getNumeroDiasDesdeOrigen() + " días";
		ndiasgrande.setText(nd);


		//Cargamos datos del array
		cargarListado();

		listado = (ListView) findViewById(R.id.list_misretos);

		// Depends on cargarListado having already filled elementos; built before that call, the
		// adapter would be given null.
		Misretos_adapter adapter = new Misretos_adapter(this, elementos);
		listado.setAdapter(adapter);
		listado.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				//Obtener el item que se ha pulsado
				ElementoMisRetos e = (ElementoMisRetos) listado.getAdapter().getItem(position);
				// Routing uses the item's id rather than its list position.
				int id_clickado = e.getId();
				Intent i;
				// An id outside 1 to 4 matches no case, and the tap does nothing.
				switch(id_clickado)
				{
				case 1:
                    //Siempre estará abierta la 1, ya que se pueden ver las fases siempre
                    i=new Intent(context,MisretosFase1DetalleActivity.class);
                    startActivity(i);				
                    break;
				case 2:
                    // A row opens only when the current phase is at least its id; with phase 3,
                    // rows 1 to 3 open and row 4 shows the toast.
                    if(AppRespira.getInstance().getFaseActual() >= 2){
                        i=new Intent(context,MisretosFase2DetalleActivity.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(context, "Fase bloqueada", Toast.LENGTH_SHORT).show();
                    }
					break;
				case 3:
                    if(AppRespira.getInstance().getFaseActual() >= 3){
                        i=new Intent(context,MisretosFase3DetalleActivity.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(context, "Fase bloqueada", Toast.LENGTH_SHORT).show();
                    }
					break;
				case 4:
                    if(AppRespira.getInstance().getFaseActual() >= 4){
                        i=new Intent(context,MisretosFase4DetalleActivity.class);
                        startActivity(i);
                    } else {
                        Toast.makeText(context, "Fase bloqueada", Toast.LENGTH_SHORT).show();
                    }
					break;
				}
			}
		});
	}

	private void cargarListado()
	{

		
	Resources res = getResources();
       
        // A new array is built on each call, and each slot gets one phase with its id, title, date
        // range text and two drawables.
        elementos = new ElementoMisRetos[4];
        
        //PRIMERA FASE
        ElementoMisRetos e1 = new ElementoMisRetos();
        e1.setId(1);
        e1.setTitulo("Fase 1: empieza a reducir el consumo");
        e1.setFecha("Del día " + AppRespira.getInstance().getFechaFase1InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase1FinFormateada());


        String img = "fase1tijera";
        String img2 = "cerradoandroid";  
        // imagen2 is the lock icon: open once the current phase reaches this row's phase, closed
        // before that. For example, phase 2 gives open icons for rows 1 and 2 and closed ones for
        // rows 3 and 4.
        if(AppRespira.getInstance().getFaseActual() >= 1) img2 = "abiertoandroid";
        // Drawables are found by name; getIdentifier returns 0 for an unknown name, and
        // getDrawable then throws.
        int resID = res.getIdentifier(img, "drawable", getPackageName());
        int resID2 = res.getIdentifier(img2, "drawable", getPackageName());
        Drawable drawable = res.getDrawable(resID );
        Drawable drawable2 = res.getDrawable(resID2);

        e1.setImagen(drawable);
        e1.setImagen2(drawable2);

        // Every row is created with abierto false, whatever the current phase is.
        e1.setAbierto(false);

        elementos[0] = e1;
        
      //SEGUNDA FASE
        ElementoMisRetos e2 = new ElementoMisRetos();
        e2.setId(2);
        e2.setTitulo("Fase 2: el día D");
        e2.setFecha("Del día " + AppRespira.getInstance().getFechaFase2InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase2FinFormateada());


        String imgFase2 = "misretosbasura";
        String imgEstado2 = "cerradoandroid";  
        // Same rule as phase 1 with a threshold of 2, matching the >= 2 check that lets row 2
        // open.
        if(AppRespira.getInstance().getFaseActual() >= 2) imgEstado2 = "abiertoandroid";
        int resIDFase2 = res.getIdentifier(imgFase2, "drawable", getPackageName());
        int resIDEstado2 = res.getIdentifier(imgEstado2, "drawable", getPackageName());
        Drawable drawableFase2 = res.getDrawable(resIDFase2 );
        Drawable drawableEstado2 = res.getDrawable(resIDEstado2);

        e2.setImagen(drawableFase2);
        e2.setImagen2(drawableEstado2);

        e2.setAbierto(false);

        elementos[1] = e2;
        
     //TERCERA FASE
        ElementoMisRetos e3 = new ElementoMisRetos();
        e3.setId(3);
        e3.setTitulo("Fase 3: sé fuerte, puedes conseguirlo");
        e3.setFecha("Del día " + AppRespira.getInstance().getFechaFase3InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase3FinFormateada());


        String imgFase3 = "ninja";
        String imgEstado3 = "cerradoandroid";  
        if(AppRespira.getInstance().getFaseActual() >= 3) imgEstado3 = "abiertoandroid";
        int resIDFase3 = res.getIdentifier(imgFase3, "drawable", getPackageName());
        int resIDEstado3 = res.getIdentifier(imgEstado3, "drawable", getPackageName());
        Drawable drawableFase3 = res.getDrawable(resIDFase3 );
        Drawable drawableEstado3 = res.getDrawable(resIDEstado3);

        e3.setImagen(drawableFase3);
        e3.setImagen2(drawableEstado3);

        e3.setAbierto(false);

        elementos[2] = e3;
        
     
     //CUARTA FASE
        ElementoMisRetos e4 = new ElementoMisRetos();
        e4.setId(4);
        e4.setTitulo("Fase 4: evita las tentaciones");
        e4.setFecha("Del día " + AppRespira.getInstance().getFechaFase4InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase4FinFormateada());


        String imgFase4 = "misretosprohibido";
        String imgEstado4 = "cerradoandroid";  
        if(AppRespira.getInstance().getFaseActual() >= 4) imgEstado4 = "abiertoandroid";
        int resIDFase4 = res.getIdentifier(imgFase4, "drawable", getPackageName());
        int resIDEstado4 = res.getIdentifier(imgEstado4, "drawable", getPackageName());
        Drawable drawableFase4 = res.getDrawable(resIDFase4 );
        Drawable drawableEstado4 = res.getDrawable(resIDEstado4);

        e4.setImagen(drawableFase4);
        e4.setImagen2(drawableEstado4);

        e4.setAbierto(false);

        elementos[3] = e4;
        
       
        
	
	}
	
	/**
	 * Empty, so calls do nothing; list taps go to the item listener set in onCreate.
	 */
	public void onClick(View v) {

	}
}
