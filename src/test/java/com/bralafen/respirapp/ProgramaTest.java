/*
 * Runs the challenge program through its phases with the PruebaBase helpers: starting the
 * challenge, logging back in, and counting cigarettes per day and in total. It then follows the
 * weekly move from phase to phase, with or without a medal, down to both end screens. After
 * retrasarInicio(n), opening Fase1HomeActivity again behaves as if n more days had passed, as the
 * counters and phase changes below show.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.SeekBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProgramaTest extends PruebaBase {

	@Test
	public void inicioDelRetoYVueltaDelUsuario() throws Exception {
		Activity home = alInicio("Rosa", "2");
		assertTrue(home instanceof Fase1HomeActivity);
		assertEquals("FASE 1: empieza a reducir el consumo", texto(home, R.id.tnavegacion));
		assertEquals("Tu objetivo de hoy es no fumar más de 2 cigarrillos", texto(home, R.id.tleyenda));
		assertEquals("0 de 2", texto(home, R.id.xdex));
		// Days since the start are returned as text, 0 on the first day.
		assertEquals("0", AppRespira.getInstance().getNumeroDiasDesdeOrigen());

		Activity login = Robolectric.setupActivity(RegistroActivity.class);
		escribir(login, R.id.registro_nombre, "Rosa");
		escribir(login, R.id.registro_pass, "clave1");
		pulsar(login, R.id.registro_hecho);
		// A registered nick and password go straight to the program home, not to the phase 1
		// instructions.
		assertTrue(siguiente(login) instanceof Fase1HomeActivity);

		// El servicio ya tiene el reto de ese nick (10): el programa empieza igual
		Activity fase1 = abrir(Fase1Activity.class);
		pulsar(fase1, R.id.fase1_siguiente);
		assertTrue(siguiente(fase1) instanceof Fase1HomeActivity);
		// Un nick que el servicio no conoce: popup de error y ninguna pantalla nueva
		AppRespira.getInstance().setRegistro_nombre("Nadie");
		fase1 = abrir(Fase1Activity.class);
		pulsar(fase1, R.id.fase1_siguiente);
		assertEquals("Ha ocurrido un error", texto(popup(), R.id.texto));
		assertNull(shadowOf(fase1).getNextStartedActivity());
		// Indices 2 to 5 skip the first two calls. They cover the first InicioReto, the login, the
		// repeated start (10) and the unknown nick (01).
		assertEquals("[InicioReto 99, ValidarUsuario 99, InicioReto 10, InicioReto 01]",
				servidor.llamadas.subList(2, 6).toString());
	}

	@Test
	public void cadaCigarrilloCuentaHoyYEnTotal() throws Exception {
		Activity home = alInicio("Pablo", "2");
		pulsar(home, R.id.bt_pulsador);
		assertEquals("1 de 2", texto(home, R.id.xdex));
		// One of two cigarettes puts the bar at 50.
		assertEquals(50, ((SeekBar) home.findViewById(R.id.seekBar1)).getProgress());
		// (2 al día x 1 día - 1 fumado) x 0,25 €
		assertEquals("Llevas ahorrado: 0.25 €", texto(home, R.id.ahorrado));

		retrasarInicio(1);
		home = abrir(Fase1HomeActivity.class);
		assertEquals("0 de 2", texto(home, R.id.xdex));
		assertEquals(1, AppRespira.getInstance().getContadorAcumulado());
		// A day later, today's count restarts at 0 while the total keeps 1. The saving is (2 x 2
		// days - 1) x 0,25 = 0.75.
		assertEquals("Llevas ahorrado: 0.75 €", texto(home, R.id.ahorrado));
	}

	@Test
	public void desliceEnLaFase1SinMedallaDeBronce() throws Exception {
		Activity home = alInicio("Jon", "2");
		// Three cigarettes on a limit of 2 break phase 1, so after 7 days the app goes to
		// Fase2Activity with no bronze medal.
		for (int i = 0; i < 3; i++) pulsar(home, R.id.bt_pulsador);
		reiniciarProceso();
		retrasarInicio(7);
		home = abrir(Fase1HomeActivity.class);
		assertTrue(siguiente(home) instanceof Fase2Activity);
	}

	@Test
	public void lasCuatroFasesConSusMedallasHastaElFinal() throws Exception {
		Activity home = alInicio("Marta", "2");
		// Dentro del límite: la primera semana da la medalla de bronce
		pulsar(home, R.id.bt_pulsador);
		pulsar(home, R.id.bt_pulsador);
		retrasarInicio(8);
		// Two cigarettes stay within the limit, so 8 days later the bronze medal screen appears
		// first.
		home = abrir(Fase1HomeActivity.class);
		Activity bronce = siguiente(home);
		assertTrue(bronce instanceof MisMedallasBronce);
		pulsar(bronce, R.id.bt_siguiente);
		Activity fase2 = siguiente(bronce);
		assertEquals("Marta, elige el día D.", texto(fase2, R.id.header));
		pulsar(fase2, R.id.fase2_siguiente);

		// El día D, dentro de la fase 2
		Activity dia = siguiente(fase2);
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		// Phase 2 starts 7 days after the first date, and the picker opens on that day.
		Date inicio = AppRespira.addDias(new Date(AppRespira.getInstance().getFecha1()), 7);
		assertEquals("Tu día D: " + f.format(inicio), texto(dia, R.id.seleccionado));
		((DatePicker) dia.findViewById(R.id.calendar)).updateDate(2100, 0, 1);
		// 2100 is clamped to the last day, 7 days after the start of phase 2. The next update, to
		// 2000, is clamped back to the first day, which becomes day D.
		assertEquals("Tu día D: " + f.format(AppRespira.addDias(inicio, 7)), texto(dia, R.id.seleccionado));
		((DatePicker) dia.findViewById(R.id.calendar)).updateDate(2000, 0, 1);
		pulsar(dia, R.id.elijo);
		assertTrue(dia.isFinishing());
		assertEquals(inicio, AppRespira.getInstance().getDiaD());

		home = abrir(Fase1HomeActivity.class);
		assertEquals("FASE 2: el día D", texto(home, R.id.tnavegacion));
		assertEquals("Tu objetivo de hoy es fumar 0 cigarrillos", texto(home, R.id.tleyenda));
		// From phase 2 on, the daily limit is 0.
		assertEquals("0 de 0", texto(home, R.id.xdex));
		// Fumar tras el día D: sin medalla de plata
		pulsar(home, R.id.bt_pulsador);
		retrasarInicio(7);
		// One cigarette after day D means no silver medal: 7 days on, Fase3Activity opens straight
		// away.
		Activity fase3 = siguiente(abrir(Fase1HomeActivity.class));
		assertTrue(fase3 instanceof Fase3Activity);
		pulsar(fase3, R.id.fase3_siguiente);
		assertTrue(fase3.isFinishing());

		retrasarInicio(7);
		Activity oro = siguiente(abrir(Fase1HomeActivity.class));
		assertTrue(oro instanceof MisMedallasOro);
		pulsar(oro, R.id.bt_siguiente);
		Activity fase4 = siguiente(oro);
		pulsar(fase4, R.id.fase4_siguiente);
		assertTrue(fase4.isFinishing());
		// The phase 4 button finishes its screen, and the current phase is then 4.
		assertEquals(4, AppRespira.getInstance().getFaseActual());

		retrasarInicio(7);
		Activity platino = siguiente(abrir(Fase1HomeActivity.class));
		assertTrue(platino instanceof MisMedallasPlatino);
		pulsar(platino, R.id.bt_siguiente);
		Activity fin = siguiente(platino);
		assertTrue(fin instanceof FinOKActivity);
		pulsar(fin, R.id.fin_siguiente);
		assertTrue(siguiente(fin) instanceof PrincipalActivity);
		// After the final screen, the user name reads 0.
		assertEquals("0", AppRespira.getInstance().getUsuario().getNombre());
		// The calls are one ConsumoFase per phase change plus the DiaD call, all answered with 99.
		assertEquals("[ConsumoFase 99, DiaD 99, ConsumoFase 99, ConsumoFase 99, ConsumoFase 99]",
				servidor.llamadas.subList(3, 8).toString());
	}

	@Test
	public void fumarEnLaFase4LlevaAlFinSinExito() throws Exception {
		Activity home = alInicio("Iker", "2");
		AppRespira.getInstance().setFaseActual(4);
		AppRespira.getInstance().setMostradaleyendafase4(true);
		// Here day D is set to the epoch and the start is moved 22 days back, with the phase set
		// to 4 directly. One cigarette in phase 4 then leads, 7 days later, to FinNoOKActivity.
		AppRespira.getInstance().setDiaD(new Date(0));
		retrasarInicio(22);
		home = abrir(Fase1HomeActivity.class);
		pulsar(home, R.id.bt_pulsador);
		retrasarInicio(7);
		Activity fin = siguiente(abrir(Fase1HomeActivity.class));
		assertTrue(fin instanceof FinNoOKActivity);
		assertTrue(servidor.llamadas.contains("ConsumoFase 99"));
		pulsar(fin, R.id.volver);
		assertTrue(siguiente(fin) instanceof PrincipalActivity);
	}
}
