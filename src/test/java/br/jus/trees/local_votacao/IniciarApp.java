/*
 * Launches the app as the device launcher would and prints what each screen shows. The launch
 * intent names the splash, and abrir builds whichever activity an intent's component names. Two
 * seconds on the main looper let the splash start the menu, and the menu's list entries are then
 * printed, numbered from 1.
 */
package br.jus.trees.local_votacao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the launcher intent, the splash, then the main menu,
 * whose entries it prints. Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

	@Test
	public void iniciar() throws Exception {
		// The launcher intent comes from the package manager, so the launcher activity declared
		// for the package is followed.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = abrir(intent);
		System.out.println("Tela inicial: " + splash.getClass().getSimpleName() + " - " + InicioTest.texto(splash, R.id.message_textview_splash));
		// The splash starts the menu within this time when online, as
		// splashOnlineAbreMenuPrincipalEFinaliza checks; if it has started nothing, abrir fails on
		// a null intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity menu = abrir(shadowOf(splash).getNextStartedActivity());
		System.out.println("Tela: " + menu.getClass().getSimpleName() + " (" + menu.getTitle() + ")");
		ListAdapter entradas = ((ListView) menu.findViewById(android.R.id.list)).getAdapter();
		for (int i = 0; i < entradas.getCount(); i++)
			System.out.println("  " + (i + 1) + ". " + ((Map<?, ?>) entradas.getItem(i)).get("valor"));
	}

	@SuppressWarnings("unchecked")
	private static Activity abrir(Intent intent) throws Exception {
		// The intent must name a component, whose class is then loaded by name.
		Class<? extends Activity> classe = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup().get();
	}
}
