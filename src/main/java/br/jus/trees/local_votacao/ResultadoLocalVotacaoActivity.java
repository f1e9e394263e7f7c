/*
 * Shows the result of a polling-place lookup held in one LocalVotacao: voter identification, the
 * home electoral domicile, an optional block for voting elsewhere, and one row per transit-vote
 * entry. The object arrives as a Serializable intent extra. It survives configuration changes
 * through the non-configuration instance and process recreation through the saved state bundle.
 * Each fill pass, preencherDados, looks the views up again and writes every field, so it can run
 * more than once on the same layout.
 */
package br.jus.trees.local_votacao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacaoTransito;

/**
 * Activity para exibir os resultados da pesquisa da Informações do Local de
 * Votacao
 */
public class ResultadoLocalVotacaoActivity extends ActionBarActivity {

	/**
	 * Single source for every field shown; it must be non-null before preencherDados runs.
	 */
	private LocalVotacao localVotacao;
	private TextView textViewInscricao;
	private TextView textViewNomeEleitor;
	private TextView textViewMensagemInapto;
	private LinearLayout linearLayoutDomicilioeleitoral;
	private LinearLayout linearLayoutVotaraOutroLugar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultado_local_votacao);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The object kept across a configuration change is tried first, then the intent extra,
		// which must be present under the localVotacao key.
		localVotacao = (LocalVotacao) getLastCustomNonConfigurationInstance();
		if (localVotacao == null)
			localVotacao = (LocalVotacao) getIntent().getExtras().getSerializable("localVotacao");

		preencherDados();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("localVotacao", localVotacao);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After recreation this runs once onCreate has already filled the views, so the data is
		// filled a second time from the saved copy.
		if (savedInstanceState != null) {
			localVotacao = (LocalVotacao) savedInstanceState.getSerializable("localVotacao");
			preencherDados();
		}
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Hands the same object to the next instance without serialization; onCreate reads it
		// back.
		return localVotacao;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void preencherDados() {
		preencherIdentificacao();
		preencherDomicilioEleitoral();

		// Both the aggregation and the temporary place fill the same block; if both are present,
		// the temporary one runs second and its values are the ones that remain.
		if (localVotacao.getLocalVotacaoAgregacao() != null)
			preencherVotaraOutroLugar(localVotacao.getLocalVotacaoAgregacao().getNomLocal(), localVotacao.getLocalVotacaoAgregacao().getDesEndereco()
					+ " - " + localVotacao.getLocalVotacaoAgregacao().getNomBairro(), localVotacao.getLocalVotacaoAgregacao().getNomLocalidade() + " - "
					+ localVotacao.getLocalVotacaoAgregacao().getSglUf());

		if (localVotacao.getLocalVotacaoTemporario() != null)
			preencherVotaraOutroLugar(localVotacao.getLocalVotacaoTemporario().getNomLocal(), localVotacao.getLocalVotacaoTemporario().getDesEndereco()
					+ " - " + localVotacao.getLocalVotacaoTemporario().getNomBairro(), localVotacao.getLocalVotacaoTemporario().getNomLocalidade() + " - "
					+ localVotacao.getLocalVotacaoTemporario().getSglUf());

		if (localVotacao.getLocalVotacaoTransito() != null) 
			mostrarLocalVotacaoTransito();
	}

	private void preencherIdentificacao() {
		textViewInscricao = (TextView) findViewById(R.id.inscricao_resultado_local_votacao);
		textViewNomeEleitor = (TextView) findViewById(R.id.nome_eleitor_resultado_local_votacao);
		textViewMensagemInapto = (TextView) findViewById(R.id.mensagem_inapto_resultado_local_votacao);

		textViewInscricao.setText(localVotacao.getInscricao());
		textViewNomeEleitor.setText(localVotacao.getNomEleitor());
		textViewMensagemInapto.setVisibility(verificarSeEleitorRegularOuLiberado() ? View.GONE : View.VISIBLE);
	}

	private boolean verificarSeEleitorRegularOuLiberado() {
		// Exact, case-sensitive comparison: "REGULAR" hides the inapto message, while "regular" or
		// any other value shows it; a null situation would throw here.
		return localVotacao.getSituacao().equals("REGULAR") || localVotacao.getSituacao().equals("LIBERADO");
	}

	private void preencherDomicilioEleitoral() {
		linearLayoutDomicilioeleitoral = (LinearLayout) findViewById(R.id.domicilio_eleitoral_LinearLayout_resultado_local_votacao);
		// The same child ids are reused inside several containers, so each lookup goes through
		// this container to reach its own copy rather than the first match in the activity.
		TextView textViewZona = (TextView) linearLayoutDomicilioeleitoral.findViewById(R.id.zona_resultado_local_votadao);
		TextView textViewSecao = (TextView) linearLayoutDomicilioeleitoral.findViewById(R.id.secao_resultado_local_votadao);
		TextView textViewLocal = (TextView) linearLayoutDomicilioeleitoral.findViewById(R.id.local_resultado_local_votadao);
		TextView textViewEndereco = (TextView) linearLayoutDomicilioeleitoral.findViewById(R.id.endereco_resultado_local_votadao);
		TextView textViewMunicipio = (TextView) linearLayoutDomicilioeleitoral.findViewById(R.id.municipio_resultado_local_votadao);

		textViewZona.setText(localVotacao.getNumZona());
		textViewSecao.setText(localVotacao.getNumSecao());
		textViewLocal.setText(localVotacao.getNomLocal());
		// Joined with a spaced hyphen, so address "Rua A" and district "Centro" give "Rua A -
		// Centro"; a null part prints as "null".
		textViewEndereco.setText(localVotacao.getDesEndereco() + " - " + localVotacao.getNomBairro());
		textViewMunicipio.setText(localVotacao.getNomMunicipio() + " - " + localVotacao.getSglUf());
	}

	private void preencherVotaraOutroLugar(String local, String endereco, String municipio) {
		// Made visible only when this is called, that is, when an aggregation or temporary place
		// exists.
		linearLayoutVotaraOutroLugar = (LinearLayout) findViewById(R.id.votara_outro_lugar_LinearLayout_resultado_local_votacao);
		linearLayoutVotaraOutroLugar.setVisibility(View.VISIBLE);
		TextView textViewLocal = (TextView) linearLayoutVotaraOutroLugar.findViewById(R.id.local_resultado_local_votadao);
		TextView textViewEndereco = (TextView) linearLayoutVotaraOutroLugar.findViewById(R.id.endereco_resultado_local_votadao);
		TextView textViewMunicipio = (TextView) linearLayoutVotaraOutroLugar.findViewById(R.id.municipio_resultado_local_votadao);

		textViewLocal.setText(local);
		textViewEndereco.setText(endereco);
		textViewMunicipio.setText(municipio);
	}
	
	private void mostrarLocalVotacaoTransito() {
		LinearLayout linearLayout  = (LinearLayout) findViewById(R.id.container_localvotacaotransito_LinearLayout_resultado_local_votacao);
		linearLayout.setVisibility(View.VISIBLE);
		// Restoring the state fills the views again: rows from the earlier pass are dropped first.
		linearLayout.removeAllViews();
		
		for (LocalVotacaoTransito localVotacaoTransito : localVotacao.getLocalVotacaoTransito()) {
			
			// With a null parent, layout parameters declared on the row's root are not applied;
			// addView then gives the row the LinearLayout's default parameters.
			View view = getLayoutInflater().inflate(R.layout.local_voto_transito, null);
			
			TextView textViewTurno = (TextView) view.findViewById(R.id.turno_local_voto_transito);
			TextView textViewSituacao = (TextView) view.findViewById(R.id.situacao_local_voto_transito);
			TextView textViewZona = (TextView) view.findViewById(R.id.zona_local_voto_transito);
			TextView textViewSecao = (TextView) view.findViewById(R.id.secao_local_voto_transito);			
			TextView textViewMsgCancelada = (TextView) view.findViewById(R.id.mensagem_situacao_cancelada_local_voto_transito);
			TextView textViewLocal = (TextView) view.findViewById(R.id.local_resultado_local_votadao);
			TextView textViewEndereco = (TextView) view.findViewById(R.id.endereco_resultado_local_votadao);
			TextView textViewMunicipio = (TextView) view.findViewById(R.id.municipio_resultado_local_votadao);
			
			textViewTurno.setText("Onde votar no "+ localVotacaoTransito.getDesEleicao());
			 
			 // Status 3 shows the cancellation text in red and reveals the footnote message;
			 // status 1 shows the enabled text; any other value leaves the row's layout defaults
			 // for both views.
			 if(localVotacaoTransito.getIndSituacao() == 3){
				 textViewMsgCancelada.setVisibility(View.VISIBLE);
				 textViewSituacao.setText("Habilitação cancelada por insuficiência de eleitores para o funcionamento da seção *");
				 textViewSituacao.setTextColor(Color.parseColor("#FF0000") );
			 }else if(localVotacaoTransito.getIndSituacao() == 1)
				 textViewSituacao.setText("Habilitado para votar em trânsito");
			
			// Concatenating with a string turns the values into text, so setText gets text rather
			// than a number, which for an int it would treat as a resource id.
			textViewZona.setText(localVotacaoTransito.getNumZona() + "");
			textViewSecao.setText(localVotacaoTransito.getNumSecao() + "");
			textViewLocal.setText(localVotacaoTransito.getNomLocal());
			textViewEndereco.setText(localVotacaoTransito.getDesEndereco() + " - " + localVotacaoTransito.getNomBairro());
			textViewMunicipio.setText(localVotacaoTransito.getNomLocalidade() + " - "+ localVotacaoTransito.getSglUf());
												
			// Rows are appended in the order the list returns them.
			linearLayout.addView(view);
		}		
	}
}
