/*
 * Shows the phase 1 instructions, greeting the user by the registered name. Pressing the button
 * posts an InicioReto SOAP envelope on a ThreadConexion while a modal progress dialog is shown.
 * The reply comes back through the handle Handler, which closes the dialog and parses a result
 * code. A code of 99 or 10 starts the program: it sets the phase 1 date, sets the current phase to
 * 1, stores a Usuario with the registered name and moves to Fase1HomeActivity. Any other result
 * shows an error popup and leaves this screen open.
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
import com.bralafen.respirapp.modelos.Usuario;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

/**
 * Instrucciones de la fase 1. Su botón avisa al servicio del inicio del reto y, si lo acepta,
 * empieza el programa y abre la pantalla de inicio.
 */
public class Fase1Activity extends Activity implements View.OnClickListener{

	TextView titulo;
	Button btfase1;
	private Context context;
	private ProgressDialog pDialog;

	/**
	 * Recibe la respuesta del inicio del reto: 99 es un reto nuevo y 10 uno que el servicio ya
	 * tenía para ese nick.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The dialog is dismissed before branching so it closes on both success and error.
			// pDialog was set in iniciarReto before the thread started, so it is already assigned
			// here.
			pDialog.dismiss();
			Log.e("SH3:"+msg.toString());

			// The value starts at 0 so that a reply that fails to parse, or a null msg.obj whose
			// toString throws, falls through to the error popup.
			int resultado = 0;
			try {
				resultado = Utiles.parseaFase1(msg.obj.toString());
			} catch (Exception e) {
			}

			if (resultado == 99 || resultado == 10) {
				AppRespira.getInstance().establaceFechaFase1();
				AppRespira.getInstance().setFaseActual(1);
				Usuario u = new Usuario();
				u.setNombre(AppRespira.getInstance().getRegistro_nombre());
				// The Usuario gets only the name, so its id keeps the int default of 0.
				AppRespira.getInstance().setUsuario(u);

				Intent i = new Intent(context, Fase1HomeActivity.class);
				startActivity(i);
				// Finishing removes the instructions from the back stack once the challenge has
				// started.
				finish();
			} else {
				final Dialog pop = new Dialog(Fase1Activity.this);
				pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pop.setContentView(R.layout.popup_mensaje);
				pop.setCancelable(true);

				TextView text = (TextView) pop.findViewById(R.id.texto);
				text.setText("Ha ocurrido un error");
				text = (TextView) pop.findViewById(R.id.texto2);
				text.setText("Intentalo de nuevo más tarde...");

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
		setContentView(R.layout.activity_fase1);

		context = this;
		titulo = (TextView) findViewById(R.id.header);
		titulo.setText("¡Hola " + AppRespira.getInstance().getRegistro_nombre() + "! Empieza tu reto.");
		btfase1 = (Button) findViewById(R.id.fase1_siguiente);
		btfase1.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {

		if (v == btfase1) {
			iniciarReto();
		}
	}


	private void iniciarReto() {
		try {
			pDialog = new ProgressDialog(context);
			// The dialog is not cancelable, so it stays up until the handler dismisses it when the
			// reply arrives.
			pDialog.setCancelable(false);
			pDialog.setMessage("Actualizando...");
			pDialog.setIndeterminate(true);
			pDialog.show();

			ThreadConexion hiloConexion = new ThreadConexion(handle, getXMLformado(),
					Keys.direccion, Keys.inicioreto);
			hiloConexion.start();
		} catch (Exception e) {

		}
	}

	public String getXMLformado() {

		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
				+ "<soap:Body>\n" + "<tns:InicioReto xmlns:tns=\"http://tempuri.org/\">\n"
				+ "<tns:nick>" + Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())
				+ "</tns:nick>\n" + "<tns:origen>SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy"
				+ "</tns:origen>\n" + "</tns:InicioReto></soap:Body>\n" + "</soap:Envelope>\n";
	}
}
