/*
 * Holds shared constants for the REST endpoint, the TLS client setup and logging. The server name,
 * certificate names and password line up with the parameters that Api.getInstance takes. Api's
 * hostname verifier checks the server certificate against cnSSLServer rather than against the host
 * of each requested URL. TAG_LOG is the tag Api uses for its debug and error log lines.
 */
package br.jus.tse.administrativa.jecustomtrust.util;

public class Constantes {
    public static final String URL_API_REST = "https://inter04.tse.jus.br/sadAdmEleitorWS/rest";

    /**
     * Must match the name in the certificate the REST server presents, or every doGet fails
     * verification and returns the exception text.
     */
    public final static String cnSSLServer = "inter04.tse.jus.br";

    public final static String caCertificateName = "Inter04.pem";

    public final static String clientCertificateName = "sadAdmEleitorWS.pkcs12";

    public final static String clientCertificatePassword = "CLIENT_CERTIFICATE_PASSWORD";

    public static final String TAG_LOG = "onde_voto";
    
    /**
     * The text is HTML paragraphs, so it has to be rendered as HTML to show without visible tags.
     */
    public static final String TEXTO_AVISO_MRJ = "" +
    		"<p>Os eleitores que estiverem fora do seu domicilio eleitoral no dia da Eleição, poderão " +
    		"justificar a ausência às urnas em um dos locais destinados ao recebimento de justificativas " +
    		"com o formulário RJE (Requerimento de Justificativa Eleitoral) preenchido, apresentando um documento " +
    		"de identificação oficial com foto e o número do título de eleitor. O requerimento deve ser assinado na " +
    		"presença do mesário." +
    		"</p>" +
    		"<p>As seções de votação também funcionam no dia da eleição para recebimento de justificativa, com exceção do Distrito Federal.</p>" +
    		"";
}
