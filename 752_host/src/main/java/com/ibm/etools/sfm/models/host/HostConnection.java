/*
 * An EMF model of one host terminal connection: endpoint, session, code page, timeout and SSL or
 * client-certificate settings, plus a description and extra name/value parameters. Most scalar
 * features come in get, set, unset and isSet groups. The *_DEFAULT constants give the values those
 * features report before anything is set. toProperties and cloneHostConnection export or copy a
 * whole connection.
 */
package com.ibm.etools.sfm.models.host;

import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

public interface HostConnection extends EObject {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Defaults are compile-time constants, so any class that reads them keeps its own copy and
	 * needs recompiling if one changes.
	 */
	public static final String CODE_PAGE_DEFAULT = "037";  //$NON-NLS-1$
	public static final CodePageKey CODE_PAGE_KEY_DEFAULT = CodePageKey.KEY_US_LITERAL;
	/**
	 * parseInt runs once when the interface is initialised: "0" yields a timeout default of 0 and,
	 * below, "23" yields a port default of 23.
	 */
	public static final int CONNECTION_TIMEOUT_DEFAULT = Integer.parseInt("0");  //$NON-NLS-1$
	public static final String HOST_DEFAULT = "";  //$NON-NLS-1$
	public static final String LU_NAME_DEFAULT = "";  //$NON-NLS-1$
	public static final int PORT_DEFAULT = Integer.parseInt("23");  //$NON-NLS-1$
	public static final String SCREEN_SIZE_DEFAULT = "24x80";  //$NON-NLS-1$
	public static final String SESSION_NAME_DEFAULT = "";  //$NON-NLS-1$
	public static final String SESSION_TYPE_DEFAULT = "3270E";  //$NON-NLS-1$
	public static final boolean SSL_DEFAULT = false;
	public static final String SSL_CERTIFICATE_URL_DEFAULT = "";  //$NON-NLS-1$
	public static final boolean SSO_ENABLED_DEFAULT = false;
	public static final String WORKSTATION_ID_DEFAULT = "";  //$NON-NLS-1$

	public String getCodePage();
	
	public void setCodePage(String value);

	public CodePageKey getCodePageKey();
	
	public void setCodePageKey(CodePageKey value);

	/**
	 * For an unsettable feature, unset clears the explicit value and isSet reports whether one was
	 * stored. This lets a value equal to the default be told apart from a value that was never
	 * given.
	 */
	public void unsetCodePageKey();

	public boolean isSetCodePageKey();

	public int getConnectionTimeout();
	
	public void setConnectionTimeout(int value);

	public void unsetConnectionTimeout();

	public boolean isSetConnectionTimeout();

	/**
	 * Host, code page, screen size, session name and session type have no unset or isSet pair, so
	 * they can only be overwritten, not cleared.
	 */
	public String getHost();
	
	public void setHost(String value);

	public String getLUName();
	
	public void setLUName(String value);

	public void unsetLUName();

	public boolean isSetLUName();

	public int getPort();
	
	public void setPort(int value);

	public void unsetPort();

	public boolean isSetPort();

	public String getScreenSize();
	
	public void setScreenSize(String value);

	public SecurityProtocol getSecurityProtocol();
	
	public void setSecurityProtocol(SecurityProtocol value);

	public void unsetSecurityProtocol();

	public boolean isSetSecurityProtocol();

	public String getSessionName();
	
	public void setSessionName(String value);

	public String getSessionType();
	
	public void setSessionType(String value);

	public boolean isSSL();

	public void setSSL(boolean value);

	public void unsetSSL();

	public boolean isSetSSL();

	public boolean isSsoEnabled();

	public void setSsoEnabled(boolean value);

	public void unsetSsoEnabled();

	public boolean isSetSsoEnabled();

	public boolean isValidateServerName();

	public void setValidateServerName(boolean value);

	public void unsetValidateServerName();

	public boolean isSetValidateServerName();

	public String getWorkstationID();
	
	public void setWorkstationID(String value);

	public void unsetWorkstationID();

	public boolean isSetWorkstationID();

	public Description getDescription();

	public void setDescription(Description value);

	public OtherParameters getOtherParameters();

	public void setOtherParameters(OtherParameters value);

	public boolean isClientAuthentication() ;

	public void setClientAuthentication(boolean value);

	public void unsetClientAuthentication();

	public boolean isSetClientAuthentication();
	
	public String getClientCertificateLocation();
	
	public void setClientCertificateLocation(String value);
	
	public void unsetClientCertificateLocation();
	
	public boolean isSetClientCertificateLocation();
	
	public String getClientCertificatePassword();
	
	public void setClientCertificatePassword(String value);
	
	public void unsetClientCertificatePassword();
	
	public boolean isSetClientCertificatePassword();

	/**
	 * Server certificate location and custom CA use have only setters here; HostPackage exposes
	 * their attributes at feature IDs 19 and 20.
	 */
	public void setServerCertificateLocation(String value);

	public void setUseCustomCACertificate(boolean value);

	/**
	 * Flattens this connection into a java.util.Properties for the given group name.
	 */
	public Properties toProperties(String groupName);
	
	public HostConnection cloneHostConnection();

}
