/*
 * Keeps the app-wide state of a staged quit-smoking programme in the Application singleton and
 * mirrors most values into the private "respirapp" SharedPreferences. onCreate must run first,
 * because it publishes the instance for getInstance and opens the settings and editor that every
 * persisted accessor uses. Persisted getters re-read their key on each call and refresh the
 * matching field. Setters write and commit at once. Other values live only in memory and reset
 * when the process restarts: sex, age, several test answers and registration data.
 * From these values the class derives the daily cigarette limit, phase dates counted from the
 * phase-one start, a dependency score, the money spent and a gift image with its text.
 */
package com.bralafen.respirapp;

import android.app.Application;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bralafen.respirapp.modelos.Usuario;
import com.bralafen.respirapp.utiles.Utiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

public class AppRespira extends Application {
	
	/**
	 * Set in onCreate, so getInstance returns null before the Application has been created.
	 */
	private static AppRespira singleton;

	private Date diad;
		
	/**
	 * Test answers held only in memory; getNivelDependencia adds one point for each one that is
	 * true.
	 */
	private boolean abtenerse, fumarfrecuencia, fumarenfermo;
	
	/**
	 * Created lazily by setPending, so getPending returns null until the first PendingIntent is
	 * added.
	 */
	private Vector<PendingIntent> pendingIntents;



	public static final String NOTIFICATION_DATA = "NOTIFICATION_DATA";


	public void setPending(PendingIntent pending) {
		if(this.pendingIntents==null)
			this.pendingIntents = new Vector<PendingIntent>();

		this.pendingIntents.add(pending);

	}

	public Vector<PendingIntent> getPending() {
		return pendingIntents;
	}

	/**
	 * Returns the phase-one message, which stays the default text until setDemasiado1 swaps it for
	 * the rest of the process.
	 */
	public String getTextoFinFase1(){
		return notificacion_textoFase1;
	}
		
	public String getTextoFinFase2(){
		return notificacion_textoFase2;
	}
	
	public String getTextoFinFase3(){
		return notificacion_textoFase3;
	}
	
	public String getTextoFinFase4(){
		return notificacion_textoFase4;
	}
	

	
	
	/**
	 * Both are opened in onCreate and shared by every persisted getter and setter; touching them
	 * before that dereferences null.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences settings;
	

	public static AppRespira getInstance() {
		return singleton;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		singleton = this;
		
		settings = getSharedPreferences("respirapp", MODE_PRIVATE);
		editor = settings.edit();
	}

	@Override
	public void onTerminate() {
		

	}
	
	
	/**
	 * Nos devuelve número de cigarros autorizados por día, basados en la media de cigarrillos al día del usuario
	 */

	public int getNumCigarrosAutorizados(int _media){
	
		// Bounds are tested in ascending order and the first one not below the mean wins: a mean
		// of 18 passes 15 and stops at 20, giving 15. A mean of 2 or less, including zero and
		// negatives, gives 2, and anything above 50 falls through to 35.
		if(_media<=2) return 2; //A los fumadores se les diseña un programa basado en  el número inicial de cigarrillos diarios.
		
		else if(_media<=4) return 2;
		else if(_media<=6) return 4;
		else if(_media<=8) return 5;
		else if(_media<=10) return 6;
		else if(_media<=12) return 8;
		else if(_media<=15) return 10;
		else if(_media<=20) return 15;
		else if(_media<=25) return 18;
		else if(_media<=30) return 20;
		else if(_media<=35) return 25;
		else if(_media<=40) return 28;
		else if(_media<=50) return 35;
		
		
		return 35; //Número de cigarrillos por encima del límite
	}
	
	
	private long fechafase1; //Fecha de inicio en milisegundos
	
	private int contador;
	private int contadoracumulado;
	
	private Usuario usuario = null;
	
	private int contadorDepedencia;
	
	/**
	 * Stores the date as epoch milliseconds under "diad" and commits before updating the field.
	 */
	public void setDiaD(Date diad) {
		editor.putLong("diad", diad.getTime());
		editor.commit();
		this.diad = diad;
	}
	
	public Date getDiaD() {
		// Always rebuilds the date from preferences; if none was stored, the default 0 yields the
		// epoch instant.
		diad = new Date( settings.getLong("diad", 0) );	
		return diad;
	}
	
	
	private boolean mostradaleyendafase2 = false;
	private boolean mostradaleyendafase3 = false;
	private boolean mostradaleyendafase4 = false;
	private int diactual = 0;
	
	/**
	 * Each legend flag is read from its own "mostrarleyendafase" key with default false, so a
	 * legend counts as not shown until its setter commits true.
	 */
	public boolean isMostradaleyendafase2() {
		mostradaleyendafase2 = settings.getBoolean("mostrarleyendafase2", false);
		return mostradaleyendafase2;
	}

	public void setMostradaleyendafase2(boolean mostradaleyendafase2) {
		this.mostradaleyendafase2 = mostradaleyendafase2;
		editor.putBoolean("mostrarleyendafase2", mostradaleyendafase2);
		editor.commit();
	}

	public boolean isMostradaleyendafase3() {
		mostradaleyendafase3 = settings.getBoolean("mostrarleyendafase3", false);
		return mostradaleyendafase3;
	}

	public void setMostradaleyendafase3(boolean mostradaleyendafase3) {
		editor.putBoolean("mostrarleyendafase3", mostradaleyendafase3);
		editor.commit();
		this.mostradaleyendafase3 = mostradaleyendafase3;
	}

	public boolean isMostradaleyendafase4() {
		mostradaleyendafase4 = settings.getBoolean("mostrarleyendafase4", false);
		return mostradaleyendafase4;
	}

	public void setMostradaleyendafase4(boolean mostradaleyendafase4) {
		editor.putBoolean("mostrarleyendafase4", mostradaleyendafase4);
		editor.commit();
		this.mostradaleyendafase4 = mostradaleyendafase4;
	}

	public void setDiactual(int diactual) {
		editor.putInt("diactual", diactual);
		editor.commit();
		this.diactual = diactual;
	}
	/**
	 * Re-read from "diactual" with default 0 on every call.
	 */
	public int getDiactual() {
		diactual = settings.getInt("diactual", 0);
		return diactual;
	}
	
	
	
	/**
	 * Truncates the current time to midnight in the device's default time zone and persists it as
	 * the programme start; all phase-date getters below count from this value.
	 */
	public void establaceFechaFase1(){
		//hora 00
		Calendar cal = Calendar.getInstance();  //actual time
		cal.set(Calendar.HOUR_OF_DAY, 00);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		fechafase1= cal.getTimeInMillis();
	
		editor.putLong("fechafase1", fechafase1);
		editor.commit();
	}
	
	/**
	 * Set by setDemasiado1 to 4 and committed to preferences, from which isDemasiado1 to 4
	 * read them back.
	 */
	private boolean xmehepasado1, xmehepasado2, xmehepasado3, xmehepasado4;
	private String notificacion_textoFase1 = "¡Tú sí que vales! Sigue siendo fuerte, porque tú eres mejor que todos esos cigarrillos ¡DURO CON ELLOS!" ;

	/**
	 * Commits the flag and replaces the phase-one message with the after-a-slip text; the
	 * replacement happens whatever the argument, and only a new process brings back the default
	 * text.
	 */
	public void setDemasiado1(boolean mehepasado1){
		editor.putBoolean("mehepasado1", mehepasado1);
		editor.commit();
		this.xmehepasado1 = mehepasado1;
		notificacion_textoFase1 = "Todos los grandes tropiezan alguna vez pero siempre se levantan. ¡Vence y resiste!";
	}
	
	private String notificacion_textoFase2 = "¡Un cigarrillo menos, una alegría más! Cada cigarrillo que no fumas es un paso más para ser libre.";

	public void setDemasiado2(boolean mehepasado2){
		editor.putBoolean("mehepasado2", mehepasado2);
		editor.commit();
		this.xmehepasado2 = mehepasado2;
		notificacion_textoFase2 = "Cuidado con los pequeños deslices, que no decaiga el ánimo, continúa donde lo dejaste y lo conseguirás.";
	}
	
	private String notificacion_textoFase3 = "¡Muy bien! Lo estás logrando. Cada día que pases sin fumar, te harás más fuerte.";

	public void setDemasiado3(boolean mehepasado3){
		editor.putBoolean("mehepasado3", mehepasado3);
		editor.commit();
		this.xmehepasado3 = mehepasado3;
		notificacion_textoFase3 = "¡Casi...! Llena hoy tu día de planes para no pensar en el tabaco, si resistes, mañana te alegrarás de ello.";
	}
	
	private String notificacion_textoFase4 = "¡Enhorabuena, lo has conseguido! Celébralo pero recuerda que una sola calada te puede hacer caer. ¡Sé fuerte!";

	public void setDemasiado4(boolean mehepasado4){
		editor.putBoolean("mehepasado4", mehepasado4);
		editor.commit();
		this.xmehepasado4 = mehepasado4;
		notificacion_textoFase4 = "¡VAYA! Al final has caído en la tentación. Piensa por qué y vuelve a intentarlo. Querer es poder y tú ¡puedes!";
	}
	
	public boolean isDemasiado1(){
		xmehepasado1 = settings.getBoolean("mehepasado1", false);
		return xmehepasado1;
	}
	
	public boolean isDemasiado2(){
		xmehepasado2 = settings.getBoolean("mehepasado2", false);
		return xmehepasado2;
	}
	
	public boolean isDemasiado3(){
		xmehepasado3 = settings.getBoolean("mehepasado3", false);
		return xmehepasado3;
	}
	
	public boolean isDemasiado4(){
		xmehepasado4 = settings.getBoolean("mehepasado4", false);
		return xmehepasado4;
	}
	
	/**
	 * Moves the start back 9 days: 9*24*3600000 is 777,600,000 ms, which still fits in an int. It
	 * works on the in-memory field, which holds the stored start only after establaceFechaFase1 or
	 * getFecha1 has run in this process.
	 */
	public void establaceFechaFase2(){
		fechafase1= fechafase1-(9*24*3600000);
		editor.putLong("fechafase1", fechafase1);
		editor.commit();
	}
	
	/**
	 * Same 9-day shift as establaceFechaFase2, applied again to the current field.
	 */
	public void establaceFechaFase3(){
		fechafase1= fechafase1-(9*24*3600000);
		editor.putLong("fechafase1", fechafase1);
		editor.commit();
	}
	
	/**
	 * Same 9-day shift, applied to whatever the field holds at this point.
	 */
	public void establaceFechaFase4(){
		fechafase1= fechafase1-(9*24*3600000);
		editor.putLong("fechafase1", fechafase1);
		editor.commit();
	}
	
	/**
	 * Shifts the start back 360,000,000 ms, which is 100 hours and not a whole number of days.
	 */
	public void establaceFechaFase5(){
		fechafase1= fechafase1-360000000L;
		editor.putLong("fechafase1", fechafase1);
		editor.commit();
	}
	
	public long getFecha1(){
		fechafase1 = settings.getLong("fechafase1", 0);	
		return fechafase1;
	}

	/**
	 * Divides the pack price by 20, so a pack at 5.0 gives 0.25 per cigarette.
	 */
	public double getPrecioCigarro(){
		return (this.getPreciopaquete()/20);
	}

	/**
	 * Calendar days via addDias: phase two here spans start + 7 to start + 14.
	 */
	public Date getInicioDiaFase2(){
		Date fecha = addDias(new Date(getFecha1()),7);
		return fecha;
	}


	public Date getFinDiaFase2(){
		Date fecha = addDias(new Date(getFecha1()),14);
		return fecha;
	}

	/**
	 * The formatted ranges use day offsets 0–7, 8–14, 15–21 and 22–28 from the start. With a start
	 * on day D, phase three prints D+15 to D+21 as day/month. A new SimpleDateFormat is built on
	 * each call, so no formatter instance is shared.
	 */
	public String getFechaFase1InicioFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = new Date(aux);
		return (sdf.format(resultdate));
	}
	public String getFechaFase1FinFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),7);
		return (sdf.format(resultdate));
	}
	public String getFechaFase2InicioFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),8);
		return (sdf.format(resultdate));
	}
	public String getFechaFase2FinFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),14);
		return (sdf.format(resultdate));
	}
	public String getFechaFase3InicioFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),15);
		return (sdf.format(resultdate));
	}
	public String getFechaFase3FinFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),21);
		return (sdf.format(resultdate));
	}
	public String getFechaFase4InicioFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),22);
		return (sdf.format(resultdate));
	}
	public String getFechaFase4FinFormateada(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
		long aux = getFecha1();
		Date resultdate = addDias(new Date(aux),28);
		return (sdf.format(resultdate));
	}

	public String getNumeroDiasDesdeOrigen() {
		long fechaOrigen = getFecha1();
		long fechaActual = System.currentTimeMillis();
		// Whole days come from integer division of the elapsed milliseconds by 86,400,000, so 36
		// hours gives "1".
		long days = (fechaActual - fechaOrigen) / (1000*60*60*24);
		return days+"";
	}



	public void setFaseActual(int faseactual) {
		this.faseactual = faseactual;
		editor.putInt("faseactual", this.faseactual);
		editor.commit();
	}
	
	/**
	 * The stored default is 0, so when nothing was saved the field's initial 1 is overwritten with
	 * 0 on the first read.
	 */
	public int getFaseActual() {
		faseactual = settings.getInt("faseactual", 0);	
		return faseactual;
	}
		
	/**
	 * Both counters are committed immediately and read back with default 0.
	 */
	public void setContador(int contador) {
		this.contador = contador;
		editor.putInt("contador", this.contador);
		editor.commit();
	}
	
	public int getContador() {
		contador = settings.getInt("contador", 0);	
		return contador;
	}	
	
	public void setContadorAcumulado(int contadoracumulado) {
		this.contadoracumulado = contadoracumulado;
		editor.putInt("contadoracumulado", this.contadoracumulado);
		editor.commit();
	}
	
	public int getContadorAcumulado() {
		contadoracumulado = settings.getInt("contadoracumulado", 0);	
		return contadoracumulado;
	}
	
	
	/**
	 * Persists the user as "id|nombre"; a null user is written as "0|0" instead of removing the
	 * key.
	 */
	public void setUsuario(Usuario u) {
		this.usuario = u;
		if(usuario==null)
			editor.putString("usuario", "0"+ "|" + "0");
		else
			editor.putString("usuario", usuario.getId()+ "|" + usuario.getNombre());
		editor.commit();
	}
	
	public Usuario getUsuario() {
		String usuariostring = settings.getString("usuario", "");
		Usuario u = new Usuario();
		
		// Nothing stored yet, so the in-memory user is returned, which is null unless setUsuario
		// ran in this process.
		if(usuariostring.equals("")) return this.usuario;
		
		String[] partes = Utiles.split(usuariostring, "|");
		
		// Only a split into exactly two parts replaces the cached user; otherwise the previous
		// value is returned. A non-numeric id makes Integer.parseInt throw NumberFormatException.
		if(partes.length == 2){
			u.setId( Integer.parseInt(partes[0]) );
			u.setNombre( partes[1] );
			this.usuario = u;
		}  
		return this.usuario;
	}
	

	private int faseactual = 1;
	
	/**
	 * Answers score only on an exact match with these literals. Points are 3/2/1 for the
	 * first-cigarette time, 1 for abstaining, 1 for the first of the morning, 1/2/3 for the daily
	 * count, 1 for frequency and 1 for smoking when ill, up to 10. Example: "Entre 6 y 30
	 * minutos." (2) plus "Entre 21 y 30." (2) plus frequent smoking (1) scores 5, which is
	 * MODERADA.
	 */
	public String getNivelDependencia(){
		// This local shadows the field of the same name, which this method leaves untouched.
		int contadorDepedencia = 0;
	
		String respuesta1 = this.getCuantotiempoprimercigarro();

		if(respuesta1.equals("En 5 minutos o menos.")) 	contadorDepedencia += 3; 
		if(respuesta1.equals("Entre 6 y 30 minutos.")) contadorDepedencia += 2; 
		if(respuesta1.equals("Entre 31 y 60 minutos.")) contadorDepedencia += 1; 

		// Abstaining, renunciar and cuantosdia are memory-only, so after a restart they add
		// nothing until set again; the first answer is read from preferences.
		boolean respuesta2 = this.isAbstenerse();
		if(respuesta2) contadorDepedencia += 1;
		
		String respuesta3 = this.getRenunciar();
		if(respuesta3.equals("El primero de la mañana.")) contadorDepedencia += 1; 

		String respuesta4 = this.getCuantosdia();
		if(respuesta4.equals("Entre 11 y 20.")) contadorDepedencia += 1; 
		if(respuesta4.equals("Entre 21 y 30.")) contadorDepedencia += 2;
		if(respuesta4.equals("31 o más.")) contadorDepedencia += 3; 
		
		boolean respuesta5 = this.isFumarfrecuencia();
		if(respuesta5) contadorDepedencia += 1;

		boolean respuesta6 = this.isFumarenfermo();
		if(respuesta6) contadorDepedencia += 1;
		
		// Saved for getEnteroNivelDependencia, which returns 0 until this method has run.
		enteroniveldependencia = contadorDepedencia;

		// Below 4 is LEVE, 4 to 6 is MODERADA, and 7 or more is ALTA.
		if(contadorDepedencia<4) return "LEVE";
		else if (contadorDepedencia<7) return "MODERADA";
		else return "ALTA";
	}
	
	private int enteroniveldependencia;

	public int getEnteroNivelDependencia(){
		return this.enteroniveldependencia;
	}
	
	/**
	 * Estimates spending over the user's age in years as age × 365 × daily cigarettes × price per
	 * cigarette. Age 30 at 10 a day with a pack at 5.0 gives 30×365×10×0.25 = 27375.0. Age is
	 * memory-only and starts at 0, giving 0.0 until setEdad runs. The result is returned as text,
	 * which getRegalo parses back.
	 */
	public String getDineroGastado(){
		double cantidad = 0;
		
		double uncigarro = getPreciopaquete()/20;
		cantidad = getEdad() * 365 * getCuantoscigarrillos() * uncigarro;
	
		return cantidad+"";
	}
	
	private String aux = "";
	
	
	/**
	 * Chooses a gift by money-spent band and sex, then loads the drawable by resource name. It
	 * also sets mensajeregalo, so getTextoRegalo matches the image only after this call.
	 */
	public Drawable getRegalo(){
		Resources res = getResources();
        String img = "";
        
        Random rn = new Random();
    	// Yields 0 or 1; 1 picks the alternative gift within whichever band applies.
    	int random = rn.nextInt(2);
    	
    	double dinerogastado = Double.parseDouble(getDineroGastado());
    	
    	// Bands are up to 2500, 6000, 15000 and 30000, plus anything above 30000. Upper bounds are
    	// inclusive and the bands don't overlap, so exactly one applies; 27375.0 lands in the
    	// fourth band.
    	if(dinerogastado<=2500)
    	{
    		// "0" is "Hombre", as registration stores it; any other value, including the empty
    		// default, takes the second branch.
    		if(getSexo().equals("0")) {
    			img = "h1_tele";
    			mensajeregalo = "¡UNA TV DE PLASMA!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡VIVE LA CHAMPIONS DESDE EL CAMPO!";
    				img = "h1_entradas";
    			}
    		}
    		else {
    			img = "m1_compras";
    			mensajeregalo = "¡UNA TARDE CON UNA PERSONAL SHOPPER!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo= "¡UN RELAJANTE SPA!";
    				img = "m1_spa";
    			}
    		}
    	}
    	if(dinerogastado>2500&&dinerogastado<=6000)
    	{
    		if(getSexo().equals("0")) {
    			img = "h2_f1";
    			mensajeregalo = "¡VIVIR EL ESPECTÁCULO DE LA FÓRMULA 1!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UN EQUIPO DE SKI PROFESIONAL!";
    				img = "h2_sky";
    			}
    		}
    		else {
    			img = "m2_crucero";
    			mensajeregalo = "¡UN VERANO DE ENSUEÑO EN UN CRUCERO!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UNA VESPA PARA DISFRUTAR DE TU CIUDAD!";
    				img = "m2_vespa";
    			}
    		}
    	}
    	if(dinerogastado>6000&&dinerogastado<=15000)
    	{
    		if(getSexo().equals("0")) {
    			img = "h3_ibiza";
    			mensajeregalo = "¡UN INOLVIDABLE VIAJE A IBIZA!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UN RELOJ DE LUJO!";
    				img = "h3_reloj";
    			}
    		}
    		else {
    			img = "m3_ny";
    			mensajeregalo = "¡UN FIN DE SEMANA DE COMPRAS EN NY! ";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UN VIAJE A LA ISLA MÁGICA: IBIZA!";
    				img = "m3_ibiza";
    			}
    		}
    	}
    	if(dinerogastado>15000&&dinerogastado<=30000)
    	{
    		if(getSexo().equals("0")) {
    			img = "h4_moto";
    			mensajeregalo = "¡UNA MOTO DE CARRERAS!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UN SAFARI EN KENIA!";
    				img = "h4_africa";
    			}
    		}
    		else {
    			img = "m4_africa";
    			mensajeregalo = "¡UN SAFARI EN KENIA!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UN PRECIOSO MINI!";
    				img = "m4_mini";
    			}
    		}
    	}
    	if(dinerogastado>30000)
    	{
    		if(getSexo().equals("0")) {
    			img = "h5_coche";
    			mensajeregalo = "¡UN DEPORTIVO ÚLTIMO MODELO!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UNA LANCHA PARA SURCAR LOS MARES!";
    				img = "h5_lancha";
    			}
    		}
    		else {
    			img = "m5_casa";
    			mensajeregalo = "¡UN PRECIOSO APARTAMENTO EN LA PLAYA!";
    			//random y lotería
    			if(random==1)
    			{
    				mensajeregalo = "¡UNA VUELTA AL MUNDO!";
    				img = "m5_mundo";
    			}
    		}
    	}
    	
    	// getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
    	// Resources.NotFoundException.
    	int resID = res.getIdentifier(img , "drawable", getPackageName());
        return res.getDrawable(resID);
	}
	
	private String mensajeregalo = "";
	
	public String getTextoRegalo()
	{
		return mensajeregalo;
	}
	
	/**
	 * Joins the three stored reasons with newlines; reasons that were never set appear as empty
	 * lines.
	 */
	public String getMotivos()
	{
		return this.getMotivos1()+"\n"+this.getMotivos2()+"\n"+this.getMotivos3();
	}
	
	public String getMotivoPrincipal()
	{
		return this.getMotivox();
	}
		
	
	/**
	 * Adds calendar days, so months and years roll over and the wall-clock time is kept across
	 * daylight-saving changes.
	 */
	public static Date addDias(Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_YEAR, days); //minus number would decrement the days
		return cal.getTime();
	}
	

	
    /**
     * Only the name is persisted, under "nombreuser"; the other registration fields and the avatar
     * live in memory only.
     */
    private String registro_nombre = "";
    private String registro_pass = "";
    private String registro_mail = "";
    private String registro_dni = "";
    private String registro_fechanacimiento = "";
    
	private Bitmap imagenavatar = null;
    
	public String getRegistro_nombre() {
		registro_nombre = settings.getString("nombreuser", "");	
		return registro_nombre;
	}

	public void setRegistro_nombre(String registro_nombre) {
		editor.putString("nombreuser", registro_nombre); 
		editor.commit();
		this.registro_nombre = registro_nombre;
	}

	public String getRegistro_pass() {
		return registro_pass;
	}

	public void setRegistro_pass(String registro_pass) {
		this.registro_pass = registro_pass;
	}

	public String getRegistro_mail() {
		return registro_mail;
	}

	public void setRegistro_mail(String registro_mail) {
		this.registro_mail = registro_mail;
	}

	public String getRegistro_dni() {
		return registro_dni;
	}
	
	public void setRegistro_dni(String registro_dni) {
		this.registro_dni = registro_dni;
	}
	
	public String getRegistro_fechanacimiento() {
		return registro_fechanacimiento;
	}

	public void setRegistro_fechanacimiento(String registro_fechanacimiento) {
		this.registro_fechanacimiento = registro_fechanacimiento;
	}
	
	/**
	 * getFoto and getImagenavatar read and write the same field.
	 */
	public Bitmap getFoto() {
		return imagenavatar;
	}

	public void setFoto(Bitmap foto) {
		this.imagenavatar = foto;
	}

	
	public Bitmap getImagenavatar() {
		return imagenavatar;
	}

	public void setImagenavatar(Bitmap imagenavatar) {
		this.imagenavatar = imagenavatar;
	}
	
	   /*Fase 2*/
    
    private String sexo = ""; 

	/**
	 * Memory-only; "0" for "Hombre" and "1" otherwise, as registration stores it.
	 */
	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}
	private int edad = 0;

	/**
	 * Memory-only and 0 until set, which makes getDineroGastado return 0.0.
	 */
	public int getEdad() {
		return edad;
	}

	public void setEdad(int edad) {
		this.edad = edad;
	}
	private int cuantoscigarrillos;
	
	public int getCuantoscigarrillos() {
		cuantoscigarrillos = settings.getInt("cuantoscigarrillos", 0);	
		return cuantoscigarrillos;
	}

	/**
	 * Persists the daily count together with the limit derived from it in one commit: 18 a day
	 * stores a limit of 15.
	 */
	public void setCuantoscigarrillos(int cuantoscigarrillos) {
		this.cuantoscigarrillos = cuantoscigarrillos;
		editor.putInt("cuantoscigarrillos", cuantoscigarrillos);
	
		limite = this.getNumCigarrosAutorizados(cuantoscigarrillos);
		editor.putInt("limite", limite);
		editor.commit();
	}
	
	private int limite = 0;
	
	/**
	 * Returns 0 until setCuantoscigarrillos has stored a limit.
	 */
	public int getLimite() {
		limite = settings.getInt("limite", 0);	
		return limite;
	}


	
	private double preciopaquete;

	/**
	 * Parses the text stored by setPreciopaquete, which always uses a dot decimal from
	 * double-to-string concatenation, as Double.parseDouble needs.
	 */
	public double getPreciopaquete() {
		preciopaquete = Double.parseDouble(settings.getString("preciopaquete","0"));
		return preciopaquete;
	}
	
	public String getPrecioPaqueteString() {
		return settings.getString("preciopaquetestring","0");
	}
	
	/**
	 * Stores a separate display copy with dots turned into commas, so "4.5" becomes "4,5"; the
	 * numeric "preciopaquete" key is not touched.
	 */
	public void setPreciopaqueteString(String preciopaquete) {
		String preciopaquete2 = preciopaquete.replace(".", ",");
			editor.putString("preciopaquetestring", preciopaquete2); 
			editor.commit();
		
	}

	public void setPreciopaquete(double preciopaquete) {
		editor.putString("preciopaquete", preciopaquete+"");
		editor.commit();
		this.preciopaquete = preciopaquete;
	};

	
	private String cuantotiempoprimercigarro = "";

	/**
	 * Persisted, unlike the other test answers that getNivelDependencia reads.
	 */
	public String getCuantotiempoprimercigarro() {
		cuantotiempoprimercigarro = settings.getString("cuantotiempoprimercigarro","");
		return cuantotiempoprimercigarro;
	}

	public void setCuantotiempoprimercigarro(String cuantotiempoprimercigarro) {
		editor.putString("cuantotiempoprimercigarro", cuantotiempoprimercigarro); 
		editor.commit();
		this.cuantotiempoprimercigarro = cuantotiempoprimercigarro;
	}

	public boolean isAbstenerse() {
		return abtenerse;
	}

	public void setAbstenerse(boolean abtenerse) {
		this.abtenerse = abtenerse;
	}

	private String renunciar ="";
	
	public String getRenunciar() {
		return renunciar;
	}

	public void setRenunciar(String renunciar) {
		this.renunciar = renunciar;
	}

	private String cuantosdia = "";
	
	public String getCuantosdia() {
		return cuantosdia;
	}

	public void setCuantosdia(String cuantosdia) {
		this.cuantosdia = cuantosdia;
	}

	
	public boolean isFumarfrecuencia() {
		return fumarfrecuencia;
	}

	public void setFumarfrecuencia(boolean fumarfrecuencia) {
		this.fumarfrecuencia = fumarfrecuencia;
	}

	
	public boolean isFumarenfermo() {
		return fumarenfermo;
	}

	public void setFumarenfermo(boolean fumarenfermo) {
		this.fumarenfermo = fumarenfermo;
	}
	
	private String motivos1 = "";
	private String motivos2 = "";
	private String motivos3 = "";
	private String motivox = "";
	
	/**
	 * The reasons are stored under "motivo1", "motivo2", "motivo3" and "motivox", each defaulting
	 * to an empty string.
	 */
	public String getMotivos1() {
		
		motivos1 = settings.getString("motivo1","");
		
		return motivos1;
	}

	public void setMotivos1(String motivos1) {
		editor.putString("motivo1", motivos1); 
		editor.commit();
		this.motivos1 = motivos1;
	}

	public String getMotivos2() {
		
		motivos2 = settings.getString("motivo2","");
		
		return motivos2;
	}

	public void setMotivos2(String motivos2) {
		editor.putString("motivo2", motivos2); 
		editor.commit();
		this.motivos2 = motivos2;
	}

	public String getMotivos3() {
		
		motivos3 = settings.getString("motivo3","");
		
		return motivos3;
	}

	public void setMotivos3(String motivos3) {
		editor.putString("motivo3", motivos3); 
		editor.commit();
		this.motivos3 = motivos3;
	}

	public String getMotivox() {

		motivox = settings.getString("motivox","");
		
		return motivox;
	}

	public void setMotivox(String motivox) {
		editor.putString("motivox", motivox); 
		editor.commit();
		this.motivox = motivox;
	}


	
}
