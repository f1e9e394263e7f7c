/*
 * Mutable holder of the four TLS inputs, each set through its own setter and returned unchanged.
 * Nothing is checked here, so a missing value shows up only where it is used.
 */
package br.jus.tse.administrativa.jecustomtrust.http;

import java.io.InputStream;

/**
 * What Api needs to open its TLS connections: the client PKCS12 stream and its password, the CA
 * certificate as PEM text, and the host name expected in the server certificate.
 */
public class AuthenticationParameters {
    /**
     * The stream itself is kept, not its bytes, so whoever loads it consumes it.
     */
    private InputStream clientCertificate;
    private String clientCertificatePassword;
    /**
     * Expected as PEM text: SSLContextFactory.makeContext encodes it as UTF-8 and parses one X.509
     * certificate from it.
     */
    private String caCertificate;
    private String cnSSLServer;

    public InputStream getClientCertificate() {
        return clientCertificate;
    }

    public void setClientCertificate(InputStream clientCertificate) {
        this.clientCertificate = clientCertificate;
    }

    public String getClientCertificatePassword() {
        return clientCertificatePassword;
    }

    public void setClientCertificatePassword(String clientCertificatePassword) {
        this.clientCertificatePassword = clientCertificatePassword;
    }

    public String getCaCertificate() {
        return caCertificate;
    }

    public void setCaCertificate(String caCertificate) {
        this.caCertificate = caCertificate;
    }

    public String getCnSSLServer() {
        return cnSSLServer;
    }

    public void setCnSSLServer(String cnSSLServer) {
        this.cnSSLServer = cnSSLServer;
    }
}
