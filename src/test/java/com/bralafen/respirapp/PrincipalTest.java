/*
 * Checks that Descubre opens over the main menu and closes with its roi button. It also checks
 * that the registration button opens RegistroActivity with its header text and finishes the menu.
 */
package com.bralafen.respirapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrincipalTest extends PruebaBase {

	@Test
	public void abreLaIdentificacionYDescubre() throws Exception {
		Activity principal = Robolectric.setupActivity(PrincipalActivity.class);
		pulsar(principal, R.id.principal_descubre);
		Activity descubre = siguiente(principal);
		assertTrue(descubre instanceof DescubreActivity);
		pulsar(descubre, R.id.roi);
		assertTrue(descubre.isFinishing());

		pulsar(principal, R.id.principal_registroidentifica);
		Activity registro = siguiente(principal);
		assertTrue(registro instanceof RegistroActivity);
		assertEquals("Regístrate o identifícate", texto(registro, R.id.navegador));
		assertTrue(principal.isFinishing());
	}
}
