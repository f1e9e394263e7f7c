/*
 * Tabbed host activity that shows only PaginaColunar2Colunas pages: onCreate sets up the container
 * layout and the progress spinner, and adicionarPaginas fills the tab bar. The subclass's
 * onTabSelected chooses a page to pass to setPagina.
 */
package br.jus.trern.formulario.colunar;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.Toast;

import br.jus.trees.local_votacao.R;

public abstract class FormularioColunar2Colunas extends ActionBarActivity
		implements ActionBar.TabListener {
	private static final String ITEM_NAVEGACAO_SELECIONADO = "item_navegacao_selecionado";

	/**
	 * Last page given to setPagina; null until then.
	 */
	private PaginaColunar2Colunas pagina;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, which is why it comes first.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.atividade_com_fragmentos);
	}

	public PaginaColunar2Colunas getPagina() {
		return pagina;
	}

	protected void exibirAmpulheta(boolean exibir) {
		setSupportProgressBarIndeterminateVisibility(exibir);
	}

	protected void exibirAlerta(String mensagem) {
		Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
	}

	public void setPagina(PaginaColunar2Colunas pagina) {
		this.pagina = pagina;
		// Replaces the container's fragment; commit is asynchronous, so the page is not yet
		// attached when this returns.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, pagina).commit();
	}

	/**
	 * Saves the selected tab position, which onRestoreInstanceState reselects when the key is
	 * present.
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(ITEM_NAVEGACAO_SELECIONADO, getSupportActionBar()
				.getSelectedNavigationIndex());
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey(ITEM_NAVEGACAO_SELECIONADO)) {
			getSupportActionBar().setSelectedNavigationItem(
					savedInstanceState.getInt(ITEM_NAVEGACAO_SELECIONADO));
		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	protected void adicionarPaginas(String[] paginas) {
		final ActionBar actionBar = getSupportActionBar();

		// Tab mode is set first, so each title added below appears as a tab that reports to this
		// activity.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		for (String pagina : paginas) {
			actionBar.addTab(actionBar.newTab().setText(pagina)
					.setTabListener(this));
		}
	}

	@Override
	public abstract void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft);
}
