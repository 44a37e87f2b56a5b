package com.ibm.etools.portal.internal.wsrp;

/**
 * Mutable holder for the consumer capabilities. Arrays are stored and returned by reference, so a
 * caller that changes a returned array changes the stored state.
 */
public abstract class GenericConsumerEnvironment implements ConsumerCapabilities {

	private String consumerAgent;
	private String consumerName;
	private String[] supportedModes;
	private String[] supportedWindowStates;
	/**
	 * The consumer environment sets this to null, and null is a valid value.
	 */
	private String[] userScopes;
	private String[] customUserProfile;
	private boolean isMethodGetSupported;

	/**
	 * @return Returns the userScopes.
	 */
	public String[] getUserScopes() {
		return userScopes;
	}

	/**
	 * @param userScopes The userScopes to set.
	 */
	public void setUserScopes(String[] userScopes) {
		this.userScopes = userScopes;
	}

	/**
	 * @return Returns the customUserProfile.
	 */
	public String[] getCustomUserProfileData() {
		return customUserProfile;
	}

	/**
	 * @param customProfiles The customUserProfile to set.
	 */
	public void setCustomUserProfileData(String[] customProfiles) {
		this.customUserProfile = customProfiles;
	}

	/**
	 * Get the Consumer Agent described in section 5.1<P>
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @return the Consumer Agent
	 */
    @Override
    public String getConsumerAgent() {
        return this.consumerAgent;
    }

    /**
     * Set the Consumer Agent described in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @param name the Consumer Agent
     */
    @Override
    public void setConsumerAgent( String name ) {
        this.consumerAgent = name;

    }

    /**
	 * Get the Consumer Agent description in section 5.1<P>
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @return true if the Consumer supports RFC 2616
	 */
	@Override
	public boolean isMethodGetSupported( )
	{
	    return this.isMethodGetSupported;
	}
	
	/**
	 * Set the Consumer Agent description in section 5.1<P>
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @param methodGetSupported true if the Consumer supports RFC 2616
	 */
	@Override
	public void setIsMethodGetSupported( boolean methodGetSupported )
	{
		this.isMethodGetSupported = methodGetSupported;
	}

	/**
	 * Get the Consumer Name described in section 5.1<P>
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @return the Consumer Name
	 */
	@Override
	public String getConsumerName( )
	{
	    return this.consumerName;
	}
	
	/**
	 * Set the Consumer Name described in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @param consumerName the Consumer Name
	 */
	@Override
	public void setConsumerName( String consumerName )
	{
		this.consumerName = consumerName;
	}

	/**
	 * Get the list of portlet modes described in section 6.2.1.2 <b>supported </b>
	 * by consumer and available to producers
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @return the supported modes supported
	 */
	@Override
	public String[] getSupportedModes( )
	{
	    return supportedModes;
	}

	/**
	 * Set the list of portlet modes described in section 6.2.1.2
	 * <b>supported</b> by consumer and available to producers
	 * * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @param supportedModes
	 */
	@Override
	public void setSupportedModes( String[] supportedModes )
	{
		this.supportedModes = supportedModes;
	}

	/**
	 * Get the list of portlet states defined in section 6.2.1.3 <b>supported</b>
	 * by consumer and available to producers
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @return the supported window states
	 */
	@Override
	public String[] getSupportedWindowStates( )
	{
	    return supportedWindowStates;
	}

	/**
	 * Set the list of portlet states defined in section 6.2.1.3 <b>supported</b>
	 * by consumer and available to producers
	 * WSRP specifications (v1.0 with errata 1.1):<br>
	 * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
	 * 
	 * @param supportedStates
	 */
	@Override
	public void setSupportedWindowStates( String[] supportedStates )
	{
		this.supportedWindowStates = supportedStates;
	}

}
