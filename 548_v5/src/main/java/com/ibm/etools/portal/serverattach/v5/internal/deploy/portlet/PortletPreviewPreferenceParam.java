package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

/**
 * Helper class that defines and operates on specialized parameter object
 * that stores the preference settings used by the preview action.
 */
public class PortletPreviewPreferenceParam {
      
	/**
	 * Every field starts at its Java default until the full constructor or the setters are used.
	 */
	private boolean initialized;
	private String  hostAddress;
	private Integer portNum;
	private String  baseURI;
	private String  defaultPage;
	private int     version;
    private boolean securityEnabled;
    private boolean anonymousUserAccess;  
	private boolean separatePage;
	private String  adminUserID;
	private String  adminPassword;
	private String  loginUserID;
	private String  loginPassword;
	private String  placeName;
	private String  ordinal;

	/**
	 * Constructs an initialized preference parameter.
	 */
	PortletPreviewPreferenceParam( boolean isInitialized,
								   String hostAddress,
								   Integer portNum,
								   String baseURI,
								   String defaultPage,
								   int version,
								   boolean securityEnabled,
								   String adminUserID,
								   String adminPassword,
								   String loginUserID,
								   String loginPassword,
								   String placeName,
								   String ordinal,
								   boolean anonymousUserAccess,
								   boolean separatePage ) {
		// Every value passes through its setter, so any checks added to a setter also apply here.
		setInitialized( isInitialized );
		setHostAddress( hostAddress );
		setPortNum( portNum );
		setBaseURI( baseURI );
		setDefaultPage( defaultPage );
		setVersion( version );
		setSecurityEnabled( securityEnabled );
		setAdminUserID( adminUserID );
		setAdminPassword( adminPassword );
		setLoginUserID( loginUserID );
		setLoginPassword( loginPassword );
		setPlaceName( placeName );
		setOrdinal( ordinal );
		setIsUseAnonymousUserAccess( anonymousUserAccess );
		setIsUseSeparatePage( separatePage );
	}

	/**
	 * Creates an empty parameter object.
	 */
	PortletPreviewPreferenceParam() {
		// This constructor leaves all fields at their Java defaults, which matches the state after
		// clear().
		super();
	}
	
	/**
	 * Returns the whether or not the object has been initialized.
	 * @return Returns a boolean that corresponds to whether or not the object has been initialized.  
	 */
	public boolean getInitialized() {
		return initialized;
	}
	
	/**
	 * Sets whether or not the object has been initialized.
	 * @param isInitialized boolean
	 */
	public void setInitialized( boolean isInitialized ) {
		this.initialized = isInitialized;
	}
	
	/**
	 * Returns the host address.
	 * @return Returns a String that corresponds to the host address.
	 */
	public String getHostAddress() {
		return hostAddress;
	}
	
	/**
	 * Sets the host address.
	 * @param hostAddress String
	 */
	public void setHostAddress( String hostAddress ) {
		this.hostAddress = hostAddress;
	}
	
	/**
	 * Returns the port number.
	 * @return Returns an Integer that corresponds to the port number.
	 */
	public Integer getPortNum() {
		return portNum;
	}

	/**
	 * Sets the port number.
	 * @param portNum Integer
	 */
	public void setPortNum( Integer portNum ) {
		this.portNum = portNum;
	}
	
	/**
	 * Returns the URI, where WPS is installed.
	 * @return Returns a String that corresponds to the URI, where WPS is installed.
	 */
	public String getBaseURI() {
		return baseURI;
	}
	
	/**
	 * Sets the URI, where WPS is installed.
	 * @param baseURI string
	 */
	public void setBaseURI( String baseURI ) {
		this.baseURI = baseURI;
	}
	
	/**
	 * Returns the default page path.
	 * @return Returns the default page path.
	 */	
	public String getDefaultPage() {
		return defaultPage;
	}

	/**
	 * Sets the default page path.
	 * @param defaultPage string
	 */
	public void setDefaultPage( String defaultPage ) {
		this.defaultPage = defaultPage;
	}
	
	/**
	 * Returns the major WPS version preference.
	 * @return Returns a int that corresponds to the major WPS version.
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Sets the major WPS version preference.
	 * @param version int
	 */
	public void setVersion( int version ) {
		this.version = version;
	}
	
	/**
	 * Returns whether or not security is enabled.
	 * @return Returns a boolean that corresponds to whether or not security is enabled.
	 */	 
	public boolean getSecurityEnabled() {
		return this.securityEnabled;
	}
	
	/**
	 * Sets whether or not security is enabled.
	 * @param securityEnabled boolean
	 */
	public void setSecurityEnabled( boolean securityEnabled ) {
		this.securityEnabled = securityEnabled;	
	}
	
	/**
	 * Returns whether or not to use anonymous user access.
	 * @return Returns a boolean that corresponds to whether or not to use anonymous user access.
	 */
	public boolean getIsUseAnonymousUserAccess() {
	    return this.anonymousUserAccess;
	}	    
	
	/**
	 * Sets whether or not to use anonymous user access.
	 * @param anonymousUserAccess boolean
	 */
	public void setIsUseAnonymousUserAccess( boolean anonymousUserAccess ) {
	    this.anonymousUserAccess = anonymousUserAccess;
	}
	
	/**
	 * Returns whether or not the content will be displayed on a separate page.
	 * @return Returns a boolean that corresponds to whether or not the content will be displayed on a separate page.
	 */	
    public boolean getIsUseSeparatePage() {
        return separatePage;
    }
    
	/**
	 * Sets whether or not the content will be displayed on a separate page.
	 * @param separatePage boolean
	 */	
    public void setIsUseSeparatePage(boolean separatePage) {
        this.separatePage = separatePage;
    }
	/**
	 * Returns the WPS admin user name preference setting.
	 * @return Returns a String that corresponds to the WPS admin user name preference setting.
	 */
	public String getAdminUserID() {
		return adminUserID;
	}
	
	/**
	 * Sets the WPS admin user name preference setting.
	 * @param adminUserID String
	 */
	public void setAdminUserID( String adminUserID ) {
		this.adminUserID = adminUserID;
	}
	
	/**
	 * Returns the WPS admin password preference settings.
	 * @return Returns the WPS admin password preference settings.
	 */
	public String getAdminPassword() {
		return adminPassword;
	}
	
	/**
	 * Sets the WPS admin password preference settings.
	 * @param adminPassword String
	 */
	public void setAdminPassword( String adminPassword ) {
		this.adminPassword = adminPassword;
	}
	
	/**
	 * Returns the WPS user name used during preview preference settings.
	 * @return Returns the WPS user name used during preview preference settings.
	 */
	public String getLoginUserID() {
		return loginUserID;
	}
	
	/**
	 * Sets the WPS user name used during preview preference settings.
	 * @param loginUserID String
	 */
	public void setLoginUserID( String loginUserID ) {
		this.loginUserID = loginUserID;
	}
	
	/**
	 * Returns the password used for the WPS use name during preview preference settings.
	 * @return Returns a String that corresponds to the password used for the WPS use name during preview preference settings.
	 */
	public String getLoginPassword() {
		return loginPassword;
	}
	
	/**
	 * Sets the password used for the WPS use name during preview preference settings.
	 * @param loginPassword String
	 */
	public void setLoginPassword( String loginPassword ) {
		this.loginPassword = loginPassword;
	}
	
	/**
	 * Returns the portlet placement name preference settings.
	 * @return Returns a String that corresponds to the portlet placement name preference settings.
	 */
	public String getPlaceName() {
		return placeName;
	}
	
	/**
	 * Sets the portlet placement name preference settings.
	 * @param placeName String
	 */
	public void setPlaceName( String placeName ) {
		this.placeName = placeName;
	}
	
	/**
	 * Returns the portlet ordinal preference setting.
	 * @return Returns a String that corresponds to the portlet ordinal preference setting.
	 */
	public String getOrdinal() {
		return ordinal;
	}
	
	/**
	 * Sets the portlet ordinal preference settings.
	 * @param ordinal String
	 */
	public void setOrdinal( String ordinal ) {
		this.ordinal = ordinal;
	}
	
	/**
	 * Resets all parameters to their empty values.
	 */
	public void clear() {
		// Clearing sets initialized to false, so callers must fill in every value again before
		// using the object.
		setInitialized( false );
		setHostAddress( null );
		setPortNum( null );
		setBaseURI( null );
		setDefaultPage( null );
		// A version of 0 matches none of the WPS_PREF_VERSION codes, which start at 0x01.
		setVersion( 0 );
		setSecurityEnabled( false );
	    setAdminUserID( null );
	    setAdminPassword( null );
	    setLoginUserID( null );
	    setLoginPassword( null );
	    setPlaceName( null );
	    setOrdinal( null );
	    setIsUseAnonymousUserAccess( false );
	    setIsUseSeparatePage( false );
	}

}
