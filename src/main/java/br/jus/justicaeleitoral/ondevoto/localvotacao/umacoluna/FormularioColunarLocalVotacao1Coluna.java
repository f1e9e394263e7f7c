/*
 * Runs the single-tab voter lookup. The data page writes name or title, birth date and mother's
 * name into a shared LocalVotacao. The localizar action validates those values. It then searches
 * by title when the first character is a digit, and by name otherwise. On success it opens
 * ResultadoLocalVotacaoActivity with the answer as the "localVotacao" extra. Each request goes
 * through a CallbackAdapter that is cancelled on the next search or in onDestroy. An inner list
 * page can show a result as key/value rows built in a list owned by the form.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao.umacoluna;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SimpleAdapter;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.justicaeleitoral.ondevoto.repositorios.CallbackAdapter;
import br.jus.justicaeleitoral.ondevoto.repositorios.Repositorio;
import br.jus.justicaeleitoral.ondevoto.repositorios.RepositorioAdapter;
import br.jus.trees.local_votacao.R;
import br.jus.trees.local_votacao.ResultadoLocalVotacaoActivity;
import br.jus.trern.formatacao.ValidaData;
import br.jus.trern.formulario.colunar.FormularioColunar1Coluna;
import br.jus.trern.formulario.lista.PaginaLista;
import br.jus.tse.administrativa.jecustomtrust.util.FormaterUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Formulario de Consulta ao Local de Votação com uma coluna
 */
public class FormularioColunarLocalVotacao1Coluna extends FormularioColunar1Coluna implements Serializable {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/** Titulos das paginas usadas pelo Formulario */
    private static final String[] PAGINAS_TITULOS = new String[] {"Eleitor"};

    /** PaginaColunar com os dados usados na identificacao do eleitor */
	private PaginaColunarDadosEleitor1Coluna paginaColunarDadosEleitor;

    /** PaginaLista que exibe o resultado da identificacao do eleitor */
    private PaginaListaResultado paginaListaResultado;

    /** Itens chave/valor exibidos na lista de resultado */
    private List<Map<String, String>> lista = new ArrayList<Map<String, String>>();

    /** Local de Votacao do Eleitor Encontrado */
    private LocalVotacao localVotacao = new LocalVotacao();
    
    private ValidaData validaData = new ValidaData();
    
    /** CallbackAdapter para a implementacao de callback assincrono */
	private CallbackAdapter<LocalVotacao> callbackAdapter = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        paginaColunarDadosEleitor = new PaginaColunarDadosEleitor1Coluna(this);
        paginaColunarDadosEleitor.setModelo(localVotacao);

        adicionarPaginas(PAGINAS_TITULOS);
    }
    
    /**
     * Cancela a implementacao de callback assincrono ao finalizar o formulario 
     */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Each search cancels the adapter before it, so only the latest one can still be pending.
		if (callbackAdapter != null) {
			callbackAdapter.cancelar();
			callbackAdapter = null;
		}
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
        if (item.getItemId() == R.id.action_localizar) {        
            localizarLocalVotacao();
        } else {
        	resultado = super.onOptionsItemSelected(item);
        }
        return resultado;
    }

    /** Ação de Localizar o Local de Votacao */
    private void localizarLocalVotacao() {

    	// Same outcome handling as the two-column form, except that a found voter is sent to
    	// ResultadoLocalVotacaoActivity instead of a result tab.
    	Callback<LocalVotacao> callback = new Callback<LocalVotacao>() {
    		public void success(LocalVotacao resultado, Response response) {
    			if (resultado != null) {
	    			Intent resultadoLocalVotacao = new Intent(getApplicationContext(), ResultadoLocalVotacaoActivity.class);
	    			resultadoLocalVotacao.putExtra("localVotacao", resultado);
	    			startActivity(resultadoLocalVotacao);
    			}
    			else {
    				Log.d("onde_voto", response.getUrl());
    				exibirAlerta("Eleitor não encontrado");
    			}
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

    	// Each search builds a new adapter and drops the result of the one before it, so onDestroy
    	// has only the latest request to cancel. The hourglass that request showed is hidden with it.
    	if (callbackAdapter != null) {
    		callbackAdapter.cancelar();
    		exibirAmpulheta(false);
    	}
    	// The new adapter is created even when the validation below fails and no request is sent;
    	// onDestroy still cancels it.
    	callbackAdapter = new CallbackAdapter<LocalVotacao>(callback);
    	
    	Repositorio repositorio = RepositorioAdapter.getInstance(this, true);

    	if (getPagina() != null) {
            // Saves the typed values into the model before they are checked.
            getPagina().escreverModelo();

            // Sem nome da mae informado, a consulta segue como "NAO CONSTA"
            if(localVotacao.getNomeMae().equals(""))
            {
            	// The flag is set to 1 together with the placeholder text. After this step the
            	// mother clause in the check below always holds, so only the name or title and the
            	// date decide it.
            	localVotacao.setNomeMaeBranco(1);
                localVotacao.setNomeMae("NAO CONSTA");
                
            }
            
            // Checking for empty text here also guarantees that charAt(0) below has a character to
            // read.
            if (!localVotacao.getNomeOuTitulo().equals("") &&
            		!localVotacao.getDataNascimento().equals("") &&
            		(localVotacao.getNomeMaeBranco() != 0 || !localVotacao.getNomeMae().isEmpty())) 
            {
            	if(validaData.ValidarData(localVotacao.getDataNascimento())){
                    // Converte a data de dd/MM/yyyy para yyyyMMdd
                    StringBuffer nascimentoNormalizado = new StringBuffer();
                    String nascimento = localVotacao.getDataNascimento();
                    nascimentoNormalizado.append(nascimento.substring(6, 10));
                    nascimentoNormalizado.append(nascimento.substring(3, 5));
                    nascimentoNormalizado.append(nascimento.substring(0, 2));
            		// A leading digit selects the title search. For example, "JOSE" goes by name,
            		// while "0123" and "12AB" go by title.
            		if(!Character.isDigit(localVotacao.getNomeOuTitulo().charAt(0)))
            		{
                		repositorio.localizarLocalVotacaoPorNome(localVotacao.getNomeOuTitulo().toUpperCase(), nascimentoNormalizado.toString(), localVotacao.getNomeMae().toUpperCase(), callbackAdapter);
            		}
            		else
            		{
            			long inscricao;
            			try {
            				// Text that is not all digits, such as "12AB", or that is too long for
            				// a long, throws here; the alert is shown and the method returns
            				// before the hourglass appears.
            				inscricao = Long.parseLong(localVotacao.getNomeOuTitulo());
            			} catch (NumberFormatException e) {
            				exibirAlerta("Número do título inválido");
            				return;
            			}
            			// The parsed number goes to completarZerosEsquerda with width 12 before
            			// the request; the mother's name is upper-cased in both branches.
            			repositorio.localizarLocalVotacaoPorTitulo(FormaterUtil.completarZerosEsquerda(12, inscricao), nascimentoNormalizado.toString(), localVotacao.getNomeMae().toUpperCase(), callbackAdapter);            			
            		}
                    // Reached only when a request was actually issued, so the hourglass always has
                    // a callback to hide it.
                    exibirAmpulheta(true);
            	}
            	else{
            		exibirAlerta("Data Invalida");
            	}
            }
            else {
            	exibirAlerta("Preencha os campos");
            }
        }
    }

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    	// Saves the outgoing page's values so they survive the page being read back from the
    	// model.
    	if (getPagina() != null) {
            getPagina().escreverModelo();
        }

        switch (tab.getPosition()) {
            case 0:
                setPagina(paginaColunarDadosEleitor);
                break;
            case 1: 
                setPagina(paginaListaResultado);
                break;
        }

        getPagina().setModelo(localVotacao);
        getPagina().lerModelo();
	}

	/**
	 * Classe que representa PaginaLista da aba de Resultado da Pesquisa no formulario do Local de Votacao
	 */
	@SuppressLint("ValidFragment")
    private class PaginaListaResultado extends PaginaLista {

		/**
		 * The owning form, used as the Context for the SimpleAdapter.
		 */
		private FormularioColunarLocalVotacao1Coluna atividade;

		public PaginaListaResultado(FormularioColunarLocalVotacao1Coluna formulario) {
			atividade = formulario;
		}

		@Override
		protected void adaptarListaChaveValor(List<Map<String, String>> lista) {
			String[] from = new String[] { "chave", "valor" };
			// Each row uses the two-line platform layout: the "chave" value goes to text1 and the
			// "valor" value goes to text2.
			SimpleAdapter adapter = new SimpleAdapter(atividade, lista, android.R.layout.simple_list_item_2, from, new int[] {android.R.id.text1, android.R.id.text2,});
			setListAdapter(adapter);
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Binds whatever rows the form's list already holds when the page is created, then
			// hides the hourglass.
			adaptarListaChaveValor(FormularioColunarLocalVotacao1Coluna.this.lista);
            FormularioColunarLocalVotacao1Coluna.this.exibirAmpulheta(false);
		}

		public void exibirLocalVotacao(LocalVotacao resultado) {
            // Clearing first keeps rows from an earlier result from piling up; the five rows are
            // then added in display order and rebound.
            FormularioColunarLocalVotacao1Coluna.this.lista.clear();
            adicionarItem(FormularioColunarLocalVotacao1Coluna.this.lista, "Eleitor", resultado.getNomEleitor());
            adicionarItem(FormularioColunarLocalVotacao1Coluna.this.lista, "Zona", resultado.getNumZona());
            adicionarItem(FormularioColunarLocalVotacao1Coluna.this.lista, "Seção", resultado.getNumSecao());
            adicionarItem(FormularioColunarLocalVotacao1Coluna.this.lista, "Local", resultado.getNomLocal());
            adicionarItem(FormularioColunarLocalVotacao1Coluna.this.lista, "Endereço", resultado.getDesEndereco());
            adaptarListaChaveValor(FormularioColunarLocalVotacao1Coluna.this.lista);
		}
		
	    private void adicionarItem(List<Map<String, String>> lista, String chave, String valor) {
	    	// Each row needs its own map, because the list keeps a reference to each map it is
	    	// given.
	    	HashMap<String, String> item = new HashMap<String, String>();
			item.put("chave", chave);
			item.put("valor", valor);
	    	lista.add(item);
	    }
	}
}
