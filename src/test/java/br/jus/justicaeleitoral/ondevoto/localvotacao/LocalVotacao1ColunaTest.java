/*
 * Drives the one-column voting-place search through its form, its calendar and its menu action,
 * then checks the result screen it opens. preencher builds a new form and fills its fields by
 * hint, and localizar presses the search action. pesquisar combines the two, waits for the result
 * activity to be started, and returns the LocalVotacao that activity carries. The result screen is
 * then built from an intent holding only that object.
 */
package br.jus.justicaeleitoral.ondevoto.localvotacao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import br.jus.justicaeleitoral.ondevoto.ComServico;
import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.justicaeleitoral.ondevoto.justificativa.FormularioListaMunicipios;
import br.jus.justicaeleitoral.ondevoto.localvotacao.umacoluna.FormularioColunarLocalVotacao1Coluna;
import br.jus.trees.local_votacao.R;
import br.jus.trees.local_votacao.ResultadoLocalVotacaoActivity;
import substituto.ServicoWebSubstituto;

/** The one-column search by name and by title and the result screen, against the stand-in. */
public class LocalVotacao1ColunaTest extends ComServico {

	/**
	 * Replaced on every preencher call; localizar and the waits always act on the latest form.
	 */
	private FormularioColunarLocalVotacao1Coluna formulario;

	private void preencher(String nomeOuTitulo, String data, String mae) {
		// setup runs create, start and resume, so the fields and the options menu exist before
		// they are filled or clicked.
		formulario = Robolectric.buildActivity(FormularioColunarLocalVotacao1Coluna.class).setup().get();
		campo(formulario, "Nome ou título").setText(nomeOuTitulo);
		campo(formulario, "Data de nascimento").setText(data);
		campo(formulario, "Nome da mãe").setText(mae);
	}

	private void localizar() {
		// The search is started from the options menu item R.id.action_localizar.
		shadowOf(formulario).clickMenuItem(R.id.action_localizar);
	}

	private LocalVotacao pesquisar(String nomeOuTitulo, String data, String mae) {
		preencher(nomeOuTitulo, data, mae);
		localizar();
		// peek leaves the intent in place so the next line can take it; the search answer is
		// delivered on the main looper, which esperar runs.
		esperar(() -> shadowOf(formulario).peekNextStartedActivity() != null);
		Intent resultado = shadowOf(formulario).getNextStartedActivity();
		assertEquals(ResultadoLocalVotacaoActivity.class.getName(), resultado.getComponent().getClassName());
		// The result travels as the Serializable extra localVotacao.
		return (LocalVotacao) resultado.getSerializableExtra("localVotacao");
	}

	@Test
	public void nomeComDataEscolhidaNoCalendarioAchaOEleitor() {
		preencher("maria da silva", "", "ana da silva");
		EditText data = campo(formulario, "Data de nascimento");
		// A tap is sent as a down and up pair of touch events at the same time on the date field,
		// which opens the DatePickerDialog read next.
		long agora = SystemClock.uptimeMillis();
		data.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, 0, 0, 0));
		data.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_UP, 0, 0, 0));
		DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from zero, so 11 is December and the field must read 25/12/1980.
		calendario.updateDate(1980, 11, 25);
		calendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the dialog's button run before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("25/12/1980", data.getText().toString());
		localizar();
		esperar(() -> shadowOf(formulario).peekNextStartedActivity() != null);
		LocalVotacao eleitor = (LocalVotacao) shadowOf(formulario).getNextStartedActivity().getSerializableExtra("localVotacao");
		// Lowercase name and mother still find the voter with inscription 012345678901, the same
		// one the capitalised search in pesquisaDepoisDasListasDeJustificativaAchaOEleitor finds.
		assertEquals("012345678901", eleitor.getInscricao());
	}

	@Test
	public void tituloCompletadoComZerosAchaOEleitorSemNomeDaMae() {
		// Per the test's name, the six digits are filled out with zeros; the twelve-digit
		// 000000123456 is used with the same birth date in
		// resultadoMostraOndeVotaraAgregacaoETemporario. The mother's name is left empty.
		assertEquals("JOSE DOS SANTOS", pesquisar("123456", "10/03/1975", "").getNomEleitor());
	}

	@Test
	public void pesquisaDepoisDasListasDeJustificativaAchaOEleitor() {
		Intent rn = new Intent().putExtra("uf", "RN");
		// Loading municipalities first means the service clients are built by the justification
		// side; the search afterwards must still work with them.
		ListView municipios = (ListView) Robolectric.buildActivity(FormularioListaMunicipios.class, rn).setup().get().findViewById(android.R.id.list);
		esperar(() -> municipios.getAdapter() != null && municipios.getAdapter().getCount() == 2);
		assertEquals("012345678901", pesquisar("MARIA DA SILVA", "25/12/1980", "ANA DA SILVA").getInscricao());
	}

	@Test
	public void resultadoMostraIdentificacaoDomicilioETransitoEMantemNaRotacao() {
		// The date is typed without slashes, 01011990, and the mother in lowercase, and the voter
		// is still found.
		Intent intent = new Intent().putExtra("localVotacao", pesquisar("JOAO PEREIRA", "01011990", "lucia pereira"));
		ActivityController<ResultadoLocalVotacaoActivity> controle = Robolectric.buildActivity(ResultadoLocalVotacaoActivity.class, intent).setup();
		verificarTransito(controle.get());
		// recreate rebuilds the activity as a rotation does, and every check must hold again on
		// the new instance.
		verificarTransito(controle.recreate().get());
	}

	private void verificarTransito(ResultadoLocalVotacaoActivity resultado) {
		// texto looks each id up under the given root, so an id used in the domicile block, in the
		// other-place block and in each transit row is read from the right place.
		assertEquals("098765432109", texto(resultado.getWindow().getDecorView(), R.id.inscricao_resultado_local_votacao));
		assertEquals("JOAO PEREIRA", texto(resultado.getWindow().getDecorView(), R.id.nome_eleitor_resultado_local_votacao));
		// The message view with inapto in its id is visible for this voter, the opposite of the
		// cases in resultadoMostraOndeVotaraAgregacaoETemporario.
		assertEquals(View.VISIBLE, resultado.findViewById(R.id.mensagem_inapto_resultado_local_votacao).getVisibility());
		View domicilio = resultado.findViewById(R.id.domicilio_eleitoral_LinearLayout_resultado_local_votacao);
		assertEquals("246", texto(domicilio, R.id.zona_resultado_local_votadao));
		assertEquals("PRACA DA REPUBLICA, 53 - REPUBLICA", texto(domicilio, R.id.endereco_resultado_local_votadao));
		assertEquals("SAO PAULO - SP", texto(domicilio, R.id.municipio_resultado_local_votadao));
		assertEquals(View.GONE, resultado.findViewById(R.id.votara_outro_lugar_LinearLayout_resultado_local_votacao).getVisibility());
		LinearLayout transito = (LinearLayout) resultado.findViewById(R.id.container_localvotacaotransito_LinearLayout_resultado_local_votacao);
		// One child view per transit entry, in order: first the cancelled entry, then the enabled
		// one.
		assertEquals(2, transito.getChildCount());
		View cancelado = transito.getChildAt(0);
		assertEquals("Onde votar no 1º turno", texto(cancelado, R.id.turno_local_voto_transito));
		assertEquals("Habilitação cancelada por insuficiência de eleitores para o funcionamento da seção *", texto(cancelado, R.id.situacao_local_voto_transito));
		// The cancellation note is shown only on the cancelled row and is GONE on the enabled row.
		assertEquals(View.VISIBLE, cancelado.findViewById(R.id.mensagem_situacao_cancelada_local_voto_transito).getVisibility());
		View habilitado = transito.getChildAt(1);
		assertEquals("Habilitado para votar em trânsito", texto(habilitado, R.id.situacao_local_voto_transito));
		assertEquals("301", texto(habilitado, R.id.secao_local_voto_transito));
		assertEquals("IFRN - CAMPUS CENTRAL", texto(habilitado, R.id.local_resultado_local_votadao));
		assertEquals(View.GONE, habilitado.findViewById(R.id.mensagem_situacao_cancelada_local_voto_transito).getVisibility());
	}

	@Test
	public void resultadoMostraOndeVotaraAgregacaoETemporario() {
		// Columns: the three search inputs, then the place, address and municipality expected in
		// the other-place block.
		String[][] casos = { { "MARIA DA SILVA", "25/12/1980", "ANA DA SILVA", "ESCOLA MUNICIPAL PALMIRA", "RUA JAGUARARI, 50 - LAGOA NOVA", "NATAL - RN" },
				{ "000000123456", "10/03/1975", "NAO CONSTA", "GINASIO POLIESPORTIVO", "AV. RIO BRANCO, 1 - CENTRO", "MOSSORO - RN" } };
		for (String[] caso : casos) {
			Intent intent = new Intent().putExtra("localVotacao", pesquisar(caso[0], caso[1], caso[2]));
			ResultadoLocalVotacaoActivity resultado = Robolectric.buildActivity(ResultadoLocalVotacaoActivity.class, intent).setup().get();
			// In these cases the inapto message and the transit container are hidden while the
			// other-place block is shown.
			assertEquals(View.GONE, resultado.findViewById(R.id.mensagem_inapto_resultado_local_votacao).getVisibility());
			View outroLugar = resultado.findViewById(R.id.votara_outro_lugar_LinearLayout_resultado_local_votacao);
			assertEquals(View.VISIBLE, outroLugar.getVisibility());
			assertEquals(caso[3], texto(outroLugar, R.id.local_resultado_local_votadao));
			assertEquals(caso[4], texto(outroLugar, R.id.endereco_resultado_local_votadao));
			assertEquals(caso[5], texto(outroLugar, R.id.municipio_resultado_local_votadao));
			assertEquals(View.GONE, resultado.findViewById(R.id.container_localvotacaotransito_LinearLayout_resultado_local_votacao).getVisibility());
		}
	}

	@Test
	public void errosDoFormulario() {
		// Two date failures, since 31/02 is not a real day and 2a/12 is not numeric; a title with
		// a letter gets its own message, and a wrong mother's name gives not found.
		String[][] casos = { { "", "", "", "Preencha os campos" }, { "MARIA DA SILVA", "31/02/1980", "", "Data Invalida" }, { "MARIA DA SILVA", "2a/12/1980", "", "Data Invalida" },
				{ "12345X", "25/12/1980", "", "Número do título inválido" },
				{ "MARIA DA SILVA", "25/12/1980", "OUTRA MAE", "Eleitor não encontrado" } };
		for (String[] caso : casos) {
			// A new form per case, so no field value carries over from the previous case.
			preencher(caso[0], caso[1], caso[2]);
			localizar();
			esperarAlerta(caso[3]);
		}
	}

	@Test
	public void servicoForaDoArAvisaErroNaConexao() {
		// Stopped before the form is built, so the search cannot connect.
		ServicoWebSubstituto.parar();
		preencher("MARIA DA SILVA", "25/12/1980", "ANA DA SILVA");
		localizar();
		esperarAlerta("Erro na conexão ao serviço");
	}

	private static String texto(View raiz, int id) {
		// findViewById on raiz searches only that subtree.
		return ((TextView) raiz.findViewById(id)).getText().toString();
	}
}
