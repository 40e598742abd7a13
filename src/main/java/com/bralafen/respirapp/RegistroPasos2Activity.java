/*
 * Second registration step: it collects the document number and the birth date. It stores both in
 * AppRespira, then advances to RegistroPasos3Activity only if the age and document checks pass.
 * The fields year, month and day hold the current date, captured in setCurrentDateOnView, and
 * serve as the reference for the age check.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistroPasos2Activity extends Activity implements OnClickListener {
	
    private Button btsiguiente;
	private Context context;
    private Button btnChangeDate;
    private TextView tv_registro_dni;
    private DatePicker dpResult;
    private TextView tvDisplayDate;
    private int year;
	private int month;
	private int day;
	static final int DATE_DIALOG_ID = 999;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registro_pasos_2);
		
		// REGISTRO PASOS 2
		 context = this;
		 tv_registro_dni = (TextView) findViewById(R.id.registro_dni);
		 
		 btsiguiente = (Button) findViewById(R.id.registro_crearcuenta2);
		 btsiguiente.setOnClickListener(this);
		 
			dpResult = (DatePicker) findViewById(R.id.dpResult);
			// setCalendarViewShown is called through reflection from Honeycomb on, hiding the
			// calendar and leaving the spinners; if the call fails, the default picker is kept.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        try {
		            Method m = dpResult.getClass().getMethod("setCalendarViewShown", boolean.class);
		            m.invoke(dpResult, false);
		        }
		        catch (Exception e) {
		        }
		

		}
		  setCurrentDateOnView();
		 
			
	}
	
	// display current date
	public void setCurrentDateOnView() {

	  final Calendar c = Calendar.getInstance();
	  year = c.get(Calendar.YEAR);
	  month = c.get(Calendar.MONTH);
	  day = c.get(Calendar.DAY_OF_MONTH);

	  // No change listener is attached; the picked date is read only when the button is clicked.
	  dpResult.init(year, month, day, null);
	}


	@Override
	public void onClick(View v) {
		
		if (v == btsiguiente){
  			
			String dni = tv_registro_dni.getText().toString();
			int anio= dpResult.getYear();
			String valor = "";
			
			// DatePicker months are zero-based, so this switch turns them into two-digit,
			// one-based text; for example, index 2 with day 5 becomes "5/03/" followed by the
			// year, and the day is not zero-padded.
			switch (dpResult.getMonth()){
			case 0:
				valor = "01";
				break;
			case 1:
				valor = "02";
				break;
			case 2:
				valor = "03";
				break;
			case 3:
				valor = "04";
				break;
			case 4:
				valor = "05";
				break;
			case 5:
				valor = "06";
				break;
			case 6:
				valor = "07";
				break;
			case 7:
				valor = "08";
				break;
			case 8:
				valor = "09";
				break;
			case 9:
				valor = "10";
				break;
			case 10:
				valor = "11";
				break;
			case 11:
				valor = "12";
				break;
			}
			
			
			// Both values are stored before validation, so even a rejected attempt overwrites what
			// is kept in the singleton.
			AppRespira.getInstance().setRegistro_fechanacimiento(dpResult.getDayOfMonth()+"/"+valor+"/"+dpResult.getYear());
			AppRespira.getInstance().setRegistro_dni(dni);
			
  			// Age is the difference between years only; someone born 14 years before the current
  			// year counts as 14 even before their birthday.
  			int edad = year - anio;
  			// For ages 14 to 18 the document is required; under 14 the date is rejected; otherwise
  			// the document must pass validarDNI.
  			if (edad>= 14 && edad <= 18 && tv_registro_dni.getText().toString().equals("")){		  		
	  			
		  			Toast.makeText(context, "Debe introducir el DNI", 2000).show();
		  			
  			} else if (edad < 14){
  				Toast.makeText(context, "Debe introducir una fecha de nacimiento válida", 2000).show();	

  			}else{

		  			// The pattern allows zero characters, so an empty document passes here, which
		  			// lets users over 18 leave it blank.
		  			if (validarDNI(dni)){
			  			Intent i = new Intent (this, RegistroPasos3Activity.class);
			  			startActivity(i);
			  			finish();
		  			}else{
		  				Toast.makeText(context, "El documento introducido no es válido. El número de documento solo puede contener números y letras.", Toast.LENGTH_LONG).show();	

		  			}
  			}
		}
	}
	
	public boolean validarDNI(String cadena){
		
		// Letters and digits only, with no separators: "12345678Z" passes, while "1234-5678"
		// fails.
		String DNI_PATTERN = "^[a-zA-Z0-9]*$";
		
		 Pattern pattern = Pattern.compile(DNI_PATTERN);
		  Matcher matcher = pattern.matcher(cadena);
		  return matcher.matches();		

	}


}
