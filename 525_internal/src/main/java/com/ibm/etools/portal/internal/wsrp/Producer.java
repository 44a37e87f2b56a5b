/*
 * Contract for a remote WSRP producer as the tooling sees it: the WSDL location and the four
 * service endpoints, fetching the service description, registering and deregistering. It also
 * covers the registration handle, properties, locales and context used in those calls. A supplied
 * descriptor provides the configured registration values.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.wsrp.types.Property;
import com.ibm.etools.portal.internal.wsrp.types.RegistrationContext;
import com.ibm.etools.portal.internal.wsrp.types.RegistrationData;
import com.ibm.etools.portal.internal.wsrp.types.ReturnAny;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

public interface Producer {
    public String getWsdlEndpoint( );

    public String getServiceDescriptionInterfaceEndpoint( );

    public String getRegistrationInterfaceEndpoint( );

    public ServiceDescription getServiceDescription( );

    /**
     * The flag says whether a description that requires registration may trigger registration on
     * the way.
     */
    public ServiceDescription getServiceDescription( boolean doRegistration );

    public ServiceDescription getServiceDescription( RegistrationContext aRegRcontext, String[] desiredLocales );

    public RegistrationContext register( RegistrationData registrationData );

    public ReturnAny deregister( );

    public boolean supportsRegistration( );

    public String getPortletManagementInterfaceEndpoint( );

    public String getMarkupInterfaceEndpoint( );

	public void setWSRPProducerDescriptor( WSRPProducerDescriptor desc );

	public String getRegistrationHandle( );

	public Property[] getRegistrationProperties( );

	public String[] getDesiredLocales( );
	
	public RegistrationContext getRegistrationContext( );
}
