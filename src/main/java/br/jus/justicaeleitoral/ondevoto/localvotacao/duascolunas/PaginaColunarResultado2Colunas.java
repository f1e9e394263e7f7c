/*
 * Shows a voter lookup result as five read-only labels: voter name, zone, section, voting place
 * and address. lerModelo copies those fields from the shared LocalVotacao into the labels.
 * escreverModelo copies the label text back.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao.duascolunas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.TextView;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.trern.formulario.colunar.PaginaColunar2Colunas;

/**
 * Classe que representa PaginaColunar da aba de Resultado da Pesquisa no formulario do Local de Votacao
 */
@SuppressLint("ValidFragment")
public class PaginaColunarResultado2Colunas extends PaginaColunar2Colunas {
	
    private TextView textViewNomeEleitor;
    private TextView textViewZona;
    private TextView textViewSecao;
    private TextView textViewLocalVotacao;
    private TextView textViewEndereco;

    public PaginaColunarResultado2Colunas(Activity atividade) {
		super(atividade);
	}

	@Override
    protected void aoCriarCampos() {
        setColunas(1);
        // Each label's order here is the order it appears on the page.
        textViewNomeEleitor = adicionarRotulo("Eleitor");
        textViewZona = adicionarRotulo("Zona");
        textViewSecao = adicionarRotulo("Seção");
        textViewLocalVotacao = adicionarRotulo("Local de votação");
        textViewEndereco = adicionarRotulo("Endereço");
    }
    
    @Override
    public void lerModelo() {
        LocalVotacao localVotacao = (LocalVotacao) modelo;
        
        textViewNomeEleitor.setText(localVotacao.getNomEleitor());
        textViewZona.setText(localVotacao.getNumZona());
        textViewSecao.setText(localVotacao.getNumSecao());
        textViewLocalVotacao.setText(localVotacao.getNomLocal());
        textViewEndereco.setText(localVotacao.getDesEndereco());
    }
    
    /**
     * Writes back exactly what lerModelo displayed, so the save that onTabSelected runs on a tab
     * change leaves the result fields unchanged.
     */
    @Override
    public void escreverModelo() {
        LocalVotacao localVotacao = (LocalVotacao) modelo;
        
        localVotacao.setNomEleitor(textViewNomeEleitor.getText().toString());
        localVotacao.setNumZona(textViewZona.getText().toString());
        localVotacao.setNumSecao(textViewSecao.getText().toString());
        localVotacao.setNomLocal(textViewLocalVotacao.getText().toString());
        localVotacao.setDesEndereco(textViewEndereco.getText().toString());
    }
}
