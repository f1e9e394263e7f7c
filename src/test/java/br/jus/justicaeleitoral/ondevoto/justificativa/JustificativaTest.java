/*
 * Walks the justification flow end to end: the states list, then municipalities, then places, then
 * the map intent, and finally the two failure alerts. Each screen is built from the intent taken
 * off the previous screen. abrir waits until each list has loaded before it is read.
 */
package br.jus.justicaeleitoral.ondevoto.justificativa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import br.jus.justicaeleitoral.ondevoto.ComServico;
import br.jus.trees.local_votacao.R;
import substituto.ServicoWebSubstituto;

/** States, municipalities, justification places and the map, against the stand-in. */
public class JustificativaTest extends ComServico {

	private static ListView lista(Activity atividade) {
		return (ListView) atividade.findViewById(android.R.id.list);
	}

	private static Intent tocar(Activity atividade, int posicao) {
		// getNextStartedActivity consumes the intent, so each tap reads only its own; null means
		// the tap started nothing.
		shadowOf(lista(atividade)).performItemClick(posicao);
		return shadowOf(atividade).getNextStartedActivity();
	}

	private static <T extends Activity> T abrir(Class<T> classe, Intent intent, int itens) {
		T atividade = Robolectric.buildActivity(classe, intent).setup().get();
		// The adapter stays null until the service answers, so the check covers both null and the
		// exact item count.
		esperar(() -> lista(atividade).getAdapter() != null && lista(atividade).getAdapter().getCount() == itens);
		return atividade;
	}

	@Test
	public void estadoMunicipioLocalEMapa() {
		FormularioListaEstados estados = Robolectric.buildActivity(FormularioListaEstados.class).setup().get();
		// The notice dialog is already showing once the states screen has gone through setup.
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Aviso", shadowOf(aviso).getTitle());
		String texto = ((TextView) aviso.findViewById(R.id.aviso_mrj_sobre)).getText().toString();
		assertEquals(true, texto.startsWith("Os eleitores que estiverem fora do seu domicilio eleitoral"));
		ListAdapter uf = lista(estados).getAdapter();
		assertEquals(28, uf.getCount());
		View exterior = uf.getView(27, null, lista(estados));
		assertEquals("ZZ", ((TextView) exterior.findViewById(R.id.chave)).getText().toString());
		assertEquals("Exterior", ((TextView) exterior.findViewById(R.id.valor)).getText().toString());
		assertNotNull(((ImageView) exterior.findViewById(R.id.valor2)).getDrawable());

		// RN, Natal: a place with coordinates, then one without; SP, São Paulo: the same.
		String[][] casos = { { "19", "RN", "NATAL", "17612", "loc:-5.8107,-35.2047" }, { "25", "SP", "SÃO PAULO", "71072", "loc:-23.5346,-46.6353" } };
		// Columns: the position tapped in the states list, the expected uf extra, the first
		// municipality, its code passed on as "municipio", and the map query. For example, tapping
		// position 19 must send uf RN.
		for (String[] caso : casos) {
			Intent paraMunicipios = tocar(estados, Integer.parseInt(caso[0]));
			assertEquals(caso[1], paraMunicipios.getStringExtra("uf"));
			// Each pass taps the same states screen again and then needs a fresh municipalities
			// screen with exactly two entries.
			FormularioListaMunicipios municipios = abrir(FormularioListaMunicipios.class, paraMunicipios, 2);
			assertEquals(caso[2], ((Map<?, ?>) lista(municipios).getAdapter().getItem(0)).get("valor"));
			Intent paraLocais = tocar(municipios, 0);
			assertEquals(caso[3], paraLocais.getStringExtra("municipio"));

			FormularioListaLocaisJustificativa locais = abrir(FormularioListaLocaisJustificativa.class, paraLocais, 2);
			ListAdapter lugares = lista(locais).getAdapter();
			View comMapa = lugares.getView(0, null, lista(locais));
			View semMapa = lugares.getView(1, null, lista(locais));
			// Only the place with coordinates shows the location icon; the other place has it
			// GONE.
			assertEquals(View.VISIBLE, comMapa.findViewById(R.id.place_location_local_justificativa_item_list).getVisibility());
			assertEquals(View.GONE, semMapa.findViewById(R.id.place_location_local_justificativa_item_list).getVisibility());
			Intent mapa = tocar(locais, 0);
			assertEquals(Intent.ACTION_VIEW, mapa.getAction());
			// The q parameter is the coordinates after loc:, for example loc:-5.8107,-35.2047 for
			// the first RN place.
			assertEquals(caso[4], mapa.getData().getQueryParameter("q"));
			// A place without coordinates starts no activity and shows a toast instead.
			assertEquals(null, tocar(locais, 1));
			esperarAlerta("Localização no mapa não disponível");
		}
	}

	@Test
	public void servicoForaDoArOuRespostaDeErro() {
		// Both extras are set so that the same intent can open either screen.
		Intent intent = new Intent().putExtra("uf", "RN").putExtra("municipio", "99999");
		Robolectric.buildActivity(FormularioListaLocaisJustificativa.class, intent).setup();
		// The service answers this municipality code with an error, which gives the
		// data-unavailable toast.
		esperarAlerta("Dados indisponíveis no momento. Tente mais tarde.");
		// With the service stopped the request cannot connect, so a different toast follows.
		ServicoWebSubstituto.parar();
		Robolectric.buildActivity(FormularioListaMunicipios.class, intent).setup();
		esperarAlerta("Erro na conexão ao serviço");
	}
}
