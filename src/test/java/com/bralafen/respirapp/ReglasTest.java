/*
 * Checks the rules the app computes without screens: cigarette limits, dependency level, money
 * spent, the gift text, phase dates, text encoding, reply parsing, helper utilities, and the HTTP
 * path to the SOAP server. Most tests set values on the AppRespira singleton and read derived
 * getters back. Dates are fed through the respirapp shared preferences under fechafase1, the same
 * key retrasarInicio edits.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.bralafen.respirapp.conexiones.Connector;
import com.bralafen.respirapp.conexiones.ThreadConexion;
import com.bralafen.respirapp.utiles.Keys;
import com.bralafen.respirapp.utiles.Utiles;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class ReglasTest extends PruebaBase {

	private final AppRespira app = AppRespira.getInstance();

	@Test
	public void limiteDiarioPorTramos() {
		// Each pair is {daily average, allowed}. Anything up to 4, negatives included, allows 2.
		// The asserted steps are 5 to 4, 10 to 6, 11 to 8, 15 to 10, 18 and 20 to 15, 21 to 18, 30
		// to 20, 35 to 25 and 40 to 28, then 35 for 50 and above.
		int[][] casos = { { -1, 2 }, { 2, 2 }, { 4, 2 }, { 5, 4 }, { 10, 6 }, { 11, 8 }, { 15, 10 }, { 18, 15 },
				{ 20, 15 }, { 21, 18 }, { 30, 20 }, { 35, 25 }, { 40, 28 }, { 50, 35 }, { 80, 35 } };
		for (int[] c : casos) assertEquals("media " + c[0], c[1], app.getNumCigarrosAutorizados(c[0]));
		// getLimite applies the same table to the stored daily count, so 18 gives 15.
		app.setCuantoscigarrillos(18);
		assertEquals(15, app.getLimite());
	}

	@Test
	public void nivelDeDependencia() {
		// The assertions fix points of the scale: these lighter answers score 3 and read LEVE. One
		// yes on smoking frequency is enough for MODERADA, a score of 6 is still MODERADA, adding
		// illness makes it ALTA, and the heaviest answers reach 10.
		app.setCuantotiempoprimercigarro("Entre 31 y 60 minutos.");
		app.setRenunciar("Cualquier otro.");
		app.setCuantosdia("Entre 21 y 30.");
		assertEquals("LEVE", app.getNivelDependencia());
		assertEquals(3, app.getEnteroNivelDependencia());
		app.setFumarfrecuencia(true);
		assertEquals("MODERADA", app.getNivelDependencia());
		app.setCuantotiempoprimercigarro("Entre 6 y 30 minutos.");
		app.setRenunciar("El primero de la mañana.");
		assertEquals("MODERADA", app.getNivelDependencia());
		assertEquals(6, app.getEnteroNivelDependencia());
		app.setFumarenfermo(true);
		assertEquals("ALTA", app.getNivelDependencia());
		app.setAbstenerse(true);
		app.setCuantotiempoprimercigarro("En 5 minutos o menos.");
		app.setCuantosdia("31 o más.");
		assertEquals("ALTA", app.getNivelDependencia());
		assertEquals(10, app.getEnteroNivelDependencia());
	}

	@Test
	public void dineroGastadoRegaloYMotivos() {
		app.setEdad(30);
		app.setCuantoscigarrillos(10);
		app.setPreciopaquete(5.0);
		// The value matches 10 cigarettes out of 20 per 5.0 pack each day over 30 years of 365
		// days: 2.5 × 365 × 30 = 27375.
		assertEquals("27375.0", app.getDineroGastado());
		app.setSexo("1");
		assertNotNull(app.getRegalo());
		// The gift depends on sex and age, and the test accepts either of two texts for each case,
		// so the choice within a pair is not fixed.
		assertTrue(Arrays.asList("¡UN SAFARI EN KENIA!", "¡UN PRECIOSO MINI!").contains(app.getTextoRegalo()));
		app.setSexo("0");
		app.setEdad(40);
		assertNotNull(app.getRegalo());
		assertTrue(Arrays.asList("¡UN DEPORTIVO ÚLTIMO MODELO!", "¡UNA LANCHA PARA SURCAR LOS MARES!").contains(app.getTextoRegalo()));

		app.setPreciopaqueteString("4.5");
		// The price is shown with a decimal comma.
		assertEquals("4,5", app.getPrecioPaqueteString());
		app.setMotivos1("Salud");
		app.setMotivos3("Dinero");
		// With no second motive set, the first and third are joined by a single blank line, and no
		// empty entry is left for the gap.
		assertEquals("Salud\n\nDinero", app.getMotivos());
	}

	@Test
	public void fechasDeLasFases() {
		Calendar inicio = Calendar.getInstance();
		// clear() zeroes the time fields, so the start is midnight and the expected day/month
		// strings don't shift.
		inicio.clear();
		inicio.set(2026, Calendar.MARCH, 1);
		app.getSharedPreferences("respirapp", Context.MODE_PRIVATE).edit().putLong("fechafase1", inicio.getTimeInMillis()).commit();
		List<String> fechas = Arrays.asList(app.getFechaFase1InicioFormateada(), app.getFechaFase1FinFormateada(),
				app.getFechaFase2InicioFormateada(), app.getFechaFase2FinFormateada(), app.getFechaFase3InicioFormateada(),
				app.getFechaFase3FinFormateada(), app.getFechaFase4InicioFormateada(), app.getFechaFase4FinFormateada());
		// Counting from the stored start, phase 1 spans days 0 to 7, phase 2 days 8 to 14, phase 3
		// days 15 to 21 and phase 4 days 22 to 28, each shown as dd/MM.
		assertEquals("[01/03, 08/03, 09/03, 15/03, 16/03, 22/03, 23/03, 29/03]", fechas.toString());
		// As Date values, phase 2 is bounded by start plus 7 and start plus 14, one day before its
		// formatted first day.
		assertEquals(AppRespira.addDias(inicio.getTime(), 7), app.getInicioDiaFase2());
		assertEquals(AppRespira.addDias(inicio.getTime(), 14), app.getFinDiaFase2());

		// 36 hours ago is a day and a half, which counts as 1 whole day.
		app.getSharedPreferences("respirapp", Context.MODE_PRIVATE).edit()
				.putLong("fechafase1", System.currentTimeMillis() - 36 * 3600000L).commit();
		assertEquals("1", app.getNumeroDiasDesdeOrigen());
	}

	@Test
	public void codificacionYLecturaDeRespuestas() throws Exception {
		// Codificar transforms the text and then Base64-encodes its UTF-8 bytes. Decodificar takes
		// the transformed text without Base64 and gives back the original.
		assertEquals(Base64.encodeToString("Frf s 7".getBytes("UTF-8"), Base64.DEFAULT), Utiles.Codificar("Ana ñ 7"));
		assertEquals("Ana ñ 7", Utiles.Decodificar("Frf s 7"));

		String ok = "<ValidarUsuarioResult>99</ValidarUsuarioResult><InicioRetoResult>99</InicioRetoResult>"
				+ "<AltaUsuarioResult>99</AltaUsuarioResult><EvaluacionInicialResult>99</EvaluacionInicialResult>";
		assertTrue(Utiles.parseaValidarUsuario(ok));
		assertEquals(99, Utiles.parseaFase1(ok));
		assertEquals(99, Utiles.parseaAltaUsuario(ok));
		assertTrue(Utiles.parseaValidarEvaluacion(ok));
		// replace changes all four result tags at once. The two integer parsers read 10 as a
		// number, while the two boolean parsers treat it as false.
		String diez = ok.replace("99", "10");
		assertFalse(Utiles.parseaValidarUsuario(diez));
		assertEquals(10, Utiles.parseaFase1(diez));
		assertEquals(10, Utiles.parseaAltaUsuario(diez));
		assertFalse(Utiles.parseaValidarEvaluacion(diez));
		// Empty input, the code 01 and an unknown tag all read as false or 0.
		for (String malo : new String[] { "", ok.replace("99", "01"), "<Otro>99</Otro>" }) {
			assertFalse(Utiles.parseaValidarUsuario(malo));
			assertEquals(0, Utiles.parseaFase1(malo));
			assertEquals(0, Utiles.parseaAltaUsuario(malo));
			assertFalse(Utiles.parseaValidarEvaluacion(malo));
		}
	}

	@Test
	public void utilidades() throws Exception {
		assertArrayEquals(new String[] { "1", "Ana" }, Utiles.split("1|Ana", "|"));
		// Empty pieces at either end are dropped rather than returned as empty strings.
		assertArrayEquals(new String[] { "a", "b" }, Utiles.split("|a|b|", "|"));
		// A null string or an empty delimiter is refused with IllegalArgumentException.
		try {
			Utiles.split(null, "|");
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			Utiles.split("a", "");
			fail();
		} catch (IllegalArgumentException e) {
		}
		// md55 and md5 are both expected to give lowercase 32-digit hex digests, including for
		// empty input.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utiles.md55("abc"));
		assertEquals("4d186321c1a7f0f354b297e8914ab240", Utiles.md5("hola"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utiles.md5(""));
		assertEquals("hola", Utiles.input2String(new ByteArrayInputStream("hola".getBytes())));

		Context contexto = app;
		// Robolectric starts with an active network, and removing it makes the check return false.
		assertTrue(Utiles.checkInternetConnection(contexto));
		shadowOf((ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Utiles.checkInternetConnection(contexto));
	}

	@Test
	public void conexionConElServicio() throws Exception {
		// Keys.direccion reaches the server started for the test, and an unregistered nick gets
		// 01.
		String respuesta = Connector.sendPost(Keys.direccion, "<tns:nick>x</tns:nick>", Keys.validarusuario);
		assertTrue(respuesta.contains("<ValidarUsuarioResult>01</ValidarUsuarioResult>"));

		// Once the server is stopped, sendPost throws IOException. ThreadConexion reports the same
		// failure as a message to its handler with a null obj.
		servidor.parar();
		try {
			Connector.sendPost(Keys.direccion, "", Keys.validarusuario);
			fail();
		} catch (java.io.IOException e) {
		}
		final Message[] recibido = new Message[1];
		new ThreadConexion(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The message is copied because the looper recycles the original after
				// handleMessage returns.
				recibido[0] = Message.obtain(msg);
			}
		}, "", Keys.direccion, Keys.validarusuario).start();
		// The handler runs on the main looper, which Robolectric only drains when idled, so the
		// loop idles it and sleeps to give the background thread time, for up to ten seconds.
		long limite = System.currentTimeMillis() + 10000;
		while (recibido[0] == null && System.currentTimeMillis() < limite) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(recibido[0]);
		assertNull(recibido[0].obj);
	}
}
