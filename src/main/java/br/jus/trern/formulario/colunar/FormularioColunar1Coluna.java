/*
 * Base activity for tabbed forms: onCreate sets a layout whose container holds one page fragment,
 * and adicionarPaginas adds a tab per title. The subclass's onTabSelected picks what to show, and
 * setPagina swaps that fragment in and remembers it. Only the selected tab index survives
 * recreation, through onSaveInstanceState and onRestoreInstanceState.
 */
package br.jus.trern.formulario.colunar;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.Toast;

import br.jus.trees.local_votacao.R;
import br.jus.trern.formulario.lista.PaginaLista;

public abstract class FormularioColunar1Coluna extends ActionBarActivity
		implements ActionBar.TabListener {
	private static final String ITEM_NAVEGACAO_SELECIONADO = "item_navegacao_selecionado";

	/**
	 * Typed as Pagina so that it can hold either the list page or the one-column page.
	 */
	private Pagina pagina;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, hence this order; it enables
		// the spinner that exibirAmpulheta toggles.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.atividade_com_fragmentos);
	}

	public Pagina getPagina() {
		return pagina;
	}

	protected void exibirAmpulheta(boolean exibir) {
		setSupportProgressBarIndeterminateVisibility(exibir);
	}

	protected void exibirAlerta(String mensagem) {
		Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
	}

	public void setPagina(PaginaLista pagina) {
		this.pagina = pagina;

		// replace drops whatever fragment the container held, and commit schedules the change
		// rather than running it at once.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, pagina).commit();
	}

	public void setPagina(PaginaColunar1Coluna pagina) {
		this.pagina = pagina;

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, pagina).commit();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(ITEM_NAVEGACAO_SELECIONADO, getSupportActionBar()
				.getSelectedNavigationIndex());
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// A bundle without the key leaves the current tab selected.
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

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		for (String pagina : paginas) {
			actionBar.addTab(actionBar.newTab().setText(pagina)
					.setTabListener(this));
		}
	}

	@Override
	public abstract void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft);
}
