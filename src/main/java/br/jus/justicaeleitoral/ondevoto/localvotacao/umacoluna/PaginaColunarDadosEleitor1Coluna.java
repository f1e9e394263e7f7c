/*
 * Builds the single-column voter-data page: an upper-case name-or-title box, a masked date box and
 * an upper-case mother's-name box. The page has no blank-mother spinner, because the form replaces
 * an empty mother's name itself. lerModelo and escreverModelo move the three values between these
 * boxes and the shared LocalVotacao.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao.umacoluna;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.trern.formatacao.Mascara;
import br.jus.trern.formulario.colunar.PaginaColunar1Coluna;

/**
 * Classe que representa PaginaColunar da aba de Dados do Eleitor no formulario do Local de Votacao
 */
@SuppressLint("ValidFragment")
public class PaginaColunarDadosEleitor1Coluna extends PaginaColunar1Coluna {

    private EditText editTextNomeOuTitulo;
    private EditText editTextDataNascimento;
    private EditText editTextNomeMae;

    public PaginaColunarDadosEleitor1Coluna(Activity atividade) {
		super(atividade);
	}

	@Override
    protected void aoCriarCampos() {
        setColunas(1);
        editTextNomeOuTitulo  = adicionarCaixaTexto("Nome ou título");
        editTextNomeOuTitulo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        
        editTextDataNascimento = adicionarCaixaData("Data de nascimento");
        // The mask gives the dd/MM/yyyy layout that the form slices by position.
        editTextDataNascimento.addTextChangedListener(Mascara.validar("##/##/####", editTextDataNascimento)); //Coloca mascara no campo de texto Data.

        editTextNomeMae = adicionarCaixaTexto("Nome da mãe");
        // The caps flag only sets the keyboard mode; the form upper-cases the mother's name again
        // before sending it.
        editTextNomeMae.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }
    
    @Override
    public void lerModelo() {
        LocalVotacao localVotacao = (LocalVotacao) modelo;
        
        editTextNomeOuTitulo.setText(localVotacao.getNomeOuTitulo());
        editTextDataNascimento.setText(localVotacao.getDataNascimento());
        editTextNomeMae.setText(localVotacao.getNomeMae());
    }
    
    @Override
    public void escreverModelo() {
        LocalVotacao localVotacao = (LocalVotacao) modelo;
        
        localVotacao.setNomeOuTitulo(editTextNomeOuTitulo.getText().toString());
        localVotacao.setDataNascimento(editTextDataNascimento.getText().toString());
        // An empty value is stored as typed, and the form then swaps it for "NAO CONSTA".
        localVotacao.setNomeMae(editTextNomeMae.getText().toString());
    }
}
