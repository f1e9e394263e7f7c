/*
 * Fragment base for a form table where most fields are a caption plus an input in adjacent cells.
 * The constructor builds a ScrollView around a TableLayout and calls aoCriarCampos so the subclass
 * can add fields. Each adicionar method calls proximoCampo, which starts a new row every colunas
 * fields, then appends to that row. The class does not implement Pagina, though it offers the same
 * model accessors.
 */
package br.jus.trern.formulario.colunar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.jus.justicaeleitoral.ondevoto.entidades.Modelo;

import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public abstract class PaginaColunar2Colunas extends Fragment {
	protected final static String ATIVIDADE = "atividade";

	protected Modelo modelo;
	private Activity atividade;
	private ScrollView raiz;
	private TableLayout tableLayout;
	private TableRow tableRow = null;
	/**
	 * Defaults to 1, one field per row; setColunas(2) puts two caption/input pairs on each row.
	 */
	private int colunas = 1;
	private int contador = 0;

	public PaginaColunar2Colunas(final Activity atividade) {
		this.atividade = atividade;

		this.raiz = new ScrollView(atividade);
		this.raiz.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		tableLayout = new TableLayout(atividade);
		tableLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tableLayout.setPadding(16, 16, 16, 16);
		// With two pairs per row, cells 0 and 2 hold captions and cells 1 and 3 hold inputs, so
		// only the inputs stretch.
		tableLayout.setColumnStretchable(1, true);
		tableLayout.setColumnStretchable(3, true);
		raiz.addView(tableLayout);

		// Runs at the end of construction, before any subclass field initialisers; a subclass that
		// wants more than one pair per row must call setColunas here.
		aoCriarCampos();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The same prebuilt view is returned on each call; it is first detached from any earlier
		// parent, since a view may have only one.
		final ViewGroup raiz = (ViewGroup) this.raiz.getParent();
		if (raiz != null) {
			raiz.removeView(this.raiz);
		}
		return this.raiz;
	}

	public void setColunas(int colunas) {
		this.colunas = colunas;
	}

	public void proximoCampo() {
		if (contador == 0) {
			tableRow = new TableRow(atividade);
			tableLayout.addView(tableRow);
		}
		// With colunas 2, calls one and two share a row while contador cycles through 1 and 0, and
		// call three opens a new row.
		contador = ++contador % colunas;
	}

	public TextView adicionarRotulo(String rotulo) {
		proximoCampo();
		TextView legenda = new TextView(atividade);
		legenda.setText(rotulo);
		final TextView campoTexto = new TextView(atividade);
		tableRow.addView(legenda);
		tableRow.addView(campoTexto);
		return campoTexto;
	}

	public EditText adicionarCaixaTexto(String rotulo) {
		proximoCampo();
		TextView legenda = new TextView(atividade);
		legenda.setText(rotulo);
		final EditText campoTexto = new EditText(atividade);
		// The caption text also serves as the hint inside the box.
		campoTexto.setHint(rotulo);
		tableRow.addView(legenda);
		tableRow.addView(campoTexto);
		return campoTexto;
	}

	public EditText adicionarData(String rotulo) {
		proximoCampo();
		TextView legenda = new TextView(atividade);
		legenda.setText(rotulo);
		final EditText campoTexto = new EditText(atividade);
		campoTexto.setHint(rotulo);
		// Date keyboard only; no picker is attached here.
		campoTexto.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
		tableRow.addView(legenda);
		tableRow.addView(campoTexto);
		return campoTexto;
	}

	public Spinner adicionarCaixaCombinacao(String rotulo, List<String> opcoes) {
		proximoCampo();
		TextView legenda = new TextView(atividade);
		legenda.setText(rotulo);
		final Spinner spinner = new Spinner(atividade);

		// The List and array overloads differ only in the type of options handed to the adapter.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				atividade, android.R.layout.simple_spinner_item, opcoes);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		tableRow.addView(legenda);
		tableRow.addView(spinner);
		return spinner;
	}

	public Spinner adicionarCaixaCombinacao(String rotulo, String[] opcoes) {
		proximoCampo();
		TextView legenda = new TextView(atividade);
		legenda.setText(rotulo);
		final Spinner spinner = new Spinner(atividade);

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				atividade, android.R.layout.simple_spinner_item, opcoes);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		tableRow.addView(legenda);
		tableRow.addView(spinner);
		return spinner;
	}

	public SimpleAdapter adicionarListaItens(List<Map<String, String>> valores) {
		// Unlike the other fields, this adds no caption, so the ListView takes a single cell and
		// the cells after it in the row shift left by one.
		proximoCampo();
		final ListView listView = new ListView(atividade);
		final String[] chaves = new String[] { "chave", "valor" };
		final SimpleAdapter adapter = new SimpleAdapter(atividade, valores,
				android.R.layout.simple_list_item_2, chaves,
				new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		tableRow.addView(listView);
		return adapter;
	}

	public Modelo getModelo() {
		return modelo;
	}

	public void setModelo(Modelo modelo) {
		this.modelo = modelo;
	}

	public abstract void lerModelo();

	public abstract void escreverModelo();

	protected abstract void aoCriarCampos();
}
