package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Arranca la app (la actividad lanzadora del manifiesto) bajo Robolectric, con el servicio de
 * sustitución en marcha, y muestra lo que tiene su primera pantalla:
 * mvn -q test -Dtest=Arranque
 */
public class Arranque extends PruebaBase {

	@Test
	public void arrancar() throws Exception {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity pantalla = Robolectric.buildActivity(clase, lanzador).setup().get();
		System.out.println("Respirapp: " + clase.getSimpleName() + ", servicio en " + System.getProperty("respirapp.servidor"));
		mostrar(pantalla.getWindow().getDecorView());
	}

	private void mostrar(View v) {
		if (v instanceof TextView) {
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) mostrar(((ViewGroup) v).getChildAt(i));
		}
	}
}
