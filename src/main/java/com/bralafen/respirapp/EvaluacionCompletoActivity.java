/*
 * Summary screen at the end of the evaluation: onCreate reads every value from the AppRespira
 * singleton filled by the earlier steps and writes it into the layout's text and image views.
 * Pressing the button opens a cancelable welcome dialog, and its OK button dismisses it, starts
 * Fase1Activity and finishes this screen so that back does not return to the summary.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralafen.respirapp.utiles.Utiles;

/**
 * Clase Evaluación Completo para enseñar nuestros datos (regalo,calcular gasto,dependencia).
 *
 */
public class EvaluacionCompletoActivity extends Activity implements View.OnClickListener{

	private Button btsiguiente;
	/**
	 * Kept so the anonymous OK listener, where this refers to the listener rather than the
	 * activity, can build the Fase1Activity intent.
	 */
	private Context context;

	private TextView titulo,ncigarrillos,ndependencia,cabeceramotivosimportante,dinerogastado,comprado2,motivos,motivoimp;
	private ImageView comprado;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evaluacion_completo);
		
		context = this;

		titulo = (TextView) findViewById(R.id.evaluacioncompletotitulo);
		titulo.setText("Estos son tus datos " + AppRespira.getInstance().getRegistro_nombre());
		
		ncigarrillos = (TextView) findViewById(R.id.ncigarrillosdia);
		ncigarrillos.setText(AppRespira.getInstance().getCuantoscigarrillos() + " cigarrillos al día");
		
		ndependencia = (TextView) findViewById(R.id.ndependencia);
		ndependencia.setText("Tu nivel de dependencia es: " + AppRespira.getInstance().getNivelDependencia());
		
		dinerogastado = (TextView) findViewById(R.id.dinerogastado);
		String calculo = AppRespira.getInstance().getDineroGastado();
		// Shows only the first part of the split money string: if "123.45" split on "." gives
		// {"123","45"}, the label reads "123€ solo en tabaco".
		String [] partes = Utiles.split(calculo,".");
		if(partes.length >= 1){
			calculo = partes[0];
		}
		dinerogastado.setText(calculo + "€ solo en tabaco");
		
		comprado = (ImageView) findViewById(R.id.comprado);
		comprado.setImageDrawable(AppRespira.getInstance().getRegalo());
		
		comprado2 = (TextView) findViewById(R.id.comprado2);
		comprado2.setText(AppRespira.getInstance().getTextoRegalo());

		motivos = (TextView) findViewById(R.id.motivos1);
		motivos.setText(AppRespira.getInstance().getMotivos());
		
		// motivo principal
		cabeceramotivosimportante = (TextView) findViewById(R.id.cabeceramotivosimportante);
		motivoimp = (TextView) findViewById(R.id.motivosimportante);

		motivoimp.setText(AppRespira.getInstance().getMotivoPrincipal());

		// An empty main reason hides both the header and its text; INVISIBLE still reserves their
		// space in the layout, unlike GONE.
		if(AppRespira.getInstance().getMotivoPrincipal().equals("")){
			cabeceramotivosimportante.setVisibility(View.INVISIBLE);
			motivoimp.setVisibility(View.INVISIBLE);
		}
		
		btsiguiente = (Button) findViewById(R.id.registrocompleto_crearcuenta);
		btsiguiente.setOnClickListener(this);

		
	}

	/**
	 * Método que sirve para gestionar los evento generados por los botones al ser pulsados.
	 * Muestra un popup de bienvenida.
	 * Al pulsar en el botón del popup te redirige a Fase1Activity.
	 */
	@Override
	public void onClick(View view) {

		if(view == btsiguiente){
			
			final Dialog pop = new Dialog(EvaluacionCompletoActivity.this);
			pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pop.setContentView(R.layout.popup_mensaje);
			// Cancelable means the back key closes the dialog without navigating, leaving the user
			// on this summary.
			pop.setCancelable(true);
			
			// This local titulo shadows the field of the same name and refers to the dialog's text
			// view, not the screen title.
			TextView titulo = (TextView) pop.findViewById(R.id.texto);
			titulo.setText("¡Bienvenido!");
			
			TextView texto = (TextView) pop.findViewById(R.id.texto2);
			texto.setText(R.string.popupeval);
			
			Button button = (Button) pop.findViewById(R.id.ook);
	        	        
	        button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Dismissing before finish() keeps the dialog window from outliving the
					// activity that owns it.
					pop.dismiss();
					Intent i = new Intent(context,Fase1Activity.class);
					startActivity(i);
					finish();
				}
			});
	        
	        pop.show();
	        
		}
		
	}
	
	
}
