/*
 * Checks the splash's connectivity gate and the main menu. The splash is driven by advancing the
 * paused main looper's clock. Online, it starts MenuPrincipal and finishes; offline, it shows a
 * message and tries again until the network returns; once destroyed, it stops trying. The menu
 * tests tap list entries and read the intent each tap starts, and they open the about dialog
 * through the options menu.
 */
package br.jus.trees.local_votacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import br.jus.justicaeleitoral.ondevoto.justificativa.FormularioListaEstados;
import br.jus.justicaeleitoral.ondevoto.localvotacao.duascolunas.FormularioColunarLocalVotacao2Colunas;
import br.jus.justicaeleitoral.ondevoto.localvotacao.umacoluna.FormularioColunarLocalVotacao1Coluna;
import br.jus.justicaeleitoral.ondevoto.splash.FormularioSplash;

/** The splash and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	@Test
	public void splashOnlineAbreMenuPrincipalEFinaliza() {
		FormularioSplash splash = Robolectric.buildActivity(FormularioSplash.class).setup().get();
		// This text is shown before the looper is advanced, that is, before the check has run.
		assertEquals("Verificando a conectividade.", texto(splash, R.id.message_textview_splash));
		// Two seconds of looper time are enough for the splash to reach its decision.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MenuPrincipal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The splash finishes itself after starting the menu.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashOfflineAvisaETentaDeNovo() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the offline case.
		shadowOf(cm).setActiveNetworkInfo(null);
		FormularioSplash splash = Robolectric.buildActivity(FormularioSplash.class).setup().get();
		// After five seconds with no network the message has changed and nothing has started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("Nehuma conexão de internet foi encontrada.", texto(splash, R.id.message_textview_splash));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		// The network comes back, and within four more seconds the splash tries again on its own
		// and opens the menu.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(MenuPrincipal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void splashDeixadaOfflineNaoTentaMais() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityController<FormularioSplash> splash = Robolectric.buildActivity(FormularioSplash.class).setup();
		// Destroyed while still offline, so the network returning later must start nothing.
		splash.pause().stop().destroy();
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void menuListaAsEntradasEAbreCadaUma() {
		// The default screen is narrower than 600dp, so entry 0 opens the one-column form.
		assertEquals(FormularioColunarLocalVotacao1Coluna.class.getName(), abrirEntrada(0));
		assertEquals(FormularioListaEstados.class.getName(), abrirEntrada(1));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void menuEmTelaLargaAbreFormularioDeDuasColunas() {
		// sw600dp gives smallestScreenWidthDp 600, which MenuPrincipalFragmento's >= test counts
		// as wide.
		assertEquals(FormularioColunarLocalVotacao2Colunas.class.getName(), abrirEntrada(0));
	}

	@Test
	public void menuSobreMostraOAviso() {
		MenuPrincipal menu = Robolectric.buildActivity(MenuPrincipal.class).setup().get();
		// The options menu is built by hand in a RoboMenu and handed to onCreateOptionsMenu, and
		// the item is then selected directly.
		RoboMenu opcoes = new RoboMenu(menu);
		menu.onCreateOptionsMenu(opcoes);
		assertTrue(menu.onOptionsItemSelected(opcoes.findItem(R.id.menu_sobre)));
		// Idling lets the work posted by the selection run before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		String aviso = ((TextView) dialogo.findViewById(R.id.aviso_mrj_sobre)).getText().toString();
		assertTrue(aviso, aviso.startsWith("AVISO:") && aviso.contains("justificar a ausência"));
	}

	private String abrirEntrada(int posicao) {
		// A new MenuPrincipal per call, so getNextStartedActivity returns only this tap's intent.
		MenuPrincipal menu = Robolectric.buildActivity(MenuPrincipal.class).setup().get();
		ListView lista = (ListView) menu.findViewById(android.R.id.list);
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Onde votar", ((java.util.Map<?, ?>) lista.getAdapter().getItem(0)).get("valor"));
		shadowOf(lista).performItemClick(posicao);
		Intent aberta = shadowOf(menu).getNextStartedActivity();
		return aberta.getComponent().getClassName();
	}

	/**
	 * Package-private so that IniciarApp can reuse it.
	 */
	static String texto(android.app.Activity atividade, int id) {
		return ((TextView) atividade.findViewById(id)).getText().toString();
	}
}
