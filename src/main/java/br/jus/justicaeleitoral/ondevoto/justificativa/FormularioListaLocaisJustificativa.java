/*
 * Lists the places for justifying absence in one municipality and opens each one on a map.
 * onCreate reads the municipio and uf extras sent by FormularioListaMunicipios and installs the
 * page only when extras exist. The page reads both fields from the form through getActivity(),
 * asks the repository for the places and, on success, shows them through
 * LocaisJustificativaListViewAdapter. The request's callback wrapper is kept so onDestroy can
 * cancel it, and both success and failure turn off the busy indicator.
 */
package br.jus.justicaeleitoral.ondevoto.justificativa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalJustificativa;
import br.jus.justicaeleitoral.ondevoto.repositorios.CallbackAdapter;
import br.jus.justicaeleitoral.ondevoto.repositorios.Repositorio;
import br.jus.justicaeleitoral.ondevoto.repositorios.RepositorioAdapter;
import br.jus.trern.formulario.lista.FormularioLista;
import br.jus.trern.formulario.lista.PaginaLista;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Disponibiliza uma interface para escolha dos Locais para Justificativa de Ausência a serem exibidos na lista.
 * 
 */

@SuppressLint("ValidFragment")
public class FormularioListaLocaisJustificativa extends FormularioLista {

	/**
	 * Both fields are set only from the intent extras and stay null when the extras are absent.
	 */
	private String uf;
	private String municipio;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			this.municipio = extras.getString("municipio");
			this.uf = extras.getString("uf");

			// Without extras no page is set, yet the busy indicator below is still turned on.
			setPagina(new PaginaListaLocaisJustificativa());
		}

		exibirAmpulheta(true);
	}

	/**
	 * Static, as the support library requires of a fragment added by a transaction; it reaches its
	 * form through getActivity().
	 */
	public static class PaginaListaLocaisJustificativa extends PaginaLista {

		/**
		 * The cast holds only while this page is hosted by FormularioListaLocaisJustificativa.
		 */
		private FormularioListaLocaisJustificativa formulario() {
			return (FormularioListaLocaisJustificativa) getActivity();
		}
			
		/**
		 * Holds the wrapper handed to the repository, from the moment a request is sent until
		 * onDestroy calls cancelar on it and clears the field.
		 */
		private CallbackAdapter<ArrayList<LocalJustificativa>> callbackAdapter = null;
		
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

			// Only municipio is checked here; uf is passed to the repository exactly as stored.
			if (formulario().municipio != null) {
				
				Callback<ArrayList<LocalJustificativa>> callback =  new Callback<ArrayList<LocalJustificativa>>() {
	
					@Override
					public void success(
							ArrayList<LocalJustificativa> locaisjustificativa,
							Response response) {											
	
						// The list returned by the service becomes the adapter's backing list, and
						// onListItemClick reads LocalJustificativa items back from it.
						LocaisJustificativaListViewAdapter adapter = new LocaisJustificativaListViewAdapter(getActivity(), locaisjustificativa);
						
						setListAdapter(adapter);
						
						formulario().exibirAmpulheta(false);
					}
	
					@Override
					public void failure(RetrofitError error) {
						
						//Exibir menssagem de erro       
						if (error.isNetworkError()) {
							formulario().exibirAlerta("Erro na conexão ao serviço");
						} else {
							formulario().exibirAlerta("Dados indisponíveis no momento. Tente mais tarde.");
						}
	
						Log.e("onde_voto", error.toString());   
															
						formulario().exibirAmpulheta(false);
					}
				};
	
				// Consultar dados no servidor
				Repositorio repositorio = RepositorioAdapter.getInstance(getActivity(), false);
				
				// The callback is wrapped before the call, so the field already holds the wrapper
				// that onDestroy cancels.
				callbackAdapter = new CallbackAdapter<ArrayList<LocalJustificativa>>(callback);
				
				repositorio.localizarTodosLocaisJustificativa(formulario().uf, formulario().municipio, callbackAdapter);
				
				formulario().exibirAmpulheta(true);
			}
		}
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			
			LocalJustificativa localJustificativa = (LocalJustificativa) getListAdapter().getItem(position);
			
			 // Both coordinates must be non-null and non-empty. The adapter uses the same test to
			 // hide the location icon, so rows with the icon open a map and rows without it show
			 // an alert.
			 if(localJustificativa.getLatitude() != null && !localJustificativa.getLatitude().isEmpty()
					 && localJustificativa.getLongitude() != null && !localJustificativa.getLongitude().isEmpty()) {
				 // Latitude and longitude are joined with a comma: -5.79 and -35.2 give the query
				 // loc:-5.79,-35.2.
				 Uri uri = Uri.parse("http://maps.google.com/maps?q=loc:" + localJustificativa.getLatitude() 
						 +"," + localJustificativa.getLongitude());
				 
				 // ACTION_VIEW lets the system pick the app that handles the map link.
				 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				 
				 startActivity(intent);
			 } else {
				 formulario().exibirAlerta("Localização no mapa não disponível");
			 }			
			
		}
	}
}
