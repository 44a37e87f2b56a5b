/*
 * Supplies SSL sockets to the commons-httpclient connection layer from an SSLContext whose trust
 * material comes from a keystore chosen by connection type and JVM vendor. The constructor sets
 * the trust store file, type and password fields once. The first socket request then builds and
 * caches the SSLContext from those fields, reading the protocol name from an SSL client properties
 * file. Every createSocket overload delegates to that cached context's socket factory, and server
 * certificates are checked by WPX509TrustManager wrapped around the loaded keystore.
 */
package com.ibm.etools.portal.server.tools.common.core.xmlaccess;

import com.ibm.etools.portal.server.tools.common.core.internal.util.trace.Logger;
import com.ibm.ws.ast.st.jmx.core.internal.WebSphereJmxCorePlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

public class WPSSLProtocolSocketFactory implements SecureProtocolSocketFactory {
    
    /**
     * Built lazily by getSSLContext and null until the first socket request; a failed build leaves
     * it null, so the next request tries again.
     */
    private SSLContext sslcontext = null;

    /**
     * Password for the trust store, set together with trustStoreType when the connection type
     * matches RMI or SOAP; any other type leaves it empty.
     */
    private String sslTrustFilePasswd = "";

    /**
     * Stays null when no candidate store file exists on disk or the connection type matches
     * neither branch.
     */
    private File trustStoreFile = null;

    private String trustStoreType = null;

    /**
     * Only fills the trust-store fields; no file is opened and no SSL context is built until a
     * socket is first requested.
     */
    public WPSSLProtocolSocketFactory(String connType) {
        prepareSecureConnectionProperties(connType);
    }

    /**
     * Chooses the SSL client properties file: a fixed file under the JMX plugin state location for
     * other vendors, or the com.ibm.SSL.ConfigURL system property with its file: prefix removed.
     * It reads com.ibm.ssl.protocol from that file, loads the keystore described by the fields,
     * and initialises the context with no key managers and the wrapping trust manager. Any
     * exception is logged and null is returned.
     */
    private SSLContext createWPSSSLContext() {
        SSLContext context = null;
        IPath path = null;
        String secureProtocol = null;
        // A substring match on java.vendor; prepareSecureConnectionProperties uses the same test
        // to choose the store, so the two must agree.
        boolean isIBMJRE = (System.getProperty("java.vendor").indexOf("IBM") > -1);
        if (Logger.INFO) {
            Logger.println("/debug/info", this, "createWPSSSLContext()", "Using IBM JRE is set to - " + isIBMJRE);
        }
        try {
            if (!isIBMJRE) {
                String JMXmetadata = WebSphereJmxCorePlugin.getInstance().getStateLocation().toOSString();
                path = new Path(JMXmetadata + '/' + "base_stub" + '/' + "rad_properties" + '/' + "ssl.client.oracle.props");
            }
            if (isIBMJRE) {
                path = new Path(System.getProperty("com.ibm.SSL.ConfigURL").replace("file:", ""));
            }
            if (Logger.INFO) {
                Logger.println("/debug/info", this, "createWPSSSLContext()", "The path of SSL client file is : " + path.toString());
            }
            File sslClientPropsFile = path.toFile();
            if ((sslClientPropsFile != null) && sslClientPropsFile.exists()) {
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "createWPSSSLContext()", "Used SSL Client file is : " + path.toString());
                }
                Properties properties = new Properties();
                properties.load(new FileInputStream(sslClientPropsFile));
                secureProtocol = properties.getProperty("com.ibm.ssl.protocol");
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "createWPSSSLContext()", "The SSL protocol is to : " + path.toString());
                }
            } else {
                if (Logger.ERROR) {
                    Logger.println("/debug/error", this, "createWPSSSLContext()", "The SSL client file is missing at path " + path.toString());
                }
            }
            // Needs the protocol read above; a failure here or in the keystore load is caught
            // below and yields a null context.
            context = SSLContext.getInstance(secureProtocol);
            KeyStore keyStore = KeyStore.getInstance(trustStoreType);
            keyStore.load(new FileInputStream(trustStoreFile), (sslTrustFilePasswd.toCharArray()));
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets JSSE use its default source.
            context.init(null, new TrustManager[] { new WPX509TrustManager(keyStore) }, null);
        } catch (Exception e) {
            if (Logger.ERROR) {
                Logger.println("/debug/error", this, "createWPSSSLContext()", e.getStackTrace().toString(), e);
            }
        }
        return context;
    }

    /**
     * RMI is matched by substring, so any type containing it qualifies, while SOAP must match
     * exactly. For example, connType "RMI" on a JVM whose vendor matches looks for
     * <runtimes>/base_stub/etc/trust.p12 as a PKCS12 store.
     */
    private void prepareSecureConnectionProperties(String connType) {
        boolean isIBMJRE = (System.getProperty("java.vendor").indexOf("IBM") > -1);
        if (Logger.INFO) {
            Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "Using IBM JRE is set to -" + isIBMJRE);
        }
        if (connType.contains("RMI")) {
            if (isIBMJRE) {
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "Conncetion type is RMI ");
                }
                // The was.runtime system property overrides the folder; otherwise /runtimes is
                // appended to the path of the Eclipse install location URL, with backslashes
                // turned into forward slashes.
                String runtimesFolder = System.getProperty("was.runtime");
                if (runtimesFolder == null) {
                    Location loc = Platform.getInstallLocation();
                    if (loc != null) {
                        URL url = loc.getURL();
                        if (loc.getURL() != null) {
                            runtimesFolder = url.getPath().replace("\\", "/") + '/' + "runtimes";
                        }
                    }
                }
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "Path of the runtimes folder is  " + runtimesFolder);
                }
                if (runtimesFolder != null) {
                    IPath path = new Path(runtimesFolder).append("base_stub").append("etc").append("trust.p12");
                    File file = path.toFile();
                    if ((file != null) && file.exists()) {
                        trustStoreFile = file;
                    } else {
                        if (Logger.ERROR) {
                            Logger.println("/debug/error", this, "prepareSecureConnectionProperties()", "trustStore file missing , path " + path.toString());
                        }
                    }
                } else {
                    if (Logger.ERROR) {
                        Logger.println("/debug/error", this, "prepareSecureConnectionProperties()", "runtimes folder is missing product installation");
                    }
                }
                // Set whether or not the file above was found.
                trustStoreType = "PKCS12";
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore type is " + trustStoreType);
                }
                sslTrustFilePasswd = "WebAS";
            }
            if (!isIBMJRE) {
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "Conncetion type is RMI ");
                }
                String JMXmetadata = WebSphereJmxCorePlugin.getInstance().getStateLocation().toOSString();
                // jssecacerts is preferred over cacerts, and both are looked up directly under the
                // JMX plugin state location; if neither exists, trustStoreFile keeps its earlier
                // value.
                File jssecacerts = new File(JMXmetadata + '/' + "jssecacerts");
                File cacerts = new File(JMXmetadata + '/' + "cacerts");
                if (jssecacerts.exists()) {
                    trustStoreFile = jssecacerts;
                    if (Logger.INFO) {
                        Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore file is " + jssecacerts.getAbsolutePath());
                    }
                } else {
                    if (cacerts.exists()) {
                        trustStoreFile = cacerts;
                        if (Logger.INFO) {
                            Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore file is " + cacerts.getAbsolutePath());
                        }
                    }
                }
                trustStoreType = "JKS";
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore type is " + trustStoreType);
                }
                sslTrustFilePasswd = "changeit";
            }
        }
        // Uses the same JKS lookup as the RMI branch for other vendors, whatever the JVM vendor.
        if (connType.equals("SOAP")) {
            if (Logger.INFO) {
                Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "Conncetion type is SOAP ");
            }
            String JMXmetadata = WebSphereJmxCorePlugin.getInstance().getStateLocation().toOSString();
            File jssecacerts = new File(JMXmetadata + '/' + "jssecacerts");
            File cacerts = new File(JMXmetadata + '/' + "cacerts");
            if (jssecacerts.exists()) {
                trustStoreFile = jssecacerts;
                if (Logger.INFO) {
                    Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore file is " + jssecacerts.getAbsolutePath());
                }
            } else {
                if (cacerts.exists()) {
                    trustStoreFile = cacerts;
                    if (Logger.INFO) {
                        Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore file is " + cacerts.getAbsolutePath());
                    }
                }
            }
            trustStoreType = "JKS";
            if (Logger.INFO) {
                Logger.println("/debug/info", this, "prepareSecureConnectionProperties()", "trustStore type is " + trustStoreType);
            }
            sslTrustFilePasswd = "changeit";
        }
    }

    private SSLContext getSSLContext() {
        if (this.sslcontext == null) {
            this.sslcontext = createWPSSSLContext();
        }
        return this.sslcontext;
    }

    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException {
        return this.getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
    }

    /**
     * A zero connection timeout connects directly. Otherwise an unconnected socket is bound to the
     * local address, then connected with the timeout in milliseconds, so a slow host ends in a
     * timeout rather than an indefinite wait.
     */
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        if (params == null && Logger.ERROR) {
            Logger.println("/debug/error", this, "createSocket()", "Connection parameters may not be null");
        }
        int timeout = params.getConnectionTimeout();
        SocketFactory socketfactory = this.getSSLContext().getSocketFactory();
        if (timeout == 0) {
            return socketfactory.createSocket(host, port, localAddress, localPort);
        } else {
            Socket socket = socketfactory.createSocket();
            SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
            // Resolves host here, before connect starts counting the timeout.
            SocketAddress remoteaddr = new InetSocketAddress(host, port);
            socket.bind(localaddr);
            socket.connect(remoteaddr, timeout);
            return socket;
        }
    }

    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.getSSLContext().getSocketFactory().createSocket(host, port);
    }

    /**
     * Layers SSL over an already connected socket; autoClose decides whether closing the SSL
     * socket also closes the underlying one.
     */
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        return this.getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    /**
     * Any two instances are equal regardless of connection type or loaded store, which matches
     * hashCode below; a subclass instance is not equal because the exact class is compared.
     */
    public boolean equals(Object obj) {
        if ((obj != null) && obj.getClass().equals(WPSSLProtocolSocketFactory.class)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return WPSSLProtocolSocketFactory.class.hashCode();
    }

}
