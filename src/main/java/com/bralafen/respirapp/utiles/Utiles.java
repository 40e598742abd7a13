package com.bralafen.respirapp.utiles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Clase de utilidades varias.
 *
 */
public class Utiles {
	
	private static XmlPullParserFactory factory;
	private static XmlPullParser xpp;
	private static Map<String, String> claveCifrado;
	private static Map<String, String> claveDescifrado;

	private static String strKey = "CHANGEME"; // crypto-key
	private static String strIV = "IV_VALUE";   //crypto initial vector

	/**Metodo auxiliar para descifrar un texto cifrado por sustitucion de letras.
	 */
	public static String Decodificar(String input) {
		claveDescifrado = new HashMap<String, String>();

		// MAYUSCULAS
		claveDescifrado.put("F", "A");
		claveDescifrado.put("G", "B");
		claveDescifrado.put("H", "C");
		claveDescifrado.put("I", "D");
		claveDescifrado.put("J", "E");
		claveDescifrado.put("K", "F");
		claveDescifrado.put("L", "G");
		claveDescifrado.put("M", "H");
		claveDescifrado.put("N", "I");
		claveDescifrado.put("Ñ", "J");
		claveDescifrado.put("O", "K");
		claveDescifrado.put("P", "L");
		claveDescifrado.put("Q", "M");
		claveDescifrado.put("R", "N");
		claveDescifrado.put("S", "Ñ");
		claveDescifrado.put("T", "O");
		claveDescifrado.put("U", "P");
		claveDescifrado.put("V", "Q");
		claveDescifrado.put("W", "R");
		claveDescifrado.put("X", "S");
		claveDescifrado.put("Y", "T");
		claveDescifrado.put("Z", "U");
		claveDescifrado.put("A", "V");
		claveDescifrado.put("B", "W");
		claveDescifrado.put("C", "X");
		claveDescifrado.put("D", "Y");
		claveDescifrado.put("E", "Z");
		// minusculas
		claveDescifrado.put("f", "a");
		claveDescifrado.put("g", "b");
		claveDescifrado.put("h", "c");
		claveDescifrado.put("i", "d");
		claveDescifrado.put("j", "e");
		claveDescifrado.put("k", "f");
		claveDescifrado.put("l", "g");
		claveDescifrado.put("m", "h");
		claveDescifrado.put("n", "i");
		claveDescifrado.put("ñ", "j");
		claveDescifrado.put("o", "k");
		claveDescifrado.put("p", "l");
		claveDescifrado.put("q", "m");
		claveDescifrado.put("r", "n");
		claveDescifrado.put("s", "ñ");
		claveDescifrado.put("t", "o");
		claveDescifrado.put("u", "p");
		claveDescifrado.put("v", "q");
		claveDescifrado.put("w", "r");
		claveDescifrado.put("x", "s");
		claveDescifrado.put("y", "t");
		claveDescifrado.put("z", "u");
		claveDescifrado.put("a", "v");
		claveDescifrado.put("b", "w");
		claveDescifrado.put("c", "x");
		claveDescifrado.put("d", "y");
		claveDescifrado.put("e", "z");
		StringBuffer outputString = new StringBuffer();
		String caracter;
		for (int n = 0; n < input.length(); n++) {
			caracter = input.substring(n, n + 1);
			if (claveDescifrado.containsKey(caracter)) {
				outputString.append(claveDescifrado.get(caracter).charAt(0));
			} else {
				outputString.append(caracter);
			}
		}
		return outputString.toString();
	}


	/**Metodo auxiliar para cifrar un texto por sustitucion de letras y codificarlo en base64.
	 */
	public static String Codificar(String input) {
		claveCifrado = new HashMap<String, String>();
		// MAYUSCULAS
		claveCifrado.put("A", "F");
		claveCifrado.put("B", "G");
		claveCifrado.put("C", "H");
		claveCifrado.put("D", "I");
		claveCifrado.put("E", "J");
		claveCifrado.put("F", "K");
		claveCifrado.put("G", "L");
		claveCifrado.put("H", "M");
		claveCifrado.put("I", "N");
		claveCifrado.put("J", "Ñ");
		claveCifrado.put("K", "O");
		claveCifrado.put("L", "P");
		claveCifrado.put("M", "Q");
		claveCifrado.put("N", "R");
		claveCifrado.put("Ñ", "S");
		claveCifrado.put("O", "T");
		claveCifrado.put("P", "U");
		claveCifrado.put("Q", "V");
		claveCifrado.put("R", "W");
		claveCifrado.put("S", "X");
		claveCifrado.put("T", "Y");
		claveCifrado.put("U", "Z");
		claveCifrado.put("V", "A");
		claveCifrado.put("W", "B");
		claveCifrado.put("X", "C");
		claveCifrado.put("Y", "D");
		claveCifrado.put("Z", "E");
		// minusculas
		claveCifrado.put("a", "f");
		claveCifrado.put("b", "g");
		claveCifrado.put("c", "h");
		claveCifrado.put("d", "i");
		claveCifrado.put("e", "j");
		claveCifrado.put("f", "k");
		claveCifrado.put("g", "l");
		claveCifrado.put("h", "m");
		claveCifrado.put("i", "n");
		claveCifrado.put("j", "ñ");
		claveCifrado.put("k", "o");
		claveCifrado.put("l", "p");
		claveCifrado.put("m", "q");
		claveCifrado.put("n", "r");
		claveCifrado.put("ñ", "s");
		claveCifrado.put("o", "t");
		claveCifrado.put("p", "u");
		claveCifrado.put("q", "v");
		claveCifrado.put("r", "w");
		claveCifrado.put("s", "x");
		claveCifrado.put("t", "y");
		claveCifrado.put("u", "z");
		claveCifrado.put("v", "a");
		claveCifrado.put("w", "b");
		claveCifrado.put("x", "c");
		claveCifrado.put("y", "d");
		claveCifrado.put("z", "e");

		Log.e("ANTES DE CIFRAR INPUT: " + input);
		try {

			StringBuffer outputString = new StringBuffer();
			String caracter;
			for (int n = 0; n < input.length(); n++) {
				caracter = input.substring(n, n + 1);
				if (claveCifrado.containsKey(caracter)) {
					outputString.append(claveCifrado.get(caracter).charAt(0));
				} else {
					outputString.append(caracter);
				}
			}
			// outputString: mensaje sin base64

			String encodedString = Base64.encodeToString(outputString.toString().getBytes("UTF-8"), Base64.DEFAULT);
			return encodedString;

		} catch (Exception e) {
			return "";
		}

	}

	/**Metodo auxiliar para obtener el resultado de login desde el WS.
	 */
	public static boolean parseaValidarUsuario(String xml)
	{
		boolean resultado=false;
		if(!xml.equals("")){
			try {
				int clave=xml.indexOf("</ValidarUsuarioResult>");
				if(clave>-1){
					String encontrado=xml.substring(clave-2, clave);
					if(encontrado.equals("99")){
						resultado=true;
					}
				}
			} catch (Exception e) {
			}
		}
		return resultado;
	}

	/**Metodo auxiliar para obtener el resultado de la peticion InicioReto con parametro.
	 */
	public static int parseaFase1(String xml)
	{
		int resultado=0;
		if(!xml.equals("")){
			try {
				int clave=xml.indexOf("</InicioRetoResult>");
				if(clave>-1){
					String encontrado=xml.substring(clave-2, clave);
					if(encontrado.equals("99")){
						resultado=99;
					}
					if(encontrado.equals("10")){
						resultado=10;
					}
				}
			} catch (Exception e) {
			}
		}
		return resultado;
	}

	/**Metodo auxiliar para obtener el resultado de la peticion AltaUsuario con parametro.
	 */
	public static int parseaAltaUsuario(String xml)
	{
		int resultado=0;
		if(!xml.equals("")){
			try {
				int clave=xml.indexOf("</AltaUsuarioResult>");
				if(clave>-1){
					String encontrado=xml.substring(clave-2, clave);
					if(encontrado.equals("99")){
						resultado=99;
					}
					if(encontrado.equals("10")){
						resultado=10;
					}
				}
			} catch (Exception e) {
			}
		}
		return resultado;
	}

	/**Metodo auxiliar para obtener el resultado de la peticion EvaluacionInicial con parametro.
	 */
	public static boolean parseaValidarEvaluacion(String xml)
	{
		boolean resultado=false;
		if(!xml.equals("")){
			try {
				int clave=xml.indexOf("</EvaluacionInicialResult>");
				if(clave>-1){
					String encontrado=xml.substring(clave-2, clave);
					if(encontrado.equals("99")){
						resultado=true;
					}
				}
			} catch (Exception e) {
			}
		}
		return resultado;
	}
	
	
	/**Metodo auxiliar de prueba que cifra y descifra un parametro mostrando el resultado por consola.
	 */
	@SuppressLint({"NewApi", "NewApi", "NewApi"})
	public static String getLlamadaCifrada(String cadena)
    {
        try
        {
            // Prepare key/iv and input data
            byte[] key = strKey.getBytes(Charset.defaultCharset());
            byte[] iv = strIV.getBytes(Charset.defaultCharset());

            byte[] input = cadena.getBytes(Charset.defaultCharset());

            // Setup cipher-instance with a zero IV for encrypting the iv with key
            IvParameterSpec nonceIV = new IvParameterSpec(new byte[8]);
            SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

            // encrypt input-data
            System.out.println("pass(plaintext) : " + new String(input));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, nonceIV);
            IvParameterSpec enIVector = new IvParameterSpec(cipher.doFinal(iv), 0, 8);

            // using initial Vector and key
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, enIVector);

            // buffer for the encrypted data
            byte[] encrypt = new byte[cipher.getOutputSize(input.length)];
            int ctLen = cipher.update(input, 0, input.length, encrypt, 0);

            // and create a final block for the output data.
            ctLen += cipher.doFinal(encrypt, ctLen);
            System.out.println("1pass encrypted: " + new String(encrypt).getBytes("UTF-8").toString() + " bytes: " + ctLen);

            // print the encrypted data as Base64
            System.out.println("2pass encrypted: " + Base64.encodeToString(encrypt, Base64.DEFAULT));
            
            // Initialize cipher-instance to derive the initial vector for decrypting
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, nonceIV);

            // Create a new initial vector from encrypted vector
            IvParameterSpec decryptionIv = new IvParameterSpec(cipher.doFinal(iv), 0, 8);

            // Now initialize cipher with the derived initial vector
            cipher.init(Cipher.DECRYPT_MODE, secretKey, decryptionIv);

            // and decrypt data
            byte[] decrypt = new byte[cipher.getOutputSize(ctLen)];
            int ptLen = cipher.update(encrypt, 0, ctLen, decrypt, 0);
            ptLen += cipher.doFinal(decrypt, ptLen);
            System.out.println("decrypt : " + new String(decrypt) + " bytes: " + ptLen);
        }
        catch (Exception e)
        {
        }
        return "";
    }

	/**Metodo auxiliar para pasar un inputStream a String.
	 */
	public static String input2String(InputStream input) throws IOException {
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		for (;;) {
			int i = input.read();
			if (i == -1)
				break;
			sb.write(i);
		}
		Log.e("Response", "{-> "+sb.toString("UTF-8")+" <-}");
		input.close();
		return sb.toString("UTF-8");
	}

	/**Metodo auxiliar para obtener el estado de la conessión a internet.
	 */
	public static boolean checkInternetConnection(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}
	
	
	/**Metodo auxiliar para convertir una clave en una codificacion MD5.
	 */
	public static String md55(final String s) {
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
	        digest.reset();
	        digest.update(s.getBytes());
	        byte[] messageDigest = digest.digest();

	        // Create Hex String
	        StringBuilder hexString = new StringBuilder();
	        int len = messageDigest.length;
	        for (int i = 0; i < len; i++) {
	        	hexString.append(Character.forDigit((messageDigest[i] & 0xf0) >> 4, 16));
	        	hexString.append(Character.forDigit( messageDigest[i] & 0xf , 16));
	        }
	        return hexString.toString();
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return null;
	}

	/**Metodo auxiliar para convertir una cadena en MD5.
	 @param  s Cadena a convertir en MD5
	 @return String Cadena convertida
	 */
	public static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes("UTF-8"));
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i=0; i<messageDigest.length; i++)
	            hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    return "";
	}
	
	
	/**Metodo auxiliar para conseguir separar una cadena en varias filas.
	 * @param strString String original a separar
	 * @param strDelimiter Caracteres usados como separador
	 * @return Cadena separada en un array de strings
	 */
	public static String[] split(String strString, String strDelimiter) {
		String[] strArray;
		int iOccurrences = 0;
		int iIndexOfInnerString = 0;
		int iIndexOfDelimiter = 0;
		int iCounter = 0;

		if (strString == null) {
			throw new IllegalArgumentException("Input string cannot be null.");
		}
		if (strDelimiter == null || strDelimiter.length() <= 0) {
			throw new IllegalArgumentException("Delimeter cannot be null or empty.");
		}
		if (strString.startsWith(strDelimiter)) {
			strString = strString.substring(strDelimiter.length());
		}
		if (!strString.endsWith(strDelimiter)) {
			strString += strDelimiter;
		}
		while((iIndexOfDelimiter = strString.indexOf(strDelimiter, iIndexOfInnerString)) != -1) {
			iOccurrences += 1;
			iIndexOfInnerString = iIndexOfDelimiter + strDelimiter.length();
		}
		strArray = new String[iOccurrences];
		iIndexOfInnerString = 0;
		while((iIndexOfDelimiter = strString.indexOf(strDelimiter, iIndexOfInnerString)) != -1) {
			strArray[iCounter] = strString.substring(iIndexOfInnerString, iIndexOfDelimiter);
			iIndexOfInnerString = iIndexOfDelimiter + strDelimiter.length();
			iCounter++;
		}
		return strArray;
	}


}
