package com.ibm.etools.portal.internal.wsrp;

/**
 * Consumer-side settings that describe this consumer to a WSRP producer. Getters return the values
 * last set, and implementations here keep the arrays as given.
 */
public interface ConsumerCapabilities {
    /**
     * Get the Consumer Agent described in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @return the Consumer Agent
     */
    public String getConsumerAgent( );
    

    /**
     * Get the Consumer Agent description in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @return true if the Consumer supports RFC 2616
     */
    public boolean isMethodGetSupported( );

    /**
     * Get the Consumer Name described in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @return the Consumer Name
     */
    public String getConsumerName( );
    
    /**
     * Set the Consumer Agent described in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @param agent the Consumer Agent
     */
    public void setConsumerAgent( String agent );

    /**
     * Set the Consumer Agent description in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @param isGetMethodSupported true if the Consumer supports RFC 2616
     */
    public void setIsMethodGetSupported( boolean isGetMethodSupported );

    /**
     * Set the Consumer Name described in section 5.1<P>
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @param consumerName the Consumer Name
     */
    public void setConsumerName( String consumerName );

    /**
     * The list of portlet modes described in section 6.2.1.2 <b>supported </b> by consumer and available to producers
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @return the supported modes supported
     */
    public String[] getSupportedModes( );

    /**
     * Set the list of portlet modes described in section 6.2.1.2 <b>supported</b> by consumer and available to producers
     *  * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @param supportedModes
     */
    public void setSupportedModes( String[] supportedModes );

    /**
     * The list of portlet states defined in section 6.2.1.3 <b>supported</b> by consumer and available to producers
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @return the supported window states
     */
    public String[] getSupportedWindowStates( );

    /**
     * Set the list of portlet states defined in section 6.2.1.3 <b>supported</b> by consumer and available to producers
     * WSRP specifications (v1.0 with errata 1.1):<br>
     * http://www.oasis-open.org/committees/download.php/11896/oasis-200304-wsrp-specification-1.0.pdf
     * 
     * @param supportedStates
     */
    public void setSupportedWindowStates( String[] supportedStates );
}
