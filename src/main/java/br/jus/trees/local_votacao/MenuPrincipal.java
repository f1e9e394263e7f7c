/*
 * Main menu screen: it hands its page content to the FormularioLista base through setPagina and
 * adds an options menu whose About entry opens a dialog.
 */
package br.jus.trees.local_votacao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.jus.justicaeleitoral.ondevoto.fragments.SobreDialogFragment;
import br.jus.trern.formulario.lista.FormularioLista;

/**
 * Menu inicial da aplicação
 * 
 * @package. br.jus.trees.local_votacao
 */
@SuppressLint("ValidFragment")
public class MenuPrincipal extends FormularioLista {
	
	private static final int MENU_SOBRE = 1001;	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPagina(new MenuPrincipalFragmento());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean resultado;
		// Only menu_sobre is handled here; every other item goes to the base class, whose result
		// is returned unchanged.
		switch (item.getItemId()) {
		case R.id.menu_sobre:
			showDialogSobre();
			resultado = true;
			break;

		default:
			resultado = super.onOptionsItemSelected(item);
		}

		return resultado;
	}	
	
	private void showDialogSobre() {
		SobreDialogFragment dialog = new SobreDialogFragment();
		// The tag lets the fragment manager find this dialog again by name.
		dialog.show(getSupportFragmentManager(), "SobreDialogFragment");
	}
}
