package br.jus.justicaeleitoral.ondevoto.localvotacao.umacoluna;

import android.annotation.SuppressLint;
import android.app.Activity;

import br.jus.trern.formulario.colunar.PaginaColunar1Coluna;

/**
 * Classe que representa PaginaColunar da aba de Resultado da Pesquisa no formulario do Local de Votacao
 */
@SuppressLint("ValidFragment")
public class PaginaColunarResultado1Coluna extends PaginaColunar1Coluna {

    public PaginaColunarResultado1Coluna(Activity atividade) {
		super(atividade);
	}

	@Override
    protected void aoCriarCampos() {
        // This page has no fields.
        setColunas(1);
    }
    
    /**
     * Leaves the model untouched, as escreverModelo does.
     */
    @Override
    public void lerModelo() {
    }
    
    @Override
    public void escreverModelo() {
    }
}
