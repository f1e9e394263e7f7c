/*
 * Shows the first screen of the chain: a form whose page lists the Brazilian states plus an
 * "Exterior" entry, each with a flag, built entirely in memory. onCreate installs the page, turns
 * on the busy indicator and shows a notice dialog. The page then fills its list and turns the
 * indicator off through the hosting form. Tapping a row passes that row's two-letter key as the
 * "uf" extra to FormularioListaMunicipios, which fetches the municipalities for it.
 */
package br.jus.justicaeleitoral.ondevoto.justificativa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import br.jus.justicaeleitoral.ondevoto.fragments.AvisoMRJDialogFragment;
import br.jus.trees.local_votacao.R;
import br.jus.trern.formulario.lista.FormularioLista;
import br.jus.trern.formulario.lista.PaginaLista;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Disponibiliza uma interface para escolha do Estado cujos Municípios serão exibidos na lista posterior.
 * 
 */
@SuppressLint("ValidFragment")
public class FormularioListaEstados extends FormularioLista {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The page is set before the dialog is shown. The busy indicator switched on next is
		// cleared by the page itself once its list is filled in onActivityCreated.
		setPagina(new PaginaListaEstados());
		
		exibirAmpulheta(true);
		
		// Runs on each onCreate, with no check of savedInstanceState.
		showDialogAviso();
	}

	/**
	 * Shows AvisoMRJDialogFragment through the support fragment manager, using its class name as
	 * the tag.
	 */
	private void showDialogAviso() {
		AvisoMRJDialogFragment dialog = new AvisoMRJDialogFragment();
		dialog.show(getSupportFragmentManager(), "AvisoMRJDialogFragment");
	}
	
	/**
	 * Builds the fixed list of states locally, with no server call, and opens
	 * FormularioListaMunicipios for the state that is tapped.
	 * Static, as the support library requires of a fragment added by a transaction; it reaches its
	 * form through getActivity().
	 */
	public static class PaginaListaEstados extends PaginaLista {
		
		@Override	
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Drops any earlier adapter before the list is rebuilt from scratch.
			setListAdapter(null);
			
			// Each row is a map with three keys: chave is the code sent on tap, valor is the shown
			// name and valor2 is the drawable id of the flag. The order of the calls below is the
			// order of the rows.
			List<Map<String,Object>> lista = new ArrayList<Map<String,Object>>();

			adicionarItem(lista, "AC", "Acre", R.drawable.bandeira_ac);
			adicionarItem(lista, "AL", "Alagoas", R.drawable.bandeira_al);
			adicionarItem(lista, "AP", "Amapá", R.drawable.bandeira_ap);
			adicionarItem(
					lista, "AM", "Amazonas", R.drawable.bandeira_am);
			adicionarItem(lista, "BA", "Bahia", R.drawable.bandeira_ba);
			adicionarItem(lista, "CE", "Ceará", R.drawable.bandeira_ce);
			adicionarItem(lista, "DF", "Distrito Federal",
					R.drawable.bandeira_df);
			adicionarItem(lista, "ES", "Espírito Santo",
					R.drawable.bandeira_es);
			adicionarItem(lista, "GO", "Goiás", R.drawable.bandeira_go);
			adicionarItem(lista, "MA", "Maranhão", R.drawable.bandeira_ma);
			adicionarItem(lista, "MT", "Mato Grosso",
					R.drawable.bandeira_mt);
			adicionarItem(lista, "MS", "Mato Grosso do Sul",
					R.drawable.bandeira_ms);
			adicionarItem(lista, "MG", "Minas Gerais",R.drawable.bandeira_mg);
			adicionarItem(lista, "PR", "Paraná", R.drawable.bandeira_pr);
			adicionarItem(lista, "PB", "Paraíba", R.drawable.bandeira_pb);
			adicionarItem(lista, "PA", "Pará", R.drawable.bandeira_pa);
			adicionarItem(lista, "PE", "Pernambuco",
					R.drawable.bandeira_pe);
			adicionarItem(lista, "PI", "Piauí", R.drawable.bandeira_pi);
			adicionarItem(lista, "RJ", "Rio de Janeiro",
					R.drawable.bandeira_rj);
			adicionarItem(
					lista, "RN", "Rio Grande do Norte", R.drawable.bandeira_rn);
			adicionarItem(lista, "RS", "Rio Grande do Sul",R.drawable.bandeira_rs);
			adicionarItem(lista, "RO", "Rondônia", R.drawable.bandeira_ro);
			adicionarItem(lista, "RR", "Roraima", R.drawable.bandeira_rr);
			adicionarItem(lista, "SC", "Santa Catarina",R.drawable.bandeira_sc);
			adicionarItem(lista, "SE", "Sergipe", R.drawable.bandeira_se);
			adicionarItem(lista, "SP", "São Paulo", R.drawable.bandeira_sp);
			adicionarItem(lista, "TO", "Tocantins", R.drawable.bandeira_to);

			// ZZ is the key sent for the Exterior row, which uses the national flag drawable. It
			// is the 28th row, at position 27, after the 27 federative units.
			adicionarItem(lista, "ZZ", "Exterior", R.drawable.bandeira_br);

			// onListItemClick later reads chave back from the adapter items, so each item must
			// keep that key.
			adaptarListaChaveValor2(lista);
			
			((FormularioListaEstados) getActivity()).exibirAmpulheta(false);
		}		
	
		/**
		 * Wraps one row in a new HashMap. onListItemClick casts adapter items back to HashMap, so
		 * this concrete type matters.
		 */
		private void adicionarItem(List<Map<String, Object>> lista, String chave, String valor, int identificador) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("chave", chave);
			item.put("valor", valor);
			item.put("valor2", identificador);
			
			lista.add(item);
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// position indexes the list built in onActivityCreated: position 0 yields AC and
			// position 27 yields ZZ.
			Map<String,Object> item = (HashMap<String,Object>) getListAdapter().getItem(position);
			
			String codigoUF = (String) item.get("chave");
			
			Intent i = new Intent();
			i.setClass(getActivity(), FormularioListaMunicipios.class);
			
			Bundle bundle = new Bundle();			
			// The key travels as the uf extra, which FormularioListaMunicipios reads in its
			// onCreate.
			bundle.putString("uf", codigoUF);
			
			i.putExtras(bundle);
			startActivity(i);
		}
	}
}
