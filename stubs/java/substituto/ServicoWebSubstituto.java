/*
 * Serves canned JSON for the voter-registry endpoints, with both keystores under stubs/ opened
 * with one shared password. A TLS context asks for a client certificate but does not require one,
 * and all requests under the root go to atender. atender dispatches on the path suffix and looks
 * answers up in JSON files under stubs/, which are parsed again on every lookup. responder ends
 * every exchange, sending a UTF-8 JSON body or none. iniciar does nothing while a server is
 * already running, and parar clears it so that iniciar can start a new one.
 */
package substituto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the voter-registry web service (https://inter04.tse.jus.br/sadAdmEleitorWS/rest),
 * which cannot be had here. HTTPS on 127.0.0.1:443 with a certificate for inter04.tse.jus.br signed
 * by the CA in src/main/assets/Inter04.pem; its JSON is computed from the data files beside it.
 * The /localvotacao paths answer only a caller that presented a client certificate signed by that
 * CA (403 otherwise); /mrj answers any. No voter found: 204; unknown state or municipality: 404.
 */
public class ServicoWebSubstituto {
	private static final String SENHA = "servercert";
	private static final String RAIZ = "/sadAdmEleitorWS/rest";

	private static HttpsServer servidor;

	public static synchronized void iniciar() throws Exception {
		if (servidor != null)
			return;
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(carregar("stubs/server.p12"), SENHA.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(carregar("stubs/ca.p12"));
		SSLContext contexto = SSLContext.getInstance("TLS");
		contexto.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		servidor = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		servidor.setHttpsConfigurator(new HttpsConfigurator(contexto) {
			@Override
			public void configure(HttpsParameters parametros) {
				SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
				ssl.setWantClientAuth(true);
				parametros.setSSLParameters(ssl);
			}
		});
		servidor.createContext(RAIZ, ServicoWebSubstituto::atender);
		servidor.start();
	}

	public static synchronized void parar() {
		if (servidor != null) {
			servidor.stop(0);
			servidor = null;
		}
	}

	private static KeyStore carregar(String arquivo) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(arquivo)) {
			ks.load(in, SENHA.toCharArray());
		}
		return ks;
	}

	private static void atender(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath().substring(RAIZ.length());
		Map<String, String> q = parametros(troca.getRequestURI().getRawQuery());
		String[] partes = caminho.split("/");
		JsonElement resposta;
		if (caminho.startsWith("/localvotacao/")) {
			try {
				((HttpsExchange) troca).getSSLSession().getPeerCertificates();
			} catch (SSLPeerUnverifiedException e) {
				responder(troca, 403, null);
				return;
			}
			JsonObject eleitor = null;
			if (caminho.endsWith("/pesquisarLocalVotacaoPorNomeDataNascimentoNomeMae"))
				eleitor = eleitor("nomEleitor", q.get("nome"), q);
			else if (caminho.endsWith("/pesquisarLocalVotacaoPorInscricaoDataNascimentoNomeMae"))
				eleitor = eleitor("inscricao", q.get("inscricao"), q);
			else if (caminho.endsWith("/pesquisarSituacao")) {
				JsonObject encontrado = eleitor("inscricao", q.get("inscricao"), null);
				if (encontrado != null) {
					eleitor = new JsonObject();
					for (String campo : new String[] { "inscricao", "nomEleitor", "situacao" })
						eleitor.add(campo, encontrado.get(campo));
				}
			} else {
				responder(troca, 404, null);
				return;
			}
			responder(troca, eleitor == null ? 204 : 200, eleitor);
			return;
		} else if (caminho.startsWith("/mrj/pesquisarMunicipiosPorSiglaUF/") && partes.length == 4) {
			resposta = dados("municipios").getAsJsonObject().get(partes[3]);
		} else if (caminho.startsWith("/mrj/pesquisarPorUfMunicipioEndereco/") && partes.length == 5) {
			resposta = dados("locais").getAsJsonObject().get(partes[3] + "/" + partes[4]);
		} else {
			resposta = null;
		}
		responder(troca, resposta == null ? 404 : 200, resposta);
	}

	/**
	 * The voter whose field equals the value, ignoring case; with filtro, the birth date
	 * (yyyyMMdd) and the mother's name must match too, and a voter with no mother's name on record
	 * matches "NAO CONSTA" or "".
	 */
	private static JsonObject eleitor(String campo, String valor, Map<String, String> filtro) throws IOException {
		for (JsonElement e : dados("eleitores").getAsJsonArray()) {
			JsonObject eleitor = e.getAsJsonObject();
			if (!eleitor.get(campo).getAsString().equalsIgnoreCase(valor))
				continue;
			if (filtro != null) {
				String mae = eleitor.has("nomeMae") ? eleitor.get("nomeMae").getAsString() : "";
				String maeInformada = filtro.get("nomeMae") == null ? "" : filtro.get("nomeMae");
				boolean maeConfere = mae.isEmpty()
						? maeInformada.isEmpty() || maeInformada.equalsIgnoreCase("NAO CONSTA")
						: mae.equalsIgnoreCase(maeInformada);
				if (!maeConfere || !eleitor.get("dataNascimento").getAsString().equals(filtro.get("dataNascimento")))
					continue;
			}
			return eleitor;
		}
		return null;
	}

	private static JsonElement dados(String nome) throws IOException {
		try (FileReader leitor = new FileReader("stubs/" + nome + ".json")) {
			return new JsonParser().parse(leitor);
		}
	}

	private static Map<String, String> parametros(String query) throws IOException {
		Map<String, String> mapa = new HashMap<String, String>();
		if (query != null)
			for (String par : query.split("&")) {
				int i = par.indexOf('=');
				if (i > 0)
					mapa.put(par.substring(0, i), URLDecoder.decode(par.substring(i + 1), "UTF-8"));
			}
		return mapa;
	}

	private static void responder(HttpExchange troca, int status, JsonElement corpo) throws IOException {
		if (corpo == null) {
			troca.sendResponseHeaders(status, -1);
		} else {
			byte[] bytes = corpo.toString().getBytes("UTF-8");
			troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			troca.sendResponseHeaders(status, bytes.length);
			try (OutputStream saida = troca.getResponseBody()) {
				saida.write(bytes);
			}
		}
		troca.close();
	}
}
