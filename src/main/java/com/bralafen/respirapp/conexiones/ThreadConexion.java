/*
 * Runs a POST through Connector.sendPost off the calling thread and reports back by sending one
 * Message to the handler.
 */
package com.bralafen.respirapp.conexiones;

import android.os.Handler;
import android.os.Message;

public class ThreadConexion extends Thread{
	
	private Handler myHandler;
	private String params;
	private String mUrl;
	private String action;
	
	public ThreadConexion(Handler handler, String params, String url, String action){
		this.myHandler = handler;
		this.params=params;
		this.mUrl = url;
		this.action=action;
	}
	
	@Override
	public void run(){
		Message msg = new Message();
		try{
			String res = Connector.sendPost(mUrl, params, action);
			msg.obj=res;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Sent in finally so the handler always hears back; on failure obj stays null.
			myHandler.sendMessage(msg);
		}
	}
}
