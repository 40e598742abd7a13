/*
 * Shows the successful-ending screen and reports the user's accumulated count for phase 4 to the
 * SOAP service as soon as it opens. A non-cancelable progress dialog covers the screen while a
 * ThreadConexion sends the envelope from getXMLformado. The handle Handler then closes the dialog
 * and records phase 4 in the AppRespira singleton. Pressing continuar clears the user and goes
 * back to PrincipalActivity.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

public class FinOKActivity extends Activity implements OnClickListener{
	private Button continuar;
	
	//Variables del popup
	private ProgressDialog pDialog;
	/**
	 * Assigned in onCreate before establecerConsumo uses it to build the progress dialog.
	 */
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fin_ok);
		
		context=this;
		continuar = (Button) findViewById(R.id.fin_siguiente);
		continuar.setOnClickListener(this);
		
		// Runs on every creation of the activity, so a recreation, for example after rotation,
		// sends the report again.
		establecerConsumo();
	}
	
	
	//Establecemos conexión con el ws para informar del consumo de la fase
	private void establecerConsumo()
	{
		try{
		// Creating and showing the dialog before starting the thread means pDialog exists when
		// handle dismisses it, even if the reply comes at once.
		pDialog = new ProgressDialog(context);
		pDialog.setCancelable(false);
		pDialog.setMessage("Actualizando...");
		pDialog.setIndeterminate(true);
		pDialog.show();
		
		String xmlEnviar=getXMLformado();
		String urlConexion="https://soap.example/Servicio.svc/SOAP";
		String accion=Keys.consumofase;
		// The handler is passed in so that handle, running on the main thread, is where the dialog
		// is closed and the phase stored.
		ThreadConexion t=new ThreadConexion(handle,xmlEnviar, 
				urlConexion,accion);
		t.start();
		}catch(Exception e){}
	}
	/**
	 * Bound to the main looper because it is constructed with no arguments while the activity is
	 * being built on the main thread.
	 */
	private Handler handle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			pDialog.dismiss();
			Log.e("SH3:" + msg.toString());

			// La respuesta del servicio no se comprueba: siempre se avanza
			boolean mostrarpantalla4=true;
			
			
			if(mostrarpantalla4)
			{
				AppRespira.getInstance().setMostradaleyendafase4(true);
				// Stores phase 4 in the shared singleton but leaves the activity open; navigation
				// waits for the continuar button.
				AppRespira.getInstance().setFaseActual(4);
			}
			else
			{
				final Dialog pop=new Dialog(FinOKActivity.this);
				pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pop.setContentView(R.layout.popup_mensaje);
				pop.setCancelable(true);
				
				TextView texto =(TextView)pop.findViewById(R.id.texto);
				texto.setText("Error al guardar los datos");
							
				TextView texto2=(TextView)pop.findViewById(R.id.texto2);
				texto2.setText("Ha ocurrido un error, intentalo de nuevo más tarde...");
				
				Button ok=(Button)pop.findViewById(R.id.ook);
				ok.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
				
				pop.show();	
			}
		}
	};
	//Finalización de conexión para consumo ws
		
	public String getXMLformado()
	{
		// Builds the ConsumoFase envelope with phase "4"; nick, phase and count pass through
		// Utiles.Codificar, and the count is the accumulated int turned into text by string
		// concatenation.
		String xml="<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"+
				"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"+
				"<soap:Body>\n"+
				"<tns:ConsumoFase xmlns:tns=\"http://tempuri.org/\">\n"+
				
				"<tns:nick>"+Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())+
				"</tns:nick>\n"+
				
				"<tns:fase>"+Utiles.Codificar("4")+
				"</tns:fase>\n"+
				
				"<tns:cantidad>"+Utiles.Codificar(AppRespira.getInstance().getContadorAcumulado()+"")+
				"</tns:cantidad>\n"+
				
				"<tns:origen>SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy"+
				"</tns:origen>\n"+
				
				"</tns:ConsumoFase></soap:Body>\n"+
				"</soap:Envelope>\n";
		
		return xml;
	}

	@Override
	public void onClick(View v) {
		// Only continuar is wired to this listener; clearing the user, starting PrincipalActivity
		// and then finishing means back from the main screen does not reopen this one.
		if(v == continuar){
		
			AppRespira.getInstance().setUsuario(null);
		
			Intent i= new Intent( this,PrincipalActivity.class);
			startActivity(i);
			finish();
		}
		
	}
}
