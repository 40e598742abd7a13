package com.bralafen.respirapp.utiles;

/**
 * Clase para escribir en el log de Android con la etiqueta de la aplicación.
 */
public class Log {

	private static final String TAG = "Respirapp";

	public static void e(String mensaje) {
		android.util.Log.e(TAG, mensaje);
	}

	public static void e(String etiqueta, String mensaje) {
		android.util.Log.e(etiqueta, mensaje);
	}
}
