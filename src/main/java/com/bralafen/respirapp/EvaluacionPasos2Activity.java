/*
 * Second evaluation step: six radio groups hold the user's answers. On the button press, onClick
 * reads the selected button of each group and saves its label in the AppRespira singleton, turning
 * the yes/no groups into booleans. It then starts EvaluacionPasos3Activity and finishes itself.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Clase EvaluacionPasos2Activity sirve para pedir algunos datos del usuario que intervienen en la evaluación.
 *
 */
public class EvaluacionPasos2Activity extends Activity implements View.OnClickListener{

	private RadioGroup radiogroup01,radiogroup02,radiogroup03,radiogroup04, radiogroup05, radiogroup06;
	private RadioButton radiobutton01,radiobutton02,radiobutton03,radiobutton04, radiobutton05, radiobutton06;
	Button btsiguiente;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evaluacion_pasos_2);
	
		radiogroup01 = (RadioGroup) findViewById(R.id.radio);
		radiogroup02 = (RadioGroup) findViewById(R.id.radiosino);
		radiogroup03 = (RadioGroup) findViewById(R.id.radiocostar);
		radiogroup04 = (RadioGroup) findViewById(R.id.radiocuantos);
		radiogroup05 = (RadioGroup) findViewById(R.id.radiosino2);
		radiogroup06 = (RadioGroup) findViewById(R.id.radiosino3);

		
		btsiguiente = (Button) findViewById(R.id.evaluacion_siguiente);
		btsiguiente.setOnClickListener(this);
		
	}

	/**
	 * Método onClick que se encarga de los eventos al pulsar un botón.
	 */
	@Override
	public void onClick(View view) {
		
		if(view == btsiguiente){

			int checked = radiogroup01.getCheckedRadioButtonId();
			// findViewById turns the checked id into the RadioButton itself so its label can be
			// read; getCheckedRadioButtonId returns -1 when the group has no selection.
			radiobutton01 = (RadioButton) findViewById(checked);

			checked = radiogroup02.getCheckedRadioButtonId();
			radiobutton02 = (RadioButton) findViewById(checked);
			
			checked = radiogroup03.getCheckedRadioButtonId();
			radiobutton03 = (RadioButton) findViewById(checked);

			checked = radiogroup04.getCheckedRadioButtonId();
			radiobutton04 = (RadioButton) findViewById(checked);

			checked = radiogroup05.getCheckedRadioButtonId();
			radiobutton05 = (RadioButton) findViewById(checked);
			
			checked = radiogroup06.getCheckedRadioButtonId();
			radiobutton06 = (RadioButton) findViewById(checked);
			
			// ASIGNAMOS
			AppRespira.getInstance().setCuantotiempoprimercigarro(radiobutton01.getText().toString());
			
			boolean abstenerse = false;
			// Only the exact label "SI" counts as yes; any other label, such as "NO", stores
			// false, and the comparison is case sensitive.
			if(radiobutton02.getText().toString().equals("SI")){
				abstenerse = true;
			}

			AppRespira.getInstance().setAbstenerse(abstenerse);
			// Answers that are not yes/no are stored as their raw label text, so changing a label
			// in the layout changes the stored value.
			AppRespira.getInstance().setRenunciar(radiobutton03.getText().toString());
			AppRespira.getInstance().setCuantosdia(radiobutton04.getText().toString());
			
			boolean fumarfrecuencia = false;
			if(radiobutton05.getText().toString().equals("SI")){
				fumarfrecuencia = true;
			}

			AppRespira.getInstance().setFumarfrecuencia(fumarfrecuencia);
			
			boolean fumarenfermo  = false;
			if(radiobutton06.getText().toString().equals("SI")){
				fumarenfermo = true;
			}
			
			AppRespira.getInstance().setFumarenfermo(fumarenfermo);
			// Called after every answer has been set; its return value is discarded here, so any
			// effect comes only from what getNivelDependencia does inside AppRespira.
			AppRespira.getInstance().getNivelDependencia();
			
			Intent i = new Intent(this,EvaluacionPasos3Activity.class);
			startActivity(i);
			// Finishing removes this step from the back stack once step 3 is started.
			finish();
				

		}
		
	}
	
	
}
