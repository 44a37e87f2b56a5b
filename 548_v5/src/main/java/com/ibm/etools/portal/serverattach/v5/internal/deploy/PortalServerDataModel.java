/*
 * Holds the choice of a portal deploy server, and the connection settings read from it, as named
 * properties of a WTP operation data model. The candidate servers are those whose server type id
 * matches a portal deploy pattern. They are cached lazily and drive the valid values, the defaults
 * and the validation of SERVER_ID and SERVER_NAME. Setting either the server id or the name calls
 * getServerConfiguration, which first blanks every connection property and then copies host, port,
 * version, admin data and the FTP or shared-directory transfer settings from the server's
 * delegates. Typed getters then read these properties for callers.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServer;
import com.ibm.etools.portal.serverattach.v5.internal.IWPRemoteServerConfiguration;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerType;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.model.IServerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A data model for Portal Server selection.
 */
public class PortalServerDataModel extends WTPOperationDataModel {

	/**
	 *  Server ID var
	 */
	public static final String SERVER_ID = "PortalServerDataModel.SERVER_ID"; //$NON-NLS-1$

	/**
	 *  Server Name var
	 */
	public static final String SERVER_NAME = "PortalServerDataModel.SERVER_NAME"; //$NON-NLS-1$

	/**
	 * WPS version property name.
	 */
	public static final String WPS_VERSION = "PortalServerDataModel.WPS_VERSION"; //$NON-NLS-1$
	
	/**
	 * WPS host name property name.
	 */
	public static final String WPS_HOST_NAME = "PortalServerDataModel.WPS_HOST_NAME"; //$NON-NLS-1$

	/**
	 * WPS host port property name.
	 */
	public static final String WPS_HOST_PORT = "PortalServerDataModel.WPS_HOST_PORT"; //$NON-NLS-1$

	/**
	 * WPS Context root property name.
	 */
	public static final String WPS_CONTEXT_ROOT = "PortalServerDataModel.WPS_CONTEXT_ROOT"; //$NON-NLS-1$

	/**
	 * WPS user id property name.
	 */
	public static final String WPS_USER_ID = "PortalServerDataModel.WPS_USER_ID"; //$NON-NLS-1$

	/**
	 * WPS password property name.
	 */
	public static final String WPS_PASSWORD = "PortalServerDataModel.WPS_PASSWORD"; //$NON-NLS-1$

	/**
	 * WPS default home page property name.
	 */
	public static final String WPS_DEFAULT_HOME = "PortalServerDataModel.WPS_DEFAULT_HOME"; //$NON-NLS-1$

	/**
	 * WPS default personalized home page property name.
	 */
	public static final String WPS_PERSONALIZED_HOME = "PortalServerDataModel.WPS_PERSONALIZED_HOME"; //$NON-NLS-1$
	

	/**
	 * WPS install location property name.
	 */
	public static final String WPS_INSTALL_LOCATION = "PortalServerDataModel.WPS_INSTALL_LOCATION"; //$NON-NLS-1$


	/**
	 * FTP copy property name.
	 */
	public static final String FTP_COPY = "PortalServerDataModel.FTP_COPY"; //$NON-NLS-1$

	/**
	 * FTP connection timeout property name.
	 */
	public static final String FTP_CONNECTION_TIMEOUT = "PortalServerDataModel.FTP_CONNECTION_TIMEOUT"; //$NON-NLS-1$

	/**
	 * FTP user id property name.
	 */
	public static final String FTP_USER_ID = "PortalServerDataModel.FTP_USER_ID"; //$NON-NLS-1$

	/**
	 * FTP password property name.
	 */
	public static final String FTP_PASSWORD = "PortalServerDataModel.FTP_PASSWORD"; //$NON-NLS-1$

	/**
	 * FTP Passive mode property name.
	 */
	public static final String FTP_PASV_MODE = "PortalServerDataModel.FTP_PASV_MODE"; //$NON-NLS-1$

	/**
	 *  FTP Directory Name property name.
	 */
	public static final String FTP_DIRECTORY_NAME = "PortalServerDataModel.FTP_DIRECTORY_NAME"; //$NON-NLS-1$
	
	/**
	 *  FTP Directory Name where WebSphere Portal Properties files are located
	 */
	public static final String FTP_PROPS_DIRECTORY_NAME = "PortalServerDataModel.FTP_PROPS_DIRECTORY_NAME"; //$NON-NLS-1$

	/**
	 * FTP firewall property name.
	 */
	public static final String FTP_FIREWALL = "PortalServerDataModel.FTP_FIREWALL"; //$NON-NLS-1$

	/**
	 * Firewall type property name.
	 */
	public static final String FTP_FIREWALL_TYPE = "PortalServerDataModel.FTP_FIREWALL_TYPE"; //$NON-NLS-1$

	/**
	 * Firewall host name property name.
	 */
	public static final String FTP_FIREWALL_HOST_NAME = "PortalServerDataModel.FTP_FIREWALL_HOST_NAME"; //$NON-NLS-1$

	/**
	 * Firewall host port property name.
	 */
	public static final String FTP_FIREWALL_HOST_PORT = "PortalServerDataModel.FTP_FIREWALL_HOST_PORT"; //$NON-NLS-1$

	/**
	 * Firewall user id property name.
	 */
	public static final String FTP_FIREWALL_USER_ID = "PortalServerDataModel.FTP_FIREWALL_USER_ID"; //$NON-NLS-1$

	/**
	 * Firewall password property name.
	 */
	public static final String FTP_FIREWALL_PASSWORD = "PortalServerDataModel.FTP_FIREWALL_PASSWORD"; //$NON-NLS-1$

	/**
	 * Firewall password save property name.
	 */
	public static final String FTP_FIREWALL_SAVE_PASSWORD = "PortalServerDataModel.FTP_FIREWALL_SAVE_PASSWORD"; //$NON-NLS-1$

	/**
	 * Firewall Socks use property name.
	 */
	public static final String FTP_FIREWALL_SOCKS = "PortalServerDataModel.FTP_FIREWALL_SOCKS"; //$NON-NLS-1$

	/**
	 * Firewall Socks host name property name.
	 */
	public static final String FTP_FIREWALL_SOCKS_HOST_NAME = "PortalServerDataModel.FTP_FIREWALL_SOCKS_HOST_NAME"; //$NON-NLS-1$

	/**
	 * Firewall Socks host port property name.
	 */
	public static final String FTP_FIREWALL_SOCKS_HOST_PORT = "PortalServerDataModel.FTP_FIREWALL_SOCKS_HOST_PORT"; //$NON-NLS-1$


	/**
	 * Shared copy property name.
	 */
	public static final String SHARED_COPY = "PortalServerDataModel.SHARED_COPY"; //$NON-NLS-1$

	/**
	 *  Shared Directory Name property name.
	 */
	public static final String SHARED_DIRECTORY_NAME = "PortalServerDataModel.SHARED_DIRECTORY_NAME"; //$NON-NLS-1$
	
	/**
	 *  Shared Directory Name where WebSphere Portal Properties files are located
	 */
	public static final String SHARED_PROPS_DIRECTORY_NAME = "PortalServerDataModel.SHARED_PROPS_DIRECTORY_NAME"; //$NON-NLS-1$

	/**
	 * List of valid WPS servers
	 */
	private List validServers;

	/**
	 * Registers each of the model's property keys, then lets the superclass add its own.
	 */
	protected void initValidBaseProperties() {
		addValidBaseProperty(SERVER_ID);
		addValidBaseProperty(SERVER_NAME);
		addValidBaseProperty(WPS_VERSION);
		addValidBaseProperty(WPS_HOST_NAME);
		addValidBaseProperty(WPS_HOST_PORT);
		addValidBaseProperty(WPS_CONTEXT_ROOT);
		addValidBaseProperty(WPS_USER_ID);
		addValidBaseProperty(WPS_PASSWORD);
		addValidBaseProperty(WPS_DEFAULT_HOME);
		addValidBaseProperty(WPS_PERSONALIZED_HOME);
		addValidBaseProperty(WPS_INSTALL_LOCATION);
		addValidBaseProperty(FTP_COPY);
		addValidBaseProperty(FTP_CONNECTION_TIMEOUT);
		addValidBaseProperty(FTP_USER_ID);
		addValidBaseProperty(FTP_PASSWORD);
		addValidBaseProperty(FTP_PASV_MODE);
		addValidBaseProperty(FTP_DIRECTORY_NAME);
		addValidBaseProperty(FTP_PROPS_DIRECTORY_NAME);
		addValidBaseProperty(FTP_FIREWALL);
		addValidBaseProperty(FTP_FIREWALL_TYPE);
		addValidBaseProperty(FTP_FIREWALL_HOST_NAME);
		addValidBaseProperty(FTP_FIREWALL_HOST_PORT);
		addValidBaseProperty(FTP_FIREWALL_USER_ID);
		addValidBaseProperty(FTP_FIREWALL_PASSWORD);
		addValidBaseProperty(FTP_FIREWALL_SAVE_PASSWORD);
		addValidBaseProperty(FTP_FIREWALL_SOCKS);
		addValidBaseProperty(FTP_FIREWALL_SOCKS_HOST_NAME);
		addValidBaseProperty(FTP_FIREWALL_SOCKS_HOST_PORT);
		addValidBaseProperty(SHARED_COPY);
		addValidBaseProperty(SHARED_DIRECTORY_NAME);
		addValidBaseProperty(SHARED_PROPS_DIRECTORY_NAME);
		super.initValidBaseProperties();
	}

	/**
	 * Supplies values for properties that have not been set: the first valid server's id, a
	 * display name derived from the current SERVER_ID, and the plugin's default portal version.
	 * All other keys go to the superclass.
	 */
	protected Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(SERVER_ID)) {
			// getDefaultServerID also stores the chosen id with setProperty, so asking for the
			// default selects that server as a side effect.
			return getDefaultServerID();
		} else if (propertyName.equals(SERVER_NAME)) {
			// convertIdToName falls back to the first valid server, so an unknown id still yields
			// a name while any valid server exists.
			return convertIdToName(getStringProperty(SERVER_ID));
		} else if (propertyName.equals(WPS_VERSION)) {
			return PortalPlugin.getDefaultPortalVersion();
		} else
			return super.getDefaultProperty(propertyName);
	}

	/**
	 * Intercepts server selection so that choosing a server by id or by name reloads every
	 * connection property from that server.
	 */
	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		if (propertyName.equals(SERVER_NAME)) {
			// A name that matches no valid server gives a null id, which is still written as
			// SERVER_ID and passed to getServerConfiguration.
			String serverId = convertNameToID((String) propertyValue);
			super.setProperty(SERVER_ID, serverId);
			getServerConfiguration(serverId);
			// The name itself is never handed to super.doSetProperty; only SERVER_ID is written,
			// and getDefaultProperty can derive a name from it.
			return false;
		}
		if (propertyName.equals(SERVER_ID)){
			// Loads the server's configuration before super.doSetProperty below stores the id.
			getServerConfiguration((String)propertyValue);			
		}
		return super.doSetProperty(propertyName, propertyValue);
	}
	
	/**
	 * Resets each connection property to an empty string, zero or false, except SHARED_COPY, which
	 * starts true, so a server with no active transfer data reads as a shared-directory copy.
	 * SERVER_ID, SERVER_NAME and WPS_VERSION are left as they are.
	 */
	void initServerConfiguration(){
		setProperty(PortalServerDataModel.WPS_HOST_NAME, ""); //$NON-NLS-1$
		setIntProperty(PortalServerDataModel.WPS_HOST_PORT, 0);
		setProperty(PortalServerDataModel.WPS_CONTEXT_ROOT, ""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.WPS_USER_ID, ""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.WPS_PASSWORD, ""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.WPS_DEFAULT_HOME,""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.WPS_PERSONALIZED_HOME,""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.WPS_INSTALL_LOCATION,""); //$NON-NLS-1$
		setBooleanProperty(PortalServerDataModel.FTP_COPY, false);
		setBooleanProperty(PortalServerDataModel.SHARED_COPY, true);
		setProperty(PortalServerDataModel.SHARED_DIRECTORY_NAME, "");//$NON-NLS-1$
		setProperty(PortalServerDataModel.SHARED_PROPS_DIRECTORY_NAME, "");//$NON-NLS-1$
		setIntProperty(PortalServerDataModel.FTP_CONNECTION_TIMEOUT, 0);
		setProperty(PortalServerDataModel.FTP_USER_ID, ""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.FTP_PASSWORD, ""); //$NON-NLS-1$
		setBooleanProperty(PortalServerDataModel.FTP_PASV_MODE, false);
		setProperty(PortalServerDataModel.FTP_DIRECTORY_NAME, ""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.FTP_PROPS_DIRECTORY_NAME, ""); //$NON-NLS-1$
		setBooleanProperty(PortalServerDataModel.FTP_FIREWALL, false);
		setIntProperty(PortalServerDataModel.FTP_FIREWALL_TYPE, 0);
		setProperty(PortalServerDataModel.FTP_FIREWALL_HOST_NAME, ""); //$NON-NLS-1$
		setIntProperty(PortalServerDataModel.FTP_FIREWALL_HOST_PORT, 0);
		setProperty(PortalServerDataModel.FTP_FIREWALL_USER_ID, ""); //$NON-NLS-1$
		setProperty(PortalServerDataModel.FTP_FIREWALL_PASSWORD, ""); //$NON-NLS-1$
		setBooleanProperty(PortalServerDataModel.FTP_FIREWALL_SAVE_PASSWORD, false);
		setBooleanProperty(PortalServerDataModel.FTP_FIREWALL_SOCKS, false);
		setProperty(PortalServerDataModel.FTP_FIREWALL_SOCKS_HOST_NAME, ""); //$NON-NLS-1$
		setIntProperty(PortalServerDataModel.FTP_FIREWALL_SOCKS_HOST_PORT, 0);
	}

	/**
	 * Fills the connection properties from the server with the given id. The reset comes first so
	 * that values from a previously selected server do not survive when the new server lacks a
	 * delegate, WPS info or connection data. Each later block only overwrites what it finds.
	 */
	void getServerConfiguration(String id){
		initServerConfiguration();
		IServer server = ServerCore.getResourceManager().getServer(id);
		if (server != null){
			IServerDelegate delegate = server.getDelegate();
			// Host, HTTP port and target version come from the server delegate only when it is an
			// IWPRemoteServer. Otherwise host and port keep their reset values, and WPS_VERSION
			// keeps whatever it held before.
			if ( delegate != null && (delegate instanceof IWPRemoteServer) ) {
				IWPRemoteServer remoteServer = (IWPRemoteServer)delegate;
				setProperty(PortalServerDataModel.WPS_HOST_NAME, remoteServer.getHostname());
				setIntProperty(PortalServerDataModel.WPS_HOST_PORT, 
					remoteServer.getHttpPort());
				setProperty(PortalServerDataModel.WPS_VERSION, remoteServer.getWpsTargetVersion());
			}
			IServerConfiguration serverConfiguration = server.getServerConfiguration();
			if ((serverConfiguration != null)  
					&& (serverConfiguration.getDelegate() != null) 
					&& (serverConfiguration.getDelegate() instanceof IWPRemoteServerConfiguration)){
				IWPRemoteServerConfiguration remoteServerConfiguration = (IWPRemoteServerConfiguration)serverConfiguration.getDelegate();
				WPSInfo info = remoteServerConfiguration.getWpsInfo();
				// Context root, admin credentials, home pages and install location are read only
				// when the configuration delegate is an IWPRemoteServerConfiguration with non-null
				// WPSInfo. Otherwise they stay empty.
				if (info != null){
					setProperty(PortalServerDataModel.WPS_CONTEXT_ROOT, info.getPortalBaseURI());
					setProperty(PortalServerDataModel.WPS_USER_ID,info.getAdminId());
					setProperty(PortalServerDataModel.WPS_PASSWORD,info.getAdminPassword());
					setProperty(PortalServerDataModel.WPS_DEFAULT_HOME,info.getPortalHomePage());
					setProperty(PortalServerDataModel.WPS_PERSONALIZED_HOME,info.getPortalPersonalizedHomePage());
					setProperty(PortalServerDataModel.WPS_INSTALL_LOCATION,info.getPortalInstallLocation());
				}
			}			
			// The server delegate is checked again here to reach its RFT connection data. A
			// delegate of another type leaves all transfer properties at their reset values.
			if ((server != null	) && (server.getDelegate() != null) && (server.getDelegate() instanceof IWPRemoteServer)) {  
				IWPRemoteServer remoteServer = (IWPRemoteServer)server.getDelegate();
				PortalRFTConnectionData connectionData = remoteServer.getPortalRFTConnectionData();
				if (connectionData != null) {
					// Only the active connection data is read. Its runtime type picks FTP or
					// shared-directory copy, and in each branch the two copy flags are set
					// opposite to each other.
					IConnectionData activeConnectionData = connectionData.getActiveConnectionData();
					if (activeConnectionData != null) {
						if (activeConnectionData instanceof PortalFTPConnectionData) {
							PortalFTPConnectionData ftpActiveConnectionData = (PortalFTPConnectionData) activeConnectionData;
																																							
							// Example: an active PortalFTPConnectionData makes FTP_COPY true and
							// SHARED_COPY false, overriding the reset defaults of false and true.
							setBooleanProperty(FTP_COPY, true);
							setBooleanProperty(SHARED_COPY, false);
							
							setIntProperty(FTP_CONNECTION_TIMEOUT,ftpActiveConnectionData.getConnectTimeout());
							setProperty(FTP_USER_ID,ftpActiveConnectionData.getUserLogin());					
							// The value from getEncryptedUserPasswd is passed through
							// PasswordUtil.passwordDecode, so FTP_PASSWORD holds the decoded form.
							// FTP_FIREWALL_PASSWORD, by contrast, is copied as returned.
							setProperty(FTP_PASSWORD,PasswordUtil.passwordDecode(ftpActiveConnectionData.getEncryptedUserPasswd()));
							setBooleanProperty(FTP_PASV_MODE,ftpActiveConnectionData.getIsPassiveMode());
							setProperty(FTP_DIRECTORY_NAME,ftpActiveConnectionData.getTargetDir());
							setProperty(FTP_PROPS_DIRECTORY_NAME,ftpActiveConnectionData.getPropsDir());
							setBooleanProperty(FTP_FIREWALL,ftpActiveConnectionData.getIsUseFirewall());
									
							FtpFirewall ftpFirewall  = ftpActiveConnectionData.getFirewallData();
							
							// Firewall fields are filled only when firewall data exists, even if
							// FTP_FIREWALL was just set false. Without that data they keep their
							// reset values.
							if (ftpFirewall != null) {
								setIntProperty(FTP_FIREWALL_TYPE,ftpFirewall.getType());
								setProperty(FTP_FIREWALL_HOST_NAME,ftpFirewall.getHostname());
								setIntProperty(FTP_FIREWALL_HOST_PORT,ftpFirewall.getPort());
								setProperty(FTP_FIREWALL_USER_ID,ftpFirewall.getUserID());
								setProperty(FTP_FIREWALL_PASSWORD,ftpFirewall.getPassword());
								setBooleanProperty(FTP_FIREWALL_SAVE_PASSWORD,ftpFirewall.getSavePassword());
								setBooleanProperty(FTP_FIREWALL_SOCKS,ftpFirewall.getUseSocks());
								setProperty(FTP_FIREWALL_SOCKS_HOST_NAME,ftpFirewall.getSocksHostName());
								setIntProperty(FTP_FIREWALL_SOCKS_HOST_PORT,ftpFirewall.getSocksPort());
							}
						}
						else
						  if (activeConnectionData instanceof PortalCopyConnectionData) {
						  	PortalCopyConnectionData copyActiveConnectionData = (PortalCopyConnectionData) activeConnectionData;
						  	setBooleanProperty(SHARED_COPY,true);
						  	setBooleanProperty(FTP_COPY,false);
						  	setProperty(SHARED_DIRECTORY_NAME,copyActiveConnectionData.getTargetDir());
						  	setProperty(SHARED_PROPS_DIRECTORY_NAME,copyActiveConnectionData.getPropsDir());
						  }
					}
				}
			}
		}
	}

	/**
	 * Only SERVER_ID has its own check; every other property uses the superclass validation.
	 */
	protected IStatus doValidateProperty(String propertyName) {
		if (propertyName.equals(SERVER_ID)) {
			return validateServer();
		} else
			return super.doValidateProperty(propertyName);
	}

	/**
	 * Valid values come from the same cached server list, so the id and name arrays line up index
	 * by index. Other properties have no list.
	 */
	protected Object[] doGetValidPropertyValues(String propertyName) {
		if (propertyName.equals(SERVER_ID)) {
			return getValidServerIds();
		} else if (propertyName.equals(SERVER_NAME)) {
			return getValidServerNames();
		} else
			return null; // no list of valid values for the other properties
	}

	/**
	 * No operation is tied to this model; it only carries the selection and its settings.
	 */
	public WTPOperation getDefaultOperation() {
		return null;
	}

	/**
	 * The getters below read the stored properties directly. They reflect the last
	 * getServerConfiguration load or any later edit made through setProperty.
	 */
	public String getPortalServerServerId(){
		return getStringProperty(SERVER_ID);
	}
	
	public String getPortalServerServerName(){
		return getStringProperty(SERVER_NAME);
	}
	
	public String getPortalServerWpsVersion(){
		return getStringProperty(WPS_VERSION);
	}
		
	public String getPortalServerWpsHostName(){
		return getStringProperty(WPS_HOST_NAME);
	}

	public int getPortalServerWpsHostPort(){
		return getIntProperty(WPS_HOST_PORT);
	}

	public String getPortalServerWpsContextRoot(){
		return getStringProperty(WPS_CONTEXT_ROOT);
	}

	public String getPortalServerWpsUserId(){
		return getStringProperty(WPS_USER_ID);
	}
	
	public String getPortalServerWpsPassword(){
		return getStringProperty(WPS_PASSWORD);
	}
	
	public String getPortalServerWpsDefaultHome(){
		return getStringProperty(WPS_DEFAULT_HOME);
	}
	
	public String getPortalServerWpsPersonalizedHome(){
		return getStringProperty(WPS_PERSONALIZED_HOME);
	}


	public String getPortalServerWpsInstallLocation(){
		return getStringProperty(WPS_INSTALL_LOCATION);
	}
		
	public boolean isPortalServerFtpCopy(){
		return getBooleanProperty(FTP_COPY);
	}

	public int getPortalServerFtpConnectionTimeout(){
		return getIntProperty(FTP_CONNECTION_TIMEOUT);
	}
	
	public String getPortalServerFtpUserId(){
		return getStringProperty(FTP_USER_ID);
	}
	
	/**
	 * Returns the FTP password in the decoded form written by getServerConfiguration.
	 */
	public String getPortalServerFtpPassword(){
		return getStringProperty(FTP_PASSWORD);
	}
	
	public boolean isPortalServerFtpPasvMode(){
		return getBooleanProperty(FTP_PASV_MODE);
	}
	
	public String getPortalServerFtpDirectoryName(){
		return getStringProperty(FTP_DIRECTORY_NAME);
	}
	
	public String getPortalServerFtpPropsDirectoryName(){
		return getStringProperty(FTP_PROPS_DIRECTORY_NAME);
	}
	
	public boolean isPortalServerFtpFirewall(){
		return getBooleanProperty(FTP_FIREWALL);
	}
	
	public int getPortalServerFtpFirewallType(){
		return getIntProperty(FTP_FIREWALL_TYPE);
	}
	
	public String getPortalServerFtpFirewallHostName(){
		return getStringProperty(FTP_FIREWALL_HOST_NAME);
	}
	
	public int getPortalServerFtpFirewallHostPort(){
		return getIntProperty(FTP_FIREWALL_HOST_PORT);
	}
	
	public String getPortalServerFtpFirewallUserId(){
		return getStringProperty(FTP_FIREWALL_USER_ID);
	}
	
	public String getPortalServerFtpFirewallPassword(){
		return getStringProperty(FTP_FIREWALL_PASSWORD);
	}
	
	public boolean isPortalServerFtpFirewallSavePassword(){
		return getBooleanProperty(FTP_FIREWALL_SAVE_PASSWORD);
	}
	
	public boolean isPortalServerFtpFirewallSocks(){
		return getBooleanProperty(FTP_FIREWALL_SOCKS);
	}
	
	public String getPortalServerFtpFirewallSocksHostName(){
		return getStringProperty(FTP_FIREWALL_SOCKS_HOST_NAME);
	}
	
	public int getPortalServerFtpFirewallSocksHostPort(){
		return getIntProperty(FTP_FIREWALL_SOCKS_HOST_PORT);
	}
  
	public boolean isPortalServerSharedCopy(){
		return getBooleanProperty(SHARED_COPY);
	}
	
	public String getPortalServerSharedDirectoryName(){
		return getStringProperty(SHARED_DIRECTORY_NAME);
	}

	public String getPortalServerSharedPropsDirectoryName(){
		return getStringProperty(SHARED_PROPS_DIRECTORY_NAME);
	}
	
	
	/**
	 * Looks the server up in ServerCore by the current SERVER_ID, without checking that it is one
	 * of the valid portal servers.
	 */
	public IServer getServer() {
		String serverInstanceId = (String) getProperty(SERVER_ID);
		return ServerCore.getResourceManager().getServer(serverInstanceId);
		
	}

	/**
	 * Picks the first valid server in ServerCore's order and also stores its id as SERVER_ID.
	 * Returns null when there is no valid server.
	 */
	private Object getDefaultServerID() {
		List list = getValidServers();
		if (!list.isEmpty()) {
			IServer server = (IServer) list.get(0);
			if (server != null) {
				setProperty(PortalServerDataModel.SERVER_ID, server.getId());
				return server.getId();
			}
		}
		return null;
	}

	/**
	 * Maps an id to a display name: the matching valid server, else the first valid server, else a
	 * localized message used when no server exists.
	 */
	private String convertIdToName(String serverInstanceId) {
		IServer selectedServer = getServerByID(serverInstanceId);
		if (selectedServer == null && validServers != null
				&& !validServers.isEmpty())
			selectedServer = (IServer) validServers.get(0);
		if (selectedServer != null)
			return selectedServer.getName();
		else
			return Messages.getString("_UI_PortalServerDataModel.0"); //$NON-NLS-1$
	}

	/**
	 * Returns the id of the first valid server with exactly this name, or null if none matches.
	 * With duplicate names, the earlier server in the list wins.
	 */
	private String convertNameToID(String name) {
		IServer server = getServerByLabel(name);
		return server != null ? server.getId() : null;
	}

	private IServer getServerByLabel(String name) {
		List list = getValidServers();
		for (int i = 0; i < list.size(); i++) {
			IServer candidate = (IServer) list.get(i);
			if (name.equals(candidate.getName())) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * Searches the cached valid servers in order for an exact id match and returns null when none
	 * is found.
	 */
	private IServer getServerByID(String id) {
		List list = getValidServers();
		for (int i = 0; i < list.size(); i++) {
			IServer candidate = (IServer) list.get(i);
			if (id.equals(candidate.getId())) {
				return candidate;
			}
		}
		return null;

	}

	/**
	 * Builds the names in list order. It returns an empty array, never null, when there are no
	 * valid servers.
	 */
	private String[] getValidServerNames() {
		List list = getValidServers();
		String[] result = null;
		if (!list.isEmpty()) {
			result = new String[list.size()];
			for (int i = 0; i < validServers.size(); i++) {
				IServer server = (IServer) validServers.get(i);
				result[i] = server.getName();
			}
		} else {
			result = new String[0];
		}
		return result;
	}

	/**
	 * Same shape as getValidServerNames but collects ids, so both arrays share one order.
	 */
	private String[] getValidServerIds() {
		List list = getValidServers();
		String[] result = null;
		if (!list.isEmpty()) {
			result = new String[list.size()];
			for (int i = 0; i < validServers.size(); i++) {
				IServer server = (IServer) validServers.get(i);
				result[i] = server.getId();
			}
		} else {
			result = new String[0];
		}
		return result;
	}

	/**
	 * Lazily caches the result of getServers. An empty result is not kept: the field goes back to
	 * null, so the next call queries ServerCore again, and callers get the immutable
	 * Collections.EMPTY_LIST. For example, if no portal server exists at first, one created later
	 * shows up on the next call without resetValidServers. A non-empty list stays cached until
	 * resetValidServers clears it.
	 */
	private List getValidServers() {
		if (validServers == null) {
			validServers = getServers();
		}
		if (validServers != null && validServers.isEmpty()) {
			validServers = null;
		}
		if (validServers == null)
			return Collections.EMPTY_LIST;
		return validServers;
	}

	/**
	 * Returns a new list of the servers whose type id fully matches the pattern below. It keeps
	 * ServerCore's order and skips null servers, types and ids.
	 */
	public static List getServers() {
		List all = ServerCore.getResourceManager().getServers();
		List list = new ArrayList(all.size());
		for (Object element : all) {
			IServer resource = (IServer) element;		
			if (resource != null) {
				IServerType serverType = resource.getServerType();
				if (serverType != null) {
					String id = serverType.getId();
					if (id != null) {
						// matches requires the whole id to fit, so the trailing .* accepts any
						// suffix after the deploy segment. The version part is a v followed by one
						// or more digits, so v5 and v61 both pass, while a bare v does not.
						if (id.matches("com\\.ibm\\.websphere\\.portal\\.v[0-9]+\\.server\\.deploy.*"))   //$NON-NLS-1$
							list.add(resource);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Gives a warning, not an error, when there are no valid servers or when SERVER_ID resolves to
	 * no server in ServerCore. Otherwise it returns OK_STATUS.
	 */
	private IStatus validateServer() {
		if (getValidServers().isEmpty())
			return new Status(IStatus.WARNING,
					"com.ibm.etools.portal.serverattach.v5", 0, Messages.getString("_UI_PortalServerDataModel.1"), null);  //$NON-NLS-1$//$NON-NLS-2$
		else if (getServer() == null)
			return new Status(IStatus.WARNING,
					"com.ibm.etools.portal.serverattach.v5", 0, Messages.getString("_UI_PortalServerDataModel.2"), null);  //$NON-NLS-1$//$NON-NLS-2$

		return OK_STATUS;
	}

	/**
	 * Drops the cache so the next lookup rereads the servers from ServerCore, for example after
	 * servers are added or removed.
	 */
	public void resetValidServers() {
		validServers = null;
	}
	
	
	/**
	 * True when either the shared or the FTP properties directory is non-blank after trimming. For
	 * example, three spaces count as unset, as do the empty strings written by
	 * initServerConfiguration.
	 */
	public boolean isLibraryDeployLocationSet(){
		return ( !(getStringProperty(SHARED_PROPS_DIRECTORY_NAME).trim().equals("")) ||
			     !(getStringProperty(FTP_PROPS_DIRECTORY_NAME).trim().equals("")) );
	}
}
