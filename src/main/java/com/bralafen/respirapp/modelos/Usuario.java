package com.bralafen.respirapp.modelos;

/**
 * Usuario del reto: se guarda en AppRespira como "id|nombre".
 */
public class Usuario {

	private int id;
	private String nombre;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
