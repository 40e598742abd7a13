package com.bralafen.respirapp.componentes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralafen.respirapp.R;
import com.bralafen.respirapp.modelos.ElementoAyuda1;

/**
 * Help list adapter: each row shows an ElementoAyuda1 title and its secondary text.
 */
public class Ayuda1_adapter extends ArrayAdapter<ElementoAyuda1> {

	private final Activity context;
	private final ElementoAyuda1[] elementos;
	
	public Ayuda1_adapter(Activity context, ElementoAyuda1[] values) {
		super(context, R.layout.row_ayuda1, values);
		this.context=context;
		this.elementos=values;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//Asigno el rowview como referencia a mi layout xml
		View rowview = context.getLayoutInflater().inflate(R.layout.row_ayuda1, null, true);
		
		//Obtengo el elemento de la lista a procesar
		ElementoAyuda1 n = elementos[position];
		
		//Mostramos el texto en la view
		TextView titulo=(TextView) rowview.findViewById(R.id.titulo);
		titulo.setText(n.getTitulo());
		
		TextView texto2=(TextView) rowview.findViewById(R.id.texto2);
		texto2.setText(n.getTexto2());
		
		return rowview;
		
	}

}
