package com.bralafen.respirapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.ServidorSoap;

/**
 * Base de las pruebas: arranca el servicio de sustitución, apunta la app a él y recorre las
 * pantallas como lo haría el usuario.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

	protected ServidorSoap servidor;

	@Before
	public void arrancarServidor() throws Exception {
		servidor = new ServidorSoap(0);
		System.setProperty("respirapp.servidor", "http://127.0.0.1:" + servidor.getPuerto());
	}

	@After
	public void pararServidor() {
		servidor.parar();
		System.clearProperty("respirapp.servidor");
	}

	/** Abre la última pantalla que a ha pedido y espera al servicio si lo llama al crearse. */
	protected Activity siguiente(Activity a) throws Exception {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull("no se ha abierto ninguna pantalla", i);
		Class<? extends Activity> clase = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		Activity nueva = Robolectric.buildActivity(clase, i).setup().get();
		esperarServicio();
		return nueva;
	}

	/** Pulsa la vista id y espera la respuesta del servicio si la pulsación lo ha llamado. */
	protected void pulsar(View raiz, int id) throws Exception {
		raiz.findViewById(id).performClick();
		esperarServicio();
	}

	protected void pulsar(Activity a, int id) throws Exception {
		pulsar(a.getWindow().getDecorView(), id);
	}

	protected void pulsar(Dialog d, int id) throws Exception {
		pulsar(d.getWindow().getDecorView(), id);
	}

	protected void esperarServicio() throws Exception {
		long limite = System.currentTimeMillis() + 10000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// Una respuesta puede abrir otra espera (la foto tras el alta): se mira siempre la última
			Dialog d = ShadowDialog.getLatestDialog();
			if (!(d instanceof ProgressDialog) || !d.isShowing()) return;
			Thread.sleep(10);
		} while (System.currentTimeMillis() < limite);
		throw new AssertionError("el servicio no ha contestado");
	}

	protected void pulsarFila(Activity a, int lista, int posicion) {
		ListView l = (ListView) a.findViewById(lista);
		l.performItemClick(l.getAdapter().getView(posicion, null, l), posicion, posicion);
	}

	protected Dialog popup() {
		return ShadowDialog.getLatestDialog();
	}

	protected String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected String texto(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	protected void escribir(Activity a, int id, String texto) {
		((TextView) a.findViewById(id)).setText(texto);
	}

	protected void elegir(Activity a, int grupo, String etiqueta) {
		RadioGroup g = (RadioGroup) a.findViewById(grupo);
		for (int i = 0; i < g.getChildCount(); i++) {
			RadioButton b = (RadioButton) g.getChildAt(i);
			if (b.getText().toString().equals(etiqueta)) b.performClick();
		}
	}

	/** Registro completo desde la pantalla de inicio; devuelve la pantalla "Enhorabuena". */
	protected Activity registrar(String nombre) throws Exception {
		return siguiente(altaHastaPaso3(nombre));
	}

	/** Los tres pasos del registro hasta la respuesta de AltaUsuario; devuelve el paso 3. */
	protected Activity altaHastaPaso3(String nombre) throws Exception {
		Activity a = Robolectric.setupActivity(PrincipalActivity.class);
		pulsar(a, R.id.principal_registroidentifica);
		a = siguiente(a);
		pulsar(a, R.id.registro_crearcuenta);
		a = siguiente(a);
		elegir(a, R.id.radio, "Mujer");
		escribir(a, R.id.registro_nombre, nombre);
		escribir(a, R.id.registro_pass, "clave1");
		escribir(a, R.id.registro_mail, "ana@correo.es");
		pulsar(a, R.id.registro_crearcuenta1);
		a = siguiente(a);
		((android.widget.DatePicker) a.findViewById(R.id.dpResult)).updateDate(1990, 0, 1);
		pulsar(a, R.id.registro_crearcuenta2);
		a = siguiente(a);
		pulsar(a, R.id.registro_crearcuenta3);
		return a;
	}

	/** Registro y evaluación (10 años fumando, cigarrillos al día, paquete a 5) hasta el inicio de la fase 1. */
	protected Activity evaluar(Activity completo, String cigarrillos) throws Exception {
		pulsar(completo, R.id.registrocompleto_crearcuenta);
		Activity a = siguiente(completo);
		escribir(a, R.id.evaluacion_01, "10");
		escribir(a, R.id.evaluacion_02, cigarrillos);
		escribir(a, R.id.evaluacion_03, "5");
		pulsar(a, R.id.evaluacion_siguiente);
		a = siguiente(a);
		elegir(a, R.id.radio, "En 5 minutos o menos.");
		elegir(a, R.id.radiosino, "SI");
		elegir(a, R.id.radiocostar, "El primero de la mañana.");
		elegir(a, R.id.radiocuantos, "31 o más.");
		elegir(a, R.id.radiosino2, "SI");
		elegir(a, R.id.radiosino3, "SI");
		pulsar(a, R.id.evaluacion_siguiente);
		a = siguiente(a);
		a.findViewById(R.id.checkBox1).performClick();
		escribir(a, R.id.evaluacion_textolargo, "Por mis hijos");
		pulsar(a, R.id.evaluacion_siguiente);
		return siguiente(a);
	}

	/** Desde el resumen de la evaluación hasta la pantalla de inicio del reto. */
	protected Activity empezarReto(Activity resumen) throws Exception {
		pulsar(resumen, R.id.registrocompleto_crearcuenta);
		pulsar(popup(), R.id.ook);
		Activity a = siguiente(resumen);
		pulsar(a, R.id.fase1_siguiente);
		return siguiente(a);
	}

	protected Activity alInicio(String nombre, String cigarrillos) throws Exception {
		return empezarReto(evaluar(registrar(nombre), cigarrillos));
	}

	/** Lleva el inicio del programa dias días atrás. */
	protected void retrasarInicio(int dias) {
		AppRespira app = AppRespira.getInstance();
		app.getSharedPreferences("respirapp", Context.MODE_PRIVATE).edit()
				.putLong("fechafase1", app.getFecha1() - dias * 86400000L).commit();
	}

	/** Como si la app se cerrara y se abriera: una AppRespira nueva sobre los mismos datos. */
	protected void reiniciarProceso() {
		AppRespira nueva = new AppRespira();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, nueva, "attachBaseContext",
				ClassParameter.from(Context.class, AppRespira.getInstance().getBaseContext()));
		nueva.onCreate();
	}

	/** Una imagen que solo se puede leer desde su URI, como la de un proveedor de documentos. */
	protected Uri imagenDeGaleria(Activity a) {
		Uri uri = Uri.parse("content://documentos/imagen/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		return uri;
	}

	protected Activity abrir(Class<? extends Activity> clase) throws Exception {
		Activity a = Robolectric.setupActivity(clase);
		esperarServicio();
		return a;
	}
}
