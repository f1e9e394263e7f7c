/*
 * Builds the voter-data tab: a name-or-title box forced to upper case, a masked birth-date box, a
 * Não/Sim spinner for a blank mother's name that enables or disables the mother's-name box, and
 * that box itself. lerModelo fills the widgets from the LocalVotacao model, and escreverModelo
 * copies them back. The spinner position is stored directly as the blank-mother flag.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao.duascolunas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.trern.formatacao.Mascara;
import br.jus.trern.formulario.colunar.PaginaColunar2Colunas;

/**
 * Classe que representa PaginaColunar da aba de Dados do Eleitor no formulario do Local de Votacao
 */
@SuppressLint("ValidFragment")
public class PaginaColunarDadosEleitor2Colunas extends PaginaColunar2Colunas {

    private EditText editTextNomeOuTitulo;
    private EditText editTextDataNascimento;
    /**
     * Position 0 (Não) means a mother's name is expected; position 1 (Sim) means it is blank.
     */
    private Spinner spinnerNomeMaeBranco;
    private EditText editTextNomeMae;

    public PaginaColunarDadosEleitor2Colunas(Activity atividade) {
		super(atividade);
	}

	@Override
    protected void aoCriarCampos() {
        setColunas(1);
        editTextNomeOuTitulo  = adicionarCaixaTexto("Nome ou título");
        // The caps flag only requests an upper-case keyboard; the watcher below also forces upper
        // case on pasted or lower-case input.
        editTextNomeOuTitulo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editTextNomeOuTitulo.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			public void afterTextChanged(Editable et) {
			                
			String s=et.toString();
			// setText re-enters this watcher, and the equality check stops the loop because the
			// second pass already finds upper case.
			if(!s.equals( s.toUpperCase())) {                    
				s=s.toUpperCase();                    
				// The cursor is saved before setText and restored after it, so typing continues
				// where it was.
				int cursor = editTextNomeOuTitulo.getSelectionStart();
				editTextNomeOuTitulo.setText(s); //Setting the upper case string in the field
				editTextNomeOuTitulo.setSelection(cursor); // setText moved the cursor to the start
				}
			}
        	});        
        editTextDataNascimento = adicionarCaixaTexto("Data de nascimento");
        editTextDataNascimento.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The ##/##/#### pattern gives the dd/MM/yyyy layout that the form later slices by
        // character position.
        editTextDataNascimento.addTextChangedListener(Mascara.validar("##/##/####", editTextDataNascimento)); //Coloca mascara no campo de texto Data.
        
        String[] resposta = new String[] { "Não", "Sim" };  

        spinnerNomeMaeBranco = adicionarCaixaCombinacao("Nome da mãe em branco?", resposta);
        spinnerNomeMaeBranco.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {  

            public void onItemSelected(AdapterView<?> parent, View v, int pos, long arg3) {  
                // Sim (position 1) disables the mother's-name box. The listener only reads
                // editTextNomeMae when a selection event arrives, after the box has been created
                // below.
                editTextNomeMae.setEnabled(pos == 0);  
            }  
            
            public void onNothingSelected(AdapterView<?> arg0) {  
            }

        });                 

        editTextNomeMae = adicionarCaixaTexto("Nome da mãe");
    }
    
    @Override
    public void lerModelo() {
        LocalVotacao localVotacao = (LocalVotacao) modelo;
        
        editTextNomeOuTitulo.setText(localVotacao.getNomeOuTitulo());
        editTextDataNascimento.setText(localVotacao.getDataNascimento());
        editTextNomeMae.setText(localVotacao.getNomeMae());
        // The stored flag is used as a spinner index, so it must be 0 or 1.
        spinnerNomeMaeBranco.setSelection(localVotacao.getNomeMaeBranco());
    }
    
    @Override
    public void escreverModelo() {
        LocalVotacao localVotacao = (LocalVotacao) modelo;
        
        localVotacao.setNomeOuTitulo(editTextNomeOuTitulo.getText().toString());
        localVotacao.setDataNascimento(editTextDataNascimento.getText().toString());
        localVotacao.setNomeMae(editTextNomeMae.getText().toString());
        // Stores the position, not the label: 0 for Não and 1 for Sim.
        localVotacao.setNomeMaeBranco(spinnerNomeMaeBranco.getSelectedItemPosition());
    }
}
