/*
 * Holds in memory the settings of a pair of XML files that describe a test server connection. The
 * .configmgr file holds host, listener port, queue manager, security exit, SSL settings and
 * channel name, and the companion .configmgrx file holds broker and execution group. initialize
 * clears every setting, then loads from whichever file it is given and works out the other. The
 * setters change only memory, and save writes both files back from the fields. Both files are
 * written with XMLMemento as attributes of a single "configmgr" root element, and missing
 * attributes load as empty strings.
 */
package com.ibm.etools.mft.runtime.config;

import com.ibm.broker.config.proxy.IntegrationNodeConnectionParameters;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;
import com.ibm.etools.mft.runtime.MBTestServerUtils;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

public class ConfigMgrXModel implements IMBRuntimeConstants, BARConstants {

	private String  fHost;
	
	private String fQueueManager;
	
	private String fPort;
	
	private String fHTTPListenerPort;
	
	private String fExitClass;
	
	private String fExitJar;
	
	private String fBroker;
	
	private String fExecGrp;
	
	private String fCipherSuite;
	
	private String fDistinguishedNames;
	
	private String fCRLNameList;
	
	private String fKeyStore;
	
	private String fTrustStore;
	
	private String fJavaPort;
	
	private String fSVRCONNChannelName;
	
	

	/**
	 * @return the SVRCONNChannelName
	 */
	public String getSVRCONNChannelName() {
		return fSVRCONNChannelName;
	}

	/**
	 * @param changnelName the SVRCONNChannelName to set
	 */
	public void setSVRCONNChannelName(String changnelName) {
		fSVRCONNChannelName = changnelName;
	}
	
	/**
	 * @param file the configmgrx file to set
	 */
	
	public void setConfigMgrXFile(IFile file){
		fConfigMgrXFile = file;
	}

	private IFile fConfigMgrXFile;
	
	/**
	 * Given "/P/srv.configmgr", the x file becomes "/P/srv.configmgrx" as a handle that need not
	 * exist, and only the connection file is read, which leaves broker and execution group null.
	 * Any other file is read as the x file first and its companion connection file second.
	 */
	public void initialize(IFile file) throws Exception {
		// Clearing first keeps values from a previously loaded pair from surviving when the new
		// files lack them.
		resetAllValues();
		
		if( "configmgr".equals(file.getFileExtension())){ //$NON-NLS-1$
			fConfigMgrXFile =  ResourcesPlugin.getWorkspace().getRoot().getFile(file.getFullPath().removeFileExtension().addFileExtension("configmgrx")); //$NON-NLS-1$
			loadConfigmgrFile(file);
		}else{
			loadConfigmgrXFile( file );
			loadConfigmgrFile(getConfigMgrFile(file));
		}
		
	}
	
	
	/**
	 * The target file is not cleared here. After a reset, getHost and getCipherSuite still return
	 * their defaults, while the other getters return null.
	 */
	protected void resetAllValues() {
		fHost = null;		
		fQueueManager = null;
		
		fPort = null;
		fHTTPListenerPort = null;
		fExitClass = null;
		fExitJar = null;
		
		fBroker = null;
		fExecGrp = null;
		
		fCipherSuite = null;
		fDistinguishedNames = null;
		fCRLNameList = null;
		fKeyStore = null;
		fTrustStore = null;
		
		fJavaPort = null;
		fSVRCONNChannelName = null;
	}

	
	
	/**
	 * Always returns an OK status with an empty message; no field is checked.
	 */
	public IStatus isValid(){
		return StatusUtil.createOkStatus(""); //$NON-NLS-1$
	}
	

	private IFile getConfigMgrFile(IFile thisFile){		
		return WorkbenchUtil.getABCFileFromXYZFile(thisFile,"configmgr");//$NON-NLS-1$
	}
	
	/**
	 * The x file is written first, and an exception there stops the connection file from being
	 * written. The connection file's location is worked out from the x file on each save.
	 */
	public void save(IProgressMonitor monitor) throws Exception {
		saveConfigMgrXFile(fConfigMgrXFile, monitor);
		
		saveConfigMgrFile(getConfigMgrFile(fConfigMgrXFile),monitor);
	}
	
	
	private void saveConfigMgrXFile(IFile thisfile,IProgressMonitor monitor) throws Exception{
		if( thisfile == null ){
			return;
		}
		// Only these three values go into the x file; the HTTP listener port written here is not
		// read back by loadConfigmgrXFile.
		XMLMemento root = XMLMemento.createWriteRoot("configmgr"); //$NON-NLS-1$

		root.putString("broker", getBroker()); //$NON-NLS-1$
		root.putString("executionGroup",getExecGrp()); //$NON-NLS-1$
		root.putString("httpListenerPort", getHTTPListenerPort()); //$NON-NLS-1$

		try{
			StringWriter sw = new StringWriter();
			root.save(sw);
			String configmgr = sw.toString();
			// getBytes uses the platform default charset.
			byte[] contents = configmgr.getBytes();
			// setContents is called with force and keep-history both true; an inaccessible file is
			// first created empty so that the same call can fill it.
			if (thisfile.isAccessible())
				thisfile.setContents(new ByteArrayInputStream(contents),true,true, monitor);
			else {
				WorkbenchUtil.createEmptyNewFile(monitor, thisfile);
				thisfile.setContents(new ByteArrayInputStream(contents),true,true, monitor);
			}

		}catch(Exception ex){
			throw ex;
		}		
	}
	
	private void saveConfigMgrFile(IFile thisfile, IProgressMonitor monitor) throws Exception{

		if( thisfile == null){
			return;
		}
		XMLMemento root = XMLMemento.createWriteRoot("configmgr"); //$NON-NLS-1$
		
		root.putString("host", getHost()); //$NON-NLS-1$
		root.putString("listenerPort",getPort()); //$NON-NLS-1$
		root.putString("queueManager", getQueueManager()); //$NON-NLS-1$

		root.putString("securityExit", getSecurityExitClass());		 //$NON-NLS-1$
		root.putString("securityExitJar",getSecurityExitJAR()); //$NON-NLS-1$
		
		root.putString("sslCipherSuite", getCipherSuite()); //$NON-NLS-1$
		root.putString("crlNameList", getCRLNameList()); //$NON-NLS-1$
		root.putString("sslDistinguishedNames", getDistinguishedNames());// distinguishedNames //$NON-NLS-1$
		root.putString("sslKeyStore", getKeyStore()); //$NON-NLS-1$
		root.putString("sslTrustStore", getTrustStore()); //$NON-NLS-1$
		root.putString("svrconn", getSVRCONNChannelName());		
		// The domain name is always written as the fixed value "ConfigMgr" and is never loaded.
		root.putString("domainName", "ConfigMgr");
		
		// Broker and execution group are copied into this file only when the target itself has the
		// configmgrx extension.
		if(MBTestServerUtils.isConfigMgrXFile(thisfile)){
			root.putString("broker", getBroker()); //$NON-NLS-1$
			root.putString("executionGroup",getExecGrp()); //$NON-NLS-1$
		}	
		
		try{
			StringWriter sw = new StringWriter();
			root.save(sw);
			String configmgr = sw.toString();
			byte[] contents = configmgr.getBytes();
			if (thisfile.isAccessible())
				thisfile.setContents(new ByteArrayInputStream(contents),true,true, monitor);
			else {
				WorkbenchUtil.createEmptyNewFile(monitor, thisfile);
				thisfile.setContents(new ByteArrayInputStream(contents),true,true, monitor);
			}

		}catch(Exception ex){
			throw ex;
		}		
	}

	/**
	 * Builds the connection parameters from getHost, which falls back to "localhost", and from
	 * getPortInt, which falls back to 1414; for example, a stored port of "" gives 1414.
	 */
	public IntegrationNodeConnectionParameters getCMPParameters() {
		int port = getPortInt();
		return new IntegrationNodeConnectionParameters(getHost(), port);
	}

	/**
	 * @return the queueManager
	 */
	public String getQueueManager() {		
		return fQueueManager;
	}
	
	/**
	 * @param queueManager the queueManager to set
	 */
	public void setQueueManager(String queueManager) {
		fQueueManager = queueManager;
	}
	
	
	/**
	 * @return the host 
	 */
	public String getHost() {
		// Only null is replaced, and the default is stored in the field; an empty host loaded from
		// a file with no host attribute stays empty.
		if (fHost == null)
			fHost = "localhost"; //$NON-NLS-1$
		return fHost;
	}

	/**
	 * @param host
	 *            the host to set
	 */
	public void setHost(String host) {
		if (host == null){
			fHost = "localhost"; //$NON-NLS-1$
		} else {			
			fHost = host;
		}
		
	}
	
	/**
	 * @return String configmgrx file
	 */
	public IFile getConfigMgrXFile() {
		return fConfigMgrXFile;
	}
	
	
	/**
	 * @return the listenerPort
	 */
	public String getPort() {		
		return fPort;
	}
	
	/**
	 * @param listenerPort the listenerPort to set
	 */
	public void setPort(String listenerPort) {
		// Null becomes "1414", whereas getPort returns null after a reset until a value is set or
		// loaded.
		if (listenerPort == null){
			fPort = "1414"; //$NON-NLS-1$
		} else {			
			fPort = listenerPort;
		}
	}
	 
	
	 
	/**
	 * Non-numeric, empty or null text falls back to 7080; for example, "9080" gives 9080 and "abc"
	 * gives 7080.
	 */
	public int getHTTPListenerPortInt() {
		return toInteger(getHTTPListenerPort(), 7080);
	}
	 

	public  int getPortInt() {
		return toInteger(getPort(), 1414);
	}
	
	
	
	/**
	 * @return the httpListenerPort
	 */
	public String getHTTPListenerPort() {		
		return fHTTPListenerPort;
	}
	
	/**
	 * @param listenerPort the HttpListenerPort to set
	 */
	public void setHTTPListenerPort(String listenerPort) {		
		fHTTPListenerPort = listenerPort;
	}
	

	/**
	 * @return the securityExit
	 */
	public String getSecurityExitClass() {		
		return fExitClass;
	}
	
	/**
	 * @param valueIn the securityExit to set
	 */
	public void setSecurityExitClass(String valueIn) {
		fExitClass = valueIn;
	}
	
	/**
	 * @param valueIn the securityExitJar to set
	 */
	public void setSecurityExitJAR(String valueIn) {
		fExitJar = valueIn;
	}
	
	/**
	 * @return the securityExitJar
	 */
	public String getSecurityExitJAR() {
		return fExitJar;
	}
	
	/**
	 * @return the broker
	 */
	public String getBroker() {
		return fBroker;
	}
	
	/**
	 * @param valueIn the broker to set
	 */
	public void setBroker(String valueIn) {
		fBroker = valueIn;
	}

	
	/**
	 * @return the execGrp
	 */
	public String getExecGrp() {
		return fExecGrp;
	}

	/**
	 * @param valueIn the execGrp to set
	 */
	public void setExecGrp(String valueIn) {
		fExecGrp = valueIn;
	}


	/**
	 * @return the cipherSuite
	 */
	public String getCipherSuite() {
		// Both null and empty map to "NONE", so a file with no sslCipherSuite attribute is saved
		// back with "NONE".
		if(fCipherSuite==null || "".equals(fCipherSuite) ) return "NONE"; //$NON-NLS-1$ //$NON-NLS-2$
		return fCipherSuite;
	}

	/**
	 * @param valueIn the cipherSuite to set
	 */
	public String setCipherSuite(String valueIn) {
		// The argument is returned unchanged, not the "NONE" substitute the getter would give.
		fCipherSuite = valueIn;
		return valueIn;
	}

	/**
	 * @return the distinguishedNames
	 */
	public String getDistinguishedNames() {
		return fDistinguishedNames;
	}

	/**
	 * @param valueIn the distinguishedNames to set
	 */
	public void setDistinguishedNames(String valueIn) {
		fDistinguishedNames = valueIn;
	}


	/**
	 * @return the crlNameList
	 */
	public String getCRLNameList() {
		return fCRLNameList;
	}

	/**
	 * @param valueIn the crlNameList to set
	 */
	public void setCRLNameList(String valueIn) {
		fCRLNameList = valueIn;
	}

	/**
	 * @return the keyStore
	 */
	public String getKeyStore() {
		return fKeyStore;
	}

	/**
	 * @param valueIn the keyStore to set
	 */
	public void setKeyStore(String valueIn) {
		fKeyStore = valueIn;
	}

	/**
	 * @return the trustStore
	 */
	public String getTrustStore() {
		return fTrustStore;
	}

	/**
	 * @param valueIn the trustStore to set
	 */
	public void setTrustStore(String valueIn) {
		fTrustStore = valueIn;
	}

	/**
	 * Java Port
	 * @return the Java port
	 */
	public String getJavaPort() {
		return fJavaPort;
	}

	/**
	 * sets Java Port
	 * @param string the Java port
	 */
	public void setJavaPort(String string) {
		fJavaPort = string;
	}

	
	/**
	 * loads configmgr file
	 * @param configmgrFile
	 */
	private void loadConfigmgrFile(IFile configmgrFile)throws Exception{
		// Every field set here is overwritten, and an absent attribute becomes an empty string.
		// The HTTP listener port is not read from the file but is always set to "7080".
		XMLMemento root = null;	
		try{
			root = XMLMemento.createReadRoot(new InputStreamReader(configmgrFile.getContents()));
			if( root == null){
				return;
			}
			fHost = getMementoString(root,"host");//$NON-NLS-1$
			fPort = getMementoString(root,"listenerPort"); //$NON-NLS-1$
			fHTTPListenerPort =  "7080"; //$NON-NLS-1$
			fQueueManager = getMementoString(root, "queueManager"); //$NON-NLS-1$
			fExitClass = getMementoString(root, "securityExit"); //$NON-NLS-1$
			String urlString = getMementoString(root, "securityExitJar"); //$NON-NLS-1$
			fExitJar = urlString ;
			
			fCipherSuite = getMementoString(root, "sslCipherSuite"); //$NON-NLS-1$
			fDistinguishedNames = getMementoString(root,"sslDistinguishedNames"); //$NON-NLS-1$
			fCRLNameList = getMementoString(root,"crlNameList");  //$NON-NLS-1$
			fKeyStore = getMementoString(root,  "sslKeyStore"); //$NON-NLS-1$
			fTrustStore = getMementoString(root,  "sslTrustStore"); //$NON-NLS-1$
			
			fSVRCONNChannelName = getMementoString(root,  "svrconn"); //$NON-NLS-1$
			
		}catch(Exception ex){
			throw ex;
		}
	}
	
	
	/**
	 * loads configmgrx file
	 * @param configmgrxFile
	 */
	private void loadConfigmgrXFile(IFile configmgrxFile)throws Exception
	{
		XMLMemento root = null;		
		// The target is recorded before reading, so it stays set even when parsing throws.
		fConfigMgrXFile = configmgrxFile;
		try{
			root = XMLMemento.createReadRoot(new InputStreamReader(configmgrxFile.getContents()));
			if( root == null){
				return;
			}
			fBroker = getMementoString(root, "broker"); //$NON-NLS-1$
			fExecGrp = getMementoString(root,"executionGroup"); //$NON-NLS-1$
				
		}catch(Exception ex){
			throw ex;
		}
	}
	

	/**
	 * Turns a missing attribute into an empty string, so fields loaded through this method are
	 * never null.
	 */
	private String getMementoString(IMemento mem,String key){
		String val = mem.getString(key);
		if( val != null){
			return val;
		}else{
			return ""; //$NON-NLS-1$
		}
	}
	
	protected int toInteger(String s, int defaultValue) {
		try {
			// new Integer(null) throws NumberFormatException just as bad text does, so both return
			// the default; surrounding spaces also fail, so " 1414" gives the default.
			return new Integer(s).intValue();
		} catch (Exception ex) {
			return defaultValue;
		}
	}


}
