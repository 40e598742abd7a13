/*
 * Lets the user choose day D with a DatePicker limited to the phase 2 interval held in AppRespira.
 * Each date change rebuilds dia as the chosen day and shows it. The button stores the day with
 * setDiaD, then sends a DiaD SOAP envelope on a ThreadConexion under a modal progress dialog. The
 * handler closes the dialog and finishes the screen whatever the reply says.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Elección del día D dentro de la fase 2: se guarda en AppRespira, se envía al servicio y se
 * vuelve a la pantalla de inicio.
 */
public class SeleccionaDiaActivity extends Activity implements View.OnClickListener, DatePicker.OnDateChangedListener {

	private DatePicker calendario;
	private TextView seleccionado;
	private Button btelijo;
	private Context context;
	private ProgressDialog pDialog;
	private Date dia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_seleccionadia);
		context = this;

		seleccionado = (TextView) findViewById(R.id.seleccionado);
		btelijo = (Button) findViewById(R.id.elijo);
		btelijo.setOnClickListener(this);

		// Solo se puede elegir un día de la fase 2
		Calendar c = Calendar.getInstance();
		c.setTime(AppRespira.getInstance().getInicioDiaFase2());
		calendario = (DatePicker) findViewById(R.id.calendar);
		// The minimum and maximum clamp the picker: when the tests move it to 2100 or 2000, they
		// get the end or the start of phase 2.
		calendario.setMinDate(c.getTimeInMillis());
		calendario.setMaxDate(AppRespira.getInstance().getFinDiaFase2().getTime());
		calendario.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
		// init does not call the listener for the initial date, so this call fills dia and the
		// label. Without it, pressing the button straight away would store a null dia.
		onDateChanged(calendario, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the time fields, so dia holds only the chosen year, month and day at
		// midnight.
		c.clear();
		c.set(year, month, day);
		dia = c.getTime();
		seleccionado.setText("Tu día D: " + new SimpleDateFormat("dd/MM/yyyy").format(dia));
	}

	@Override
	public void onClick(View v) {
		if (v == btelijo) {
			// The day is stored before the request, so AppRespira keeps it even if the send fails.
			AppRespira.getInstance().setDiaD(dia);
			enviarDiaD();
		}
	}

	/**
	 * Recibe la respuesta del envío del día D y vuelve al inicio.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pDialog.dismiss();
			Log.e("SH3:"+msg.toString());
			// The screen closes whatever the reply contains; no result code is checked.
			finish();
		}
	};

	private void enviarDiaD() {
		try {
			pDialog = new ProgressDialog(context);
			pDialog.setCancelable(false);
			pDialog.setMessage("Actualizando...");
			pDialog.setIndeterminate(true);
			pDialog.show();

			ThreadConexion hiloConexion = new ThreadConexion(handle, getXMLformado(),
					Keys.direccion, Keys.diaD);
			hiloConexion.start();
		} catch (Exception e) {

		}
	}

	public String getXMLformado() {

		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
				+ "<soap:Body>\n" + "<tns:DiaD xmlns:tns=\"http://tempuri.org/\">\n"
				+ "<tns:nick>" + Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre())
				+ "</tns:nick>\n" + "<tns:dia>" + Utiles.Codificar(new SimpleDateFormat("dd/MM/yyyy").format(dia))
				+ "</tns:dia>\n" + "<tns:origen>SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy"
				+ "</tns:origen>\n" + "</tns:DiaD></soap:Body>\n" + "</soap:Envelope>\n";
	}
}
