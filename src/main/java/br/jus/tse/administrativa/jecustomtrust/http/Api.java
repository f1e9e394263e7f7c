package br.jus.tse.administrativa.jecustomtrust.http;

import android.content.Context;
import android.util.Log;

import br.jus.tse.administrativa.jecustomtrust.util.Constantes;
import br.jus.tse.administrativa.jecustomtrust.util.IOUtil;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

/**
 * Classe responsável pela comunicação de dados via rede com o servidor através de uma conexão SSL com
 * autenticação através de um certificado digital de cliente "embarcado" no app. Efetua requisições HTTP GET
 * via classe HttpsURLConnection.
 */
public class Api {
    private static Api _instance;
    private SSLContext sslContext;
    private int lastResponseCode;
    private HostnameVerifier hostnameVerifier;


    /**
     * One value shared by every caller of the singleton, overwritten by each doGet that gets a
     * response.
     */
    public int getLastResponseCode() {
        return lastResponseCode;
    }

    /**
     * Only the first call builds the instance; later calls return it as is and never read their
     * arguments or streams.
     */
    public static Api getInstance(Context _context, InputStream caCertInputStream, InputStream clientCertFileInputStream, String clientCertificatePassword,
                                  String cnSSLServer) throws Exception {
        if (_instance == null) {
            _instance = new Api();

            AuthenticationParameters authParams = new AuthenticationParameters();
            authParams.setClientCertificate(clientCertFileInputStream);
            authParams.setClientCertificatePassword(clientCertificatePassword);
            authParams.setCnSSLServer(cnSSLServer);

            // The CA certificate is read whole into a String, while the client certificate goes on
            // as a stream.
            String caCert = IOUtil.readFully(caCertInputStream);
            authParams.setCaCertificate(caCert);

            _instance.init(authParams);
        }

        return _instance;
    }

    private Api() {
        super();
    }

    /**
     * Inicializa os parâmetros de comunicação segura, certificado do cliente, senha, certificado CA, nome do servidor
     * SSL, etc.
     *
     * @param authParams
     * @throws Exception
     */
    private void init(final AuthenticationParameters authParams) throws Exception {
        InputStream clientCertInputStream = authParams.getClientCertificate();

        sslContext = SSLContextFactory.getInstance().makeContext(clientCertInputStream,
                authParams.getClientCertificatePassword(), authParams.getCaCertificate());

        // define a política default de "cookies"
        CookieHandler.setDefault(new CookieManager());

        // verifica o certificado do servidor contra o CN SSL configurado, e não contra o
        // nome do host da URL requisitada.
        hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                Log.d(Constantes.TAG_LOG, "HostnameVerifier:" + hostname);
                return hv.verify(authParams.getCnSSLServer(), session);
            }
        };
    }

    /**
     * Realiza uma requisição HTTP GET a partir da URI informada.
     *
     * @param requestUri String contendo a URL completa do recurso REST a ser requisitado via GET.
     * @return String Resultado devolvido diretamente como um String, ou a descrição da exceção em caso de erro.
     * @throws Exception
     */
    public String doGet(String requestUri) throws Exception {
        HttpsURLConnection urlConnection = null;

        try {
            URL requestedUrl = new URL(requestUri);

            urlConnection = (HttpsURLConnection) requestedUrl.openConnection();

            // The verifier and socket factory are used at the handshake and must be set before
            // getResponseCode opens the connection.
            urlConnection.setHostnameVerifier(hostnameVerifier);

            if (urlConnection instanceof HttpsURLConnection)
                urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());

            urlConnection.setRequestMethod("GET");

            // configura timeout de conexão e leitura
            urlConnection.setConnectTimeout(1500);
            urlConnection.setReadTimeout(1500);

            // For a status of 400 or above, getInputStream throws, so the code is kept here but
            // the caller receives the exception text.
            lastResponseCode = urlConnection.getResponseCode();
            return IOUtil.readFully(urlConnection.getInputStream());
        } catch (Exception ex) {
            // Errors are not rethrown, so callers must tell a body from an error string. If the
            // failure comes before a response, lastResponseCode still holds the previous call's
            // value.
            Log.e(Constantes.TAG_LOG, ex.getMessage(), ex);
            return ex.toString();
        } finally {
            // Runs after the return value is computed, so the body is fully read before
            // disconnecting.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }
}
