/*
 * Shows the user's profile built from the AppRespira singleton: photo, name, current phase with
 * its description, money saved and reasons. tituloFase and calculoDinero derive the phase texts
 * and the saved amount while onCreate fills the views. The edita button opens a dialog to pick a
 * photo from the gallery or take one with the camera. onActivityResult decodes the chosen image,
 * scales it to 150 by 150 and stores it both in the view and in the singleton, so later visits
 * show it.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;

import com.bralafen.respirapp.utiles.Utiles;

public class MiperfilActivity extends Activity implements OnClickListener {

	private ImageView foto;
	private Button blogout,edita;
	
	private TextView nombre,fase,fasex,ahorrado,motivos,motivoimp;
	
	Dialog pregunta;
	
	private int ncontadoracumulado=0;
	/**
	 * Filled as a side effect of tituloFase; stays empty when the current phase is not 1 to 4.
	 */
	private String descripcion="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_miperfil);
		
		//Seleccionar foto por defecto al usuario
		Resources res = getResources();
        String img="avatarsample";
		// The default avatar is looked up by resource name at run time and is shown only when the
		// singleton holds no photo.
		int resID = res.getIdentifier(img, "drawable", getPackageName());
		Drawable drawable = res.getDrawable(resID );
		
		
		foto=(ImageView)findViewById(R.id.registro_imagen);
		if(AppRespira.getInstance().getFoto()==null)
			foto.setImageDrawable(drawable);
		else
			foto.setImageBitmap(AppRespira.getInstance().getFoto());
		
		//Botón Foto editar
		edita=(Button)findViewById(R.id.edita);
		edita.setOnClickListener(this);
		
		//Botón Cerrar sesion
		blogout=(Button)findViewById(R.id.bcerrar);
		blogout.setOnClickListener(this);
		// With the logout button hidden it cannot be clicked, so only edita reaches onClick.
		blogout.setVisibility(View.GONE);
		
		//Nombre
		nombre=(TextView)findViewById(R.id.nombre);
		nombre.setText(AppRespira.getInstance().getRegistro_nombre());
		
		//Fase en la que estas
		fase=(TextView)findViewById(R.id.tfase);
		// tituloFase must run before fasex is filled, because it also sets descripcion; swapping
		// the two steps would show an empty description.
		fase.setText(tituloFase());
		
		fasex=(TextView)findViewById(R.id.tfasex);
		fasex.setText(descripcion);
		
		//Dinero ahorrado
		ncontadoracumulado=AppRespira.getInstance().getContadorAcumulado();
		ahorrado=(TextView)findViewById(R.id.ahorrado);
		ahorrado.setText("Llevas ahorrado: "+calculoDinero()+" €");	
		
		//Motivos
		motivos=(TextView)findViewById(R.id.motivos1);
		motivos.setText(AppRespira.getInstance().getMotivos());
		
		motivoimp=(TextView)findViewById(R.id.motivosx);
		motivoimp.setText(AppRespira.getInstance().getMotivoPrincipal());
	}

	
	public String tituloFase()
	{
		// Phases 1 to 4 each set a title and a description; any other value leaves both empty, so
		// both views show blank text.
		int f=AppRespira.getInstance().getFaseActual(); 
		String res="";
		switch(f)
		{
		case 1:
			res="Fase 1: empieza a reducir el consumo";
			descripcion="En esta fase tienes que reducir progresivamente el número de cigarrillos que fumas";
			break;
		case 2:
			 res="Fase 2: el día D";
			 descripcion="En esta fase, elige un día en el que dejarás atrás el hábito de fumar y comenzará tu nueva vida.";
			break;
		case 3:
			res="Fase 3: sé fuerte, puedes conseguirlo";
			descripcion="Es una fase difícil, pero en ella tendrás que aprender a controlar tus ganas de fumar.";
			break;
		case 4:
			res="Fase 4: evita las tentaciones";
			descripcion="Mantén la guardia y cuidado con las tentaciones. Es la mejor forma de no tener una recaida.";
			break;
		}
		
		return res;
		
	}
	
	
	  /**
	   * Money saved is cigarettes per day times days counted, minus the accumulated count, times
	   * the price per cigarette, cut to two decimals. For example, 10 a day over 3 days (the
	   * origin reports "2", plus today) with 12 accumulated at 0.25 gives (30-12)*0.25 = 4.5; a
	   * negative result is reported as 0.
	   */
	  public double calculoDinero(){
	    	double d=0;
	    	int cdia=AppRespira.getInstance().getCuantoscigarrillos();
	    	//sumamos uno al dia porque contamos el dia actual.
	    	int ndia=Integer.parseInt(AppRespira.getInstance().getNumeroDiasDesdeOrigen())+1;
	    	// ndia comes from parsing the text of getNumeroDiasDesdeOrigen, which must be a plain
	    	// integer or parseInt throws NumberFormatException; valor turns negative when the
	    	// accumulated count exceeds cdia*ndia.
	    	double valor=(((cdia*ndia) - AppRespira.getInstance().getContadorAcumulado())*AppRespira.getInstance().getPrecioCigarro());
	    	if(valor<0){d=0;}
	    	else{
	        	String calculado=""+valor; 
	        	// The cut works on the text form: split with Utiles.split on "." and, with two or
	        	// more pieces, rebuilt from the first piece and the second's first two characters.
	        	// So "3.915" becomes "3.91" (cut, not rounded), while "4.5" makes substring(0, 2)
	        	// throw, which is caught and leaves "4.5".
	        	String s[]=Utiles.split(calculado, ".");
	        	if(s.length>=2){
	        		try{calculado=s[0]+"."+ s[1].substring(0, 2);}catch(Exception e){}
	        	}
	            
	        	d=Double.parseDouble(calculado);
	        	}
	    	
	        return d;
	    }
	@Override
	public void onClick(View v) {
		
		//Para cerrar sesion por completo
		if(v==blogout){
			AppRespira.getInstance().setUsuario(null);
			// System.exit ends the whole process after the user is cleared, not just this
			// activity.
			System.exit(0);
		}
		else 
		{
			
			// Any click other than logout, which here means edita, opens the photo-source dialog;
			// each choice dismisses it before launching its picker.
			pregunta=new Dialog(this);
			pregunta.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pregunta.setContentView(R.layout.pregunta_foto);
			pregunta.setCancelable(true);
			
			
			Button elige=(Button)pregunta.findViewById(R.id.elige);
			elige.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					pregunta.dismiss();
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					// Request code 10 marks a gallery pick and 0 a camera capture;
					// onActivityResult branches on these two values.
					startActivityForResult(intent, 10);
				}
			});
			
			Button camara=(Button)pregunta.findViewById(R.id.camara);
			camara.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					pregunta.dismiss();
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, 0); 
				
				}
			});
			
			pregunta.show();		
		}
}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    //CAMARA
	    if (requestCode == 0) {
	        if (data!=null) {
				// With no output URI given, the camera app returns only a small thumbnail Bitmap
				// in the "data" extra; it is stretched to 150 by 150 without filtering.
				Bitmap photo = (Bitmap) data.getExtras().get("data"); 
				photo=Bitmap.createScaledBitmap(photo, 150, 150, false);
				foto.setImageBitmap(photo);
				// Storing the bitmap in the singleton is what makes onCreate show it instead of
				// the default avatar next time.
				AppRespira.getInstance().setFoto(photo);
			}
	    }
	    
	    //FOTO GUARDADA
	    if (requestCode == 10) {
	        if (data!=null) {
	        	  Uri selectedImage = data.getData();
	        	  String[] filePathColumn = { MediaStore.Images.Media.DATA };
	        	 
	        	  // For media-store URIs the DATA column yields a file path, letting decodeFile
	        	  // read the image directly.
	        	  Cursor cursor = getContentResolver().query(selectedImage,
	        	        filePathColumn, null, null, null);
	        	  // A document or cloud provider gives no cursor, no row or no file path column; the
	        	  // picture is then read from the URI itself.
	        	  String filePath = null;
	        	  if (cursor != null && cursor.moveToFirst()) {
	        	  	int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	        	  	if (columnIndex >= 0) filePath = cursor.getString(columnIndex);
	        	  }
	        	  if (cursor != null) cursor.close();
	        	 
	        	  Bitmap photo = null;
	        	  try {
	        	  	photo = filePath != null ? BitmapFactory.decodeFile(filePath)
	        	  			: BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
	        	  } catch (FileNotFoundException e) {
	        	  }
	        	  // decodeFile and decodeStream return null for unreadable or non-image content,
	        	  // and then the photo is left unchanged.
	        	  if (photo == null) return;
				// Gallery images are forced to 150 by 150 like camera ones, so a non-square
				// picture is stretched.
				photo=Bitmap.createScaledBitmap(photo, 150, 150, false);
	        	  
				foto.setImageBitmap(photo);
				AppRespira.getInstance().setFoto(photo);
	        }
	    }
	}
	 
}
