/*
 * Robolectric tests of the help and sharing screens, driven through the PruebaBase helpers. Each
 * phase row of the help list must open its detail screen, and that screen's first row must open
 * the next page. The app-help list opens an image screen, and further rows launch web links. The
 * share buttons build a text intent, and the boot receiver writes to the log.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AyudaTest extends PruebaBase {


	@Test
	public void ayudaDeFasesDeLaAppYEnlaces() throws Exception {
		Activity ayuda = abrir(AyudaActivity.class);
		Class<?>[] fases = { AyudaFase1DetalleActivity.class, AyudaFase2DetalleActivity.class,
				AyudaFase3DetalleActivity.class, AyudaFase4DetalleActivity.class };
		int[] listas = { R.id.list_ayudadetalle1, R.id.list_ayudadetalle2, R.id.list_ayudadetalle3, R.id.list_ayudadetalle4 };
		Class<?>[] paginas = { AyudaFase1_1Detalle2Activity.class, AyudaFase2Detalle2Activity.class,
				AyudaFase3_1Detalle2Activity.class, AyudaFase4Detalle2Activity.class };
		// The same index i selects the phase row in the help list and the matching detail class,
		// list id and page class in the three arrays.
		for (int i = 0; i < fases.length; i++) {
			pulsarFila(ayuda, R.id.list_ayuda1, i);
			Activity fase = siguiente(ayuda);
			assertEquals(fases[i], fase.getClass());
			pulsarFila(fase, listas[i], 0);
			assertEquals(paginas[i], siguiente(fase).getClass());
		}

		pulsarFila(ayuda, R.id.list_ayuda2, 0);
		Activity app = siguiente(ayuda);
		pulsarFila(app, R.id.list_ayudapp, 2);
		Activity imagen = siguiente(app);
		// Row 2 of the app-help list passes the image name screen3 as the img extra, and the image
		// screen must resolve that name to a drawable.
		assertEquals("screen3", imagen.getIntent().getStringExtra("img"));
		assertNotNull(((ImageView) imagen.findViewById(R.id.img)).getDrawable());

		// Rows 1 to 3 of the second list start ACTION_VIEW intents to the web site instead of an
		// activity of the app.
		for (int i = 1; i <= 3; i++) {
			pulsarFila(ayuda, R.id.list_ayuda2, i);
			Intent web = shadowOf(ayuda).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertTrue(web.getDataString().contains("fundacion-ejemplo.example"));
		}
	}

	@Test
	public void compartirLaApp() throws Exception {
		Activity compartir = abrir(CompartirActivity.class);
		pulsar(compartir, R.id.compartir);
		Intent envio = shadowOf(compartir).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("Respirapp, Vence al humo."));
		for (Class<? extends Activity> c : List.of(AeccActivity.class, InfoTabacoActivity.class, ConsultorPersonalActivity.class)) {
			assertNotNull(abrir(c).findViewById(R.id.compartir));
		}
	}

	@Test
	public void elArranqueDelTelefonoQuedaEnElLog() {
		Intent arranque = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> receptores = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(arranque, 0);
		// The manifest must register Receiverboot for BOOT_COMPLETED. Its onReceive is then called
		// directly, and its first log line under the app tag must be REINICIADO.
		assertEquals(Receiverboot.class.getName(), receptores.get(0).activityInfo.name);
		new Receiverboot().onReceive(RuntimeEnvironment.getApplication(), arranque);
		assertEquals("REINICIADO", ShadowLog.getLogsForTag("Respirapp").get(0).msg);
	}
}
