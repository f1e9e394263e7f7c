/*
 * Base for tests that talk to the web service that ServicoWebSubstituto runs. Before each test it
 * clears three static fields and then starts the service; after each test it stops the service.
 * esperar drives the paused main looper until a condition holds, and campo finds a form field by
 * its hint. Together these let subclasses fill forms and then wait for network callbacks.
 */
package br.jus.justicaeleitoral.ondevoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import br.jus.justicaeleitoral.ondevoto.repositorios.RepositorioAdapter;
import br.jus.tse.administrativa.jecustomtrust.http.Api;
import substituto.ServicoWebSubstituto;

/**
 * Tests that reach the stand-in web service. Each test is a fresh app process: the service
 * singletons that the app builds on first use start empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ComServico {

	@Before
	public void iniciarServico() throws Exception {
		// The fields are looked up by name through reflection, so renaming any of them makes
		// getDeclaredField throw and fails every subclass test before it runs.
		for (Field f : new Field[] { RepositorioAdapter.class.getDeclaredField("servicos"), RepositorioAdapter.class.getDeclaredField("api"),
				Api.class.getDeclaredField("_instance") }) {
			f.setAccessible(true);
			// A null target works only because these fields are static; they are cleared before
			// iniciar so that the clients are built again on first use, against this test's
			// service.
			f.set(null, null);
		}
		ServicoWebSubstituto.iniciar();
	}

	@After
	public void pararServico() {
		ServicoWebSubstituto.parar();
	}

	/** Runs the main looper, where Retrofit delivers its callbacks, until the condition holds. */
	public static void esperar(BooleanSupplier condicao) {
		ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
		// Wall-clock limit of 15000 ms; once it passes, the assertion fails with "tempo esgotado".
		long limite = System.currentTimeMillis() + 15000;
		// Idling first runs the callbacks already queued before the condition is first checked.
		main.idle();
		while (!condicao.getAsBoolean()) {
			assertTrue("tempo esgotado", System.currentTimeMillis() < limite);
			// Waits up to 100 ms for messages posted from background threads, then the idle call
			// runs them.
			main.poll(100);
			main.idle();
		}
	}

	public static void esperarAlerta(String alerta) {
		// equals is called on the expected text, so while no toast exists (null) the check is
		// simply false and the wait goes on.
		esperar(() -> alerta.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The field of a form page, found by its hint. */
	@SuppressWarnings("unchecked")
	public static <T extends TextView> T campo(Activity atividade, String dica) {
		return (T) procurar(atividade.getWindow().getDecorView(), dica);
	}

	private static View procurar(View view, String dica) {
		// Depth-first, and the first match wins; a view with no hint reads as "null" through
		// String.valueOf.
		if (view instanceof TextView && dica.equals(String.valueOf(((TextView) view).getHint())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View achada = procurar(((ViewGroup) view).getChildAt(i), dica);
				if (achada != null)
					return achada;
			}
		// Null when no field has the hint; the unchecked cast in campo fails at the caller when T
		// does not fit.
		return null;
	}
}
