/*
 * Exercises the secure path to the voter service: the repository's lookup of a voter's situation
 * by title, the Api client's HTTPS GET with a client certificate taken from the app's assets, and
 * SSLContextFactory building a TLS context from a PKCS12 key store and a PEM CA. All tests share
 * contexto and assets, which come from the Robolectric application. In the second test the order
 * of calls matters: the successful GET must come before ServicoWebSubstituto.parar stops the local
 * HTTPS server.
 */
package br.jus.tse.administrativa.jecustomtrust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.AssetManager;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import br.jus.justicaeleitoral.ondevoto.ComServico;
import br.jus.justicaeleitoral.ondevoto.entidades.LocalVotacao;
import br.jus.justicaeleitoral.ondevoto.repositorios.RepositorioAdapter;
import br.jus.tse.administrativa.jecustomtrust.http.Api;
import br.jus.tse.administrativa.jecustomtrust.http.SSLContextFactory;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import substituto.ServicoWebSubstituto;

/** The situation by title, the HTTPS GET with the client certificate and SSLContextFactory. */
public class ServicoSeguroTest extends ComServico {

	private static final String SITUACAO = "https://inter04.tse.jus.br/sadAdmEleitorWS/rest/localvotacao/pesquisarSituacao?inscricao=";

	private final Context contexto = RuntimeEnvironment.getApplication();
	private final AssetManager assets = contexto.getAssets();

	@Test
	public void situacaoDoEleitorPeloTitulo() {
		// The callback may run after this method has moved on, so the result goes into an
		// AtomicReference and esperar waits until it is non-null.
		AtomicReference<LocalVotacao> resposta = new AtomicReference<LocalVotacao>();
		RepositorioAdapter.getInstance(contexto, true).localizarLocalVotacaoPorTitulo("098765432109", new Callback<LocalVotacao>() {
			public void success(LocalVotacao localVotacao, Response response) {
				resposta.set(localVotacao);
			}

			public void failure(RetrofitError error) {
				fail(error.toString());
			}
		});
		esperar(() -> resposta.get() != null);
		assertEquals("SUSPENSO", resposta.get().getSituacao());
		assertEquals("JOAO PEREIRA", resposta.get().getNomEleitor());
	}

	@Test
	public void doGetComCertificadoDoClienteDevolveOCorpoOuOErro() throws Exception {
		Api api = Api.getInstance(contexto, assets.open("Inter04.pem"), assets.open("sadAdmEleitorWS.pkcs12"), "servercert", "inter04.tse.jus.br");
		// doGet returns the response body as a String. getLastResponseCode then reports the status
		// of that same call.
		String corpo = api.doGet(SITUACAO + "012345678901");
		assertTrue(corpo, corpo.contains("\"situacao\":\"REGULAR\""));
		assertEquals(200, api.getLastResponseCode());
		// Once the server is stopped, doGet does not throw. The connection failure comes back as
		// the returned String in an exception's toString form, so a caller must tell a body from
		// an error by its content.
		ServicoWebSubstituto.parar();
		assertTrue(api.doGet(SITUACAO + "012345678901").startsWith("java.net.ConnectException"));
	}

	@Test
	public void contextoFalhaComSenhaOuCAErradas() throws Exception {
		// The CA is read from the source tree as PEM text because makeContext takes it as a
		// String, while the key store is passed as a stream.
		String ca = new String(Files.readAllBytes(Paths.get("src/main/assets/Inter04.pem")), "UTF-8");
		// A wrong password for the PKCS12 store must make makeContext throw, and any Exception
		// type passes.
		try {
			SSLContextFactory.getInstance().makeContext(assets.open("sadAdmEleitorWS.pkcs12"), "senhaerrada", ca);
			fail("senha errada aceita");
		} catch (Exception esperada) {
		}
		// A context with the right client key store but a different CA must reject the server's
		// certificate during the handshake. getResponseCode then throws an SSLException instead of
		// returning a status.
		String outraCa = new String(Files.readAllBytes(Paths.get("src/test/resources/outra-ca.pem")), "UTF-8");
		SSLContext contexto = SSLContextFactory.getInstance().makeContext(assets.open("sadAdmEleitorWS.pkcs12"), "servercert", outraCa);
		HttpsURLConnection conexao = (HttpsURLConnection) new URL(SITUACAO + "012345678901").openConnection();
		conexao.setSSLSocketFactory(contexto.getSocketFactory());
		try {
			conexao.getResponseCode();
			fail("servidor aceito com outra CA");
		} catch (SSLException esperada) {
		}
	}
}
