/*
 * Hosts one list fragment at a time in the container view of its layout. It also lets subclasses
 * and fragments switch an indeterminate progress indicator in the action bar and show long toasts.
 * Subclasses should call setPagina only after onCreate has set the content view, because the
 * replace targets R.id.container inside that layout.
 */
package br.jus.trern.formulario.lista;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.Toast;

import br.jus.trees.local_votacao.R;

public class FormularioLista extends ActionBarActivity {

  /**
   * A página que atualmente ocupa o layout deste formulário.
   */
  private ListFragment pagina;

  protected ListFragment getPagina() {
    return pagina;
  }

  protected void setPagina(ListFragment pagina) {
    this.pagina = pagina;
    // Replace removes whatever fragment the container held, and commit only schedules the
    // transaction, so the new page is not yet attached when this returns.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, pagina).commit();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // Habilita a ampulheta (progresso indeterminado) na barra de ação
    supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

    // Must stay after the feature request above, since requesting a window feature once content is
    // set throws.
    setContentView(R.layout.atividade_com_fragmentos);
  }

  public void exibirAmpulheta(boolean exibir) {
    // Works only because onCreate requested the indeterminate progress feature.
    setSupportProgressBarIndeterminateVisibility(exibir);
  }

  protected void exibirAlerta(String mensagem) {
    Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
  }
}
