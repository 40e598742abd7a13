/*
 * Stand-in for Respirapp's SOAP web service, which can't be had here; it is not the real service.
 * It answers the operations the app sends (SOAP 1.1 over HTTP POST, the operation in the SOAPAction
 * header) from its own memory, with the reply code the app reads: 99 when the call holds, 10 for a
 * nick already registered or a challenge already started, 01 otherwise. Values are kept and compared
 * exactly as they arrive; nothing is decoded.
 * Alone: java stubs/ServidorSoap.java 8089 (prints a line for each call it answers).
 * From the tests: new ServidorSoap(0), then the app's respirapp.servidor property at its port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorSoap {

	private static final Pattern CAMPO = Pattern.compile("<(?:\\w+:)?(\\w+)>([^<]*)</(?:\\w+:)?\\1>");
	private static final Pattern BASE64 = Pattern.compile("([A-Za-z0-9+/]{4})+([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?|[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=");

	private final HttpServer servidor;
	/** Datos de cada nick registrado, tal como llegaron. */
	private final Map<String, Map<String, String>> usuarios = new HashMap<>();
	/** Una línea por llamada contestada: "Operacion codigo". */
	public final List<String> llamadas = new ArrayList<>();

	public ServidorSoap(int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
	}

	public int getPuerto() {
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	private void atender(HttpExchange intercambio) throws IOException {
		String accion = intercambio.getRequestHeaders().getFirst("SOAPAction");
		InputStream entrada = intercambio.getRequestBody();
		ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
		entrada.transferTo(cuerpo);
		String operacion = accion == null ? "" : accion.replace("\"", "");
		operacion = operacion.substring(operacion.lastIndexOf('/') + 1);

		String codigo = responder(operacion, cuerpo.toString(StandardCharsets.UTF_8));
		byte[] respuesta = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
				+ "<" + operacion + "Response xmlns=\"http://tempuri.org/\">"
				+ "<" + operacion + "Result>" + codigo + "</" + operacion + "Result>"
				+ "</" + operacion + "Response></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
		intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		intercambio.sendResponseHeaders(200, respuesta.length);
		OutputStream salida = intercambio.getResponseBody();
		salida.write(respuesta);
		salida.close();
	}

	synchronized String responder(String operacion, String cuerpo) {
		Map<String, String> campos = new HashMap<>();
		Matcher m = CAMPO.matcher(cuerpo);
		while (m.find()) {
			campos.put(m.group(1), m.group(2));
		}
		String nick = campos.get("nick");
		Map<String, String> usuario = nick == null ? null : usuarios.get(nick);

		String codigo = "01";
		switch (operacion) {
		case "ValidarUsuario":
			if (usuario != null && usuario.get("clave").equals(campos.get("clave"))) codigo = "99";
			break;
		case "AltaUsuario":
			if (usuario != null) codigo = "10";
			else if (nick != null && campos.get("clave") != null) {
				usuarios.put(nick, campos);
				codigo = "99";
			}
			break;
		case "AnexarImagen":
			String imagen = campos.get("imagen");
			if (usuario != null && imagen != null && BASE64.matcher(imagen).matches()) {
				usuario.put("imagen", imagen);
				codigo = "99";
			}
			break;
		case "EvaluacionInicial":
			if (usuario != null) {
				campos.remove("origen");
				usuario.putAll(campos);
				codigo = "99";
			}
			break;
		case "ConsumoFase":
			if (usuario != null && campos.get("fase") != null && campos.get("cantidad") != null) {
				usuario.put("consumo" + campos.get("fase"), campos.get("cantidad"));
				codigo = "99";
			}
			break;
		case "InicioReto":
			if (usuario != null) {
				codigo = usuario.containsKey("reto") ? "10" : "99";
				usuario.put("reto", "si");
			}
			break;
		case "DiaD":
			if (usuario != null && campos.get("dia") != null) {
				usuario.put("diaD", campos.get("dia"));
				codigo = "99";
			}
			break;
		}
		String linea = operacion + " " + codigo;
		llamadas.add(linea);
		System.out.println(linea);
		return codigo;
	}

	public static void main(String[] args) throws IOException {
		ServidorSoap s = new ServidorSoap(Integer.parseInt(args[0]));
		System.out.println("ServidorSoap en http://127.0.0.1:" + s.getPuerto());
	}
}
