/*
 * Tests the home menu and the screens it reaches. Each menu button must open its screen. The
 * profile shows phase 1 data and replaces the photo from the camera or the gallery. Mis retos
 * opens only the phases already reached, and Mis medallas colours and unlocks medals according to
 * the phase. Each medal screen shares its text and leads on to the next phase.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends PruebaBase {


	@Test
	public void elMenuAbreCadaPantalla() throws Exception {
		Activity home = alInicio("Sara", "2");
		int[] botones = { R.id.btop1, R.id.btop2, R.id.btop3, R.id.btop4, R.id.btop5 };
		Class<?>[] pantallas = { MiperfilActivity.class, MisretosActivity.class, MismedallasActivity.class,
				AyudaActivity.class, CompartirActivity.class };
		// Button i must open pantallas[i], so the two arrays are kept in the same order.
		for (int i = 0; i < botones.length; i++) {
			pulsar(home, botones[i]);
			assertEquals(pantallas[i], siguiente(home).getClass());
		}
	}

	@Test
	public void miPerfilYCambioDeFoto() throws Exception {
		alInicio("Sara", "2");
		Activity perfil = abrir(MiperfilActivity.class);
		assertEquals("Sara", texto(perfil, R.id.nombre));
		assertEquals("Fase 1: empieza a reducir el consumo", texto(perfil, R.id.tfase));
		assertTrue(texto(perfil, R.id.tfasex).startsWith("En esta fase tienes que reducir"));
		// With a limit of 2 a day, none smoked and 0,25 € each, one day saves 2 x 0,25 = 0.5.
		assertEquals("Llevas ahorrado: 0.5 €", texto(perfil, R.id.ahorrado));
		assertEquals("Por mi salud\n\n", texto(perfil, R.id.motivos1));
		assertEquals("Por mis hijos", texto(perfil, R.id.motivosx));
		assertEquals(View.GONE, perfil.findViewById(R.id.bcerrar).getVisibility());

		pulsar(perfil, R.id.edita);
		pulsar(popup(), R.id.camara);
		Intent camara = shadowOf(perfil).getNextStartedActivity();
		Bitmap foto = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		shadowOf(perfil).receiveResult(camara, Activity.RESULT_OK, new Intent().putExtra("data", foto));
		// A 300 x 300 camera bitmap is stored 150 pixels wide.
		assertEquals(150, AppRespira.getInstance().getFoto().getWidth());

		// De la galería, con un proveedor que no da la ruta del fichero
		Bitmap anterior = AppRespira.getInstance().getFoto();
		pulsar(perfil, R.id.edita);
		pulsar(popup(), R.id.elige);
		shadowOf(perfil).receiveResult(shadowOf(perfil).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(imagenDeGaleria(perfil)));
		// The check is only that the stored Bitmap is a different object from the camera one.
		assertTrue(anterior != AppRespira.getInstance().getFoto());
	}

	@Test
	public void misRetosAbrenSoloLasFasesAlcanzadas() throws Exception {
		AppRespira.getInstance().establaceFechaFase1();
		AppRespira.getInstance().setFaseActual(2);
		Activity retos = abrir(MisretosActivity.class);
		// Right after the phase 1 date is set, no day has passed, hence 0 días.
		assertEquals("0 días", texto(retos, R.id.titulondias));
		// Rows are zero based. Row 1 is phase 2, which is reachable at phase 2, while row 2, phase
		// 3, shows the blocked toast.
		pulsarFila(retos, R.id.list_misretos, 1);
		assertEquals(MisretosFase2DetalleActivity.class, siguiente(retos).getClass());
		pulsarFila(retos, R.id.list_misretos, 2);
		assertEquals("Fase bloqueada", ShadowToast.getTextOfLatestToast());

		// At phase 4, the rows for phases 3 and 4 both open their detail screens.
		AppRespira.getInstance().setFaseActual(4);
		retos = abrir(MisretosActivity.class);
		pulsarFila(retos, R.id.list_misretos, 2);
		Activity detalle3 = siguiente(retos);
		assertEquals("Del día " + AppRespira.getInstance().getFechaFase3InicioFormateada() + " al día "
				+ AppRespira.getInstance().getFechaFase3FinFormateada(), texto(detalle3, R.id.fechafase3));
		pulsarFila(retos, R.id.list_misretos, 3);
		assertEquals(MisretosFase4DetalleActivity.class, siguiente(retos).getClass());
	}

	@Test
	public void misMedallasSegunLaFase() throws Exception {
		AppRespira.getInstance().setFaseActual(3);
		Activity medallas = abrir(MismedallasActivity.class);
		// At phase 3, the second medal text is white and the third is not.
		assertEquals(Color.WHITE, ((TextView) medallas.findViewById(R.id.texto2)).getCurrentTextColor());
		assertTrue(Color.WHITE != ((TextView) medallas.findViewById(R.id.texto3)).getCurrentTextColor());

		pulsar(medallas, R.id.imagen1);
		Activity bronce = siguiente(medallas);
		// A bronze screen opened from Mis medallas hides its next button.
		assertEquals(View.GONE, bronce.findViewById(R.id.bt_siguiente).getVisibility());
		pulsar(medallas, R.id.imagen3);
		// At phase 3, medals 3 and 4 are not yet open. Each shows its own popup, and closing the
		// second popup finishes Mis medallas.
		assertEquals("¡Uy!... ¡todavía no!", texto(popup(), R.id.texto));
		pulsar(medallas, R.id.imagen4);
		assertEquals("¡Oh, oh!", texto(popup(), R.id.texto));
		pulsar(popup(), R.id.ook);
		assertTrue(medallas.isFinishing());
	}

	@Test
	public void lasPantallasDeMedallaCompartenYSiguen() throws Exception {
		Class<?>[] medallas = { MisMedallasBronce.class, MisMedallasPlata.class, MisMedallasOro.class, MisMedallasPlatino.class };
		Class<?>[] despues = { Fase2Activity.class, Fase3Activity.class, Fase4Activity.class, FinOKActivity.class };
		String[] textos = { "bronce", "plata", "oro", "platino" };
		// Index i pairs a medal screen with the screen its next button opens and with the word its
		// shared text must name.
		for (int i = 0; i < medallas.length; i++) {
			Activity m = abrir(medallas[i].asSubclass(Activity.class));
			pulsar(m, R.id.bt_mismedallas1);
			Intent compartir = shadowOf(m).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, compartir.getAction());
			assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).startsWith("He ganado la medalla de " + textos[i]));
			pulsar(m, R.id.bt_siguiente);
			assertEquals(despues[i], siguiente(m).getClass());
		}
	}
}
