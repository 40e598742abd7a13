/*
 * Screen shown after phase 1 when the limit was kept. On opening it greets the user by name and at
 * once sends the total number of cigarettes smoked, labelled phase "1", as a SOAP request on a
 * ThreadConexion, with a progress dialog the user can cancel. The handler closes the dialog and
 * logs the reply. The button moves the plan to phase 2, marks this notice as shown, and opens the
 * D-day picker.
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
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

public class Fase2Activity extends Activity implements View.OnClickListener{

	private Button btfase2;
	private TextView header;
	private Context context;
	private ProgressDialog pDialog;

	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fase2);
		// context must be set before establecerConsumo, which builds the progress dialog from it.
		context = this;
		
		header = (TextView) findViewById(R.id.header);
		header.setText(AppRespira.getInstance().getRegistro_nombre() + ", elige el día D.");
		
		btfase2 = (Button) findViewById(R.id.fase2_siguiente);		
		btfase2.setOnClickListener(this);
		
		establecerConsumo();
	}


	@Override
	public void onClick(View v) {

		if (v == btfase2) {
			AppRespira.getInstance().setFaseActual(2);
			// Setting this flag stops the home screen's phase check from opening the phase-1
			// result screen again.
			AppRespira.getInstance().setMostradaleyendafase2(true);
			Intent intent = new Intent(getBaseContext(),
					SeleccionaDiaActivity.class);
			startActivity(intent);
			// Finishing keeps this screen out of the back stack, so Back does not show it again.
			finish();
		}
	}
	
	
	/**
	 * Recibe la respuesta del envío del consumo
	 */
	private Handler handle = new Handler() {
		// Called with the message for the handler given to ThreadConexion; it closes the dialog
		// opened in establecerConsumo and logs the message.
		@Override
		public void handleMessage(Message msg) {
			try {
				pDialog.dismiss();
				Log.e("SH3:"+msg.toString());

				
				boolean datosguardados = true;
				if (!datosguardados){
					final Dialog pop = new Dialog(Fase2Activity.this);
					pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pop.setContentView(R.layout.popup_mensaje);
					pop.setCancelable(true);

					TextView text = (TextView) pop.findViewById(R.id.texto);
					text.setText("Error al guardar los datos");
					text = (TextView) pop.findViewById(R.id.texto2);
					text.setText("Ha ocurrido un error, intentalo de nuevo más tarde...");

					Button button = (Button) pop.findViewById(R.id.ook);
					button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							pop.dismiss();

						}
					});
					pop.show();
				}
			} catch (Exception e) {com.bralafen.respirapp.utiles.Log.e("Errorrr "+e.toString());

			}
		}
	};
	
	/**
	 * Opens the dialog before starting the thread, so pDialog already exists when the reply comes
	 * in; any exception is only logged.
	 */
	private void establecerConsumo() {
		try {
			// Prepara y muestra el progress dialog...
			pDialog = new ProgressDialog(context);
			pDialog.setCancelable(true);
			pDialog.setMessage("Actualizando...");
			pDialog.setIndeterminate(true);
			pDialog.show();
	
			String params = getXMLformado();
			String accion = Keys.consumofase;
	
			ThreadConexion hiloConexion = new ThreadConexion(handle, params,
					"https://ws.example/Dejarfumar.svc/SOAP",
					accion);
			hiloConexion.start();
		} catch (Exception e) {com.bralafen.respirapp.utiles.Log.e("Hola "+e.toString());

		}
	}
	
	/**
	 * Builds the ConsumoFase SOAP envelope: nick is the registered name, fase is "1", and cantidad
	 * is the total count, each passed through Utiles.Codificar; origen is a fixed literal.
	 */
	public String getXMLformado() {

		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
				+ "<soap:Body>\n" + "<tns:ConsumoFase xmlns:tns=\"http://tempuri.org/\">\n"
				+ "<tns:nick>" + Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())
				+ "</tns:nick>\n" + "<tns:fase>" + Utiles.Codificar("1" )
				+ "</tns:fase>\n" + "<tns:cantidad>" + Utiles.Codificar(AppRespira.getInstance().getContadorAcumulado()+"")
				+ "</tns:cantidad>\n"	+ "<tns:origen>SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy"
				+ "</tns:origen>\n" + "</tns:ConsumoFase></soap:Body>\n" + "</soap:Envelope>\n";

		return xml;
	} 
}
