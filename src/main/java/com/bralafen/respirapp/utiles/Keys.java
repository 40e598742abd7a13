package com.bralafen.respirapp.utiles;

/***
 * Clase que almacena las variables a utilizar en toda la aplicacion.
 *
 */
public class Keys {
	public final static String direccion="https://ws.respiro.example/Dejarfumar.svc/SOAP";
	
	//Variable donde se almacena el precio del cigarro para aportar informacion al usuario.
	public final static double PRECIOCIGARRO=0.16;
	
	//Acciones del WS:
	public final static String altausuario="http://tempuri.org/IDejarFumar/AltaUsuario";
	public final static String evaluacioninicial="http://tempuri.org/IDejarFumar/EvaluacionInicial";
	public final static String validarusuario="http://tempuri.org/IDejarFumar/ValidarUsuario";
	public final static String inicioreto="http://tempuri.org/IDejarFumar/InicioReto";
	public final static String consumofase="http://tempuri.org/IDejarFumar/ConsumoFase";
	public final static String diaD="http://tempuri.org/IDejarFumar/DiaD";
	public final static String anexarimagen="http://tempuri.org/IDejarFumar/AnexarImagen";
	
	public final static int TAB1=1;
	public final static int TAB2=2;
	public final static int TAB3=3;
	public final static int TAB4=4;
	public final static int TAB5=5;

}
