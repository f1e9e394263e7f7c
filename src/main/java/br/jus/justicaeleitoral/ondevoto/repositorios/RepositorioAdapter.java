/*
 * Holds a single static Repositorio and creates it with Retrofit on demand, choosing between a
 * plain HTTP client and one whose TLS settings come from Api. The certificate path reads a CA
 * certificate and a PKCS#12 client bundle from the app assets and hands them to Api. It then
 * installs Api's socket factory and hostname verifier on an OkHttpClient with 60-second connect
 * and read timeouts. When building fails, the error is logged and the instance held before,
 * possibly null, is returned.
 */
package br.jus.justicaeleitoral.ondevoto.repositorios;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import br.jus.tse.administrativa.jecustomtrust.http.Api;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Builds the Repositorio shared by the whole process.
 */
public class RepositorioAdapter {

	private static Repositorio servicos = null;

	private static InputStream caCertInputStream;
	private static InputStream clientCertFileInputStream;
	/**
	 * Non-null marks that the current instance was built with the client certificate, which the
	 * check in getInstance relies on.
	 */
	private static Api api;

	/**
	 * Pega o Original handle do Repositorio
	 * 
	 * @return Original handle do Repositorio
	 * */
	public static Repositorio getInstance(Context context, boolean useProxyCert) {
		// Built on the first call, and again when a call asks for the client certificate that the
		// instance built before it lacks. Other calls return the same instance.
		if (servicos == null || (useProxyCert && api == null)) {
	        AssetManager am = context.getAssets();
	        try {
		        RestAdapter restAdapter = null;

		        if (useProxyCert) {
		        	caCertInputStream = am.open("Inter04.pem");
			        clientCertFileInputStream = am.open("sadAdmEleitorWS.pkcs12");

			        api = Api.getInstance(context, caCertInputStream, clientCertFileInputStream, "servercert", "inter04.tse.jus.br");

			        OkHttpClient okClient = new OkHttpClient();
			        okClient.setReadTimeout(60, TimeUnit.SECONDS);
			        okClient.setConnectTimeout(60, TimeUnit.SECONDS);

		            SSLContext sslContext = api.getSslContext();
		            okClient.setSslSocketFactory(sslContext.getSocketFactory());
		            okClient.setHostnameVerifier(api.getHostnameVerifier());
		            
		        	restAdapter = new RestAdapter.Builder().setEndpoint("https://inter04.tse.jus.br/sadAdmEleitorWS/rest")
		        										.setClient(new OkClient(okClient))
		        										.build();
		        } else { 
	        	// Without the certificate, the client keeps OkClient's default timeouts and TLS
	        	// settings.
	        	restAdapter = new RestAdapter.Builder()
						        .setEndpoint("https://inter04.tse.jus.br/sadAdmEleitorWS/rest")
						        .setClient(new OkClient())
						        .build();
	        }
            // Only reached when no exception occurred, so a failed build never replaces the held
            // instance.
            servicos = restAdapter.create(Repositorio.class);
	        } catch (IOException ioe) {
	        	Log.e("onde_voto", ioe.getMessage(), ioe);
	        } catch (Exception e) {
	        	Log.e("onde_voto", e.getMessage(), e);
	        }
		}
		return servicos;
	}

}
