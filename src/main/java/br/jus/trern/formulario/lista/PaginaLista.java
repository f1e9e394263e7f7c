package br.jus.trern.formulario.lista;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.SimpleAdapter;

import br.jus.justicaeleitoral.ondevoto.entidades.Modelo;
import br.jus.trees.local_votacao.R;
import br.jus.trern.formulario.colunar.Pagina;

import java.util.List;
import java.util.Map;

/**
 * Um dos componentes de um formulário, exibido como uma lista.
 */
public class PaginaLista extends ListFragment implements Pagina {

	protected static final String CHAVE = "chave";

	protected static final String VALOR = "valor";
	
	protected static final String VALOR2 = "valor2";
	
  /**
   * Only VALOR is bound, to the second line of simple_list_item_2, so text1 stays empty for every
   * item.
   */
  protected void adaptarListaChaveValor(List<Map<String, String>> lista) {

    // Declare the desired stuff with the underlying data.
    String[] from = {VALOR};
    // Views of the layout that receive the data.
    int[] to = {android.R.id.text2};
    // Instantiate the array adapter.
    SimpleAdapter adapter = new SimpleAdapter(getActivity(), 
    		lista,
        android.R.layout.simple_list_item_2, from, to);
    setListAdapter(adapter);
  }

  /**
   * One line per map, showing its VALOR entry; CHAVE and other keys are ignored.
   */
  protected void adaptarListaSimples(List<Map<String, String>> lista) {

    // Declare the desired stuff with the underlying data.
    String[] from = {VALOR};
    // Views of the layout that receive the data.
    int[] to = {android.R.id.text1};
    // Instantiate the array adapter.
    SimpleAdapter adapter = new SimpleAdapter(getActivity(), 
    		lista, 
        android.R.layout.simple_list_item_1, from, to);
    setListAdapter(adapter);
  }
  
	/**
	 * The from keys and to ids pair by position, so both arrays must keep the same order and
	 * length.
	 */
	protected void adaptarListaChaveValor2(List<Map<String, Object>> lista) {

		// Declare the desired stuff with the underlying data.
		String[] from = {CHAVE, VALOR, VALOR2};
		// Views of the layout that receive the data.
		int[] to = {R.id.chave, R.id.valor, R.id.valor2};
		// Instantiate the array adapter.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), lista,
				R.layout.bandeira_view, from, to);
		setListAdapter(adapter);
	}

  /**
   * Uses getActivity(), so it only works while the fragment is attached; the intent carries no
   * extras.
   */
  protected void iniciarAtividade(Class<?> classe) {
    Intent intent = new Intent(getActivity(), classe);
    startActivity(intent);
  }

  /**
   * The Pagina methods do nothing here and getModelo always returns null; subclasses override what
   * they need.
   */
  @Override
  public Modelo getModelo() {
    return null;
  }

  @Override
  public void setModelo(Modelo modelo) {
  }

  @Override
  public void lerModelo() {
  }

  @Override
  public void escreverModelo() {
  }
}
