/*
 * Shows one drawable as a full help image: the caller passes the drawable's resource name as the
 * "img" string extra, and onCreate resolves that name to an id and sets it on the layout's image
 * view.
 */
package com.bralafen.respirapp;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

/**
 * Clase que sirve para gestionar una imagen de ayuda desde la aplicacion.
 */
public class AyudaImagen extends Activity {


    private ImageView imagen;

    /**
     * Se inicializa la variable imagen y la vista de la activity, así como también se obtiene el ID del
     * drawable de la imagen y se pone a la imagen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imagen);

        imagen = (ImageView) findViewById(R.id.img);

        Bundle bundle = getIntent().getExtras(); 
        Resources res = getResources();
        // getIdentifier looks the "img" name up among this package's drawables at runtime, so
        // callers pass a name string rather than a compiled id; getDrawable then loads the
        // resource for that id.
        int resID = res.getIdentifier(bundle.getString("img") , "drawable", getPackageName());
        Drawable drawable = res.getDrawable(resID);
        imagen.setImageDrawable(drawable);

    }

}
