/*
 * Signs an existing user in. When both fields are filled, onClick hands off to verificarPassUser,
 * which shows a blocking progress dialog, builds a SOAP ValidarUsuario envelope with getXMLformado
 * and starts a ThreadConexion that reports back through the handle Handler. The handler dismisses
 * the dialog, parses the reply and routes the user either onward or to a popup that asks for the
 * password again and repeats the check. The fields nombre and passw are shared by the click
 * handler, the XML builder and the retry popup, so they must be set before verificarPassUser runs.
 */
package com.bralafen.respirapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.modelos.Usuario;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

public class RegistroActivity extends NavigationActivity implements OnClickListener {
	
	private ProgressDialog pDialog;
	private Context context;
    private Button btolvidado;
    private Button bthecho;
    private Button btcrearcuenta;
    private TextView nombreuser;
    private TextView pass;
    String nombre = "";
    String passw = "";
    
    
   
    /**
     * Walks the view tree depth-first and applies the typeface to every TextView, including
     * Buttons because Button extends TextView, and recurses into nested ViewGroups.
     */
    public void setFont(ViewGroup group, Typeface font) {
        int count = group.getChildCount();
        View v;
        for(int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if(v instanceof TextView || v instanceof Button) {
                ((TextView)v).setTypeface(font);
            }
            else if(v instanceof ViewGroup)
                setFont((ViewGroup)v, font);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 // Window features must be requested before setContentView, so this call has to stay
		 // first.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registro);
		
	
				
		 context = this;
		 setTextoNavegador(getResources().getString(R.string.btregistroidentifica));
		 btolvidado = (Button) findViewById(R.id.registro_olvidadopass);
		 btolvidado.setOnClickListener(this);
		 bthecho = (Button) findViewById(R.id.registro_hecho);
		 bthecho.setOnClickListener(this);
		 btcrearcuenta = (Button) findViewById(R.id.registro_crearcuenta);
		 btcrearcuenta.setOnClickListener(this);
		 
		 nombreuser = (TextView) findViewById(R.id.registro_nombre);
		 pass = (TextView) findViewById(R.id.registro_pass);
			
		 
	}

	
	@Override
	public void onClick(View v) {
		if (v == btolvidado){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/_layouts/portal/RecordarPassword.aspx"));
			startActivity(browserIntent);
		}else if (v == bthecho){
			nombre = nombreuser.getText().toString();
			passw = pass.getText().toString();
			
			// Only exact empty strings are rejected; the text is not trimmed, so a field holding
			// just spaces counts as filled.
			if(!nombre.equals("") && !passw.equals("")){
				verificarPassUser();
			}else{
				Toast.makeText(context, "Debe rellenar todos los campos", Toast.LENGTH_SHORT).show();
			}
		}else if (v == btcrearcuenta){
  			Intent i = new Intent (this, RegistroPasos1Activity.class);
  			startActivity(i);
  			// Finishing removes the login screen, so Back from account creation does not return
  			// here.
  			finish();
		}
	}
	
	
	  
    
	   /**
	    * Stores the typed name in the AppRespira singleton, because RegistroCompletoActivity reads
	    * it from there for its greeting.
	    */
	   public void bienvenido(){
	   			AppRespira.getInstance().setRegistro_nombre(nombre);
		  			Intent i = new Intent (this, RegistroCompletoActivity.class);
		  			startActivity(i);
		  			finish();
	   
	   }
	   
	   /**
	    * A no-argument Handler binds to the Looper of the thread that creates it; this field is
	    * created with the activity on the main thread, so handleMessage can touch the UI.
	    */
	   private Handler handle = new Handler(){
			public void handleMessage(Message msg) {
				// Dismisses the dialog created by the most recent verificarPassUser call.
				pDialog.dismiss();
				
				Log.e("SH3:"+msg.toString());
				
				boolean resultado = false;
				// Any exception while parsing, including a null msg.obj, leaves resultado false,
				// so an unreadable reply is handled like a wrong password.
				try{
					resultado = Utiles.parseaValidarUsuario(msg.obj.toString());
					
				}catch(Exception e){}
				if (resultado){
					
						if (AppRespira.getInstance().getUsuario() == null){
							bienvenido();
						}else{
							Usuario u = AppRespira.getInstance().getUsuario();
							
							// A case-sensitive exact match with the stored user's name goes
							// straight to the home screen; a different name is treated as a new
							// registration through bienvenido.
							if (u.getNombre().equals(nombre)){
								AppRespira.getInstance().setRegistro_nombre(nombre);
								Intent i = new Intent (context, Fase1HomeActivity.class);
								startActivity(i);
								finish();
							}else{
								bienvenido();
							}
						}
		  				
			  			
			  			
					
				}else{
				
					final Dialog pop = new Dialog(RegistroActivity.this);
					pop.requestWindowFeature(Window.FEATURE_NO_TITLE);				
					pop.setContentView(R.layout.popup_mensaje_campo);
					pop.setCancelable(true);
					TextView t = (TextView) pop.findViewById(R.id.texto);
					t.setText("Contraseña incorrecta");
					t = (TextView) pop.findViewById(R.id.texto2);
					t.setText("La contraseña que has introducido es incorrecta, vuelve a intentarlo.");
					final EditText editable = (EditText) pop.findViewById(R.id.editado);
					editable.setHint("Contraseña");
					Button button = (Button) pop.findViewById(R.id.ook);
					// The retry keeps nombre, replaces passw with the popup text and sends a new
					// request; this path does not check that the text is non-empty.
					button.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { pop.dismiss(); passw = editable.getText().toString();verificarPassUser(); }});
					button = (Button) pop.findViewById(R.id.ccancel);
					button.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { pop.dismiss(); }});
					pop.show();
					
				}
			}
		};
		
	   /**
	    * The dialog cannot be cancelled, so the user waits until the handler dismisses it; an
	    * exception while setting up or starting the thread is swallowed and leaves the dialog
	    * showing.
	    */
	   private void verificarPassUser(){
			try{
				pDialog = new ProgressDialog(context);
				pDialog.setCancelable(false);
				pDialog.setMessage("Actualizando...");
				pDialog.setIndeterminate(true);
				pDialog.show();
				
				// If encoding fails, getXMLformado returns an empty string and that empty body is
				// still sent.
				String xml = getXMLformado();
				String accion = Keys.validarusuario;
				
				ThreadConexion thread = new ThreadConexion(handle, xml, "https://ws.portal.example/Dejarfumar.svc/SOAP", accion);
			
				thread.start();
			}catch(Exception e){
				
			}
		
		}
	   
	   /**
	    * Both the name and the password go through Utiles.Codificar before they are placed inside
	    * the nick and clave tags; on an exception the method returns an empty string.
	    */
	   public String getXMLformado() {
	      String cadena;
	      try { 
	         cadena = Utiles.Codificar(nombre);

	         String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + 
	               "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" + 
	               "<soap:Body>\n" + 
	               "<tns:ValidarUsuario xmlns:tns=\"http://tempuri.org/\">\n" + 
	               "<tns:nick>" + cadena + "</tns:nick>\n" + 
	               "<tns:clave>" + Utiles.Codificar(passw)  +"</tns:clave>\n" + 
	               "<tns:origen>" + "SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy" +"</tns:origen>\n" + 
	               "</tns:ValidarUsuario></soap:Body>\n" + 
	      "</soap:Envelope>\n";   
	         return xml;
	      } catch (Exception e) {
	         e.printStackTrace();
	      } 
	      return "";
	   }

}
