/*
 * Drives the registration and login screens one by one against the SOAP server that PruebaBase
 * starts, and checks toasts, popups, the next screen opened and the server's list of answered
 * calls. Each test gets a new server, so every call list starts empty. The screens pass the user's
 * data to each other through the AppRespira singleton.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.DatePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistroTest extends PruebaBase {

	@Test
	public void registroConFotoYNickRepetido() throws Exception {
		// Step 3 is opened directly, so the nick it sends comes only from the singleton value set
		// on the next line, not from steps 1 and 2.
		Activity paso3 = Robolectric.setupActivity(RegistroPasos3Activity.class);
		AppRespira.getInstance().setRegistro_nombre("Ana");
		pulsar(paso3, R.id.registro_sacarfoto);
		// The camera request is captured so that the result below answers that exact intent, with
		// the photo as a small bitmap in the "data" extra.
		Intent camara = shadowOf(paso3).getNextStartedActivity();
		Intent foto = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		shadowOf(paso3).receiveResult(camara, Activity.RESULT_OK, foto);
		// La galería, con un proveedor que no da la ruta del fichero
		pulsar(paso3, R.id.registro_eligefoto);
		shadowOf(paso3).receiveResult(shadowOf(paso3).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(imagenDeGaleria(paso3)));
		// No toast means the screen refused neither the camera bitmap nor the gallery URI.
		assertNull(ShadowToast.getLatestToast());
		pulsar(paso3, R.id.registro_crearcuenta3);
		Activity completo = siguiente(paso3);
		assertEquals("Enhorabuena Ana ¡Ya formas parte del reto!", texto(completo, R.id.registrotitulo));
		// AnexarImagen answers 99 only for a nick that is already registered and a well-formed
		// Base64 image field, so this list also shows that the picture goes out encoded and after
		// the account exists.
		assertEquals("[AltaUsuario 99, AnexarImagen 99]", servidor.llamadas.toString());

		// El mismo nick desde la pantalla de inicio: popup del doble y vuelta al paso 1
		Activity paso3bis = altaHastaPaso3("Ana");
		// The server still holds Ana from the first registration, so AltaUsuario answers 10 and
		// the flow stays on step 3 with the duplicate popup instead of moving on.
		assertTrue(paso3bis instanceof RegistroPasos3Activity);
		Dialog doble = popup();
		assertEquals("Oh, oh! ¡Tienes un doble!", texto(doble, R.id.texto));
		pulsar(doble, R.id.ook);
		assertTrue(siguiente(paso3bis) instanceof RegistroPasos1Activity);
	}

	@Test
	public void identificacion() throws Exception {
		// Registers Luis with the password clave1 that altaHastaPaso3 types, which gives the
		// account to log into.
		assertTrue(registrar("Luis") instanceof RegistroCompletoActivity);
		Activity login = Robolectric.setupActivity(RegistroActivity.class);
		pulsar(login, R.id.registro_hecho);
		// The empty-field check makes no call, because the call list checked below has no entry
		// for it.
		assertEquals("Debe rellenar todos los campos", ShadowToast.getTextOfLatestToast());

		escribir(login, R.id.registro_nombre, "Luis");
		escribir(login, R.id.registro_pass, "mala");
		// With a wrong password ValidarUsuario answers 01, the login screen opens nothing, and a
		// popup asks for the password again.
		pulsar(login, R.id.registro_hecho);
		Dialog reintento = popup();
		assertEquals("Contraseña incorrecta", texto(reintento, R.id.texto));
		assertNull(shadowOf(login).getNextStartedActivity());
		// The name field is emptied before the retry to show that the retry reuses the nick from
		// the first attempt; sending the empty field would find no user and get 01 again.
		escribir(login, R.id.registro_nombre, "");
		((android.widget.EditText) reintento.findViewById(R.id.editado)).setText("clave1");
		pulsar(reintento, R.id.ook);
		// Usuario nuevo, sin reto empezado: pantalla de enhorabuena
		assertTrue(siguiente(login) instanceof RegistroCompletoActivity);
		// There is one call per attempt: the registration, the refused login and the accepted
		// retry.
		assertEquals("[AltaUsuario 99, ValidarUsuario 01, ValidarUsuario 99]", servidor.llamadas.toString());

		pulsar(login, R.id.registro_olvidadopass);
		// The forgotten-password button hands off through an ACTION_VIEW intent rather than
		// opening an app screen.
		assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
		pulsar(login, R.id.registro_crearcuenta);
		assertTrue(siguiente(login) instanceof RegistroPasos1Activity);
	}

	@Test
	public void reglasDeLosPasos1y2() throws Exception {
		Activity paso1 = Robolectric.setupActivity(RegistroPasos1Activity.class);
		elegir(paso1, R.id.radio, "Hombre");
		// The surrounding spaces are trimmed before the name is stored, as the Pepe assertion
		// below shows.
		escribir(paso1, R.id.registro_nombre, " Pepe ");
		escribir(paso1, R.id.registro_pass, "x");
		escribir(paso1, R.id.registro_mail, "pepe@correo");
		pulsar(paso1, R.id.registro_crearcuenta1);
		assertEquals("Debe introducir un correo valido", ShadowToast.getTextOfLatestToast());
		escribir(paso1, R.id.registro_mail, "pepe@correo.es");
		escribir(paso1, R.id.registro_pass, "");
		pulsar(paso1, R.id.registro_crearcuenta1);
		assertEquals("Debe rellenar todos los campos", ShadowToast.getTextOfLatestToast());
		escribir(paso1, R.id.registro_pass, "x");
		pulsar(paso1, R.id.registro_crearcuenta1);
		assertTrue(siguiente(paso1) instanceof RegistroPasos2Activity);
		// Choosing Hombre stores the sex as the string "0".
		assertEquals("0", AppRespira.getInstance().getSexo());
		assertEquals("Pepe", AppRespira.getInstance().getRegistro_nombre());

		Activity paso2 = Robolectric.setupActivity(RegistroPasos2Activity.class);
		DatePicker fecha = (DatePicker) paso2.findViewById(R.id.dpResult);
		// DatePicker months are zero-based, so 4 is May. Depending on today's date, the first
		// birth date gives an age of 12 or 13 and the second an age of 15 or 16, so the refusal
		// and the acceptance hold on any day.
		int anio = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		fecha.updateDate(anio - 13, 4, 5);
		pulsar(paso2, R.id.registro_crearcuenta2);
		assertEquals("Debe introducir una fecha de nacimiento válida", ShadowToast.getTextOfLatestToast());
		fecha.updateDate(anio - 16, 4, 5);
		pulsar(paso2, R.id.registro_crearcuenta2);
		assertEquals("Debe introducir el DNI", ShadowToast.getTextOfLatestToast());
		escribir(paso2, R.id.registro_dni, "1234-X");
		pulsar(paso2, R.id.registro_crearcuenta2);
		// Only the start of the message is fixed, because more text follows it; the hyphen is what
		// makes the document invalid.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("El documento introducido no es válido"));
		escribir(paso2, R.id.registro_dni, "1234X");
		pulsar(paso2, R.id.registro_crearcuenta2);
		assertTrue(siguiente(paso2) instanceof RegistroPasos3Activity);
		// The stored birth date is day/month/year, with the day unpadded and the month one-based
		// and padded, so day 5 and month index 4 become 5/05.
		assertEquals("5/05/" + (anio - 16), AppRespira.getInstance().getRegistro_fechanacimiento());
	}
}
