package com.bralafen.respirapp.utiles;

import android.util.Base64;

/**
 * Codifica bytes en Base64 estándar, sin saltos de línea.
 */
public class Base64Coder {

	public static char[] encode(byte[] entrada) {
		return new String(Base64.encode(entrada, Base64.NO_WRAP)).toCharArray();
	}
}
