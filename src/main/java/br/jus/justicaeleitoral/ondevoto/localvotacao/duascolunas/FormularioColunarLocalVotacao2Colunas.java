/*
 * Runs the two-tab voter lookup. The Eleitor tab collects a name or title, birth date and mother's
 * name, and the Resultado tab shows the voter, zone, section, place and address. The form and both
 * pages share one LocalVotacao as their model: a page writes its widgets into it before a tab
 * change, and the page shown next reads from it. The localizar action validates the model and
 * sends a by-name request with the date reordered. The callback copies the answer into the model
 * and switches to the Resultado tab.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao.duascolunas;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.justicaeleitoral.ondevoto.repositorios.Repositorio;
import br.jus.justicaeleitoral.ondevoto.repositorios.RepositorioAdapter;
import br.jus.trees.local_votacao.R;
import br.jus.trern.formatacao.ValidaData;
import br.jus.trern.formulario.colunar.FormularioColunar2Colunas;

import java.io.Serializable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Formulario de Consulta ao Local de Votação com duas colunas
 */
public class FormularioColunarLocalVotacao2Colunas extends FormularioColunar2Colunas implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/** Titulos das paginas usadas pelo Formulario */
    private static final String[] PAGINAS_TITULOS = new String[] {"Eleitor", "Resultado"};
    
    /** PaginaColunar com os dados usados na identificacao do eleitor */
	private PaginaColunarDadosEleitor2Colunas paginaColunarDadosEleitor;

    /** PaginaColunar que exibe o resultado da identificacao do eleitor */
    private PaginaColunarResultado2Colunas paginaColunarResultado;

    /** Local de Votacao do Eleitor Encontrado */
    private LocalVotacao localVotacao = new LocalVotacao();
    
    private ValidaData validaData = new ValidaData();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Both pages get the same localVotacao instance, so values one page writes are the values
        // the other page reads.
        paginaColunarDadosEleitor = new PaginaColunarDadosEleitor2Colunas(this);
        paginaColunarDadosEleitor.setModelo(localVotacao);
        
        paginaColunarResultado = new PaginaColunarResultado2Colunas(this);
        paginaColunarResultado.setModelo(localVotacao);

        adicionarPaginas(PAGINAS_TITULOS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_local_votacao, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean resultado = true;
        // The localizar item starts the search and reports the event as handled; any other item is
        // passed to the superclass, and its answer is returned.
        if (item.getItemId() == R.id.action_localizar) {        
            localizarLocalVotacao();
        } else {
        	resultado = super.onOptionsItemSelected(item);
        }
        return resultado;
    }

    /* Ação de Localizar o Local de Votacao */
    private void localizarLocalVotacao() {
    	Callback<LocalVotacao> callback = new Callback<LocalVotacao>() {
    		public void success(LocalVotacao resultado, Response response) {
    			if (resultado != null) {
        			// The fields are copied before tab 1 is selected, because that selection runs
        			// onTabSelected, which makes the result page read them from the model.
        			localVotacao.setNomEleitor(resultado.getNomEleitor());
    	            localVotacao.setNumZona(resultado.getNumZona());
    	            localVotacao.setNumSecao(resultado.getNumSecao());
    	            localVotacao.setNomLocal(resultado.getNomLocal());
    	            localVotacao.setDesEndereco(resultado.getDesEndereco());
    	            getSupportActionBar().setSelectedNavigationItem(1);
    			}
    			else {
    				Log.d("onde_voto", response.getUrl());
    				exibirAlerta("Eleitor não encontrado");
    			}
                // Hides the hourglass on both outcomes, pairing with the exibirAmpulheta(true)
                // call made after the request is sent.
                exibirAmpulheta(false);		
    		}
    		
    		public void failure(RetrofitError retrofitError) {
    			if (retrofitError.isNetworkError()) {
    				exibirAlerta("Erro na conexão ao serviço");
    			}
    			else {
    				exibirAlerta("Dados não encontrados");
    			}
                exibirAmpulheta(false);
                Log.e("onde_voto", retrofitError.getMessage() + " " + retrofitError.getUrl());
    		}
    	};  

    	Repositorio repositorio = RepositorioAdapter.getInstance(this, true);

    	if (getPagina() != null) {
            // Copies what the user typed into localVotacao, so the checks below see current
            // values.
            getPagina().escreverModelo();

            // Requires a name or title, and also either a mother's name or the spinner flag set to
            // position 1 (Sim, name blank); the birth date is left to ValidarData.
            if (!localVotacao.getNomeOuTitulo().isEmpty() && (localVotacao.getNomeMaeBranco() != 0 || !localVotacao.getNomeMae().isEmpty())) 
            {
            	if(validaData.ValidarData(localVotacao.getDataNascimento())){
                    // Converte a data de dd/MM/yyyy para yyyyMMdd
                    StringBuffer nascimentoNormalizado = new StringBuffer();
                    String nascimento = localVotacao.getDataNascimento();
                    // Fixed positions assume a ten-character dd/MM/yyyy text: indices 6–9 hold the
                    // year, 3–4 the month and 0–1 the day, and the slashes at 2 and 5 are skipped.
                    nascimentoNormalizado.append(nascimento.substring(6, 10));
                    nascimentoNormalizado.append(nascimento.substring(3, 5));
                    nascimentoNormalizado.append(nascimento.substring(0, 2));
            		// This form only uses the by-name search; the hourglass appears once the
            		// request is issued and is hidden by either callback method.
            		repositorio.localizarLocalVotacaoPorNome(localVotacao.getNomeOuTitulo(), nascimentoNormalizado.toString(), localVotacao.getNomeMae(), callback);
                    exibirAmpulheta(true);
            	}
            	else{
            		exibirAlerta("Data Invalida");
            	}
            }
            else {
            	exibirAlerta("Preencha todos os campos");
            }
        }
    }

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    	// Saves the outgoing page first; otherwise its edits would be replaced by stale model
    	// values when that page is read back later.
    	if (getPagina() != null) {
            getPagina().escreverModelo();
        }

        switch (tab.getPosition()) {
            case 0:
                setPagina(paginaColunarDadosEleitor);
                break;
            case 1: 
                setPagina(paginaColunarResultado);
                break;
        }

        // Re-reading the new page from the shared model is how search results reach the Resultado
        // tab.
        getPagina().setModelo(localVotacao);
        getPagina().lerModelo();
	}

}
