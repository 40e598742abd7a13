/*
 * Home screen for the quit-smoking plan: the user taps a button for each cigarette smoked, and the
 * screen shows today's count against the daily limit on a read-only SeekBar, plus the money saved
 * so far. All lasting state (daily and total counters, stored day, phase, limit, D-day date, and
 * the flags for going over the limit) lives in the AppRespira singleton, and this class only
 * mirrors it in fields. onCreate and onResume both start a new daily count when the day number
 * changes and redraw the bar. onResume then calls verificarEstado, which sets the header and may
 * move to the next phase or open a medal, phase or restart screen.
 */
package com.bralafen.respirapp;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralafen.respirapp.utiles.Utiles;

/**
 * 
 * La pantalla de inicio
 */
public class Fase1HomeActivity extends MenuActivity implements
		View.OnClickListener {
 
	
	/**
	 * Texto de ahorrado
	 */
	private TextView ahorrado;
 
	/**
	 * Barra
	 */
	private SeekBar barra;

	/**
	 * Botón de pulsado
	 */
	private Button pulsador;
 
	/**
	 * Contador de pulsaciones
	 */
	private int ncontador = 0;
	
	/**
	 * Contador acumulado de pulsaciones
	 */
	private int ncontadoracumulado = 0;

	private AlarmManager am;

	private TextView tnavegacion;

	private String leyenda;

	private TextView tleyenda;
	
	private int valorBarra = 0;

	private TextView xdex;

	private int diactual = 0;
	private ProgressDialog pDialog;
	private Context context;

	private Button button2;
	private Button button3;
	private Button button4;
	private Button button5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sin título
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Elegimos el layout
		setContentView(R.layout.activity_home_fase1);

		// Preparamos el menu
		createMenuButtons(0);

		// If any view lookup or day-number parse throws, the user is set to null in AppRespira.
		try {
			// Buscamos la vista para el diálogo de ahorrado
			ahorrado = (TextView) findViewById(R.id.ahorrado);

			xdex = (TextView) findViewById(R.id.xdex);

			// Buscamos la vista para la barra
			barra = (SeekBar) findViewById(R.id.seekBar1);
 
			// Buscamos la vista para el botón
			pulsador = (Button) findViewById(R.id.bt_pulsador);
			pulsador.setOnClickListener(this); 
	 
			// ncontadoracumulado must be loaded before calculoDinero, which reads that field.
			diactual=AppRespira.getInstance().getDiactual();
			ncontadoracumulado=AppRespira.getInstance().getContadorAcumulado();
		
			// Escribimos el texto del cálculo de dinero
			ahorrado.setText("Llevas ahorrado: "  + calculoDinero()
					+ " €");
			

			// Buscamos la vista de la navegación
			tnavegacion = (TextView) findViewById(R.id.tnavegacion);

			tleyenda = (TextView) findViewById(R.id.tleyenda);

			// New-day check: if the stored day equals today's day number, the saved count is
			// restored; otherwise the count restarts. Example: stored day 3, today 4 gives
			// ncontador 0, and 4 is saved as the current day.
			if (Integer.parseInt(AppRespira.getInstance()
					.getNumeroDiasDesdeOrigen()) == diactual) {
				ncontador = AppRespira.getInstance().getContador();
			} else {
				ncontador = 0;
				AppRespira.getInstance().setContador(0);
				diactual = Integer.parseInt(AppRespira.getInstance()
						.getNumeroDiasDesdeOrigen());
				AppRespira.getInstance().setDiactual(diactual);
			}


			long fechadeldiad = AppRespira.getInstance().getDiaD().getTime();

			// Once D-day has passed in phase 2 or later the target is zero, so the bar is shown
			// full whatever the count.
			if (AppRespira.getInstance().getFaseActual() >= 2  && fechadeldiad < System.currentTimeMillis()){
				xdex.setText(ncontador + " de 0");
				valorBarra = 100;
			}else{
				xdex.setText(ncontador + " de "+  AppRespira.getInstance().getLimite());
				try {
					// Integer percentage of the limit: 3 of 10 gives 30, 15 of 10 gives 150. A
					// limit of 0 throws ArithmeticException, which the catch turns into 0.
					valorBarra=ncontador * 100 / AppRespira.getInstance().getLimite();
				} catch (Exception e) {
					valorBarra = 0;
				}
			}

			// Desactivamos la barra para que no pueda ser usada
			barra.setEnabled(false);

			// Y establecemos el progreso de la barra
			barra.setProgress(valorBarra);  


		} catch (Exception e) {
			AppRespira.getInstance().setUsuario(null);
		}
	}


	/**
	 * Repeats the onCreate refresh from AppRespira each time the screen comes back to the
	 * foreground, then runs the phase checks.
	 */
	@Override
	protected void onResume() {
		// Preparamos los valores
		diactual=AppRespira.getInstance().getDiactual();
		ncontadoracumulado=AppRespira.getInstance().getContadorAcumulado();
		
		ahorrado.setText("Llevas ahorrado: "  + calculoDinero() + " €");
		
		if (Integer.parseInt(AppRespira.getInstance()
				.getNumeroDiasDesdeOrigen()) == diactual) {
			ncontador = AppRespira.getInstance().getContador();
		} else {
			ncontador = 0;
			AppRespira.getInstance().setContador(0);
			diactual = Integer.parseInt(AppRespira.getInstance()
					.getNumeroDiasDesdeOrigen());
			AppRespira.getInstance().setDiactual(diactual);
		}


		long fechadeldiad = AppRespira.getInstance().getDiaD().getTime();
		long fechaya = System.currentTimeMillis();
		
		if (AppRespira.getInstance().getFaseActual() >= 2  && fechadeldiad < fechaya){
			xdex.setText(ncontador + " de 0");
			valorBarra = 100;
		}else{
			xdex.setText(ncontador + " de "+  AppRespira.getInstance().getLimite());
			try {
				valorBarra=ncontador * 100 / AppRespira.getInstance().getLimite();
			} catch (Exception e) {
				valorBarra = 0;
			}
		}

		// Desactivamos la barra para que no pueda ser usada
		barra.setEnabled(false);

		// Y establecemos el progreso de la barra
		barra.setProgress(valorBarra); 
		
		// Runs after the counters are refreshed, because it may start another activity or finish
		// this one.
		verificarEstado();
		
		super.onResume();
	}

	/**
	 * Returns the phase header and, as a side effect, sets the leyenda field for the daily goal,
	 * so callers must call this before reading leyenda. A phase outside 1 to 4 returns an empty
	 * string and leaves leyenda as it was.
	 */
	public String getTitulo() {

		int f = AppRespira.getInstance().getFaseActual();
		String resultado="";
		switch (f) {
		case 1:
			resultado="FASE 1: empieza a reducir el consumo";
			leyenda="Tu objetivo de hoy es no fumar más de " + AppRespira.getInstance().getLimite() + " cigarrillos";
			break;
		case 2:
			resultado="FASE 2: el día D";

			// si el día D ha pasado
			long fechadeldiad = AppRespira.getInstance().getDiaD().getTime();
			if (fechadeldiad < System.currentTimeMillis())
			 {
				leyenda="Tu objetivo de hoy es fumar 0 cigarrillos";

			}else{
				leyenda="Tu objetivo de hoy es no fumar más de " + AppRespira.getInstance().getLimite() + " cigarrillos";
			}
			break;
		case 3:

			leyenda="Tu objetivo de hoy es fumar 0 cigarrillos";
			resultado="FASE 3: sé fuerte, puedes conseguirlo";
			break;
			
		case 4:

			leyenda="Tu objetivo de hoy es fumar 0 cigarrillos";
			resultado="FASE 4: evita las tentaciones";
			break;

		default:
			break;
		}
		return resultado;
	}

	/**
	 * Phase 1 kept within its limit leads to the bronze medal screen; going over leads straight to
	 * Fase2Activity. This activity is not finished, so it stays below the new one.
	 */
	public void calcularSiTengoMedalla1() {
		
		
		if (AppRespira.getInstance().isDemasiado1() == false) {
			Intent i = new Intent(this, MisMedallasBronce.class);
			startActivity(i);
			
		}else{
			Intent i = new Intent(this, Fase2Activity.class);
			startActivity(i);
		}
	}

	public void calcularSiTengoMedalla2() {
		
		if (AppRespira.getInstance().isDemasiado2() == false) {
			Intent i = new Intent(this, MisMedallasPlata.class);
			startActivity(i);
			
		}else{
			Intent i = new Intent(this, Fase3Activity.class);
			startActivity(i);
		}
	}

	public void calcularSiTengoMedalla3() {
		

		if (AppRespira.getInstance().isDemasiado3() == false) {
			Intent i = new Intent(this, MisMedallasOro.class);
			startActivity(i);
			
		}else{
			Intent i = new Intent(this, Fase4Activity.class);
			startActivity(i);
		}
	}

	/**
	 * The last phase check: both outcomes finish this screen, because the plan ends here.
	 */
	public void calcularSiTengoMedalla4() {
		
		if (AppRespira.getInstance().isDemasiado4() == false) {
			Intent i = new Intent(this, MisMedallasPlatino.class);
			startActivity(i);
			finish();
		}else{
			Intent i = new Intent(this, FinNoOKActivity.class);
			startActivity(i);
			finish();
		}
	}

	/**
	 * Maps days since origin to phases: 0–6 phase 1, 7–13 phase 2, 14–20 phase 3, 21–28 phase 4,
	 * after 28 the end. A phase moves forward only one step, and only from the phase just before;
	 * any other mismatch restarts. Example: day 15 with phase still 1 is not phase 2, so reiniciar
	 * runs.
	 */
	private void verificarEstado() {
		// getTitulo must run first because it fills leyenda.
		tnavegacion.setText(getTitulo());
		tleyenda.setText(leyenda);

		int f = AppRespira.getInstance().getFaseActual();
		int ndiasdesdeorigen = Integer.parseInt(AppRespira.getInstance().getNumeroDiasDesdeOrigen());

		if (ndiasdesdeorigen < 7) {
			if (f == 1) {
				// todo esta bien

			} else {
				reiniciar();
			}
		} else if (ndiasdesdeorigen >= 7 && ndiasdesdeorigen < 14) {
			if (f == 1) {
				AppRespira.getInstance().setFaseActual(2);
				f = 2;
			}
			if (f == 2) {

				// While the phase-2 notice flag is unset, every resume opens the phase-1 result
				// screen again; Fase2Activity sets the flag from its button.
				if (!AppRespira.getInstance().isMostradaleyendafase2()) {
					calcularSiTengoMedalla1();
				}


			} else {
				reiniciar();
			}
		} else if (ndiasdesdeorigen >= 14 && ndiasdesdeorigen < 21) {
			if (f == 2) {
				AppRespira.getInstance().setFaseActual(3);
				f = 3;
			}
			if (f == 3) {

				if (!AppRespira.getInstance().isMostradaleyendafase3()) {
					calcularSiTengoMedalla2();
				}
			} else {
				reiniciar();
			}
		} else if (ndiasdesdeorigen >= 21 && ndiasdesdeorigen <= 28) {
			if (f == 3) {
				AppRespira.getInstance().setFaseActual(4);
				f = 4;
			}
			if (f == 4) {

				if (!AppRespira.getInstance().isMostradaleyendafase4()) {
					calcularSiTengoMedalla3();
				}
			} else {
				reiniciar();
			}
		} else if (ndiasdesdeorigen > 28) {
			// Past day 28 the final result screen opens on every resume while the phase is still
			// 4.
			if (f == 4) {
				calcularSiTengoMedalla4();
			} else {
				reiniciar();
			}
		} else {
			reiniciar();
		}

	}

	/**
	 * Clears the user and sends them to PrincipalActivity, closing this screen.
	 */
	public void reiniciar() {

		AppRespira.getInstance().setUsuario(null);

		Intent i = new Intent(this, PrincipalActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Saved money = (daily cigarettes × days including today − cigarettes smoked in total) × price
	 * per cigarette, cut to at most two decimals. Example: 20 a day on day 2 gives 60 expected; 10
	 * smoked leaves 50 × 0.25 = 12.5.
	 */
	public double calculoDinero() {

		// carga el número de cigarros diarios
		int cdia = AppRespira.getInstance().getCuantoscigarrillos();
		// carga el número de los días
		int ndia = Integer.parseInt(AppRespira.getInstance()
				.getNumeroDiasDesdeOrigen());
		// Counts today too, so day 0 already counts one day of normal smoking.
		ndia++;

		double d = 0;
		double valor = (cdia*ndia - ncontadoracumulado)*AppRespira.getInstance().getPrecioCigarro();
		// Smoking more than the usual amount would give a negative saving, which is shown as 0.
		if (valor < 0){
			d=0;
		}else{
			
			String calculado = valor+"";
			// si contiene decimales, lo separamos
			String[] partes = Utiles.split(calculado, ".");
			if (partes.length >=2){
				try {
					// Cuts rather than rounds: "12.3456" becomes "12.34". With one decimal, as in
					// "12.5", substring(0, 2) throws and the string stays "12.5".
					calculado = partes[0] + "." + partes[1].substring(0, 2);
				} catch (Exception e) {
					// En caso de error dejamos el valor original
				}
			}
			d = Double.parseDouble(calculado);
			
		}

		return d;

	}

	/**
	 * Only the cigarette button is used here: it updates both counters, the bar, the saved text,
	 * the stored values in AppRespira, and the flag for going over the limit.
	 */
	@Override
	public void onClick(View v) {
		if (v == pulsador) {
			ncontador++;
			ncontadoracumulado++;

			long fechadeldiad = AppRespira.getInstance().getDiaD().getTime();

			if (AppRespira.getInstance().getFaseActual() >= 2 && fechadeldiad < System.currentTimeMillis()) {
				valorBarra = 100;
				xdex.setText(ncontador + " de 0");
			}else{
				try {
					valorBarra = (ncontador * 100) / AppRespira.getInstance().getLimite();
				} catch (Exception e) {
					valorBarra = 0;
				}
				xdex.setText(ncontador + " de " + AppRespira.getInstance().getLimite());
			}
			
			
			
			
			// Actualizamos el progreso de la barra
			barra.setProgress(valorBarra);
			
			
			// calculoDinero already cuts to two decimals; this repeats the same formatting on its
			// result.
			String calculado = calculoDinero()+"";
			// si contiene decimales, lo separamos
			String[] partes = Utiles.split(calculado, ".");
			if (partes.length >=2){
				try {
					calculado = partes[0] + "." + partes[1].substring(0, 2);
				} catch (Exception e) {
					// En caso de error dejamos el valor original
				}
			}

			// Escribimos el texto del cálculo de dinero
			ahorrado.setText("Llevas ahorrado: " +calculado+ " €");
			// Saving straight away keeps the count when the screen is rebuilt or reopened.
			AppRespira.getInstance().setContador(ncontador);

			AppRespira.getInstance().setContadorAcumulado(ncontadoracumulado);

			// After D-day in phase 2 or later, any cigarette marks the current phase as over the
			// limit. Before that, only going past the limit (the 11th with a limit of 10) sets the
			// flag, and only in phases 1 and 2.
			if (AppRespira.getInstance().getFaseActual() >= 2 && fechadeldiad < System.currentTimeMillis()) {
					// si ya ha pasado el día D, se marca que ha fumado demasiado en la fase actual
					switch (AppRespira.getInstance().getFaseActual()) {
					case 2:
						AppRespira.getInstance().setDemasiado2(true);
						break;
					case 3:
						AppRespira.getInstance().setDemasiado3(true);
						break;
					case 4:
						AppRespira.getInstance().setDemasiado4(true);
						break;
					}
			}else if (ncontador > AppRespira.getInstance().getLimite()){
					switch (AppRespira.getInstance().getFaseActual()) {
					case 1:
						AppRespira.getInstance().setDemasiado1(true);
						break;
					case 2:
						AppRespira.getInstance().setDemasiado2(true);
						break;
					}
			}
		
		
		}else if (button2 == v){
			AppRespira.getInstance().establaceFechaFase2();
			AppRespira.getInstance().setFaseActual(2);
			verificarEstado();
		}else if (button3 == v){
			AppRespira.getInstance().establaceFechaFase3();
			AppRespira.getInstance().setFaseActual(3);
			verificarEstado();
		}else if (button4 == v){
			AppRespira.getInstance().establaceFechaFase4();
			AppRespira.getInstance().setFaseActual(4);

			verificarEstado();
		}else if (button5 == v){
			AppRespira.getInstance().establaceFechaFase5();
			verificarEstado();
		}
		

	}

}
