/*
 * Drives the two-column search on a screen with the sw600dp qualifier, where the result is shown
 * in the same activity under action-bar navigation index 1. localizar fills the form and presses
 * the search action. The tests then wait for that index to be selected, and resultado reads rows
 * of the result table by their label.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import br.jus.justicaeleitoral.ondevoto.ComServico;
import br.jus.justicaeleitoral.ondevoto.localvotacao.duascolunas.FormularioColunarLocalVotacao2Colunas;
import br.jus.trees.local_votacao.R;

/** The two-column search on a wide screen, against the stand-in. */
@Config(qualifiers = "sw600dp")
public class LocalVotacao2ColunasTest extends ComServico {

	private FormularioColunarLocalVotacao2Colunas formulario;

	private void localizar(String nome, String dataDigitada, boolean maeEmBranco, String mae) {
		formulario = Robolectric.buildActivity(FormularioColunarLocalVotacao2Colunas.class).setup().get();
		// Typed a key at a time, each at the cursor, as a keyboard does.
		EditText nomeOuTitulo = campo(formulario, "Nome ou título");
		// Each key is inserted at the cursor into the field's Editable instead of one setText
		// call, so every character arrives as a separate edit.
		for (char tecla : nome.toCharArray())
			nomeOuTitulo.getText().insert(nomeOuTitulo.getSelectionStart(), String.valueOf(tecla));
		// The date is typed as eight digits without slashes, for example 25121980.
		campo(formulario, "Data de nascimento").setText(dataDigitada);
		campo(formulario, "Nome da mãe").setText(mae);
		if (maeEmBranco) {
			// Walks up from the mother field to its row and then to the table; row 2, cell 1 holds
			// the Spinner whose item 1 disables the mother field, as the wait checks. Moving those
			// rows or cells breaks these casts.
			ViewGroup tabela = (ViewGroup) campo(formulario, "Nome da mãe").getParent().getParent();
			((Spinner) ((TableRow) tabela.getChildAt(2)).getChildAt(1)).setSelection(1);
			esperar(() -> !campo(formulario, "Nome da mãe").isEnabled());
		}
		shadowOf(formulario).clickMenuItem(R.id.action_localizar);
	}

	private String resultado(String rotulo) {
		// Assumes the result page is the container's first child and its table is the page's first
		// child, with each row holding a label and then a value.
		ViewGroup pagina = (ViewGroup) ((ViewGroup) formulario.findViewById(R.id.container)).getChildAt(0);
		ViewGroup tabela = (ViewGroup) pagina.getChildAt(0);
		for (int i = 0; i < tabela.getChildCount(); i++) {
			TableRow linha = (TableRow) tabela.getChildAt(i);
			if (rotulo.equals(((TextView) linha.getChildAt(0)).getText().toString()))
				return ((TextView) linha.getChildAt(1)).getText().toString();
		}
		// Null when no row has that label, so the assertEquals on it fails.
		return null;
	}

	@Test
	public void buscaPorNomeMostraOResultadoNaAbaResultado() {
		localizar("maria da silva", "25121980", false, "ANA DA SILVA");
		// Index 1 being selected is the sign that the result has arrived.
		esperar(() -> formulario.getSupportActionBar().getSelectedNavigationIndex() == 1);
		assertEquals("MARIA DA SILVA", resultado("Eleitor"));
		assertEquals("1", resultado("Zona"));
		assertEquals("15", resultado("Seção"));
		assertEquals("ESCOLA ESTADUAL ATHENEU", resultado("Local de votação"));
		assertEquals("AV. CAMPOS SALES, 100", resultado("Endereço"));
	}

	@Test
	public void maeEmBrancoDesabilitaOCampoEAchaEleitorSemNomeDaMae() {
		localizar("JOSE DOS SANTOS", "10031975", true, "");
		// Checked right after the search is pressed, before the result arrives.
		assertFalse(campo(formulario, "Nome da mãe").isEnabled());
		esperar(() -> formulario.getSupportActionBar().getSelectedNavigationIndex() == 1);
		assertEquals("COLEGIO DIOCESANO", resultado("Local de votação"));
	}

	@Test
	public void errosDoFormulario() {
		String[][] casos = { { "", "25121980", "ANA DA SILVA", "Preencha todos os campos" },
				{ "MARIA DA SILVA", "30021980", "ANA DA SILVA", "Data Invalida" },
				{ "MARIA DA SILVA", "25121980", "OUTRA MAE", "Eleitor não encontrado" } };
		for (String[] caso : casos) {
			localizar(caso[0], caso[1], false, caso[2]);
			esperarAlerta(caso[3]);
			// A failed search leaves index 0 selected.
			assertEquals(0, formulario.getSupportActionBar().getSelectedNavigationIndex());
		}
	}
}
