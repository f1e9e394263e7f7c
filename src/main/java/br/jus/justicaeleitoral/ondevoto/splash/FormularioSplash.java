/*
 * Activity that only sets the splash layout as its content and has no logic of its own beyond
 * that.
 */
package br.jus.justicaeleitoral.ondevoto.splash;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import br.jus.trees.local_votacao.R;

/**
 * Tela SplashScreen exibida ao iniciar Aplicação
 */
public class FormularioSplash extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen_fragment_activity);
	}
}
