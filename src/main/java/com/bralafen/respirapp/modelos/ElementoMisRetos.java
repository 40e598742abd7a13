package com.bralafen.respirapp.modelos;

import android.graphics.drawable.Drawable;

/**
 * Elemento de la lista de retos: una fase con sus fechas, su icono y el de abierta o cerrada.
 */
public class ElementoMisRetos {

	private int id;
	private String titulo;
	private String fecha;
	private Drawable imagen;
	private Drawable imagen2;
	private boolean abierto;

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

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public Drawable getImagen() {
		return imagen;
	}

	public void setImagen(Drawable imagen) {
		this.imagen = imagen;
	}

	public Drawable getImagen2() {
		return imagen2;
	}

	public void setImagen2(Drawable imagen2) {
		this.imagen2 = imagen2;
	}

	public void setAbierto(boolean abierto) {
		this.abierto = abierto;
	}
}
