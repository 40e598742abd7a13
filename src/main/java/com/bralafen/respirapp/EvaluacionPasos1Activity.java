/*
 * First evaluation step: collects age, cigarettes per day and pack price from three text fields.
 * On the button press, onClick rejects any empty field, then checks each value against its regex,
 * showing one long toast per invalid field. Only when all three pass does it store them in the
 * AppRespira singleton, start EvaluacionPasos2Activity and finish this screen.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase EvaluacionPasos1Activity sirve para pedir algunos datos del usuario que intervienen en la evaluación Paso1.
 *
 */
public class EvaluacionPasos1Activity extends Activity implements View.OnClickListener{

	Button btsiguiente;
	private Context context;
	
	private TextView pregunta01,pregunta02,pregunta03;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evaluacion_pasos_1);
		
		context = this;

		// Keeps the soft keyboard hidden when the screen opens, so it appears only once the user
		// taps a field.
		getWindow().setSoftInputMode(
			       LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		pregunta01 = (TextView) findViewById(R.id.evaluacion_01);
		pregunta02 = (TextView) findViewById(R.id.evaluacion_02);
		pregunta03 = (TextView) findViewById(R.id.evaluacion_03);

		btsiguiente = (Button) findViewById(R.id.evaluacion_siguiente);
		btsiguiente.setOnClickListener(this);
		
	}

	/**
	 * Método que se encarga de validar el campo 1.
	 * @param campo1 String edad del usuario
	 * @return boolean
	 * 			 - true si se cumple
	 * 			 - false si no se cumple
	 */
	public boolean validarCampo1(String campo1){
		Pattern pattern;
		Matcher matcher;
		// Accepts only ASCII digits, including the empty string, which onClick rejects earlier;
		// "35" passes while "35.5" or "-1" fail.
		String NUMERO_PATTERN ="^[0-9]*$";
		pattern = Pattern.compile(NUMERO_PATTERN);
		matcher = pattern.matcher(campo1);
		return matcher.matches();
	}

	/**
	 * Método que se encarga de validar el campo 2.
	 * @param campo2 String cigarrillos del usuario
	 * @return boolean
	 * 			 - true si se cumple
	 * 			 - false si no se cumple
	 * 
	 */
	public boolean validarCampo2(String campo2){
		Pattern pattern;
		Matcher matcher;
		// Same digits-only rule as validarCampo1, applied to the daily cigarette count.
		String NUMERO_PATTERN ="^[0-9]*$";
		pattern = Pattern.compile(NUMERO_PATTERN);
		matcher = pattern.matcher(campo2);
		return matcher.matches();
	}

	/**
	 * Método que se encarga de validar el campo 3.
	 * @param campo3 String precio del usuario
	 * @return boolean
	 * 			 - true si se cumple
	 * 			 - false si no se cumple
	 * 
	 */
	public boolean validarCampo3(String campo3){
		Pattern pattern;
		Matcher matcher;
		// Digits with an optional dot and one or two decimals: "4.5" and "5.25" pass, while
		// "5,25", "5." and "5.255" fail.
		String PRECIO_PATTERN ="^[0-9]+(\\.[0-9]{1,2})?$";

		pattern = Pattern.compile(PRECIO_PATTERN);
		matcher = pattern.matcher(campo3);
		return matcher.matches();
	}

	/**
	 * Método onClick que recoge los datos introducidos, los valida y, si son correctos,
	 * los guarda y pasa al paso 2 de la evaluación.
	 */
	@Override
	public void onClick(View view) {

		if(view == btsiguiente){

			// recogemos los datos	
			String preg1 = pregunta01.getText().toString();
			String preg2 = pregunta02.getText().toString();
			String preg3 = pregunta03.getText().toString();

			// comprobamos que tengan valor
			if(preg1.equals("") || preg2.equals("") || preg3.equals("")) {
				Toast.makeText(context, "Debe rellenar todos los campos", Toast.LENGTH_SHORT).show();
			}	

			else{

				// validamos el campo 1: solo números

				boolean ok_campo1 = false;
				boolean ok_campo2 = false;
				boolean ok_campo3 = false;

				// All three validations run even after one fails, so every invalid field gets its
				// own toast.
				if(validarCampo1(preg1)){
					ok_campo1 = true;
				}else{
					Toast.makeText(context, "El número de años que ha introducido no es correcto. Por favor, introduzca el número de años utilizando solo números.", Toast.LENGTH_LONG).show();
				}

				
				//validamos el campo 2
				if(validarCampo2(preg2)){
					ok_campo2 = true;
				}else{
					Toast.makeText(context, "El número de cigarros que ha introducido no es correcto. Por favor, introduzca el número de cigarros utilizando solo números.", Toast.LENGTH_LONG).show();
				}
				
				// validamos campo 3
				if(validarCampo3(preg3)){
					ok_campo3 = true;
				}else{
					Toast.makeText(context, "El precio del tabaco que ha introucido no es correcto. Por favor, introduzca el precio separando los decimales con comas.", Toast.LENGTH_LONG).show();
				}
				
				if(ok_campo1 && ok_campo2 && ok_campo3){
					AppRespira.getInstance().setEdad(Integer.parseInt(preg1));
					AppRespira.getInstance().setCuantoscigarrillos(Integer.parseInt(preg2));
					// The price is kept twice, as the validated text and parsed as a double, e.g.
					// "4.50" is stored as "4.50" and as 4.5.
					AppRespira.getInstance().setPreciopaqueteString(preg3);
					AppRespira.getInstance().setPreciopaquete(Double.parseDouble(preg3));
					Intent i = new Intent(this,EvaluacionPasos2Activity.class);
					startActivity(i);
					// finish() removes the form from the back stack once step 2 is started.
					finish();
				}	
			}
		}
	
	}
}
