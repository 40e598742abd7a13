/*
 * Medal gallery with four images and captions, one per phase, lit up or left locked according to
 * the current phase held by AppRespira. onCreate lights a medal only once the phase after it has
 * been reached. onClick reads the same phase number without adjusting it and, for each medal,
 * either shows a popup explaining why it is locked or opens the matching medal screen (bronze,
 * silver, gold, platinum) with "fromreto" set to "1", so that screen hides its next button. Every
 * popup's OK button dismisses it and also finishes this activity.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MismedallasActivity extends Activity implements OnClickListener {
	/**
	 * imagenN and textoN belong to medal N, for N from 1 to 4; the images also serve as the click
	 * targets that onClick tells apart.
	 */
	private ImageView imagen1, imagen2, imagen3, imagen4;
	private TextView texto1, texto2, texto3, texto4;
	/**
	 * Holds this activity so onClick can build intents with it.
	 */
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_mismedallas);
		context=this;
		
		texto1 = (TextView) findViewById(R.id.texto1);
		texto2 = (TextView) findViewById(R.id.texto2);
		texto3 = (TextView) findViewById(R.id.texto3);
		texto4 = (TextView) findViewById(R.id.texto4);
		
		imagen1 = (ImageView) findViewById(R.id.imagen1);
		imagen2 = (ImageView) findViewById(R.id.imagen2);
		imagen3 = (ImageView) findViewById(R.id.imagen3);
		imagen4 = (ImageView) findViewById(R.id.imagen4);
		
		imagen1.setOnClickListener(this);
		imagen2.setOnClickListener(this);
		imagen3.setOnClickListener(this);
		imagen4.setOnClickListener(this);

		Resources res = getResources();
		
		int fasea= AppRespira.getInstance().getFaseActual();
		// Lowered by one because a medal counts as earned only after its phase: with
		// getFaseActual() returning 3, fasea becomes 2, medals 1 and 2 are lit, and 3 and 4 keep
		// their layout images.
		fasea--;
		// The four checks are independent and cumulative, so every medal up to fasea is lit; a
		// fasea of 0 or less leaves all four locked.
		if(fasea>=1){
			String img = "medalla1on";
			// getIdentifier looks the drawable up by name at run time; an unknown name yields 0,
			// and getDrawable then throws Resources.NotFoundException.
			int resID = res.getIdentifier(img, "drawable", getPackageName());
			Drawable drawable = res.getDrawable(resID);
			imagen1.setImageDrawable( drawable );
			// White text on the dark green background marks the caption of an earned medal.
			texto1.setTextColor(Color.parseColor("#FFFFFF"));
			texto1.setBackgroundColor(Color.parseColor("#1f560c"));
		}
		if(fasea>=2){
			String img2 = "medalla2on";
			int resID2 = res.getIdentifier(img2, "drawable", getPackageName());
			Drawable drawable2 = res.getDrawable(resID2);
			imagen2.setImageDrawable( drawable2);
			texto2.setTextColor(Color.parseColor("#FFFFFF"));
			texto2.setBackgroundColor(Color.parseColor("#1f560c"));
		}
		if(fasea>=3)
		{	
			String img3 = "medalla3on";
			int resID3 = res.getIdentifier(img3, "drawable", getPackageName());
			Drawable drawable3 = res.getDrawable(resID3);
			imagen3.setImageDrawable( drawable3);
			texto3.setTextColor(Color.parseColor("#FFFFFF"));
			texto3.setBackgroundColor(Color.parseColor("#1f560c"));
		}	
		if(fasea>=4)
		{	
			String img4 = "medalla4on";
			int resID4 = res.getIdentifier(img4, "drawable", getPackageName());
			Drawable drawable4 = res.getDrawable(resID4);
			imagen4.setImageDrawable( drawable4);
			texto4.setTextColor(Color.parseColor("#FFFFFF"));
			texto4.setBackgroundColor(Color.parseColor("#1f560c"));
		}
	}

	@Override
	public void onClick(View v) {
		// Unlike onCreate, this uses the phase number as returned, without subtracting one. For
		// medal N, a phase equal to N gives the "not yet" popup, a phase below N gives the
		// unsuccessful-stage popup, and a phase above N opens the medal screen. With phase 3,
		// medal 1 opens bronze, medal 2 opens silver, medal 3 shows "not yet" and medal 4 shows
		// the other popup.
		final int fasea= AppRespira.getInstance().getFaseActual();
		if (v == imagen1) {
			// Medal 1 has no "below" case: any phase other than 1, including 0 or less, opens the
			// bronze screen.
			if(fasea==1){
				final Dialog pop=new Dialog(this);
		        // The no-title feature has to be requested before setContentView, or the dialog's
		        // window throws.
		        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		        //set content
		        pop.setContentView(R.layout.popup_mensaje);
	
		        //set cancelable
		        pop.setCancelable(true);
		        // These views are looked up in the dialog's own layout rather than the activity's,
		        // hence pop.findViewById.
		        TextView texto=(TextView) pop.findViewById(R.id.texto);
		        texto.setText("¡Uy!... ¡todavía no!");
		        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
		        texto2.setText("Aún no has completado esta fase, asi que tu medalla sigue bloqueada.");
		        Button button=(Button) pop.findViewById(R.id.ook);
		        // The OK listener also finishes the activity and returns to the previous screen;
		        // dismissing with Back, which setCancelable(true) allows, does not run this
		        // listener and leaves the gallery open.
		        button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
						finish();
					}
				}); 
		        //show
		        pop.show();

				
				
				
			}else{
				Intent i=new Intent(context,MisMedallasBronce.class);
				Bundle b=new Bundle();
				// fromreto set to "1" tells the medal screen it was opened from this gallery, so
				// it hides its button to the next phase.
				b.putString("fromreto","1");
				i.putExtras(b);
	     		startActivity(i); 
			}
		}
		if (v == imagen2) {
			if(fasea==2){
				final Dialog pop=new Dialog(this);
		        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		        //set content
		        pop.setContentView(R.layout.popup_mensaje);
	
		        //set cancelable
		        pop.setCancelable(true);
		        TextView texto=(TextView) pop.findViewById(R.id.texto);
		        texto.setText("¡Uy!... ¡todavía no!");
		        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
		        texto2.setText("Aún no has completado esta fase, asi que tu medalla sigue bloqueada.");
		        Button button=(Button) pop.findViewById(R.id.ook);
		        button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
						finish();
					}
				}); 
		        //show
		        pop.show();
				
				
			
			}else{
				// Reached only when the phase is not 2: below 2 means phase 2 was never reached,
				// and above 2 opens the silver medal.
				if(fasea<2){
					final Dialog pop=new Dialog(this);
			        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        
			        //set content
			        pop.setContentView(R.layout.popup_mensaje);
		
			        //set cancelable
			        pop.setCancelable(true);
			        TextView texto=(TextView) pop.findViewById(R.id.texto);
			        texto.setText("¡Oh, oh!");
			        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
			        texto2.setText("Lo siento, esta etapa no la finalizaste con éxito... ¡Pero aún puedes conseguir los demás premios que tengo para ti! ¡Tú puedes!");
			        Button button=(Button) pop.findViewById(R.id.ook);
			        button.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		pop.dismiss();
			        		finish();
			        	}
			        }); 
			        //show
			        pop.show();
					
				}
				else{
					Intent i=new Intent(context,MisMedallasPlata.class);
					Bundle b=new Bundle();
					b.putString("fromreto","1");
					i.putExtras(b);
		     		startActivity(i); 
				}
			}
		}
		if (v == imagen3) {
			// The same three-way choice for medal 3, which opens the gold screen once the phase is
			// past 3.
			if(fasea==3){
				final Dialog pop=new Dialog(this);
		        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		        //set content
		        pop.setContentView(R.layout.popup_mensaje);
	
		        //set cancelable
		        pop.setCancelable(true);
		        TextView texto=(TextView) pop.findViewById(R.id.texto);
		        texto.setText("¡Uy!... ¡todavía no!");
		        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
		        texto2.setText("Aún no has completado esta fase, asi que tu medalla sigue bloqueada.");
		        Button button=(Button) pop.findViewById(R.id.ook);
		        button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
						finish();
					}
				}); 
		        //show
		        pop.show();

			}else{
				// Below 3 gets the unsuccessful-stage message, the same text used for medals 2 and
				// 4.
				if(fasea<3){
					final Dialog pop=new Dialog(this);
			        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        
			        //set content
			        pop.setContentView(R.layout.popup_mensaje);
		
			        //set cancelable
			        pop.setCancelable(true);
			        TextView texto=(TextView) pop.findViewById(R.id.texto);
			        texto.setText("¡Oh, oh!");
			        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
			        texto2.setText("Lo siento, esta etapa no la finalizaste con éxito... ¡Pero aún puedes conseguir los demás premios que tengo para ti! ¡Tú puedes!");
			        Button button=(Button) pop.findViewById(R.id.ook);
			        button.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		pop.dismiss();
			        		finish();
			        	}
			        }); 
			        //show
			        pop.show();
						
				}
				else{
					Intent i=new Intent(context,MisMedallasOro.class);
					Bundle b=new Bundle();
					b.putString("fromreto","1");
					i.putExtras(b);
		     		startActivity(i); 			
				}
			}
		}
		if (v == imagen4) {
			// Medal 4 opens the platinum screen only once the phase is above 4.
			if(fasea==4){
				final Dialog pop=new Dialog(this);
		        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		        //set content
		        pop.setContentView(R.layout.popup_mensaje);
	
		        //set cancelable
		        pop.setCancelable(true);
		        TextView texto=(TextView) pop.findViewById(R.id.texto);
		        texto.setText("¡Uy!... ¡todavía no!");
		        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
		        texto2.setText("Aún no has completado esta fase, asi que tu medalla sigue bloqueada.");
		        Button button=(Button) pop.findViewById(R.id.ook);
		        button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						pop.dismiss();
						finish();
					}
				}); 
		        //show
		        pop.show();
				
			}else{
				if(fasea<4){
					final Dialog pop=new Dialog(this);
			        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        
			        //set content
			        pop.setContentView(R.layout.popup_mensaje);
		
			        //set cancelable
			        pop.setCancelable(true);
			        TextView texto=(TextView) pop.findViewById(R.id.texto);
			        texto.setText("¡Oh, oh!");
			        TextView texto2=(TextView)pop.findViewById(R.id.texto2);
			        texto2.setText("Lo siento, esta etapa no la finalizaste con éxito... ¡Pero aún puedes conseguir los demás premios que tengo para ti! ¡Tú puedes!");
			        Button button=(Button) pop.findViewById(R.id.ook);
			        button.setOnClickListener(new OnClickListener() {
			        	public void onClick(View v) {
			        		pop.dismiss();
			        		finish();
			        	}
			        }); 
			        //show
			        pop.show(); 			
			}
			else{
				Intent i=new Intent(context,MisMedallasPlatino.class);
				Bundle b=new Bundle();
				b.putString("fromreto","1");
				i.putExtras(b);
	     		startActivity(i); 	
		}
	}
}
	}
}
