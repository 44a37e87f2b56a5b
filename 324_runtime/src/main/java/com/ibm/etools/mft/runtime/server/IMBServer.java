package com.ibm.etools.mft.runtime.server;

import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.wtp.server.core.model.IServerDelegate;

/**
 * Interface definition for a MessageBroker server delegate.<br>
 * An instance of IMBServer represents the delegate for an IServer.
 * */
public interface IMBServer extends IServerDelegate 
{
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The Queue Manager Name property.
	 * */
	public final static String PROPERTY_SERVER_QMGR = "queueManager"; //$NON-NLS-1$
	/**
	 * The Host property.
	 * */
	public final static String PROPERTY_SERVER_HOST = "brokerHost"; //$NON-NLS-1$
	
	/**
	 * The default value for the brokerHost server property
	 * */
	public final static String HOST_DEFAULT_VALUE = "localhost"; //$NON-NLS-1$
	
	/**
	 * The Port property.
	 * */
	public final static String PROPERTY_SERVER_PORT = "brokerPort"; //$NON-NLS-1$
	
	/**
	 * The default value for the brokerPort server property
	 * */
	public final static String PORT_DEFAULT_VALUE = "1414"; //$NON-NLS-1$
	
	/**
	 * The default int value for the brokerPort server property.
	 * */
	public final static int PORT_DEFAULT_INT_VALUE = 1414;
	
	/**
	 * The HTTP listener port property
	 * */
	public final static String PROPERTY_SERVER_HTTP_LISTENER_PORT = "httpListenerPort"; //$NON-NLS-1$
	
	/**
	 * The default value for the httpListenerPort server property
	 * */
	public final static String HTTP_LISTENER_PORT_DEFAULT_VALUE = "7080"; //$NON-NLS-1$
	
	/**
	 * The default int value for the httpListenerPort server property
	 * */
	public final static int HTTP_LISTENER_PORT_DEFAULT_INT_VALUE = 7080;
	
	/**
	 * The Exit Class property.
	 * */
	public final static String PROPERTY_SERVER_EXITCLASS = "brokerExitClass"; //$NON-NLS-1$
	/**
	 * The Exit Jar property.
	 * */
	public final static String PROPERTY_SERVER_EXITJAR = "brokerExitJar"; //$NON-NLS-1$
	/**
	 * The Broker property.
	 */
	public final static String PROPERTY_SERVER_BROKER = "brokerBroker"; //$NON-NLS-1$
	/**
	 * Execution Group property.
	 * */
	public final static String PROPERTY_SERVER_EXECGRP = "brokerExecGrp"; //$NON-NLS-1$
	
	/**
	 * Cipher Suite property.
	 * */
	public final static String PROPERTY_SERVER_CIPHER_SUITE = "brksrvCipherSuite"; //$NON-NLS-1$
	
	/**
	 * Distinguished Names property.
	 * */
	public final static String PROPERTY_SERVER_DIST_NAMES = "brksrvDistinguishedNames"; //$NON-NLS-1$
	
	/**
	 * Certificate Revocation List Name List property.
	 * */
	public final static String PROPERTY_SERVER_CRL_NAME_LIST = "brksrvCRLNameList"; //$NON-NLS-1$
	
	/**
	 * Key Store  property.
	 * */
	public final static String PROPERTY_SERVER_KEY_STORE = "brksrvKeyStore"; //$NON-NLS-1$
	
	/**
	 * Trust Store property.
	 * */
	public final static String PROPERTY_SERVER_TRUST_STORE = "brksrvTrustStore"; //$NON-NLS-1$
	
	/**
	 * Processor Architecture property.
	 * */
	public final static String PROPERTY_SERVER_PROCESSOR_ARCHITECTURE = "brksrvArchitecture"; //$NON-NLS-1$
	
	/**
	 * Whether to use Esql Version 2.1 property.
	 * */
	public final static String PROPERTY_SERVER_ESQLV21 = "brksrvEsqlV21Option"; //$NON-NLS-1$
	
	/**
	 * Debug broker level property.
	 * */
	public final static String PROPERTY_SERVER_BRKLEVEL = "brksrvBrkLevel"; //$NON-NLS-1$
	
	/**
	 * Java debug setting property.
	 * */
	public final static String PROPERTY_SERVER_DEBUGJAVA = "brksrvDebugJava"; //$NON-NLS-1$

    /**
     * Property for the Java debug port.
     * */
    public final static String PROPERTY_SERVER_JAVA_PORT = "brksrvJavaPort";

	/**
	 * Returns the Qmgr name for this server.
	 */
	public String getQueueManager();
	
	/**
	 * Returns the Host name for this server
	 */
	public String getHost();
	
	/**
	 * Returns the Port value for this server
	 */
	public String getPort();
	
	/**
	 * Returns the HTTP listener port value for this server
	 */
	public String getHTTPListenerPort();
	
	
	/**
	 * Returns the ExitClass value for this server
	 */
	public String getExitClass();
	
	/**
	 * Returns the ExitJar value for this server
	 */
	public String getExitJar();
	
	/**
	 * Returns the Broker value for this server.
	 */
	public String getBroker();
	
	/**
	 * Returns the ExecGroup for this server.
	 */
	public String getExecGrp();
	
	/**
	 * Returns the CipherSuite value for this server
	 */
	public String getCipherSuite();
	
	/**
	 * Returns the Distinguished Names value for this server
	 */
	public String getDistinguishedNames();
	
	/**
	 * Returns the Certificate Revocation List Name value for this server
	 */
	public String getCRLNameList();
	
	/**
	 * Returns the Keystore value for this server
	 */
	public String getKeyStore();
	
	/**
	 * Returns the Truststore for this server
	 */
	public String getTrustStore();
	
	/**
	 * Returns the Architecture for this server
	 */
	public String getArchitecture();
	
	/**
	 * Returns the Esql Version 2.1 option for this server
	 */
	public boolean getEsqlV21Option();
	
	/**
	 * Returns the BrokerLevel for this server
	 */
	public String getBrokerLevel();
	
	/**
	 * Returns whether Java debugging is enabled for this server.
	 */
	public boolean getDebugJava();
	
    /**
     * Returns the Java debug port for this server.
     */
	public String getJavaPort();
	
	/**
	 * Returns the ExecutionGroupProxy for this server's execution group. 
	 * */
	public ExecutionGroupProxy getExecGrpProxy();
	
	/**
	 * Enables the listener for changes to the server/execgroup. 
	 * */
	public void enableExecutionGroupGroupSynchListener();
	/**
	 * Disables the listener for changes to the server/execgroup. 
	 * */
	public void disableExecutionGroupGroupSynchListener();
	
	/**
	 * Returns the config manager proxy for this server.
	 * @return ConfigManagerProxy
	 */
	public ConfigManagerProxy getConfigManagerProxy();
}
