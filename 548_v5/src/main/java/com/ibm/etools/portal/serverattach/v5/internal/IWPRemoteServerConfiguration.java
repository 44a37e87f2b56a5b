package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

/**
 * Supplies the credentials, URLs and options used when attaching to a portal.
 */
public interface IWPRemoteServerConfiguration {
	String getAdminId();
	String getAdminPassword();
	String getLoginId();
	String getLoginPassword();
	String getPortalHomePage();
	String getPortalBaseURI();
	
	/**
	 * Returns the ordinal of the place containing the Portal we're attaching to.
	 */
	public String getPlaceOrdinal();
	
	/**
	 * Returns the name of the place containing the Portal we're attaching to.
	 */
	public String getPlaceName();
	
	/**
	 * Return true if user wants to use WebSphere Security
	 */
	public boolean getIsUseWebSphereSecurity();
	
	/**
	 * Reports whether anonymous user access is selected, alongside the WebSphere security option.
	 */
	public boolean getIsUseAnonymousUserAccess(); 
	
	/**
	 * Return true if user wants to use separate pages
	 */
	public boolean getIsUseSeparatePage();	
	
	public WPSInfo getWpsInfo(); 
	
}
