/*
 * First registration step. onClick reads the trimmed name, the password and the email and checks
 * the email format and that no field is empty. verificarNombreUser then stores all values plus a
 * gender code in the AppRespira singleton, which is the only channel to the later steps, and opens
 * RegistroPasos2Activity.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistroPasos1Activity extends Activity implements OnClickListener {
	
	private ProgressDialog pDialog;
	private Context context;
    private Button btsiguiente;
    private TextView tv_registro_nombre;
    private TextView tv_registro_pass;
    private TextView tv_registro_mail;
    private RadioButton radiobutton01;
    private RadioGroup radiogroup01;
    private String nombre;
    private String pass;
    private String mail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registro_pasos_1);
		
		// REGISTRO PASOS 1
		 context = this;
		 radiogroup01 = (RadioGroup)findViewById(R.id.radio);
		 tv_registro_nombre = (TextView) findViewById(R.id.registro_nombre);
		 tv_registro_pass = (TextView) findViewById(R.id.registro_pass);
		 tv_registro_mail = (TextView) findViewById(R.id.registro_mail);
		 btsiguiente = (Button) findViewById(R.id.registro_crearcuenta1);
		 btsiguiente.setOnClickListener(this);
			
	}

	public void verificarNombreUser(){
		try{
			//Obtenemos el genero seleccionado
				int selectedId = radiogroup01.getCheckedRadioButtonId();		
				// With no radio button checked, the id is -1, findViewById returns null, and the
				// next line throws; the catch below swallows it, so nothing is saved and the
				// screen stays.
				radiobutton01 = (RadioButton) findViewById(selectedId);
				String sexoelegido;
				// Only the exact label "Hombre" maps to "0"; any other label maps to "1".
				if (radiobutton01.getText().toString().equals("Hombre")){
					sexoelegido = "0";
				}else{
					sexoelegido = "1";
				}
				AppRespira.getInstance().setSexo(sexoelegido);
				AppRespira.getInstance().setRegistro_nombre(nombre);
				AppRespira.getInstance().setRegistro_pass(pass);
				AppRespira.getInstance().setRegistro_mail(mail);

				Intent i = new Intent (context, RegistroPasos2Activity.class);
				startActivity(i);
				finish();
			
		}catch(Exception e){
			
		}
	
	}
	
	
	
	public boolean validarEMAIL(String email){
		
		String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		
		 Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		  Matcher matcher = pattern.matcher(email);
		  return matcher.matches();		

	}
	
	
	
	@Override
	public void onClick(View v) {
		
		if (v == btsiguiente){
			
			nombre = tv_registro_nombre.getText().toString().trim();
			pass = tv_registro_pass.getText().toString();
			mail = tv_registro_mail.getText().toString();
			
			// The email check comes first, so an empty email shows the invalid-email message
			// rather than the fill-all-fields message.
			if (validarEMAIL(mail)){		
				if(!nombre.equals("") && !pass.equals("") && !mail.equals(""))
					verificarNombreUser();
				else
					Toast.makeText(context, "Debe rellenar todos los campos", 2000).show();	
					
			}else{
				Toast.makeText(context, "Debe introducir un correo valido", Toast.LENGTH_LONG).show();	

			}
			
		}
	}
	
}
