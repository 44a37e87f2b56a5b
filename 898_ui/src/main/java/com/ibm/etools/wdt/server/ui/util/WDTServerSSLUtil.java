package com.ibm.etools.wdt.server.ui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * SSL/Certificate utility methods for WDT server provider
 */
public class WDTServerSSLUtil {

    public final static String JAVA_KEYSTORE_TYPE = "JKS";

    public final static String JRE_CACERTS_PATH = System.getProperty("java.home") + File.separator + "lib" + File.separator +
            "security" + File.separator + "cacerts";

    public final static int DEFAULT_HTTPS_PORT_NUM = 443;

    private static List<String> X509_CERTS_FILEEXTENSION = Arrays.asList(".der", ".crt", ".cer", ".pem");


    /**
     * Open an SSL connection to the provided server url and return the last certificate of the server's chain
     *
     * @param serverURLStr
     *            , the server url; the port defaults to 443 if the url has none
     * @return the last certificate of the server's certificate chain
     * @throws KeyManagementException
     * @throws SSLPeerUnverifiedException
     * @throws NoSuchAlgorithmException
     * @throws UnknownHostException
     * @throws IOException
     */
    public static Certificate getServerCertificate(String serverURLStr) throws KeyManagementException, SSLPeerUnverifiedException,
            NoSuchAlgorithmException, UnknownHostException, IOException {

        URL serverURL = new URL(serverURLStr);
        String hostName = serverURL.getHost();
        int port = serverURL.getPort();
        port = (port == -1 ? DEFAULT_HTTPS_PORT_NUM : port);

        return getServerCertificate(hostName, port);
    }


    public static Certificate importCertificateFromLocal(String certificateFilePath) throws CertificateException, FileNotFoundException {

        File file = new File(certificateFilePath);
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");

        return certFactory.generateCertificate(new FileInputStream(file));
    }


    /**
     * Open an SSL connection to the provided server details and return the last certificate of the server's chain
     *
     * @param host
     * @param portNum
     * @return the last certificate of the server's certificate chain
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws UnknownHostException
     * @throws IOException
     * @throws SSLPeerUnverifiedException
     */
    public static Certificate getServerCertificate(String host, int portNum) throws NoSuchAlgorithmException, KeyManagementException,
            UnknownHostException, IOException, SSLPeerUnverifiedException {

        SSLSocket socket = createSSLSocket(host, portNum);
        SSLSession session = socket.getSession();
        Certificate[] certArray = session.getPeerCertificates();
        Certificate lastCert = certArray[certArray.length - 1];

        return lastCert;
    }


    /**
     * Create an SSL socket
     *
     * @param host
     *            , the ssl server host name
     * @param portNum
     *            , the ssl server port number
     * @return the ssl socket
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws UnknownHostException
     * @throws IOException
     */
    private static SSLSocket createSSLSocket(String host, int portNum) throws NoSuchAlgorithmException, KeyManagementException,
            UnknownHostException, IOException {

        TrustManager[] tms = {
                createEasyTrustManager()
        };

        // Create and initialize the SSL context
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tms, new SecureRandom());

        // Create the ssl factory
        SSLSocketFactory factory = (SSLSocketFactory) sslContext.getSocketFactory();

        // Create the socket
        SSLSocket socket = (SSLSocket) factory.createSocket(host, portNum);

        return socket;
    }


    /**
     * Create a blanket java trust manager that trusts all certificates
     *
     * @return the manager
     */
    private static TrustManager createEasyTrustManager() {

        X509TrustManager trustManager = new X509TrustManager() {

            @Override
            public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {}


            @Override
            public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {}


            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        };
        return trustManager;
    }


    /**
     * Check to see if the file extension matches a common certificate file extension (.der, .crt, .cer, .pem)
     *
     * @param fileExt
     * @return true, if the extension is a common certificate file extension
     */
    public static boolean isCommonX509CertFileExtension(String fileExt) {
        return X509_CERTS_FILEEXTENSION.contains(fileExt);
    }

}
