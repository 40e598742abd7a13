/*
 * Third registration step: lets the user pick an avatar from the gallery or camera, then sends the
 * collected sign-up data as a SOAP AltaUsuario request on a ThreadConexion. A picked image arrives
 * in onActivityResult, where it is scaled to 150x150, stored in fotoavatar, and tenemosimagen is
 * set. The reply reaches handle. On code 99 it either starts a second AnexarImagen upload,
 * answered by handle2, or opens RegistroCompletoActivity; on code 10 it sends the user back to
 * step one. pDialog is shared: each send shows a new one and the matching handler dismisses it.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.utiles.Base64Coder;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

import java.io.ByteArrayOutputStream;

public class RegistroPasos3Activity extends Activity implements OnClickListener{

private Button btsiguiente;
private Button btgaleria;
private Button btcamara;
private ImageView imagenavatar;
private ProgressDialog pDialog;
private Context context;
/**
 * Set only right after a picture is decoded and scaled; handle reads it to decide whether the
 * image upload follows the sign-up.
 */
private boolean tenemosimagen=false;
/**
 * Holds the scaled 150x150 bitmap; stays null until a picture is chosen, and is handed
 * to the app even when null.
 */
private Bitmap fotoavatar=null;

@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.activity_registro_pasos_3);

	// Kept so the anonymous handlers and listeners below can build intents and dialogs without
	// qualifying this.
	context=this;
	
	btsiguiente=(Button)findViewById(R.id.registro_crearcuenta3);
	btsiguiente.setOnClickListener(this);
	btgaleria=(Button)findViewById(R.id.registro_eligefoto);
	btgaleria.setOnClickListener(this);
	btcamara=(Button)findViewById(R.id.registro_sacarfoto);
	btcamara.setOnClickListener(this);
	imagenavatar=(ImageView)findViewById(R.id.registro_imagen);
}




public void onClick(View v) {
	
// The three checks are separate ifs comparing the view by identity against the buttons found in
// onCreate, so a given view matches at most one.
if(v==btsiguiente)
	{
	
	//MANDO EL MENSAJE A LA APP PARA GUARDAR LA IMAGEN
	AppRespira.getInstance().setFoto(fotoavatar);
	
	
	//ENVIAR REGISTRO AL SERVICIO
	//AQUI ENVIAMOS LOS DATOS AL SERVIVIO
	enviarRegistroUsuario();
	
		
	}
	
		if(v==btgaleria){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 10 marks a gallery pick for onActivityResult.
		startActivityForResult(intent, 10);
		}

		if(v==btcamara)
		{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 0 marks a camera capture; with no output URI given, the camera returns only
		// a small thumbnail bitmap in the data extra.
		startActivityForResult(intent, 0);
		}
	
}//FIN DEL ONCLICK





/**
 * Shows a non-cancelable progress dialog and starts the sign-up call on a background
 * ThreadConexion; the dialog stays up until handle receives the reply and dismisses it.
 */
private void enviarRegistroUsuario() {
	try
	{

		pDialog = new ProgressDialog(context);
		pDialog.setCancelable(false); 
		pDialog.setMessage("Actualización...");
		pDialog.setIndeterminate(true);
		pDialog.show();
		
		// Built from values earlier steps stored in AppRespira, each passed through
		// Utiles.Codificar before going between tags.
		String params = getXMLformado();
		
		String accion = Keys.altausuario;
		
		// handle is passed so the reply is delivered to a Handler created during activity
		// construction, which is bound to the main thread and may touch views.
		ThreadConexion thread = new ThreadConexion(handle,params, "https://ws.registro.example/Servicio.svc/SOAP", accion);
        thread.start();

	}
	catch(Exception e)
	{
		
	}
}




/**
 * Builds the image-upload envelope: the bitmap is encoded as JPEG at quality 100 and Base64 text
 * goes in the imagen element. Must only be called when fotoavatar is non-null, otherwise compress
 * throws.
 */
public String getXMLformado2()	{
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    fotoavatar.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    char[] img = Base64Coder.encode(baos.toByteArray());
    String imagen = String.valueOf(img);

    return
     "<?xml version=\"1.0\" encoding=\"utf-8\"?>"+     
     "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +    
     "<soap:Body>\n" +
  	"<tns:AnexarImagen xmlns:tns=\"http://tempuri.org/\">\n"+
 	"<tns:nick>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())+"</tns:nick>\n"+
 	"<tns:imagen>"+imagen+"</tns:imagen>\n"+
    "<tns:origen>YOUR_ORIGEN_ID</tns:origen>\n"+
	"</tns:AnexarImagen>"+

    
    		"</soap:Body>\n" +  
     "</soap:Envelope>\n";
}







//ENVIAR DATOS DEL USUARIO
public String getXMLformado()	{
	return
		     "<?xml version=\"1.0\" encoding=\"utf-8\"?>"+		     
		     "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +	         	 
		     "<soap:Body>\n" +
		 	"<tns:AltaUsuario xmlns:tns=\"http://tempuri.org/\">\n"+
		 	"<tns:nick>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())+"</tns:nick>\n"+
		 	"<tns:clave>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_pass())+"</tns:clave>\n"+
		 	"<tns:email>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_mail())+"</tns:email>\n"+
		 	"<tns:sexo>"+Utiles.Codificar(AppRespira.getInstance().getSexo())+"</tns:sexo>\n"+
		 	"<tns:fechaNacimiento>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_fechanacimiento())+"</tns:fechaNacimiento>\n"+
		 	"<tns:dni>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_dni())+"</tns:dni>\n"+
		 	"<tns:sistema>"+Utiles.Codificar("Android")+"</tns:sistema>\n"+
	        "<tns:origen>YOUR_ORIGEN_ID</tns:origen>\n"+
			"</tns:AltaUsuario>"+
		             		
		             "</soap:Body>\n" +	  
		     "</soap:Envelope>\n";
	}




// ENVIAR FOTO
private Handler handle2 = new Handler() {
    // Receives the image-upload reply: dismisses the dialog opened in handle and logs the message.
    // Because mensajedevuelto is fixed true, it then opens RegistroCompletoActivity and finishes
    // this step whatever the reply says.
    @Override
    public void handleMessage(Message msg) {
    	//QUITAMOS EL POPUP
    	pDialog.dismiss();
    	Log.e("SH3:"+msg.toString());

		String recibido = msg.toString();
		
		Log.e("MENSAJE DE SUBIR LA FOTO "+recibido);
		
			//NOS VAMOS A LA SIGUIENTE PANTALLA
	
		boolean mensajedevuelto=true;
		if (mensajedevuelto)
		{
			Intent i=new Intent(context,RegistroCompletoActivity.class);
			startActivity(i);
			// finish removes this step from the back stack, so Back does not return to the
			// registration form.
			finish();
		}
		else
		{	
	        final Dialog pop = new Dialog(RegistroPasos3Activity.this);
			
	        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pop.setContentView(R.layout.popup_mensaje);
			pop.setCancelable(true);
			

			((TextView)(pop.findViewById(R.id.texto))).setText("Ha ocurrido un error");
			((TextView)(pop.findViewById(R.id.texto2))).setText("Intentalo de nuevo más tarde...");
			
		    Button button=(Button)pop.findViewById(R.id.ook);
		
		    button.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) { pop.dismiss(); } });
		    
		    pop.show();
			
		}

		
    }//FIN DEL HANDLER
};



//REGISTRO USUARIO
private Handler handle = new Handler() {
    // Receives the AltaUsuario reply, whose text in msg.obj Utiles.parseaAltaUsuario turns into a
    // code. 99 continues registration, 10 means the nick is taken, and any other value shows a
    // generic error and leaves the user here to retry.
    @Override
    public void handleMessage(Message msg) {
    	//QUITAMOS EL POPUP
    	pDialog.dismiss();
    	Log.e("SH3:"+msg.toString());
		int resultado = Utiles.parseaAltaUsuario(msg.obj.toString());
		
		if (resultado==99)
		{
			try
			{
				//ENVIAMOS LA IMAGEN DEL USUARIO
				if (tenemosimagen)
				{
					// The second request runs only when a picture was chosen; tenemosimagen is set
					// only together with a non-null fotoavatar, which getXMLformado2 needs.
					pDialog = new ProgressDialog(context);
					pDialog.setCancelable(false); 
					pDialog.setMessage("Enviando imagen...");
					pDialog.setIndeterminate(true);
					pDialog.show();
					String params = getXMLformado2();
					
					String accion = Keys.anexarimagen;

	                // handle2 receives this reply, so the next screen opens only after the upload
	                // answers.
	                ThreadConexion thread = new ThreadConexion(handle2,params, "https://ws.registro.example/Servicio.svc/SOAP", accion);
	                thread.start();
				}
				else
				{
					// Without a picture the upload is skipped and the completed screen opens at
					// once.
					Intent i=new Intent(context,RegistroCompletoActivity.class);
					startActivity(i);
					finish();
				}
			}
			catch(Exception e)
			{}
		}
		else if (resultado==10)
		{
			//DOBLE
			  final Dialog pop2 = new Dialog(RegistroPasos3Activity.this);
		        pop2.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pop2.setContentView(R.layout.popup_mensaje);
				pop2.setCancelable(true);
				((TextView)(pop2.findViewById(R.id.texto))).setText("Oh, oh! ¡Tienes un doble!");
				((TextView)(pop2.findViewById(R.id.texto2))).setText("Este nombre de usuario ya existe, por favor introduce otro nuevo.");
			    android.widget.Button button2=(android.widget.Button)pop2.findViewById(R.id.ook);
			    button2.setOnClickListener(new OnClickListener() {
			      public void onClick(View v) {
			    	  
			    	  pop2.dismiss();
			    		// Reopening step one lets the user enter another nick; finish drops this
			    		// step so the flow starts over.
			    		Intent i=new Intent(context,RegistroPasos1Activity.class);
		         		startActivity(i);
		         		finish();
			    	  

			    	  } });
			    pop2.show();
		}
		else
		{	
	        // Cancelable popup whose OK button only closes it; the user stays on this step and can
	        // press the continue button again.
	        final Dialog pop = new Dialog(RegistroPasos3Activity.this);
			
	        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pop.setContentView(R.layout.popup_mensaje);
			pop.setCancelable(true);
			

			((TextView)(pop.findViewById(R.id.texto))).setText("Ha ocurrido un error");
			((TextView)(pop.findViewById(R.id.texto2))).setText("Intentalo de nuevo más tarde...");
			
		    Button button=(Button)pop.findViewById(R.id.ook);
		
		    button.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) { pop.dismiss(); } });
		    
		    pop.show();
			
		}

		
    }//FIN DEL HANDLER
};





/**
 * Dispatches on the request codes set in onClick, 0 for camera and 10 for gallery. Only data !=
 * null is checked, so a pick that returns no intent leaves the previous picture in place.
 */
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
super.onActivityResult(requestCode, resultCode, data);

if (requestCode == 0 && data != null)
{	//camara
	try
	{
		// A missing extras bundle or data entry makes this line or the scaling throw, which lands
		// in the catch.
		Bitmap photo = (Bitmap) data.getExtras().get("data"); 
		// A fixed 150x150 size ignores aspect ratio: for example, a 160x120 thumbnail is squeezed
		// horizontally and stretched vertically to 150x150.
		photo = Bitmap.createScaledBitmap(photo, 150, 150, false);
		imagenavatar.setImageBitmap(photo);
		tenemosimagen=true;
		fotoavatar=photo;
	}catch(Exception e)
	{
		Toast.makeText(this, "Error inesperado", Toast.LENGTH_LONG).show();
		// The flag is cleared, but fotoavatar keeps any earlier picture.
		tenemosimagen=false;
	}
	
}
if (requestCode == 10  && data != null)
{	//galeria
	try
	{
		Uri selectedImage = data.getData();
		// Resolves the content URI to a file path through the DATA column, then decodes that file.
		// A document or cloud provider gives no cursor, no row or no such column; the picture is
		// then read from the URI itself.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(selectedImage,
		filePathColumn, null, null, null);
		String filePath = null;
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			if (columnIndex >= 0) filePath = cursor.getString(columnIndex);
		}
		if (cursor != null) cursor.close();
		
		// If decoding fails, photo is null and createScaledBitmap throws, reaching the toast below
		// with the old picture still kept.
		Bitmap photo = filePath != null ? BitmapFactory.decodeFile(filePath)
				: BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
		photo = Bitmap.createScaledBitmap(photo, 150, 150, false);
		imagenavatar.setImageBitmap(photo);
		tenemosimagen=true;
		fotoavatar= photo;
	}catch(Exception e)
	{
		// Unlike the camera branch, a failure here leaves tenemosimagen as it was.
		Toast.makeText(this, "Error inesperado", Toast.LENGTH_LONG).show();
	}

}
}






}
