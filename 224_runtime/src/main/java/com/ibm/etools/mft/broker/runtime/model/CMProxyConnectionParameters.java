package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.MQBrokerConnectionParameters;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;


/**
 * Holds the connection settings for the configmgr proxy, persists them as an XML memento, and
 * converts them into the proxy library's connection parameter objects. The setters replace null
 * with a default, so the getters never return null.
 */
public class CMProxyConnectionParameters {

	
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved. Use, duplication or disclosure restricted by contract with Example Corp.";

	public static final String CIPHER_SUITE_NONE = "NONE";

	public static final String EMPTY_STRING = "";


	// Default values
	// host is localhost
	private static final String DEFAULT_HOST = "";
	// Default port = none specified
	private static final String DEFAULT_PORT = "";
	// queue name
	private static final String DEFAULT_QUEUE_NAME = "";
	// svrconn channel
	private static final String DEFAULT_SVRCHANNEL_NAME = "SYSTEM.BKR.CONFIG";
	//security exit
	private static final String DEFAULT_SECURITY_EXIT = "";
	//security exit jar file
	private static final String DEFAULT_SECURITY_EXIT_JAR = "";
	//domain name
	private static final String DEFAULT_DOMAIN_NAME = "";
	// SSLCipherSuite
	private static final String DEFAULT_CIPHER_SUITE = CIPHER_SUITE_NONE;
	// SSLDistinguishedNames
	private static final String DEFAULT_DISTINGUISHED_NAMES = "";
	// SSLCRLNameList
	private static final String DEFAULT_CRL_NAME_LIST = "";
	// SSLKeyStore
	private static final String DEFAULT_KEY_STORE = "";
	// SSLTrustStore
	private static final String DEFAULT_TRUST_STORE = "";
	// user id
	private static final String DEFAULT_USER_NAME = "";
	
	// model id for prop sources
	public static final String DOMAIN_EXTENSION_NO_DOT = "configmgr";
	/**
	 * These ids are both the XML keys used by save and readFrom and the property ids; renaming one
	 * makes files saved earlier load that field as its default.
	 */
	public static final String CONNECTION_PROPERTY_ID = "connection";
	public static final String INFO_PROPERTY_ID = "info";
	public static final String QUEUE_MGR_PROPERTY_ID = "queueManager";
	public static final String PORT_PROPERTY_ID = "listenerPort";
	public static final String SVRCONN_PROPERTY_ID = "svrconn";
	public static final String HOST_PROPERTY_ID = "host";
	public static final String SECURITY_EXIT_CLASS_PROPERTY_ID = "securityExit";
	public static final String SECURITY_EXIT_JAR_PROPERTY_ID = "securityExitJar";
	public static final String DOMAIN_NAME_PROPERTY_ID = "domainName";
	public static final String USERNAME_PROPERTY_ID = "userName";
	public static final String CIPHER_SUITE_PROPERTY_ID = "sslCipherSuite";
	public static final String DISTINGUISHED_NAMES_PROPERTY_ID = "sslDistinguishedNames";
	public static final String CRL_NAME_LIST_PROPERTY_ID = "crlNameList";
	public static final String KEY_STORE_PROPERTY_ID = "sslKeyStore";
	public static final String TRUST_STORE_PROPERTY_ID = "sslTrustStore";
	
	public static final String JAR_FILE_EXTENSION = ".jar";

	private String ivHost = DEFAULT_HOST; // localhost
	private String ivPort = DEFAULT_PORT; // no default port (1414)
	private String ivQueueName = DEFAULT_QUEUE_NAME; // no default queue name
	private String ivSVRCONNChannelName = DEFAULT_SVRCHANNEL_NAME; // default svrconn channel
																   // SYSTEM.BKR.CONFIG
	private String ivSecurityExit = DEFAULT_SECURITY_EXIT; // no default security exit
	private String ivSecurityExitJAR = DEFAULT_SECURITY_EXIT_JAR; // no default security exit jar file
	private String ivDomainName = DEFAULT_DOMAIN_NAME;    //no default domain name
	private String ivCipherSuite = DEFAULT_CIPHER_SUITE;// default = "NONE", no encryption
	private String ivDistinguishedNames = DEFAULT_DISTINGUISHED_NAMES; // no default
	private String ivCRLNameList = DEFAULT_CRL_NAME_LIST; // no default
	private String ivKeyStore = DEFAULT_KEY_STORE; // no default
	private String ivTrustStore = DEFAULT_TRUST_STORE; // no default
	private String ivUserName = DEFAULT_USER_NAME; // no default user name
	

	/**
	 * Creates a new instance of the CMProxyConnectionParameters class using
	 * the default values for all parameters.
	 */
	public CMProxyConnectionParameters() {
	}

	/**
	 * Creates a new instance of the CMProxyConnectionParameters class.
	 * @param aHost A hostname of <i>null</i> or empty string represents
	 *              the localhost default.
	 * @param aPort An empty string represents the default port.
	 * @param aQueueName An empty string represents the empty queue name.
	 */
	public CMProxyConnectionParameters(String aHost, String aPort,
			String aQueueName) {
		// Each shorter constructor adds one default and delegates to the next, ending in the
		// constructor that runs the null-handling setters.
		this(aHost, aPort, aQueueName, EMPTY_STRING);
	}

	/**
	 * Creates a new instance of the CMProxyConnectionParameters class.
	 * @param aHost A hostname of <i>null</i> or empty string represents
	 *              the localhost default.
	 * @param aPort An empty string represents the default port.
	 * @param aQueueName An empty string represents the empty queue name.
	 * @param securityExit An empty string represents the empty security exit name.
	 */
	public CMProxyConnectionParameters(String aHost, String aPort,
			String aQueueName, String securityExit) {
		this(aHost, aPort, aQueueName, securityExit, EMPTY_STRING);
	}

	/**
	 * Creates a new instance of the CMProxyConnectionParameters class.
	 * @param aHost A hostname of <i>null</i> or empty string represents
	 *              the localhost default.
	 * @param aPort An empty string represents the default port.
	 * @param aQueueName An empty string represents the empty queue name.
	 * @param securityExit An empty string represents the empty security exit name.
	 * @param securityExitJAR An empty string represents the empty security exit jar file
	 */
	public CMProxyConnectionParameters(String aHost, String aPort,
			String aQueueName, String securityExit, String securityExitJAR) {
		this(aHost, aPort, aQueueName, securityExit, securityExitJAR, EMPTY_STRING);
	}

	/**
	 * Creates a new instance of the CMProxyConnectionParameters class.
	 * @param aHost A hostname of <i>null</i> or empty string represents
	 *              the localhost default.
	 * @param aPort An empty string represents the default port.
	 * @param aQueueName An empty string represents the empty queue name.
	 * @param securityExit An empty string represents the empty security exit name.
	 * @param securityExitJAR An empty string represents the empty security exit jar file
	 * @param domainName An empty string represents the empty domain name
	 */
	public CMProxyConnectionParameters(String aHost, String aPort,
			String aQueueName, String securityExit, String securityExitJAR, String domainName) {
		this(aHost, aPort, aQueueName, securityExit, securityExitJAR, domainName, DEFAULT_SVRCHANNEL_NAME);
	}

	/**
	 * Creates a new instance of the CMProxyConnectionParameters class.
	 * @param aHost A hostname of <i>null</i> or empty string represents
	 *              the localhost default.
	 * @param aPort An empty string represents the default port.
	 * @param aQueueName An empty string represents the empty queue name.
	 * @param securityExit An empty string represents the empty security exit name.
	 * @param securityExitJAR An empty string represents the empty security exit jar file
	 * @param domainName An empty string represents the empty domain name
	 * @param svrChannelName An empty string represents the empty svrconn channel name
	 */
	public CMProxyConnectionParameters(String aHost, String aPort,
			String aQueueName, String securityExit, String securityExitJAR, String domainName, String svrChannelName) {
		setHost(aHost);
		setPort(aPort);
		setQueueName(aQueueName);
		setSecurityExit(securityExit);
		setSecurityExitJAR(securityExitJAR);
		setDomainName(domainName);
		setSVRCONNChannelName(svrChannelName);
	}

	/**
	 * Creates an instance of CMProxyConnectionParameters from the persisted XML
	 * formatted file into a set of properties.
	 * All parameters with which the configmgr proxy files was saved are set to
	 * the values read from the file. Any read errors result in a constructed
	 * object which contains default values for all parameters.
	 * @param file The file
	 */
	public CMProxyConnectionParameters(IFile file) {
		// A read failure is ignored: any field set before the failure keeps its value, and every
		// other field keeps its default.
		try {
			readFrom(file);
		} catch (CoreException e) {
			// do nothing
		}
	}

	/**
	 * Creates the connection parameters by reading the persisted XML formatted
	 * configmgr proxy connection properties.
	 * All parameters with which the configmgr proxy properties were saved are
	 * set to the values read from the file.
	 * @param file The persisted XML file from which connection properties
	 * are read.
	 * @throws CoreException
	 */
	public void readFrom(IFile file) throws CoreException {

		// Uses the platform default charset, while save encodes with String.getBytes(), so both
		// ends match only on the same platform.
		InputStreamReader reader = new InputStreamReader(file.getContents());
		XMLMemento memento = XMLMemento.createReadRoot(reader);
		// A key missing from the file reads as null, and the setter turns it into its default,
		// such as NONE for the cipher suite or SYSTEM.BKR.CONFIG for the channel.
		if (memento != null) {
			setHost(memento.getString(HOST_PROPERTY_ID));
			setQueueName(memento.getString(QUEUE_MGR_PROPERTY_ID));
			setPort(memento.getString(PORT_PROPERTY_ID));
			setSecurityExit(memento.getString(SECURITY_EXIT_CLASS_PROPERTY_ID));
			setSecurityExitJAR(memento.getString(SECURITY_EXIT_JAR_PROPERTY_ID));
			setDomainName(memento.getString(DOMAIN_NAME_PROPERTY_ID));
			setCipherSuite(memento.getString(CIPHER_SUITE_PROPERTY_ID));
			setCRLNameList(memento.getString(CRL_NAME_LIST_PROPERTY_ID));
			setDistinguishedNames(memento.getString(DISTINGUISHED_NAMES_PROPERTY_ID));
			setKeyStore(memento.getString(KEY_STORE_PROPERTY_ID));
			setTrustStore(memento.getString(TRUST_STORE_PROPERTY_ID));
			setSVRCONNChannelName(memento.getString(SVRCONN_PROPERTY_ID));
			setUserName(memento.getString(USERNAME_PROPERTY_ID));
		}
		// The reader is closed only on the normal path; if createReadRoot throws, it stays open.
		try {
			reader.close();
		} catch (IOException ignore) {}

	}

	
	/**
	 * Creates the connection parameters by reading the persisted XML formatted
	 * configmgr proxy connection properties.
	 * All parameters with which the configmgr proxy properties were saved are
	 * set to the values read from the file.
	 * @param file The persisted XML file from which connection properties
	 * are read.
	 * @throws FileNotFoundException
	 * @throws WorkbenchException 
	 */
	public void readFrom(File file) throws FileNotFoundException, WorkbenchException {


		Reader reader = null;
		// An XML parse failure propagates as WorkbenchException before the close below runs.
		FileInputStream stream = new FileInputStream(file);
			InputStreamReader r = new InputStreamReader(stream);
			reader = r;
		
		XMLMemento memento = 
			XMLMemento.createReadRoot(reader);
		if (memento != null) {
			setHost(memento.getString(HOST_PROPERTY_ID));
			setQueueName(memento.getString(QUEUE_MGR_PROPERTY_ID));
			setPort(memento.getString(PORT_PROPERTY_ID));
			setSecurityExit(memento.getString(SECURITY_EXIT_CLASS_PROPERTY_ID));
			setSecurityExitJAR(memento.getString(SECURITY_EXIT_JAR_PROPERTY_ID));
			setDomainName(memento.getString(DOMAIN_NAME_PROPERTY_ID));
			setCipherSuite(memento.getString(CIPHER_SUITE_PROPERTY_ID));
			setCRLNameList(memento.getString(CRL_NAME_LIST_PROPERTY_ID));
			setDistinguishedNames(memento.getString(DISTINGUISHED_NAMES_PROPERTY_ID));
			setKeyStore(memento.getString(KEY_STORE_PROPERTY_ID));
			setTrustStore(memento.getString(TRUST_STORE_PROPERTY_ID));
			setSVRCONNChannelName(memento.getString(SVRCONN_PROPERTY_ID));
			setUserName(memento.getString(USERNAME_PROPERTY_ID));
		}
		try {
			reader.close();
		} catch (IOException ignore) {}
		
	}

	
	/**
	 * 
	 * @param file - a representation of the file for which this object
	 * is to be persisted to
	 * @param monitor - the progress monitor
	 */
	public void save(IFile file, IProgressMonitor monitor) {
		if (file == null)
			return;

		// The root element is named configmgr; the readFrom methods do not check the root name.
		XMLMemento memento = XMLMemento.createWriteRoot(DOMAIN_EXTENSION_NO_DOT);

		    memento.putString(HOST_PROPERTY_ID, getHost());
			memento.putString(PORT_PROPERTY_ID, getPort());
		    memento.putString(QUEUE_MGR_PROPERTY_ID, getQueueName());
			memento.putString(SECURITY_EXIT_CLASS_PROPERTY_ID, getSecurityExit());
			memento.putString(SECURITY_EXIT_JAR_PROPERTY_ID, getSecurityExitJAR());
			memento.putString(DOMAIN_NAME_PROPERTY_ID, getDomainName());
			// The user name is written here but left out of equals and copy.
			memento.putString(USERNAME_PROPERTY_ID, getUserName());
			memento.putString(CIPHER_SUITE_PROPERTY_ID, getCipherSuite());
			memento.putString(CRL_NAME_LIST_PROPERTY_ID, getCRLNameList());
			memento.putString(DISTINGUISHED_NAMES_PROPERTY_ID, getDistinguishedNames());
			memento.putString(KEY_STORE_PROPERTY_ID, getKeyStore());
			memento.putString(TRUST_STORE_PROPERTY_ID, getTrustStore());
			memento.putString(SVRCONN_PROPERTY_ID, getSVRCONNChannelName());

		try {
			StringWriter writer = new StringWriter();
			memento.save(writer);
			byte[] data = writer.toString().getBytes();
			// The file is overwritten with force and history on when it is accessible; otherwise
			// it is created. Any failure is swallowed, so callers cannot tell whether the save
			// worked.
			if (file.isAccessible()) {
				file.setContents(new ByteArrayInputStream(data), true, true,
						monitor);
			} else {
				file.create(new ByteArrayInputStream(data), true, monitor);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * 
	 * @param file - a representation of the file for which this object
	 * is to be persisted to
	 * @param monitor - the progress monitor
	 */
	public void save(File file, IProgressMonitor monitor) throws IOException {
		if (file == null)
			return;

		XMLMemento memento = XMLMemento.createWriteRoot(DOMAIN_EXTENSION_NO_DOT);

		    memento.putString(HOST_PROPERTY_ID, getHost());
			memento.putString(PORT_PROPERTY_ID, getPort());
		    memento.putString(QUEUE_MGR_PROPERTY_ID, getQueueName());
			memento.putString(SECURITY_EXIT_CLASS_PROPERTY_ID, getSecurityExit());
			memento.putString(SECURITY_EXIT_JAR_PROPERTY_ID, getSecurityExitJAR());
			memento.putString(DOMAIN_NAME_PROPERTY_ID, getDomainName());			
			memento.putString(USERNAME_PROPERTY_ID, getUserName());
			memento.putString(CIPHER_SUITE_PROPERTY_ID, getCipherSuite());
			memento.putString(CRL_NAME_LIST_PROPERTY_ID, getCRLNameList());
			memento.putString(DISTINGUISHED_NAMES_PROPERTY_ID, getDistinguishedNames());
			memento.putString(KEY_STORE_PROPERTY_ID, getKeyStore());
			memento.putString(TRUST_STORE_PROPERTY_ID, getTrustStore());
			memento.putString(SVRCONN_PROPERTY_ID, getSVRCONNChannelName());

		
		FileOutputStream stream = null;
		PrintWriter writer = null;
		try {
			stream = new FileOutputStream(file);
			writer = new PrintWriter(stream);
			memento.save(writer);
		} finally {
			// Closing the PrintWriter also closes the underlying stream. A PrintWriter hides write
			// errors, so a failed write surfaces, if at all, only from the flush and close below.
			if (writer != null) {
				writer.close();
			}
			if (stream != null) {
				stream.flush();
				stream.close();
			}
		}
	}
	/**
	 * Converts this CMProxyConnectionParameters object to a
	 * MQConfigManagerConnectionParameters object.
	 * @return The MQConfigManagerConnectionParameters object containing
	 *         the saved configuration.
	 */
	
	
	
	public MQConfigManagerConnectionParameters toConfigManagerConnectionParameters() {


		MQConfigManagerConnectionParameters cmCon = null;
		URL initialJarPath = null;
		String securityExitJAR = getSecurityExitJAR();
		
		
		try {
			// The jar setting may be a full URL or a plain path. Example: "C:/exit.jar" parses as
			// a URL with scheme "c", so it is used as-is, while "/opt/exit.jar" fails here and
			// becomes "file:/opt/exit.jar".
			initialJarPath = new URL(securityExitJAR);
		} catch (MalformedURLException e1) {
			// Not a URL yet, so treat it as a file path
			try {
				// Uses the field directly, which holds the same value as the getter; an empty jar
				// setting gives "file:", which parses.
				securityExitJAR = "file:" + ivSecurityExitJAR;
				initialJarPath = new URL(securityExitJAR);
			} catch (MalformedURLException e) {
				String args[] = new String[1];
				args[0] = securityExitJAR;
				String[] parms = {e.getClass().getName(), e.getMessage()};
				// Returns null when the path still cannot form a URL, so callers must handle a
				// null result.
				return null;
			}

		}


		// NONE selects the non-SSL constructor; any other cipher suite value, including an empty
		// one, passes all the SSL settings through.
		if (CIPHER_SUITE_NONE.equals(getCipherSuite())) {

			
			// portValue throws NumberFormatException for a non-numeric port, so check isValid
			// first.
			cmCon = new MQConfigManagerConnectionParameters(ivHost,
					portValue(), ivQueueName, ivSecurityExit, initialJarPath);

			// Only the SVRCONN channel is set; the nulls and -1 values are passed for the
			// remaining advanced settings.
			cmCon.setAdvancedConnectionParameters(ivSVRCONNChannelName,
				    null, null,
					-1, -1, null, null);

		} else {

			cmCon = new MQConfigManagerConnectionParameters(ivHost,
					portValue(), ivQueueName, ivSecurityExit, initialJarPath,
					getCipherSuite(), getDistinguishedNames(), getKeyStore(),
					getTrustStore(), getCRLNameList());

			cmCon.setAdvancedConnectionParameters(ivSVRCONNChannelName,
				    null,null,
					-1, -1, null, null);

		}



		return cmCon;
	}

	/**
	 * Converts this CMProxyConnectionParameters object to a
	 * MQBrokerConnectionParameters object.  
	 * @return The MQBrokerConnectionParameters object containing
	 *         the saved configuration.
	 */
    public MQBrokerConnectionParameters toBrokerConnectionParameters() {


	MQBrokerConnectionParameters cmCon = null;
	URL initialJarPath = null;
	String securityExitJAR = getSecurityExitJAR();
	
	
	try {
	    initialJarPath = new URL(securityExitJAR);
	} catch (MalformedURLException e1) {
		// Not a URL yet, so treat it as a file path
		try {
			securityExitJAR = "file:" + ivSecurityExitJAR;
			initialJarPath = new URL(securityExitJAR);
		} catch (MalformedURLException e) {
			String args[] = new String[1];
			args[0] = securityExitJAR;
			String[] parms = {e.getClass().getName(), e.getMessage()};
			return null;
		}
	}


	if (CIPHER_SUITE_NONE.equals(getCipherSuite())) {
	    cmCon = new MQBrokerConnectionParameters(ivHost,
			portValue(), ivQueueName, ivSecurityExit, initialJarPath);
	    
	    cmCon.setAdvancedConnectionParameters(ivSVRCONNChannelName,
						  null, null,
						  -1, -1, null);
	} else {
	    cmCon = new MQBrokerConnectionParameters(ivHost,
			portValue(), ivQueueName, ivSecurityExit, initialJarPath,
			getCipherSuite(), getDistinguishedNames(), getKeyStore(),
			getTrustStore(), getCRLNameList());
	    cmCon.setAdvancedConnectionParameters(ivSVRCONNChannelName,
						  null, null,
						  -1, -1, null);
	    
	}
	// Unlike the configmgr form, this form also sets the connection user id, and only when one is
	// given.
	if (!"".equals(ivUserName)) {
	    cmCon.setConnectionUserid(ivUserName);
	}
	return cmCon;
    }

	
	
	/**
	 * Get the cipher suite for encryption
	 * @return String cipher suite
	 */
	public String getCipherSuite() {
		return ivCipherSuite;
	}

	/**
	 * Return the SSL distinguished names
	 * @return String distinguished names
	 */
	public String getDistinguishedNames() {
		return ivDistinguishedNames;
	}

    /**
     * Converts the configmgr host port string to its integer value.
     * @return The port value, or the default port 1414 if no port is set.
     */
    public int portValue() {
        // An empty port means the default, 1414; any other value is parsed and may throw
        // NumberFormatException, for example with "abc".
        if ("".equals(ivPort)) {
            return 1414;
        } else {
        	return Integer.parseInt(ivPort);
        }

    }

    /**
     * Return the host name
     * @return String host name
     */
	public String getHost() {
		return ivHost;
	}

	/**
	 * Return the host port number
	 * @return String host port number
	 */
	public String getPort() {
		return ivPort;
	}

	/**
	 * Get a non-empty port as a string.
	 * If the value is specified, then the value is returned.
	 * If the value is not specified, then the default port is returned.
	 */
	public String getNonEmptyPort() {
		// Resolves an empty port to 1414, so that "" and "1414" compare equal in
		// isConnectedToSameCM.
		if ("".equals(getPort())) {
			return String.valueOf(portValue());
		} else {
			return getPort();
		}
	}

	/**
	 * Return the queue manager name
	 * @return String queue manager name
	 */
	public String getQueueName() {
		return ivQueueName;
	}

	/**
	 * Return the SVRCONN channel name
	 * @return String svrconn channel name
	 */
	public String getSVRCONNChannelName() {
		return ivSVRCONNChannelName;
	}

	/**
	 * Return the security class name
	 * @return String security class name
	 */
	public String getSecurityExit() {
		return ivSecurityExit;
	}

	/**
	 * Return the security class jar name
	 * @return String security class jar name
	 */
	public String getSecurityExitJAR() {
		return ivSecurityExitJAR;
	}

	/**
	 * Return the security domain name
	 * @return String security domain name
	 */
	public String getDomainName() {
		return ivDomainName;
	}

	/**
	 * Check if the other given parameters are the same as this instance
	 * @param theOther given the parameters
	 * @return true if the other given parameters are the same as 
	 * this instance, false otherwise.
	 */
	public boolean equals(CMProxyConnectionParameters theOther) {
		if (getHost().equals(theOther.getHost()) && 
			getPort().equals(theOther.getPort()) && 
			getQueueName().equals(theOther.getQueueName()) && 
			getSVRCONNChannelName().equals(theOther.getSVRCONNChannelName()) &&
			getSecurityExit().equals(theOther.getSecurityExit()) &&
			getSecurityExitJAR().equals(theOther.getSecurityExitJAR()) &&
			getDomainName().equals(theOther.getDomainName()) &&
			getCipherSuite().equals(theOther.getCipherSuite()) && 
			getCRLNameList().equals(theOther.getCRLNameList()) && 
			getDistinguishedNames().equals(theOther.getDistinguishedNames()) &&
			getKeyStore().equals(theOther.getKeyStore()) &&
			getTrustStore().equals(theOther.getTrustStore())) {
			
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return the certificate revocation list name
	 * @return String certificate revocation list name
	 */
	public String getCRLNameList() {
		return ivCRLNameList;
	}

	/**
	 * Return the key store name
	 * @return String key store name
	 */
	public String getKeyStore() {
		return ivKeyStore;
	}

	/**
	 * Return the trust store name
	 * @return String trust store name
	 */
	public String getTrustStore() {
		return ivTrustStore;
	}

	/**
	 * Compare configmgr connecton details and
	 * return true if they both have same host, queue name and port
	 * otherwise false
	 */
	public boolean isConnectedToSameCM(CMProxyConnectionParameters otherConnParams) {
		// Compares only the endpoint, so the channel, security and SSL settings may differ; ports
		// are compared after the default is filled in.
		if (getHost().equals(otherConnParams.getHost()) &&
			getNonEmptyPort().equals(otherConnParams.getNonEmptyPort()) && 
			getQueueName().equals(otherConnParams.getQueueName())) { 
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Set the host name
	 * @param hostName is the new host name
	 */
	public void setHost(String hostName) {
		ivHost = (hostName == null) ? EMPTY_STRING : hostName;
	}

	/**
	 * Set the host port number
	 * @param aPort is the host port number
	 */
	public void setPort(String aPort) {
		ivPort = (aPort == null) ? EMPTY_STRING : aPort;
	}

	/**
	 * Set the queue manager name
	 * @param aQueueName is the queue manager name
	 */
	public void setQueueName(String aQueueName) {
		ivQueueName = (aQueueName == null) ? EMPTY_STRING : aQueueName;
	}

	/**
	 * Set the SVRCONN channel name
	 * @param aChannelName is the svrconn channel name
	 */
	public void setSVRCONNChannelName(String aChannelName) {
		// Null falls back to SYSTEM.BKR.CONFIG, not to the empty string, so a missing key in a
		// saved file restores the default channel.
		ivSVRCONNChannelName = (aChannelName == null) ? DEFAULT_SVRCHANNEL_NAME : aChannelName;
	}

	/**
	 * Set the security class name
	 * @param aSecurityExit is the security class name
	 */
	public void setSecurityExit(String aSecurityExit) {
		ivSecurityExit = (aSecurityExit == null) ? EMPTY_STRING : aSecurityExit;
	}

	/**
	 * Set the security class jar name
	 * @param aSecurityExitJAR is the security class jar name
	 */
	public void setSecurityExitJAR(String aSecurityExitJAR) {
		ivSecurityExitJAR = (aSecurityExitJAR == null) ? EMPTY_STRING : aSecurityExitJAR;
	}

	/**
	 * Set the security domain name
	 * @param aDomainName is the security domain name
	 */
	public void setDomainName(String aDomainName) {
		ivDomainName = (aDomainName == null) ? EMPTY_STRING : aDomainName;
	}

	/**
	 * Return a description of the connection parameters.
	 */
	public String toString() {
		// Form is queue@host:port, for example "QM1@myhost:1414"; hashCode is built on this text.
		return ivQueueName + '@' + ivHost + ':' + ivPort;
	}

	/**
	* Reports whether a host name is set.
	* @return -1 if a host name is set, 0 otherwise.
	*/
    public int hostInError() {
		// Uses -1 for valid and 0 for not set; isValid requires -1, so a host must be given.
		if ((ivHost == null) || ivHost.equals("")) {
			return 0;
		} else {
			return -1;
		}

    }

	/**
	 * Reports whether a queue manager name is set.
	 * @return -1 if a queue manager name is set, 0 otherwise.
	 */
    public int queueNameInError() {
    	if ((ivQueueName == null) || ivQueueName.equals("")) {
   			return 0;
   		} else {
   			return -1;
   		}
    }

	/**
	 * Reports whether the port is valid - no port means the default port.
	 * @return -1 if the port is empty or a positive number, 1 if it is invalid,
	 *         0 if it is not set.
	 */
    public int portInError() {
    	// Not reachable through the setters, which turn null into "".
    	if (ivPort == null) {
    		return 0;
    	}
        // An empty port is valid because it means the default, 1414.
        if (ivPort.equals("")) {
    		return -1;
        } else {
    		// The port must be a positive number
    		try {
    			// Rejects zero and negative values; a number too large for an int throws
    			// NumberFormatException and is also reported as invalid.
    			if (portValue() > 0) {
    				return -1;
    			} else {
    				return 1;
    			}
    		} catch(NumberFormatException e) {
    			return 1;
    		}
    	}

	}

    /**
     * Check the security class name is empty or a valid qualified Java class name
     * @return -1 if valid, 1 otherwise
     */
    public int securityExitInError() {
    	if ((ivSecurityExit == null) || ivSecurityExit.equals("")) {
    		return -1;
    	}

		// With returnDelims false, empty segments are dropped, so "a..b" and ".a" pass the token
		// check. The trailing-dot check below catches only a final dot.
		StringTokenizer stk = new StringTokenizer(ivSecurityExit, ".", false);
		while (stk.hasMoreTokens()) {
			String token = stk.nextToken();
			int length = token.length();

			// Every token has at least one character, so charAt(0) is safe.
			if (Character.isJavaIdentifierStart(token.charAt(0))) {
				for (int i=1; i<length; i++) {
					if (!Character.isJavaIdentifierPart(token.charAt(i))) {
						return 1;
					}
				}
			} else {
				return 1;
			}
		}
		if (ivSecurityExit.charAt(ivSecurityExit.length() - 1) == '.') {
			return 1;
		}
    	return -1;

    }

    /**
	 * Reports if the connection parameters are valid or not. 
	 * @return True if all parameters are valid, false otherwise.
	 */
    public boolean isValid() {
        // Each check returns -1 for valid. The cipher suite, distinguished names and CRL list are
        // never checked.
        return ((hostInError() == -1) &&
    		    (queueNameInError() == -1) &&
                (portInError() == -1) &&
    			(securityExitInError() == -1) &&
				(keyStoreInError() == -1) &&
				(trustStoreInError() == -1));
    }

    /**
     * Check the trust store name
     * @return -1 if no trust store is set or the file exists, 1 otherwise
     */
	public int trustStoreInError() {
		if (ivTrustStore == null || ivTrustStore.equals("")) {
			return -1;
		}
		// Only checks that the path exists; a relative path resolves against the process working
		// directory.
		File file = new File(ivTrustStore);
		if (!file.exists()) {
			return 1;
		} else {
			return -1;
		}
	}

    /**
     * Check the key store name
     * @return -1 if no key store is set or the file exists, 1 otherwise
     */
	public int keyStoreInError() {
		if (ivKeyStore == null || ivKeyStore.equals("")) {
			return -1;
		}
		File file = new File(ivKeyStore);
		if (!file.exists()) {
			return 1;
		} else {
			return -1;
		}
	}

    /**
     * Set the cipher suite for encryption
     * @param cipherSuite is a new cipher suite
     */
	public void setCipherSuite(String cipherSuite) {
        // Null falls back to NONE, which turns SSL off in the to...Parameters conversions.
        ivCipherSuite = (cipherSuite == null) ? CIPHER_SUITE_NONE :
        	cipherSuite;
	}

    /**
     * Set the certificate revocation list name
     * @param CRLNameList is the certificate revocation list name
     */
	public void setCRLNameList(String CRLNameList) {
		ivCRLNameList = (CRLNameList == null) ? EMPTY_STRING :
			CRLNameList;
	}

    /**
     * Set the SSL distinguished names
     * @param signatureName is the distinguished names
     */
	public void setDistinguishedNames(String signatureName) {
		ivDistinguishedNames = (signatureName == null) ? EMPTY_STRING :
			signatureName;
	}

    /**
     * Set the trust store name
     * @param trustStoreName is the trust store name
     */
	public void setTrustStore(String trustStoreName) {
		ivTrustStore = (trustStoreName == null) ? EMPTY_STRING :
			trustStoreName;
	}

    /**
     * Set the key store name
     * @param keyStoreName is the key store name
     */
	public void setKeyStore(String keyStoreName) {
		ivKeyStore = (keyStoreName == null) ? EMPTY_STRING :
			keyStoreName;
	}


    /**
     * Return a copy of the connection parameters.
     * @return CMProxyConnectionParameters is a copy of 
     *         the connection parameters
     */
    public CMProxyConnectionParameters copy() {
		// Create the copy with the constructor, then set the optional fields
		CMProxyConnectionParameters returnParameter = new CMProxyConnectionParameters(
				ivHost, ivPort, ivQueueName, ivSecurityExit, ivSecurityExitJAR, ivDomainName);

		returnParameter.setSVRCONNChannelName(ivSVRCONNChannelName);
		returnParameter.setCipherSuite(ivCipherSuite);
		returnParameter.setDistinguishedNames(ivDistinguishedNames);
		returnParameter.setCRLNameList(ivCRLNameList);
		returnParameter.setKeyStore(ivKeyStore);
		returnParameter.setTrustStore(ivTrustStore);

		return returnParameter;
    }

    
    /**
     * Return hash code
     * @return int, representing the hash of this object
     */
    public int hashCode() {
		// Built only from queue, host and the raw port, so "" and "1414" give different hashes
		// even though isConnectedToSameCM treats them as the same.
		return toString().hashCode();
	}

    
    /**
     * Set user name
     * @param value, new userName to set
     */    
	public void setUserName(String value) {
        ivUserName = (value == null) ? EMPTY_STRING : value;

	}

    
    /**
     * Get user name
     * @return String, representing the user name used for connection
     */    
	public String getUserName() {
		return ivUserName;
	}
}
