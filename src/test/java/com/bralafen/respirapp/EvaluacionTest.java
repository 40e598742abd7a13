/*
 * Tests the initial evaluation. One test follows the full path from registration to the summary
 * screen and into Fase1Activity. The other checks the field rules of steps 1 and 3. In both, the
 * calls the test service receives are recorded in servidor.llamadas.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EvaluacionTest extends PruebaBase {

	@Test
	public void evaluacionYResumen() throws Exception {
		// Eva is registered and evaluated with 2 as the daily cigarette count, and the summary
		// derives spending, dependence and motives from those answers.
		Activity resumen = evaluar(registrar("Eva"), "2");
		assertTrue(resumen instanceof EvaluacionCompletoActivity);
		// Both calls got code 99, in order: registration first, then the evaluation.
		assertEquals("[AltaUsuario 99, EvaluacionInicial 99]", servidor.llamadas.toString());
		assertEquals("Estos son tus datos Eva", texto(resumen, R.id.evaluacioncompletotitulo));
		assertEquals("2 cigarrillos al día", texto(resumen, R.id.ncigarrillosdia));
		assertEquals("Tu nivel de dependencia es: ALTA", texto(resumen, R.id.ndependencia));
		// 10 años x 365 x 2 cigarrillos x 0,25 €
		assertEquals("1825€ solo en tabaco", texto(resumen, R.id.dinerogastado));
		String regalo = texto(resumen, R.id.comprado2);
		// The gift text is one of two possible values, so either is accepted.
		assertTrue(regalo, regalo.equals("¡UNA TARDE CON UNA PERSONAL SHOPPER!") || regalo.equals("¡UN RELAJANTE SPA!"));
		assertEquals("Por mi salud\n\n", texto(resumen, R.id.motivos1));
		assertEquals("Por mis hijos", texto(resumen, R.id.motivosimportante));

		pulsar(resumen, R.id.registrocompleto_crearcuenta);
		assertEquals("¡Bienvenido!", texto(popup(), R.id.texto));
		pulsar(popup(), R.id.ook);
		assertTrue(siguiente(resumen) instanceof Fase1Activity);
	}

	@Test
	public void reglasDeLosPasos1y3() throws Exception {
		Activity paso1 = Robolectric.setupActivity(EvaluacionPasos1Activity.class);
		pulsar(paso1, R.id.evaluacion_siguiente);
		assertEquals("Debe rellenar todos los campos", ShadowToast.getTextOfLatestToast());
		escribir(paso1, R.id.evaluacion_01, "10");
		escribir(paso1, R.id.evaluacion_02, "20");
		// A comma decimal is rejected with the tobacco price toast and no next screen. The dot
		// form entered on the next try is accepted.
		escribir(paso1, R.id.evaluacion_03, "5,25");
		pulsar(paso1, R.id.evaluacion_siguiente);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("El precio del tabaco"));
		assertNull(shadowOf(paso1).getNextStartedActivity());
		escribir(paso1, R.id.evaluacion_03, "5.25");
		pulsar(paso1, R.id.evaluacion_siguiente);
		assertTrue(siguiente(paso1) instanceof EvaluacionPasos2Activity);
		// With 10 and 20 in the first two fields the limit comes out as 15, and the price is kept
		// as text with a comma, 5,25.
		assertEquals(15, AppRespira.getInstance().getLimite());
		assertEquals("5,25", AppRespira.getInstance().getPrecioPaqueteString());

		Activity paso3 = Robolectric.setupActivity(EvaluacionPasos3Activity.class);
		pulsar(paso3, R.id.evaluacion_siguiente);
		assertEquals("Seleccione como mínimo 1 motivo", ShadowToast.getTextOfLatestToast());
		for (int id : new int[] { R.id.checkBox2, R.id.checkBox4, R.id.checkBox6, R.id.checkBox7 }) {
			paso3.findViewById(id).performClick();
		}
		pulsar(paso3, R.id.evaluacion_siguiente);
		assertEquals("Seleccione como máximo 3 motivos", ShadowToast.getTextOfLatestToast());
		// Four ticked motives exceed the maximum of three; unticking checkBox4 leaves three, which
		// passes the check.
		paso3.findViewById(R.id.checkBox4).performClick();
		// El servicio no conoce a este usuario: popup de error
		AppRespira.getInstance().setRegistro_nombre("Nadie");
		pulsar(paso3, R.id.evaluacion_siguiente);
		assertEquals("Error en la evaluación", texto(popup(), R.id.texto));
		// The chosen motives are stored even though the service rejected the nick with code 01.
		assertEquals("Por mi familia\nPor estar en forma\nPor sentirme libre", AppRespira.getInstance().getMotivos());
		assertEquals("[EvaluacionInicial 01]", servidor.llamadas.toString());
	}
}
