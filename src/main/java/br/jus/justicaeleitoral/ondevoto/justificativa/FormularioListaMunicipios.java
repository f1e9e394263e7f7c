/*
 * Lists the municipalities of the state chosen on the previous screen and passes the choice on.
 * onCreate keeps the uf extra and installs the page only when extras exist. The page fetches the
 * municipalities for that uf from the repository, turns each into a chave/valor map and hands the
 * maps to the list. Tapping a row starts FormularioListaLocaisJustificativa with that row's code
 * as municipio and the same uf.
 */
package br.jus.justicaeleitoral.ondevoto.justificativa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import br.jus.justicaeleitoral.ondevoto.entidades.Municipio;
import br.jus.justicaeleitoral.ondevoto.repositorios.CallbackAdapter;
import br.jus.justicaeleitoral.ondevoto.repositorios.Repositorio;
import br.jus.justicaeleitoral.ondevoto.repositorios.RepositorioAdapter;
import br.jus.trern.formulario.lista.FormularioLista;
import br.jus.trern.formulario.lista.PaginaLista;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Disponibiliza uma interface para escolha do Município cujos Locais de Juistificativa a serão
 * exibidos na lista posterior.
 * 
 */
@SuppressLint("ValidFragment")
public class FormularioListaMunicipios extends FormularioLista {

	/**
	 * Null when the uf extra is missing, in which case the page sends no request.
	 */
	private String uf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			this.uf = extras.getString("uf");

			setPagina(new PaginaListaMunicipios());
		}

		exibirAmpulheta(true);

	}

	/**
	 * Static, as the support library requires of a fragment added by a transaction; it reaches its
	 * form through getActivity().
	 */
	public static class PaginaListaMunicipios extends PaginaLista {

		private FormularioListaMunicipios formulario() {
			return (FormularioListaMunicipios) getActivity();
		}

		/**
		 * Kept so onDestroy can call cancelar on the wrapper given to the repository.
		 */
		private CallbackAdapter<ArrayList<Municipio>> callbackAdapter = null;

		@Override
		public void onDestroy() {
			super.onDestroy();
			if (callbackAdapter != null) {
				callbackAdapter.cancelar();
				callbackAdapter = null;
			}
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			setListAdapter(null);

			if (formulario().uf != null) {

				Callback<ArrayList<Municipio>> callback = new Callback<ArrayList<Municipio>>() {

					@Override
					public void success(ArrayList<Municipio> municipios,
							Response response) {

						// Each Municipio becomes a map: chave holds getCodigo, the value sent on
						// tap, and valor holds getNome, the shown text. The rows follow the order
						// of the service's list.
						ArrayList<Map<String, String>> lista = new ArrayList<Map<String, String>>();

						for (Municipio municipio : municipios) {

							HashMap<String, String> item = new HashMap<String, String>();
							item.put("chave", municipio.getCodigo());
							item.put("valor", municipio.getNome());

							lista.add(item);
						}

						// onListItemClick casts items back to HashMap, which matches the maps
						// built here.
						adaptarListaSimples(lista);

						formulario().exibirAmpulheta(false);
					}

					@Override
					public void failure(RetrofitError error) {
						// Exibir menssagem de erro
						if (error.isNetworkError()) {
							formulario().exibirAlerta("Erro na conexão ao serviço");
						} else {
							formulario().exibirAlerta("Dados indisponíveis no momento. Tente mais tarde.");
						}

						// Logs under the same onde_voto tag as the other screens, after the alert
						// is shown.
						Log.e("onde_voto", error.toString());

						formulario().exibirAmpulheta(false);

					}
				};

				// Consultar dados no servidor
				Repositorio repositorio = RepositorioAdapter.getInstance(
						getActivity(), false);

				callbackAdapter = new CallbackAdapter<ArrayList<Municipio>>(
						callback);

				// uf is the two-letter key from the states list, or ZZ for the Exterior row.
				repositorio.localizarTodosMunicipios(formulario().uf, callbackAdapter);

				formulario().exibirAmpulheta(true);
			}
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			// position indexes the list built in success.
			Map<String,String> item = (HashMap<String,String>) getListAdapter().getItem(position);
			
			String codigoMunicipio = item.get("chave");
			
			Intent i = new Intent();
			i.setClass(getActivity(), FormularioListaLocaisJustificativa.class);
			
			Bundle bundle = new Bundle();			
			bundle.putString("municipio", codigoMunicipio);
			// uf is forwarded so the next screen can send both codes to the repository.
			bundle.putString("uf", formulario().uf);
			
			i.putExtras(bundle);
			startActivity(i);
		}
	}
}
