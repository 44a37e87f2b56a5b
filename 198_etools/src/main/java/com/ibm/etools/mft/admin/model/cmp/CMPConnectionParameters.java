package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.preferences.MBDASSLPreferencePageHelper;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.XMLMemento;

/**
 * Manages Configuration Manager connection parameters. This includes:
 * <ul>
 * <li>the host name
 * <li>the port number
 * <li>the queue manager by which this resource is connected
 * <li>the names of Security Exit classes (if applicable)
 * </ul>
 */
public class CMPConnectionParameters implements ICMPModelConstants, IPropertiesConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Sentinel cipher suite meaning no SSL; toConfigManagerConnectionParameters compares against
     * it to choose the non-SSL constructor, and it is also the default for ivCipherSuite.
     */
    public static final String CIPHER_SUITE_NONE = "NONE";

    private static final String DEFAULT_HOST = "";

    /**
     * An empty port means the default port; portValue, getNonEmptyPort and portInError all test
     * against this exact empty string, so changing it changes what counts as "unset".
     */
    private static final String DEFAULT_PORT = "";

    private static final String DEFAULT_QUEUE_NAME = "";

    /**
     * Unlike the other defaults this one is not empty, so a null channel name from a file or
     * caller always falls back to this channel rather than to "".
     */
    private static final String DEFAULT_SVRCHANNEL_NAME = "SYSTEM.BKR.CONFIG";

    private static final String DEFAULT_SECURITY_EXIT = "";

    private static final String DEFAULT_SECURITY_EXIT_JAR = "";

    private static final String DEFAULT_DOMAIN_NAME = "";

    private static final String DEFAULT_CIPHER_SUITE = CIPHER_SUITE_NONE;

    private static final String DEFAULT_DISTINGUISHED_NAMES = "";

    private static final String DEFAULT_CRL_NAME_LIST = "";
	
    private static final String DEFAULT_KEY_STORE = "";

    private static final String DEFAULT_TRUST_STORE = "";
    /**
     * Every field starts at its default and every setter maps null back to the default, so the
     * getters never return null and equals can call equals on them directly.
     */
    private String ivHost = DEFAULT_HOST;

    private String ivPort = DEFAULT_PORT;

    private String ivQueueName = DEFAULT_QUEUE_NAME;

    private String ivSVRCONNChannelName = DEFAULT_SVRCHANNEL_NAME;

    private String ivSecurityExit = DEFAULT_SECURITY_EXIT;

    private String ivSecurityExitJAR = DEFAULT_SECURITY_EXIT_JAR;

    private String ivDomainName = DEFAULT_DOMAIN_NAME;

    private String ivCipherSuite = DEFAULT_CIPHER_SUITE;

    private String ivDistinguishedNames = DEFAULT_DISTINGUISHED_NAMES;

    private String ivCRLNameList = DEFAULT_CRL_NAME_LIST;
	
    private String ivKeyStore = DEFAULT_KEY_STORE;

    private String ivTrustStore = DEFAULT_TRUST_STORE;
    /**
     * Creates an empty connection parameters.
     */
    public CMPConnectionParameters() {
    }

    /**
     * Creates a connection parameters from the specified parameters.
     * 
     * @param host
     *            the host name
     * @param port
     *            the port number
     * @param queueName
     *            the queue name
     */
    public CMPConnectionParameters(String host, String port, String queueName) {
        // The shorter constructors chain down to the seven-argument one, filling each missing
        // argument with its default; the SSL fields keep their field initialisers.
        this(host, port, queueName, DEFAULT_SECURITY_EXIT);
    }

    /**
     * Creates a connection parameters from the specified parameters.
     * 
     * @param host
     *            the host name
     * @param port
     *            the port number
     * @param queueName
     *            the queue name
     * @param securityExit
     *            the Security Exit name (if applicable)
     */
    public CMPConnectionParameters(String host, String port, String queueName, String securityExit) {
        this(host, port, queueName, securityExit, DEFAULT_SECURITY_EXIT_JAR);
    }

    /**
     * Creates a connection parameters from the specified parameters.
     * 
     * @param host
     *            the host name
     * @param port
     *            the port number
     * @param queueName
     *            the queue name
     * @param securityExit
     *            the Security Exit name (if applicable)
     * @param securityExitJAR
     *            the Security Exit JAR name (if applicable)
     */
    public CMPConnectionParameters(String host, String port, String queueName, String securityExit, String securityExitJAR) {
        this(host, port, queueName, securityExit, securityExitJAR, DEFAULT_DOMAIN_NAME);
    }

    /**
     * Creates a connection parameters from the specified parameters.
     * 
     * @param host
     *            the host name
     * @param port
     *            the port number
     * @param queueName
     *            the queue name
     * @param securityExit
     *            the Security Exit name (if applicable)
     * @param securityExitJAR
     *            the Security Exit JAR name (if applicable)
     * @param domainName
     *            the domain name
     */
    public CMPConnectionParameters(String host, String port, String queueName, String securityExit, String securityExitJAR, String domainName) {
        this(host, port, queueName, securityExit, securityExitJAR, domainName, DEFAULT_SVRCHANNEL_NAME);
    }

    /**
     * Creates a connection parameters from the specified parameters.
     * 
     * @param host
     *            the host name
     * @param port
     *            the port number
     * @param queueName
     *            the queue name
     * @param securityExit
     *            the Security Exit name (if applicable)
     * @param securityExitJAR
     *            the Security Exit JAR name (if applicable)
     * @param domainName
     *            the domain name
     * @param svrconnChannelName
     * 			  the name of the SVR CONN Channel Name  	
     */
    public CMPConnectionParameters(String host, String port, String queueName, String securityExit, String securityExitJAR, String domainName,
            String svrconnChannelName) {
        // Each value goes through its setter so that null arguments become the matching default
        // instead of null.
        setHost(host);
        setPort(port);
        setQueueName(queueName);
        setSecurityExit(securityExit);
        setSecurityExitJAR(securityExitJAR);
        setDomainName(domainName);
        setSVRCONNChannelName(svrconnChannelName);
    }

    /**
     * Creates a connection parameters from the specified file.
     * 
     * @param file
     *            the file
     */
    public CMPConnectionParameters(IFile file) {
        // A read failure is only traced, so the object keeps whatever values were set before the
        // error, and the defaults for the rest.
        try {
            readFrom(file);
        } catch (CoreException e) {
            Trace.traceMethodWarning("CMPConnectionParameters.constructor(...)", e.toString());
        }
    }

    /**
     * Reads the connection parameters from the file.
     * 
     * @param file
     *            the file
     * @exception CoreException
     *                if an error occurs accessing the resource's contents
     *                (details in the status)
     */
    private void readFrom(IFile file) throws CoreException {
        // The reader uses the platform default charset, the same one save uses through getBytes,
        // so files read and write consistently only on one platform setting.
        InputStreamReader reader = new InputStreamReader(file.getContents());
        XMLMemento memento = XMLMemento.createReadRoot(reader);
        // A missing attribute yields null from getString, which the setter turns into the default,
        // so older files without the SSL or svrconn keys still load.
        if (memento != null) {
            setHost(memento.getString("host"));
            setQueueName(memento.getString("queueManager"));
            setPort(memento.getString("listenerPort"));
            setSecurityExit(memento.getString("securityExit"));
            setSecurityExitJAR(memento.getString("securityExitJar"));
            setDomainName(memento.getString("domainName"));
            setCipherSuite(memento.getString("sslCipherSuite"));
            setCRLNameList(memento.getString("crlNameList"));
            setDistinguishedNames(memento.getString("sslDistinguishedNames"));
            setKeyStore(memento.getString("sslKeyStore"));
            setTrustStore(memento.getString("sslTrustStore"));
            setSVRCONNChannelName(memento.getString("svrconn"));
        }
        // The reader is closed only on the normal path; if createReadRoot throws, the
        // CoreException leaves it open.
        try {
            reader.close();
        } catch (IOException e) {
            AdminConsolePluginUtil.openErrorOnException(e);
        }
    }

    /**
     * Saves the cofiguration Manager parameters into the specified file.
     * 
     * @param file
     *            the file
     * @param monitor
     *            a progress monitor, or <code>null</code> if progress
     *            reporting is not desired
     */
    public void save(IFile file, IProgressMonitor monitor) {
        // Without a file there is nothing to write to, so the call only traces and returns.
        if (file == null) {
            Trace.traceMethodError("CMPConnectionParameters.save(...)",
                    "Cannot save connection parameters as no file is associated with.");
            return;
        }
        // The keys here must match those read in readFrom exactly, or a value saved here is lost
        // on the next load.
        XMLMemento memento = XMLMemento.createWriteRoot("configmgr");
        memento.putString("host", getHost());
        memento.putString("listenerPort", getPort());
        memento.putString("queueManager", getQueueName());
        memento.putString("securityExit", getSecurityExit());
        memento.putString("securityExitJar", getSecurityExitJAR());
        memento.putString("domainName", getDomainName());
        memento.putString("sslCipherSuite", getCipherSuite());
        memento.putString("crlNameList", getCRLNameList());
        memento.putString("sslDistinguishedNames", getDistinguishedNames());
        memento.putString("sslKeyStore", getKeyStore());
        memento.putString("sslTrustStore", getTrustStore());
        memento.putString("svrconn", getSVRCONNChannelName());
        try {
            StringWriter writer = new StringWriter();
            memento.save(writer);
            byte[] bytes = writer.toString().getBytes();
            // An existing file is overwritten and a missing one is created; both use force so
            // out-of-sync workspace state does not block the write.
            if (file.isAccessible())
                file.setContents(new ByteArrayInputStream(bytes), true, true, monitor);
            else
                file.create(new ByteArrayInputStream(bytes), true, monitor);
        } catch (Exception e) {
            // Any failure, including serialising the memento, is reported in a dialog rather than
            // thrown, so callers cannot tell whether the save worked.
            AdminConsolePluginUtil.openErrorOnException(e);
        }
    }

    /**
     * Creates Configuration Manager connection parameters from
     * CMPConnectionParameters.
     * 
     * @return ConfigManagerConnection parameters
     */
    public MQConfigManagerConnectionParameters toConfigManagerConnectionParameters() {
        // This stays null unless the JAR name fails to parse as a URL and the "file:" form then
        // parses, so callers must handle a null result.
        MQConfigManagerConnectionParameters ret = null;
        URL exitJAR = null;
        String exitJARName = getSecurityExitJAR();
        try {

            // A name that already parses as a URL skips the whole build below, and the method
            // returns null.
            new URL(exitJARName);
        } catch (MalformedURLException mue) {
            try {
                // The raw field is used here, which holds the same value as exitJARName; an empty
                // name gives "file:", which still parses.
                exitJARName = new StringBuilder("file:").append(ivSecurityExitJAR).toString();
                exitJAR = new URL(exitJARName);

                // if the user doesn't pick a cipher suite, it will default to
                // NONE
                if (CIPHER_SUITE_NONE.equals(getCipherSuite())) {
                    // Without SSL, only host, port, queue manager and exit are passed; the
                    // distinguished names, stores and CRL list are ignored.
                    ret = new MQConfigManagerConnectionParameters(ivHost, portValue(), ivQueueName, ivSecurityExit, exitJAR);
                    // The SVRCONN channel is set the same way on both branches; the nulls and -1
                    // values leave the other advanced settings unset.
                    ret.setAdvancedConnectionParameters(ivSVRCONNChannelName, null, null, -1, -1, null, null);
                } else {
                    ret = new MQConfigManagerConnectionParameters(ivHost, portValue(), ivQueueName, ivSecurityExit, exitJAR, getCipherSuite(),
                            getDistinguishedNames(), getKeyStore(), getTrustStore(), getCRLNameList());
                    ret.setAdvancedConnectionParameters(ivSVRCONNChannelName, null, null, -1, -1, null, null);

                }

            } catch (MalformedURLException mue2) {
                // The name in the message is the "file:" form, since that is what failed to parse.
                AdminConsolePluginUtil.openError(825, new String[] { exitJARName }, new String[] { mue2.getClass().getName(), mue2.getMessage() });
            }
        }

        return ret;
    }

  //gets a list of non repeating cipher suites
  // from combining the default ones with the customised cipher suites
  public static List getSupportedSSLCipherSuites(){
    	// A set removes suites that appear both in the built-in list and in the custom
    	// preferences; the order of the returned list follows the HashSet and is not stable.
    	Set set = new HashSet();
        // The supported suites array is fetched again on each pass, once for the bound and once
        // for the element.
        for(int i = 0; i< MQConfigManagerConnectionParameters.getSupportedSSLCipherSuites().length; i++){
        	set.add(MQConfigManagerConnectionParameters.getSupportedSSLCipherSuites()[i]);
        }
    	
        for (Iterator it = MBDASSLPreferencePageHelper.getInstance().getCustomCipherSuites().iterator(); it.hasNext();) {
        	set.add((String) it.next());	
		}
        List list = new ArrayList();
        for(Iterator it = set.iterator(); it.hasNext();){
        	list.add((String)it.next());
        }
        return list;     	
    }

    public String getCipherSuite() {
        return ivCipherSuite;
    }

    public String getDistinguishedNames() {
        return ivDistinguishedNames;
    }

    /*
     * Helper for enabling or disabling client tracing
     * 
     */

    public void setTrace() {
        IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore();
        // If the preference is missing or not a number, traceType stays 0 and tracing is turned
        // off after the error is shown.
        int traceType = 0;
        String traceFileName = "";

        try {
            traceType = Integer.parseInt(preferenceStore.getString("TRACE_MQ_CLIENT_TYPE"));
        } catch (NumberFormatException ne) {
            AdminConsolePluginUtil.openErrorOnException(ne);
        }

        // Only 0 and 1 are acted on; any other value leaves the client trace state as it was.
        switch (traceType) {
        case 0:
            MQConfigManagerConnectionParameters.disableMQJavaClientTracing();
            break;

        case 1:
            traceFileName = preferenceStore.getString("TRACE_MQ_CLIENT_FILE");
            MQConfigManagerConnectionParameters.enableMQJavaClientTracing(traceFileName);
            break;
        }
    }

    /*
     * Returns the Port Value as an int or returns the default if the Port value
     * is empty
     */

    public int portValue() {
        // An empty port maps to 1414, for example "" gives 1414 while "2414" gives 2414; a
        // non-numeric port throws NumberFormatException, which portInError relies on.
        if (DEFAULT_PORT.equals(ivPort)) {
            return 1414;
        }
        return Integer.parseInt(ivPort);
    }

    /**
     * Returns the host name.
     * 
     * @return the host name
     */
    public String getHost() {
        return ivHost;
    }

    /**
     * Returns the Configuration Manager port number.
     * 
     * @return the port number
     */
    public String getPort() {
        return ivPort;
    }

    /**
     * Returns the Configuration Manager port number
     * 
     * @return the port number or the default port number if the PortValue is
     *         empty
     */

    public String getNonEmptyPort() {
        // Empty becomes "1414", so two parameter sets where one has "" and the other "1414"
        // compare equal in isConnectedToSameCM.
        if (DEFAULT_PORT.equals(getPort())) {
            return String.valueOf(portValue());
        }
        return getPort();
    }

    /**
     * Returns the queue name.
     * 
     * @return the queue name
     */
    public String getQueueName() {
        return ivQueueName;
    }

    /**
     * Returns the SVRCONN channel name.
     * 
     * @return the SVRCONN channel name
     */
    public String getSVRCONNChannelName() {
        return ivSVRCONNChannelName;
    }

    /**
     * Returns the Security Exit class name.
     * 
     * @return the Security Exit name or the empty string if none
     */
    public String getSecurityExit() {
        return ivSecurityExit;
    }

    /**
     * Returns the Security Exit JAR name.
     * 
     * @return the Security Exit JAR name or the empty string if none
     */
    public String getSecurityExitJAR() {
        return ivSecurityExitJAR;
    }

    /**
     * Returns the domain name.
     * 
     * @return the domain name or the empty string if none
     */
    public String getDomainName() {
        return ivDomainName;
    }

    /**
     * Returns if the specified connection parameters are equal to this
     * connection parameters.
     * 
     * @param connectionParameters
     *            the connection parameters
     * @return <code>true</code> if the specified connection parameters are
     *         equal to this connection parameters, <code>false</code>
     *         otherwise
     */
    public boolean equals(CMPConnectionParameters connectionParameters) {
        // The SVRCONN channel is not compared, and the port is compared as the raw string, so ""
        // and "1414" differ here. The argument must not be null.
        if (getHost().equals(connectionParameters.getHost()) && getPort().equals(connectionParameters.getPort())
                && getQueueName().equals(connectionParameters.getQueueName()) && getSecurityExit().equals(connectionParameters.getSecurityExit())
                && getSecurityExitJAR().equals(connectionParameters.getSecurityExitJAR())
                && getDomainName().equals(connectionParameters.getDomainName())
                && getCipherSuite().equals(connectionParameters.getCipherSuite())
                && getCRLNameList().equals(connectionParameters.getCRLNameList())
                && getDistinguishedNames().equals(connectionParameters.getDistinguishedNames())
                && getKeyStore().equals(connectionParameters.getKeyStore())
                && getTrustStore().equals(connectionParameters.getTrustStore())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the Certificate Revocation List Name
     * 
     * @return the CRL Name or the empty string if none
     */

    public String getCRLNameList() {
        return ivCRLNameList;
    }
	
    /**
     * Returns the KeyStore
     * 
     * @return the KeyStore or the empty string if none
     */

    public String getKeyStore() {
        return ivKeyStore;
    }

    /**
     * Returns the TrustStore
     * 
     * @return the TrustStore or the empty string if none
     */

    public String getTrustStore() {
        return ivTrustStore;
    }

    /**
     * Returns if the specified connection parameters point to the same
     * Configuration Manager (host, port and queue name) as this one.
     * 
     * @param connectionParameters
     *            the connection parameters
     * @return <code>true</code> if host, port and queue name are equal,
     *         <code>false</code> otherwise
     */
    public boolean isConnectedToSameCM(CMPConnectionParameters connectionParameters) {
        // Uses the non-empty port so that an empty port and an explicit default port count as the
        // same Configuration Manager; this throws NumberFormatException only if portValue is
        // reached, which happens only for the empty port.
        if (getHost().equals(connectionParameters.getHost()) && getNonEmptyPort().equals(connectionParameters.getNonEmptyPort())
                && getQueueName().equals(connectionParameters.getQueueName())) {
            return true;
        }
        return false;
    }

    /**
     * Sets the host name.
     * 
     * @param host
     *            the New host
     */
    public void setHost(String host) {
        ivHost = (host != null ? host : DEFAULT_HOST);
    }

    /**
     * Sets the Configuration Manager port value.
     * 
     * @param port
     *            the New port
     */
    public void setPort(String port) {

        ivPort = (port != null ? port : DEFAULT_PORT);
    }

    /**
     * Sets the queue name.
     * 
     * @param string
     *            the New queue name
     */
    public void setQueueName(String string) {
        ivQueueName = (string != null ? string : DEFAULT_QUEUE_NAME);
    }
    
    /**
     * Sets the SVR CONN Channel name.
     * 
     * @param string
     *            the New SVRCONN CHannel Name
     */
    public void setSVRCONNChannelName(String string) {
        ivSVRCONNChannelName = (string != null ? string : DEFAULT_SVRCHANNEL_NAME);
    }

    /**
     * Sets the Security Exit class name.
     * 
     * @param string
     *            the New Security Exit name
     */
    public void setSecurityExit(String string) {
        ivSecurityExit = (string != null ? string : DEFAULT_SECURITY_EXIT);
    }

    /**
     * Sets the Security Exit JAR name.
     * 
     * @param string
     *            the New Security Exit JAR name
     */
    public void setSecurityExitJAR(String string) {
        ivSecurityExitJAR = (string != null ? string : DEFAULT_SECURITY_EXIT_JAR);
    }

    /**
     * Sets the domain name.
     * 
     * @param string
     *            the domain name
     */
    public void setDomainName(String string) {
        ivDomainName = (string != null ? string : DEFAULT_DOMAIN_NAME);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Formats as queue@host:port, for example "QM1@localhost:1414"; an empty port prints as
        // "QM1@localhost:".
        return new StringBuilder(String.valueOf(ivQueueName)).append("@").append(ivHost).append(":").append(ivPort).toString();
    }

    /**
     * Returns if the host value is in error.
     * 
     * @return <code>0</code> if the host value is under warning,
     *         <code>1</code> if the host value is in error,
     *         <code>-1</code> if the host value is valid
     */
    public int hostInError() {
        // Because the setters never store null, an empty host is the only case that gives the
        // warning value 0; the code never returns 1.
        if (ivHost == null || ivHost.equals("")) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns if the queue name is in error.
     * 
     * @return <code>0</code> if the queue name is under warning,
     *         <code>1</code> if the queue name is in error,
     *         <code>-1</code> if the queue is valid
     */
    public int queueNameInError() {
        // As with the host, an empty queue name is a warning (0), never an error.
        if (ivQueueName == null || ivQueueName.equals("")) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns if the port value is in error.
     * 
     * @return <code>0</code> if the port value is under warning,
     *         <code>1</code> if the port value is in error,
     *         <code>-1</code> if the port value is valid
     */
    public int portInError() {
        // Null is only reachable if the field is set without going through setPort.
        if (ivPort == null) {
            return 0;
        }
        if (ivPort.equals(""))  // an empty value means ok and the default will be taken
        {
            return -1;
        }
        try {
            // Zero and negative ports are errors; values above 65535 pass this check.
            if (portValue() <= 0) {
                return 1;
            }
            return -1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Returns if the security exit value is in error.
     * 
     * @return <code>0</code> if the security exit value is under warning,
     *         <code>1</code> if the security exit value is in error,
     *         <code>-1</code> if the security exit value is valid
     */
    public int securityExitInError() {
        // No exit configured is valid.
        if (ivSecurityExit == null || ivSecurityExit.equals(""))
            return -1;

        /* check the format of the parameter */
        StringTokenizer tok = new StringTokenizer(ivSecurityExit, ".", false);

        // The tokenizer drops empty tokens, so "a..b" and a leading "." pass the per-token checks;
        // only a trailing dot is caught separately below.
        while (tok.hasMoreTokens()) {
            String aToken = tok.nextToken();
            int strength = aToken.length();

            // Each dotted segment must be a Java identifier, for example "com.x.Exit" passes and
            // "com.1x.Exit" returns 1.
            if (!Character.isJavaIdentifierStart(aToken.charAt(0)))
                return 1;

            for (int j = 1; j < strength; j++)
                if (!Character.isJavaIdentifierPart(aToken.charAt(j)))
                    return 1;
        }

        // A trailing dot, as in "com.x.", produces no empty token, so it needs this explicit
        // check.
        if (ivSecurityExit.charAt(ivSecurityExit.length() - 1) == '.')
            return 1;

        return -1;
    }

    /**
     * Returns if the attributes are valid.
     * 
     * @return <code>true</code> if the attributes are valid,
     *         <code>false</code> otherwise
     */
    public boolean isValid() {
        // A warning (0) from the host or queue name also makes the parameters invalid, since only
        // -1 counts as valid.
        if (hostInError() == -1 && queueNameInError() == -1 && portInError() == -1 && securityExitInError() == -1
                && keyStoreInError() == -1 && trustStoreInError() == -1) {
            return true;
        }
        return false;
    }

    /**
     * Returns if the truststore value is in error.
     * 
     * @return <code>0</code> if the truststore value is under warning,
     *         <code>1</code> if the truststore value is in error,
     *         <code>-1</code> if the truststore value is valid
     */
    public int trustStoreInError() {

        // An empty truststore means none is used and is valid; a non-empty path that does not
        // exist on the local file system is an error.
        if (ivTrustStore != null && !ivTrustStore.equals("")) {
            File f = new File(ivTrustStore);
            if (!f.exists()) {
                return 1;
            } else {
                return -1;
            }
        } else
            return -1;
    }

    /**
     * Returns if the keyStore value is in error.
     * 
     * @return <code>0</code> if the keyStore value is under warning,
     *         <code>1</code> if the keyStore value is in error,
     *         <code>-1</code> if the keyStore value is valid
     */
    public int keyStoreInError() {
        // Same rule as the truststore: empty is valid, and a non-empty path must exist locally.
        if (ivKeyStore != null && !ivKeyStore.equals("")) {
            File f = new File(ivKeyStore);
            if (!f.exists()) {
                return 1;
            } else {
                return -1;
            }
        } else
            return -1;
    }

    /**
     * Sets the cipher suite.
     * 
     * @param string
     *            the Cipher Suite
     */
    public void setCipherSuite(String string) {
        ivCipherSuite = (string != null ? string : DEFAULT_CIPHER_SUITE);
    }

    /**
     * Sets the certificate revocation list name
     * 
     * @param string
     *            the certificate revocation list name
     */

    public void setCRLNameList(String string) {
        ivCRLNameList = (string != null ? string : DEFAULT_CRL_NAME_LIST);
    }
	
    /**
     * Sets the distinguished names
     * 
     * @param string
     *            the the distinguished names
     */
    public void setDistinguishedNames(String string) {
        ivDistinguishedNames = (string != null ? string : DEFAULT_DISTINGUISHED_NAMES);
    }
	
    /**
     * Sets the TrustStore
     * 
     * @param string
     *            the TrustStore
     */

    public void setTrustStore(String string) {
        ivTrustStore = (string != null ? string : DEFAULT_TRUST_STORE);
    }

    /**
     * Sets the KeyStore
     * 
     * @param string
     *            the KeyStore
     */
    public void setKeyStore(String string) {
        ivKeyStore = (string != null ? string : DEFAULT_KEY_STORE);
    }
    /**
     * Returns a deep copy of the connection parameters.
     * 
     * @return a copy of the connection parameters
     */
    public CMPConnectionParameters copy() {
        // The constructor copies the non-SSL fields; the SSL fields are set below because no
        // constructor takes them.
        CMPConnectionParameters connectionParameters = new CMPConnectionParameters(ivHost, ivPort, ivQueueName, ivSecurityExit, ivSecurityExitJAR,
                ivDomainName, ivSVRCONNChannelName);
        connectionParameters.setCipherSuite(ivCipherSuite);
        connectionParameters.setDistinguishedNames(ivDistinguishedNames);
        connectionParameters.setCRLNameList(ivCRLNameList);
        connectionParameters.setKeyStore(ivKeyStore);
        connectionParameters.setTrustStore(ivTrustStore);
        // Repeats what the constructor already set; it has no further effect.
        connectionParameters.setSVRCONNChannelName(ivSVRCONNChannelName);
        return connectionParameters;
    }
}
