/*
 * Activity base that wires a five-button radio menu, found inside the R.id.menu view, to open
 * MiperfilActivity, MisretosActivity, MismedallasActivity, AyudaActivity and CompartirActivity. An
 * activity extending it calls createMenuButtons after setting a layout that contains that view.
 * Each button click first clears the checked state of all five buttons through actualizarMenu and
 * then starts its target for a result without a transition animation.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.bralafen.respirapp.utiles.Keys;

public class MenuActivity extends Activity{
	/**
	 * Set to this activity inside createMenuButtons so the anonymous click listeners can build
	 * their intents with it.
	 */
	protected Context context;
	
	protected RadioButton b1,b2,b3,b4,b5;
	
	/**
	 * Precondition: the content view must already be set and contain R.id.menu holding the five
	 * btop buttons; findViewById returns null otherwise, and the lookups on vista or the listener
	 * setup would throw NullPointerException.
	 */
	public void createMenuButtons(int key)
    {
        context=this;

        View vista=findViewById(R.id.menu);

        b1=(RadioButton)vista.findViewById(R.id.btop1);
        b2=(RadioButton)vista.findViewById(R.id.btop2);
        b3=(RadioButton)vista.findViewById(R.id.btop3);
        b4=(RadioButton)vista.findViewById(R.id.btop4);
        b5=(RadioButton)vista.findViewById(R.id.btop5);

        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizarMenu(Keys.TAB1);
                Intent i= new Intent( context,MiperfilActivity.class);
                // Cabecera que evita el efecto Flash
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Request code 0 is used for all five targets, so a result cannot be told apart by
                // its code.
                startActivityForResult(i, 0);
            }

        });

        b2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizarMenu(Keys.TAB2);
                Intent i= new Intent( context,MisretosActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(i, 0);
            }

        });

        b3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizarMenu(Keys.TAB3);
                Intent i= new Intent( context,MismedallasActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(i, 0);
            }

        });

        b4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizarMenu(Keys.TAB4);
                Intent i= new Intent( context,AyudaActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(i, 0);
            }

        });

        b5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actualizarMenu(Keys.TAB5);
                Intent i= new Intent( context, CompartirActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(i, 0);
            }

        });

        // Run once at setup so all five buttons start unchecked; the key received is handed on to
        // actualizarMenu.
        actualizarMenu(key);
    }

    /**
     * Clears the check on all five buttons; it relies on createMenuButtons having already assigned
     * b1 to b5.
     */
    protected void actualizarMenu(int tab)
    {
        b1.setChecked(false);
        b2.setChecked(false);
        b3.setChecked(false);
        b4.setChecked(false);
        b5.setChecked(false);
    }
}
