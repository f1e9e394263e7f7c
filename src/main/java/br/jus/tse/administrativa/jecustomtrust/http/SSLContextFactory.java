/*
 * Turns a PKCS12 client certificate, its password and one PEM CA certificate into a TLS
 * SSLContext. Key managers come from the client keystore, and trust managers come from a keystore
 * that holds only the CA, so server chains not rooted there are refused. getInstance hands out one
 * lazily created shared factory, and the factory keeps no state between calls.
 */
package br.jus.tse.administrativa.jecustomtrust.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the SSLContext that presents the client certificate and trusts only the given CA.
 */
public class SSLContextFactory {
    private static SSLContextFactory _instance;

    public static SSLContextFactory getInstance() {
        if (_instance == null) {
            _instance = new SSLContextFactory();
        }
        return _instance;
    }

    /**
     * A wrong password fails while the PKCS12 is read; a CA that did not sign the server's
     * certificate fails later, at the handshake.
     */
    public SSLContext makeContext(InputStream clientCertificate, String clientCertificatePassword, String caCertificate) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // The same password opens the PKCS12 file and unlocks its key in kmf.init, so both must
        // match; a null password throws on toCharArray.
        keyStore.load(clientCertificate, clientCertificatePassword.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, clientCertificatePassword.toCharArray());

        // generateCertificate parses a single certificate from the PEM text.
        Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(caCertificate.getBytes("UTF-8")));
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with nulls creates an empty in-memory store; setCertificateEntry throws on a
        // store that was never loaded.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("ca", ca);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);

        SSLContext context = SSLContext.getInstance("TLS");
        // A null SecureRandom lets the platform pick its default source.
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context;
    }
}
