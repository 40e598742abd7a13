package com.bralafen.respirapp.conexiones;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.bralafen.respirapp.utiles.Utiles;

/**
 * Envía las peticiones SOAP al servicio web y devuelve su respuesta como texto.
 */
public class Connector {

	/**
	 * Hace un POST del sobre SOAP a url con la cabecera SOAPAction. Si la propiedad del sistema
	 * respirapp.servidor existe (por ejemplo http://127.0.0.1:8089), sustituye al esquema, host y
	 * puerto de url, que conserva su ruta.
	 */
	public static String sendPost(String url, String params, String action) throws Exception {
		String servidor = System.getProperty("respirapp.servidor");
		if (servidor != null && !servidor.equals("")) {
			url = servidor + new URL(url).getFile();
		}

		HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
		try {
			conexion.setRequestMethod("POST");
			conexion.setDoOutput(true);
			conexion.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conexion.setRequestProperty("SOAPAction", action);

			OutputStream salida = conexion.getOutputStream();
			salida.write(params.getBytes("UTF-8"));
			salida.close();

			return Utiles.input2String(conexion.getInputStream());
		} finally {
			conexion.disconnect();
		}
	}
}
