/*
 * Screen shown when phase 2 ends with its limit kept. Its button sends the total number of
 * cigarettes smoked, labelled phase "2", as a SOAP request on a ThreadConexion behind a progress
 * dialog that cannot be cancelled. When the handler gets the reply it closes the dialog, marks the
 * phase-3 notice as shown, sets phase 3 and finishes, so the screen below it comes back.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class Fase3Activity extends Activity implements View.OnClickListener{

	TextView titulo;
	Button btfase3;
	private Context context;
	private ProgressDialog pDialog;
	/**
	 * Recibe la respuesta del envío del consumo
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// pDialog is assigned in establecerConsumo before the thread starts, so it exists by
			// the time a reply arrives.
			pDialog.dismiss();
			Log.e("SH3:"+msg.toString());


			boolean datosguardados = true;
			if (datosguardados==true){
					// With this flag set, the home screen's phase check stops opening the phase-2
					// result screen on each resume.
					AppRespira.getInstance().setMostradaleyendafase3(true);
					AppRespira.getInstance().setFaseActual(3);
					// Vamos al inicio
					finish();
				}else{
					final Dialog pop = new Dialog(Fase3Activity.this);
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

		}
	};

	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fase3);

		context = this;
		titulo = (TextView) findViewById(R.id.header);
		titulo.setText(AppRespira.getInstance().getRegistro_nombre() + ", eres genial.");
		btfase3 = (Button) findViewById(R.id.fase3_siguiente);
		btfase3.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {

		// Nothing is sent until the button is pressed, unlike Fase2Activity, which sends on
		// opening.
		if (v == btfase3) {

			establecerConsumo();
			
		}
	}


	private void establecerConsumo() {
		try {
			// Prepara y muestra el progress dialog...
			pDialog = new ProgressDialog(context);
			// The dialog cannot be cancelled, so the user waits until the handler closes it.
			pDialog.setCancelable(false);
			pDialog.setMessage("Actualizando...");
			pDialog.setIndeterminate(true);
			pDialog.show();
			
			String params = getXMLformado();
			String accion = Keys.consumofase;


			ThreadConexion hiloConexion = new ThreadConexion(handle, params,
					"https://ws.example/Dejarfumar.svc/SOAP",
					accion);
			hiloConexion.start();

			
			
		} catch (Exception e) {

		}
	}

	/**
	 * Same envelope as in Fase2Activity except that fase is "2", the phase just completed.
	 */
	public String getXMLformado() {

		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
				+ "<soap:Body>\n" + "<tns:ConsumoFase xmlns:tns=\"http://tempuri.org/\">\n"
				+ "<tns:nick>" + Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())
				+ "</tns:nick>\n" + "<tns:fase>" + Utiles.Codificar("2" )
				+ "</tns:fase>\n" + "<tns:cantidad>" + Utiles.Codificar(AppRespira.getInstance().getContadorAcumulado()+"")
				+ "</tns:cantidad>\n"	+ "<tns:origen>SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy"
				+ "</tns:origen>\n" + "</tns:ConsumoFase></soap:Body>\n" + "</soap:Envelope>\n";

		return xml;
	} 

	

}
