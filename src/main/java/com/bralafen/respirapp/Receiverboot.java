/*
 * Broadcast receiver that reacts to each delivered intent by writing the fixed text REINICIADO
 * through the app's Log helper.
 */
package com.bralafen.respirapp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralafen.respirapp.utiles.Log;

public class Receiverboot extends BroadcastReceiver {

	private NotificationManager mNotificationManager;
	private int SIMPLE_NOTFICATION_ID;
	
	/**
	 * Neither context nor intent is read, so every broadcast logs identically.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("REINICIADO");
	}
	
}
