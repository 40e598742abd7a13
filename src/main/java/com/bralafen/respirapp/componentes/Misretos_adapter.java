/*
 * Builds one list row per ElementoMisRetos, filling a title, a date and two drawables from the
 * array given to the constructor. getView inflates a fresh row_misretos layout for each call and
 * reads the item from elementos by position.
 */
package com.bralafen.respirapp.componentes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralafen.respirapp.R;
import com.bralafen.respirapp.modelos.ElementoMisRetos;

public class Misretos_adapter extends ArrayAdapter<ElementoMisRetos> {

	private final Activity context;
	private final ElementoMisRetos[] elementos;
	
	public Misretos_adapter(Activity context, ElementoMisRetos[] values) {
		super(context, R.layout.row_misretos, values);
		this.context=context;
		this.elementos=values;
	}
	
	/**
	 * convertView is never reused, so each call inflates a new row; position must index the same
	 * array that was handed to the superclass.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//Asigno el rowview como referencia a mi layout xml
		View rowview = context.getLayoutInflater().inflate(R.layout.row_misretos, null, true);
		
		//Obtengo el elemento de la lista a procesar
		ElementoMisRetos n = elementos[position];
		
		//Mostramos el texto en la view
		TextView titulo=(TextView) rowview.findViewById(R.id.titulo);
		titulo.setText(n.getTitulo());
		
		TextView fecha=(TextView) rowview.findViewById(R.id.fecha);
		fecha.setText(n.getFecha());
		
		//Imagen
		ImageView image = (ImageView) rowview.findViewById(R.id.image);
		image.setImageDrawable(n.getImagen());

		//Imagen2
		ImageView image2 = (ImageView) rowview.findViewById(R.id.image2);
		image2.setImageDrawable(n.getImagen2());
		
		
		return rowview;
		
	}

}
