/*
 * Fragment base for a form laid out as a table: the constructor builds a ScrollView holding a
 * TableLayout, then calls aoCriarCampos, where a subclass adds fields with the adicionar methods.
 * Each of those methods calls proximoCampo, which opens a new TableRow every colunas fields, and
 * appends its widgets to the current row. onCreateView returns the same prebuilt view each time.
 * Date boxes open a DatePickerDialog instead of the keyboard.
 */
package br.jus.trern.formulario.colunar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import br.jus.justicaeleitoral.ondevoto.entidades.Modelo;
import br.jus.tse.administrativa.jecustomtrust.util.FormaterUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public abstract class PaginaColunar1Coluna extends Fragment implements Pagina {
	protected final static String ATIVIDADE = "atividade";

	protected Modelo modelo;
	private Activity atividade;
	private ScrollView raiz;
	private TableLayout tableLayout;
	private TableRow tableRow = null;
	/**
	 * Starts at 0, so setColunas must receive a positive count before the first field is added, or
	 * the modulo in proximoCampo throws ArithmeticException; because fields are added during the
	 * constructor, that call belongs inside aoCriarCampos.
	 */
	private int colunas = 0;
	/**
	 * Number of fields already placed in the current row, always within 0..colunas-1.
	 */
	private int contador = 0;
	final InputMethodManager imm;

	public PaginaColunar1Coluna(final Activity atividade) {
		this.atividade = atividade;

		this.raiz = new ScrollView(atividade);
		this.raiz.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		tableLayout = new TableLayout(atividade);
		tableLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		tableLayout.setPadding(16, 16, 16, 16);
		tableLayout.setColumnStretchable(0, true);
		raiz.addView(tableLayout);
		imm = (InputMethodManager) atividade.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs last, after the table and imm exist; the subclass's own field initialisers have not
		// run yet at this point.
		aoCriarCampos();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view can have only one parent, so the prebuilt view is detached from any earlier
		// container before it is returned again.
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
		// With colunas 2, the first call opens a row and leaves contador at 1, the second fills
		// that row and resets it to 0, and the third opens a new row.
		contador = ++contador % colunas;
	}

	public TextView adicionarRotulo(String rotulo) {
		proximoCampo();
		TextView legenda = new TextView(atividade);
		legenda.setText(rotulo);
		// The caption and an empty TextView share the row; the empty one is returned for the
		// caller to fill.
		final TextView campoTexto = new TextView(atividade);
		tableRow.addView(legenda);
		tableRow.addView(campoTexto);
		return campoTexto;
	}

	public EditText adicionarCaixaTexto(String dica) {
		proximoCampo();
		final EditText editText = new EditText(atividade);
		editText.setHint(dica);
		tableRow.addView(editText);
		return editText;
	}

	public Button adicionarBotao(String rotulo) {
		proximoCampo();
		final Button button = new Button(atividade);
		button.setText(rotulo);
		tableRow.addView(button);
		return button;
	}

	public EditText adicionarCaixaData(String dica) {
		proximoCampo();
		final EditText editText = new EditText(atividade);
		editText.setHint(dica);

		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true consumes every touch, so the EditText's own touch handling never
				// runs; on release the keyboard is hidden and the picker opens.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					showDatePicker((EditText) v);
				}
				return true;
			}
		});

		tableRow.addView(editText);
		return editText;
	}

	public EditText adicionarData(String dica) {
		proximoCampo();
		final EditText editText = new EditText(atividade);
		editText.setHint(dica);
		// Only sets a date keyboard; unlike adicionarCaixaData, no picker is attached.
		editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
		tableRow.addView(editText);
		return editText;
	}

	private void showDatePicker(final EditText editText) {
		// Use the current date as the default date in the date picker
		Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR);
		// Calendar months run from 0 to 11, the same range DatePickerDialog takes.
		int mMonth = calendar.get(Calendar.MONTH);
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);

		// If the box already holds text, FormaterUtil.stringToDate parses it to preselect that
		// date; any failure is logged and today's date is kept.
		if (editText.getText() != null && !editText.getText().toString().isEmpty()) {
			try {
			    String dataPreSelecionadaString = editText.getText().toString();
			    Date dataPreSelecionada = FormaterUtil.stringToDate(dataPreSelecionadaString);
				calendar.setTime(dataPreSelecionada);
				mYear = calendar.get(Calendar.YEAR);
				mMonth = calendar.get(Calendar.MONTH);
				mDay = calendar.get(Calendar.DAY_OF_MONTH);
			} catch (Exception e) {
				Log.e("onde_voto", e.getMessage(), e);
			}
		}

	    DatePickerDialog datePickerDialog = new DatePickerDialog(atividade, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				Calendar calendarSelecionada = Calendar.getInstance();
				// Year, month and day come from the picker view, and the formatted text is what
				// the next opening parses back to preselect the date.
				calendarSelecionada.setTimeInMillis(view.getDrawingTime());
				calendarSelecionada.set(Calendar.YEAR, view.getYear());
				calendarSelecionada.set(Calendar.MONTH, view.getMonth());
				calendarSelecionada.set(Calendar.DAY_OF_MONTH, view.getDayOfMonth());

				String dataSelecionada = FormaterUtil.dateToStringFormat(calendarSelecionada.getTime());
				editText.setText(dataSelecionada);
			}
		}, mYear, mMonth, mDay);
	    datePickerDialog.show();
	}

	public Spinner adicionarCaixaCombinacao(String rotulo, List<String> opcoes) {
		proximoCampo();
		final Spinner spinner = new Spinner(atividade);

		// simple_spinner_item draws the closed spinner and the dropdown resource draws the open
		// list; the array overload below works the same way.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				atividade, android.R.layout.simple_spinner_item, opcoes);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		tableRow.addView(spinner);
		return spinner;
	}

	public Spinner adicionarCaixaCombinacao(String rotulo, String[] opcoes) {
		proximoCampo();
		final Spinner spinner = new Spinner(atividade);

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				atividade, android.R.layout.simple_spinner_item, opcoes);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		tableRow.addView(spinner);
		return spinner;
	}

	public SimpleAdapter adicionarListaItens(List<Map<String, String>> valores) {
		proximoCampo();
		final ListView listView = new ListView(atividade);
		final String[] chaves = new String[] { "chave", "valor" };
		// Each map's "chave" and "valor" entries fill text1 and text2 of a two-line row; the whole
		// ListView occupies one cell.
		final SimpleAdapter adapter = new SimpleAdapter(atividade, valores,
				android.R.layout.simple_list_item_2, chaves,
				new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		tableRow.addView(listView);
		return adapter;
	}

	@Override
	public Modelo getModelo() {
		return modelo;
	}

	@Override
	public void setModelo(Modelo modelo) {
		this.modelo = modelo;
	}

	@Override
	public abstract void lerModelo();

	@Override
	public abstract void escreverModelo();

	protected abstract void aoCriarCampos();
}
