package com.bralafen.respirapp.modelos;

/**
 * Elemento de las listas de ayuda: un título y un texto secundario.
 */
public class ElementoAyuda1 {

	private int id;
	private String titulo = "";
	private String texto2 = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTexto2() {
		return texto2;
	}

	public void setTexto2(String texto2) {
		this.texto2 = texto2;
	}
}
