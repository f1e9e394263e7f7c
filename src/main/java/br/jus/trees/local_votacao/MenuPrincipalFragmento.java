/*
 * Builds the two-entry main menu list and routes a tap on it to the next screen. onActivityCreated
 * fills a list of one-key maps and hands it to adaptarListaSimples. onListItemClick then maps the
 * tapped position back to an activity, so the order in which entries are added here and the
 * position checks below must stay in step.
 */
package br.jus.trees.local_votacao;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.jus.justicaeleitoral.ondevoto.justificativa.FormularioListaEstados;
import br.jus.justicaeleitoral.ondevoto.localvotacao.duascolunas.FormularioColunarLocalVotacao2Colunas;
import br.jus.justicaeleitoral.ondevoto.localvotacao.umacoluna.FormularioColunarLocalVotacao1Coluna;
import br.jus.trern.formulario.lista.PaginaLista;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lista do menu principal: a consulta do local de votação e os locais de justificativa.
 */
public class MenuPrincipalFragmento extends PaginaLista {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		List<Map<String, String>> lista = new ArrayList<Map<String, String>>();
		// This entry lands at position 0, which onListItemClick treats as the search; adding an
		// entry above it would shift every branch.
		adicionarItem(lista, "Onde votar");
		adicionarItem(lista, "Locais de justificativa");
		adaptarListaSimples(lista);
	}

	private void adicionarItem(List<Map<String, String>> lista, String valor) {
		HashMap<String, String> item = new HashMap<String, String>();
		// The tests read this label back under the key "valor".
		item.put(VALOR, valor);
		lista.add(item);
	}

	/**
	 * The search opens the two-column form on a screen whose smallest width is 600dp or more.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (position == 0) {
			if (getResources().getConfiguration().smallestScreenWidthDp >= 600)
				iniciarAtividade(FormularioColunarLocalVotacao2Colunas.class);
			else
				iniciarAtividade(FormularioColunarLocalVotacao1Coluna.class);
		} else {
			// Every position other than 0 opens the states list, so any further entry would also
			// land there.
			iniciarAtividade(FormularioListaEstados.class);
		}
	}
}
