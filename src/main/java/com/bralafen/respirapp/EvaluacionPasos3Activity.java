/*
 * Runs the last step of an evaluation. The user ticks between one and three of seven reason
 * checkboxes, may type extra text, and presses the next button. onClick checks how many boxes are
 * ticked. It copies the ticked labels, in checkbox order, into three reason slots on the
 * AppRespira singleton, stores the free text there too, and calls enviarEvaluacion. That method
 * shows a progress dialog, builds a SOAP EvaluacionInicial request from the singleton data in
 * getXMLformado, and starts a ThreadConexion. The thread's reply reaches the handle Handler, which
 * opens EvaluacionCompletoActivity on success or shows an error popup.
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
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Log;
import com.bralafen.respirapp.utiles.Utiles;

public class EvaluacionPasos3Activity extends Activity implements View.OnClickListener{
	private CheckBox radiobutton01;
	private CheckBox radiobutton02;
	private CheckBox radiobutton03;
	private CheckBox radiobutton04;
	private CheckBox radiobutton05;
	private CheckBox radiobutton06;
	private CheckBox radiobutton07;
	TextView texto;
	Button btsiguiente;
	/**
	 * A new dialog is made on each send in enviarEvaluacion, and handleMessage dismisses it, so
	 * the handler relies on a send having set this field first.
	 */
	private ProgressDialog pDialog;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evaluacion_pasos_3);
		// Stored for the Toasts, the ProgressDialog and the Intent built later, including those
		// built inside the Handler's anonymous class.
		context=this;
    
		radiobutton01 = (CheckBox)findViewById(R.id.checkBox1);
		radiobutton02 = (CheckBox)findViewById(R.id.checkBox2);
		radiobutton03 = (CheckBox)findViewById(R.id.checkBox3);
		radiobutton04 = (CheckBox)findViewById(R.id.checkBox4);
		radiobutton05 = (CheckBox)findViewById(R.id.checkBox5);
		radiobutton06 = (CheckBox)findViewById(R.id.checkBox6);
		radiobutton07 = (CheckBox)findViewById(R.id.checkBox7);	
		texto = (TextView)findViewById(R.id.evaluacion_textolargo);
		btsiguiente=(Button)findViewById(R.id.evaluacion_siguiente); btsiguiente.setOnClickListener(this);
		
	}
	

	boolean hack = false;
	Context context=null;
	@Override
	public void onClick(View v) {
		if(v==btsiguiente)
		{	
			// Counts ticked boxes so the next step can enforce the one-to-three range before
			// anything is stored or sent.
			int cantidadTotalSeleccionados=0;
			if(radiobutton01.isChecked())cantidadTotalSeleccionados++;
			if(radiobutton02.isChecked())cantidadTotalSeleccionados++;
			if(radiobutton03.isChecked())cantidadTotalSeleccionados++;
			if(radiobutton04.isChecked())cantidadTotalSeleccionados++;
			if(radiobutton05.isChecked())cantidadTotalSeleccionados++;
			if(radiobutton06.isChecked())cantidadTotalSeleccionados++;
			if(radiobutton07.isChecked())cantidadTotalSeleccionados++;
			
			// Only counts 1, 2 or 3 reach the else branch; more or fewer just show a Toast and
			// send nothing.
			if(cantidadTotalSeleccionados>3)
			{
				Toast.makeText(context, "Seleccione como máximo 3 motivos", 2000).show();
			}
			else
				if(cantidadTotalSeleccionados<1)
				{
					Toast.makeText(context, "Seleccione como mínimo 1 motivo", 2000).show();
				}
				else
				{
					
					
					// An empty string marks a slot as free; each ticked label goes into the first
					// free slot.
					String motivo1="";
					String motivo2="";
					String motivo3="";
					
					// Boxes are scanned from 1 to 7, so slots fill in checkbox order. For example,
					// with boxes 2, 5 and 7 ticked, motivo1 gets box 2's label, motivo2 box 5's
					// and motivo3 box 7's. Since at most three are ticked, box 1 can only be first
					// and box 2 at most second.
					if(radiobutton01.isChecked() && motivo1.equals(""))
						motivo1=radiobutton01.getText().toString();
					if(radiobutton02.isChecked())if(motivo1.equals(""))motivo1=radiobutton02.getText().toString();else if(motivo2.equals(""))motivo2=radiobutton02.getText().toString();
					if(radiobutton03.isChecked())if(motivo1.equals(""))motivo1=radiobutton03.getText().toString();else if(motivo2.equals(""))motivo2=radiobutton03.getText().toString();else if(motivo3.equals(""))motivo3=radiobutton03.getText().toString();
					if(radiobutton04.isChecked())if(motivo1.equals(""))motivo1=radiobutton04.getText().toString();else if(motivo2.equals(""))motivo2=radiobutton04.getText().toString();else if(motivo3.equals(""))motivo3=radiobutton04.getText().toString();
					if(radiobutton05.isChecked())if(motivo1.equals(""))motivo1=radiobutton05.getText().toString();else if(motivo2.equals(""))motivo2=radiobutton05.getText().toString();else if(motivo3.equals(""))motivo3=radiobutton05.getText().toString();
					if(radiobutton06.isChecked())if(motivo1.equals(""))motivo1=radiobutton06.getText().toString();else if(motivo2.equals(""))motivo2=radiobutton06.getText().toString();else if(motivo3.equals(""))motivo3=radiobutton06.getText().toString();
					if(radiobutton07.isChecked())if(motivo1.equals(""))motivo1=radiobutton07.getText().toString();else if(motivo2.equals(""))motivo2=radiobutton07.getText().toString();else if(motivo3.equals(""))motivo3=radiobutton07.getText().toString();
									
					
					// Unused slots are stored as empty strings; getXMLformado leaves empty slots
					// out of the request.
					AppRespira.getInstance().setMotivos1(motivo1);
					AppRespira.getInstance().setMotivos2(motivo2);
					AppRespira.getInstance().setMotivos3(motivo3);
							
					AppRespira.getInstance().setMotivox(texto.getText().toString());
					
					enviarEvaluacion();
					
	
				}
		}

	}
	
	private void enviarEvaluacion()
	{
		try
		{
			// The dialog is cancelable and stays up until the reply handler dismisses it.
			pDialog = new ProgressDialog(context);
			pDialog.setCancelable(true);
			pDialog.setMessage("Actualizando...");
			pDialog.setIndeterminate(true);
			pDialog.show();
			// The request is built before the thread starts, so any exception while building lands
			// in the catch and no connection is started.
			String parametros = getXMLformado();
			Log.e("EVALUACION: "+parametros);
			String accion = Keys.evaluacioninicial;
			// The Handler is passed in so the thread can post the server reply back to
			// handleMessage.
			ThreadConexion thread = new ThreadConexion(handle, parametros, "https://ws.example/Dejarfumar.svc/SOAP", accion);	
			thread.start();
		}
		catch(java.lang.Exception e)
		{
			
		}
		
	}
		
	/**
	 * Reads everything from the AppRespira singleton rather than from the views, so onClick must
	 * store the reasons and text first.
	 */
	public String getXMLformado()
	{
		String auxOtrosMotivos = AppRespira.getInstance().getMotivox();
		String auxMotivos =AppRespira.getInstance().getMotivos();
		// Text over 140 characters is cut to its first 139; a 200-character entry becomes 139
		// characters, while exactly 140 stays as is.
		if (auxOtrosMotivos.length()>140) auxOtrosMotivos=AppRespira.getInstance().getMotivox().substring(0,139);
		if (auxMotivos.length()>50) auxMotivos=AppRespira.getInstance().getMotivos().substring(0,49);
		
		String motivo1=AppRespira.getInstance().getMotivos1();
		String motivo2=AppRespira.getInstance().getMotivos2();
		String motivo3=AppRespira.getInstance().getMotivos3();

		String motivoaux1="";
		String motivoaux2="";
		String motivoaux3="";
		int tamanoTotalmotivos=0;
		

		tamanoTotalmotivos=0;
		// Each non-empty reason becomes one JSON object whose IdMotivo is its slot number. Reasons
		// over 50 characters are cut to their first 49.
		if(!motivo1.equals(""))
		{
			if (motivo1.length()>50) 
				motivo1=motivo1.substring(0,49);
			
			motivoaux1="{\"IdMotivo\":1,\"Motivo\":\""+motivo1+"\"}";
				
		}
	
		tamanoTotalmotivos=0;
		if(!motivo2.equals(""))
		{
			if (motivo2.length()>50) 
				motivo2=motivo2.substring(0,49);
			else 
				tamanoTotalmotivos=tamanoTotalmotivos+motivo2.length();
			
			motivoaux2="{\"IdMotivo\":2,\"Motivo\":\""+motivo2+"\"}";
				
		}
			
		tamanoTotalmotivos=0;
		if(!motivo3.equals(""))
		{
			try
			{
			if (motivo3.length()>50) 
				motivo3=motivo3.substring(0,49);
			else 
				tamanoTotalmotivos=tamanoTotalmotivos+motivo3.length();
			
			motivoaux3="{\"IdMotivo\":3,\"Motivo\":\""+motivo3+"\"}";
			}
			catch(Exception e){}

		}			
		// JSON array with the selected reasons
		String motivosjson="[";
		
		// A comma goes before objects 2 and 3 only. This relies on slot 1 being filled whenever a
		// later slot is, which onClick guarantees. Two reasons A and B give
		// [{"IdMotivo":1,"Motivo":"A"}, {"IdMotivo":2,"Motivo":"B"}], and none gives [].
		if(!motivoaux1.equals("")) 
			motivosjson=motivosjson+motivoaux1;
		if(!motivoaux2.equals("")) 
			motivosjson=motivosjson+", "+motivoaux2;
		if(!motivoaux3.equals("")) 
			motivosjson=motivosjson+", "+motivoaux3;
		
		motivosjson=motivosjson+"]";	
		
		AppRespira.getInstance().getNivelDependencia();
		
		// Prefixing an empty string turns each numeric value from the singleton into its decimal
		// text for the request.
		String edad = "" + AppRespira.getInstance().getEdad();
		
		String cantidad = "" + AppRespira.getInstance().getCuantoscigarrillos();
		
		String dep = ""+AppRespira.getInstance().getEnteroNivelDependencia();
		
		String precio = AppRespira.getInstance().getPrecioPaqueteString();
		
		
		// Every variable value goes through Utiles.Codificar before it is placed between tags;
		// only the origen element is a fixed literal.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
		"\n<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">" +
		"\n<soap:Body>"+
		"\n<tns:EvaluacionInicial xmlns:tns=\"http://tempuri.org/\">"+
		"\n<tns:nick>" + Utiles.Codificar(AppRespira.getInstance().getRegistro_nombre()) + "</tns:nick>" +
		"\n<tns:edadComienzo>"+Utiles.Codificar(edad)+"</tns:edadComienzo>" +
		"\n<tns:fumarDiario>"+Utiles.Codificar(cantidad)+"</tns:fumarDiario>" +
		"\n<tns:dependencia>"+Utiles.Codificar(dep) + "</tns:dependencia>" +
		"\n<tns:otrosMotivos>"+ Utiles.Codificar(auxOtrosMotivos) +"</tns:otrosMotivos>" +
		"\n<tns:motivos>"+Utiles.Codificar(motivosjson)+"</tns:motivos>" +
		"\n<tns:precioTabaco>"+Utiles.Codificar(precio)+"</tns:precioTabaco>" +
		"\n<tns:origen>SjQ2STBGMTMtSzQ5NC00NDY4LUY2MkktOTQwNDk5NEgwNzYy</tns:origen>"+
		"\n</tns:EvaluacionInicial></soap:Body>"+
		"\n</soap:Envelope>"+"\n";
		
		
		
		return xml;
	}	
	
	/**
	 * A Handler built with no Looper argument is bound to the thread that creates the activity, so
	 * handleMessage may touch views and start activities.
	 */
	private Handler handle = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
        	// Dismissed first, before parsing, so the dialog closes whether the reply is accepted
        	// or not.
        	pDialog.dismiss();
        	Log.e("SH3:"+msg.toString());
        	boolean done =false;
        	try
        	{
        		// A null msg.obj or a parsing error throws into the empty catch, which leaves done
        		// false and leads to the error popup.
        		done= Utiles.parseaValidarEvaluacion(msg.obj.toString());
        	}
        	catch(java.lang.Exception e)
        	{
        		
        	}
        	if (done==true)
            {
            	Intent i = new Intent(context,EvaluacionCompletoActivity.class);
            	startActivity(i);
            	// finish removes this step, so Back from the completion screen does not come back
            	// here.
            	finish();
   				
            }
    		else
    		{
    			// The popup's button only closes it; the user stays on this screen with the ticks
    			// kept and can press next again to resend.
    			final Dialog pop = new Dialog(EvaluacionPasos3Activity.this); 
		        pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
				pop.setContentView(R.layout.popup_mensaje);
				pop.setCancelable(true);
				
				TextView texto=(TextView) pop.findViewById(R.id.texto);
				texto.setText("Error en la evaluación");
				TextView texto2=(TextView) pop.findViewById(R.id.texto2);
				texto2.setText("Ha ocurrido un error, intentalo de nuevo más tarde...");
			
				Button button =(Button) pop.findViewById(R.id.ook);
				button.setOnClickListener(new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pop.dismiss();
						
						
					}
				});
			pop.show();		
			}


        }
    };

    
}
