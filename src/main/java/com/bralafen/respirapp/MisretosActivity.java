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

/**
 * Lists the four phases with their date ranges. Only phases already reached can be opened.
 */
public class MisretosActivity extends Activity implements OnClickListener {
    private ListView listado;
    private ElementoMisRetos[] elementos;

	private TextView ndiasgrande;
    Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_misretos);
		context=this;
		
		ndiasgrande = (TextView)findViewById(R.id.titulondias);
		String nd;
		// Only exactly "1" takes the singular "día". "01" or " 1" would get "días".
		if(AppRespira.getInstance().getNumeroDiasDesdeOrigen().equals("1")) nd = AppRespira.getInstance().getNumeroDiasDesdeOrigen() + " día";
		else nd = AppRespira.getInstance().getNumeroDiasDesdeOrigen() + " días";
		ndiasgrande.setText(nd);


		//Cargamos datos del array
		cargarListado();

		listado = (ListView) findViewById(R.id.list_misretos);

		Misretos_adapter adapter = new Misretos_adapter(this, elementos);
		listado.setAdapter(adapter);
		listado.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				//Obtener el item que se ha pulsado
				ElementoMisRetos e = (ElementoMisRetos) listado.getAdapter().getItem(position);
				int id_clickado = e.getId();
				Intent i;
				switch(id_clickado)
				{
				// Ids other than 1 to 4 fall through the switch and do nothing.
				case 1:
                    //Siempre estará abierta la 1, ya que se pueden ver las fases siempre
                    i=new Intent(context,MisretosFase1DetalleActivity.class);
                    startActivity(i);				
                    break;
				case 2:
                    // Same threshold as the open/closed icon in cargarListado, so an icon shown as
                    // open always means the phase can be opened.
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

	/**
	 * Builds exactly four entries, with ids 1 to 4 matching the switch in onItemClick. The icon
	 * shows "abiertoandroid" once the current phase reaches that phase number.
	 */
	private void cargarListado()
	{

		
	Resources res = getResources();
       
        elementos = new ElementoMisRetos[4];
        
        //PRIMERA FASE
        ElementoMisRetos e1 = new ElementoMisRetos();
        e1.setId(1);
        e1.setTitulo("Fase 1: empieza a reducir el consumo");
        e1.setFecha("Del día " + AppRespira.getInstance().getFechaFase1InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase1FinFormateada());


        String img = "fase1tijera";
        String img2 = "cerradoandroid";  
        // Always true for a phase of 1 or more, so phase 1 shows as open just as onItemClick
        // always lets it open.
        if(AppRespira.getInstance().getFaseActual() >= 1) img2 = "abiertoandroid";
        // A drawable name missing from the resources gives id 0, and getDrawable(0) then throws.
        int resID = res.getIdentifier(img, "drawable", getPackageName());
        int resID2 = res.getIdentifier(img2, "drawable", getPackageName());
        Drawable drawable = res.getDrawable(resID );
        Drawable drawable2 = res.getDrawable(resID2);

        e1.setImagen(drawable);
        e1.setImagen2(drawable2);

        // Every entry is set to false whatever the phase; the lock state is carried only by the
        // second image.
        e1.setAbierto(false);

        elementos[0] = e1;
        
      //SEGUNDA FASE
        ElementoMisRetos e2 = new ElementoMisRetos();
        e2.setId(2);
        e2.setTitulo("Fase 2: el día D");
        e2.setFecha("Del día " + AppRespira.getInstance().getFechaFase2InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase2FinFormateada());


        String i2mg = "misretosbasura";
        String i2mg2 = "cerradoandroid";  
        if(AppRespira.getInstance().getFaseActual() >= 2) i2mg2 = "abiertoandroid";
        int r2esID = res.getIdentifier(i2mg, "drawable", getPackageName());
        int r2esID2 = res.getIdentifier(i2mg2, "drawable", getPackageName());
        Drawable d2rawable = res.getDrawable(r2esID );
        Drawable d2rawable2 = res.getDrawable(r2esID2);

        e2.setImagen(d2rawable);
        e2.setImagen2(d2rawable2);

        e2.setAbierto(false);

        elementos[1] = e2;
        
     //TERCERA FASE
        ElementoMisRetos e3 = new ElementoMisRetos();
        e3.setId(3);
        e3.setTitulo("Fase 3: sé fuerte, puedes conseguirlo");
        e3.setFecha("Del día " + AppRespira.getInstance().getFechaFase3InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase3FinFormateada());


        String i3mg = "ninja";
        String i3mg2 = "cerradoandroid";  
        if(AppRespira.getInstance().getFaseActual() >= 3) i3mg2 = "abiertoandroid";
        int r3esID = res.getIdentifier(i3mg, "drawable", getPackageName());
        int r3esID2 = res.getIdentifier(i3mg2, "drawable", getPackageName());
        Drawable d3rawable = res.getDrawable(r3esID );
        Drawable d3rawable2 = res.getDrawable(r3esID2);

        e3.setImagen(d3rawable);
        e3.setImagen2(d3rawable2);

        e3.setAbierto(false);

        elementos[2] = e3;
        
     
     //CUARTA FASE
        ElementoMisRetos e4 = new ElementoMisRetos();
        e4.setId(4);
        e4.setTitulo("Fase 4: evita las tentaciones");
        e4.setFecha("Del día " + AppRespira.getInstance().getFechaFase4InicioFormateada() + " al " + AppRespira.getInstance().getFechaFase4FinFormateada());


        String i4mg = "misretosprohibido";
        String i4mg2 = "cerradoandroid";  
        if(AppRespira.getInstance().getFaseActual() >= 4) i4mg2 = "abiertoandroid";
        int r4esID = res.getIdentifier(i4mg, "drawable", getPackageName());
        int r4esID2 = res.getIdentifier(i4mg2, "drawable", getPackageName());
        Drawable d4rawable = res.getDrawable(r4esID );
        Drawable d4rawable2 = res.getDrawable(r4esID2);

        e4.setImagen(d4rawable);
        e4.setImagen2(d4rawable2);

        e4.setAbierto(false);

        elementos[3] = e4;
        
       
        
	
	}
	
	public void onClick(View v) {

	}
}
