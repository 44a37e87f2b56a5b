/*
 * Talks to one WSRP producer, learning its four service endpoints either by reading the WSDL or
 * from given addresses. For each remote call it builds a new PortalWSRPOperation bound to itself
 * and the shared consumer environment. Description and registration calls pass through two helpers
 * that report invalid URLs, missing responses and faults to a lazily created fault handler. A
 * supplied descriptor provides the configured handle and properties, so it must be set before
 * registering for those values to be used.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.wsrp.connection.PortalRegistrationResponse;
import com.ibm.etools.portal.internal.wsrp.connection.PortalServiceDescriptionResponse;
import com.ibm.etools.portal.internal.wsrp.connection.PortalWSRPOperation;
import com.ibm.etools.portal.internal.wsrp.types.Property;
import com.ibm.etools.portal.internal.wsrp.types.RegistrationContext;
import com.ibm.etools.portal.internal.wsrp.types.RegistrationData;
import com.ibm.etools.portal.internal.wsrp.types.ReturnAny;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.wsdl.WSDLException;

public class ProducerImpl implements Producer {

	private String wsdlUrl;
	private WSDLConnection connection;
	private String serviceDescriptionServiceAddress;
	private String registrationServiceAddress;
	private String portletManagementServiceAddress;
	private String markupServiceAddress;
	/**
	 * Source of the configured handle and properties. It may stay null, in which case both read as
	 * null.
	 */
	private WSRPProducerDescriptor fProducerDesc;
	/**
	 * Set by each register call that gets a response, and preferred over the configured handle by
	 * getRegistrationHandle.
	 */
	private RegistrationContext fRegistrationContext;
	/**
	 * Created on the first reported problem and reused afterwards.
	 */
	private WSRPFaultHandler fFaultHandler;
	/**
	 * Properties derived from the service description just before automatic registration. Once
	 * set, they take the place of the descriptor's map in getRegistrationProperties.
	 */
	private Property[] fRegProperties;

	/**
	 * Create a wsrp producer from a url wsdl.
	 * @param wsdlUrl a fully qualified URL
	 * @throws WSDLException
	 */
	public ProducerImpl( String wsdlUrl ) throws WSDLException {
		this.wsdlUrl = wsdlUrl;
		// Reads the WSDL right away, so a bad or unreachable URL fails construction with a
		// WSDLException.
		connect( );
	}

	/**
	 * Create a producer from known service addresses without reading the WSDL.
	 */
	public ProducerImpl( String wsdlUrl, String serviceDescriptionServiceAddress, String registrationServiceAddress,
			String markupServiceAddress, String portletManagementServiceAddress ) {
		this.wsdlUrl = wsdlUrl;
		// No WSDL is read, and any address may be null. A null registration address turns
		// registration off.
		setSoapAdress( serviceDescriptionServiceAddress, registrationServiceAddress, markupServiceAddress,
				portletManagementServiceAddress );
	}

	private void connect( ) throws WSDLException {
		connection = new WSDLConnection( );
		connection.connect( wsdlUrl );
		// Uses a new connection each time, and the four addresses found replace whatever was set
		// before.
		setSoapAdress( connection.getServiceDescriptionServiceAddress( ), connection.getRegistrationServiceAddress( ),
				connection.getMarkupServiceAddress( ), connection.getPortletManagementServiceAddress( ) );
	}

	private void setSoapAdress( String serviceDescriptionServiceAddress, String registrationServiceAddress,
			String markupServiceAddress, String portletManagementServiceAddress ) {
		this.serviceDescriptionServiceAddress = serviceDescriptionServiceAddress;
		this.registrationServiceAddress = registrationServiceAddress;
		this.markupServiceAddress = markupServiceAddress;
		this.portletManagementServiceAddress = portletManagementServiceAddress;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#getWsdlEndpoint()
	 */
	@Override
	public String getWsdlEndpoint( ) {
		return this.wsdlUrl;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#getServiceDescriptionInterfaceEndpoint()
	 */
	@Override
	public String getServiceDescriptionInterfaceEndpoint( ) {
		return this.serviceDescriptionServiceAddress;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#getRegistrationInterfaceEndpoint()
	 */
	@Override
	public String getRegistrationInterfaceEndpoint( ) {
		return this.registrationServiceAddress;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#getMarkupInterfaceEndpoint()
	 */
	@Override
	public String getMarkupInterfaceEndpoint( ) {
		return this.markupServiceAddress;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#getPortletManagementInterfaceEndpoint()
	 */
	@Override
	public String getPortletManagementInterfaceEndpoint( ) {
		return this.portletManagementServiceAddress;
	}

	@Override
	public String[] getDesiredLocales( ) {
		String[] result = (String[]) null;
		String displayLocale = PortalPlugin.getDefault( ).getUILocaleString( );
		// English is always listed first. A non-English UI locale such as "de_DE" yields {"en",
		// "de_DE"}, while "en_US" yields just {"en"}.
		if ( !displayLocale.startsWith( "en" ) ) { //$NON-NLS-1$
			result = new String[2];
			result[0] = "en"; //$NON-NLS-1$
			result[1] = displayLocale;
		}
		if ( result == null ) {
			result = new String[] { "en" }; //$NON-NLS-1$
		}
		return result;
	}

	/*
	 * Validate the registration endpoint URL and apply proxy settings for it.
	 */
	private void initRegistrationInterface( ) throws MalformedURLException {
		// Building the URL checks the endpoint's syntax. A MalformedURLException goes back to the
		// helper that reports it as an invalid URL.
		URL url = new URL( getRegistrationInterfaceEndpoint( ) );
		setProxies( url );

	}

	/*
	 * Validate the service description endpoint URL and apply proxy settings for it.
	 */
	private void initServiceDescriptionInterface( ) throws MalformedURLException {
		URL url = new URL( getServiceDescriptionInterfaceEndpoint( ) );
		setProxies( url );
	}

	private void setProxies( URL url ) {
		// No proxy configuration is applied.
	}

	@Override
	public void setWSRPProducerDescriptor( WSRPProducerDescriptor desc ) {
		this.fProducerDesc = desc;
	}

	private String getRegistrationHandleFromConfiguration( ) {
		return fProducerDesc != null ? fProducerDesc.getRegistrationHandle( ) : null;
	}

	@Override
	public Property[] getRegistrationProperties( ) {
		// Prefers the properties prepared for the last automatic registration; otherwise it
		// converts the descriptor's map, which is null when no descriptor is set.
		if ( fRegProperties != null ) {
			return fRegProperties;
		}
		return getRegistrationPropertiesFromConfiguration( );
	}

	public Property[] getRegistrationPropertiesFromConfiguration( ) {
		Map regProperties = fProducerDesc != null ? fProducerDesc.getRegistrationProperties( ) : null;
		return WSRPUtil.convertRegistraitonPropertiesToTypeArray( regProperties );
	}

	/**
	 * @return ServiceDescription unless an error or fault occurs
	 */
	@Override
	public ServiceDescription getServiceDescription( ) {
		return getServiceDescription( true );
	}

	/**
	 * @return PortalServiceDescriptionResponse, or null if the endpoint is invalid or gives no response
	 */
	private PortalServiceDescriptionResponse handleServiceDescriptionResponse( ) {
		PortalServiceDescriptionResponse serviceDescResponse = null;
		try {
			// Three cases return null. A malformed endpoint is logged and reported; an empty
			// endpoint produces no response object and is not reported; and a response without
			// content is reported as unreachable.
			serviceDescResponse = getServiceDescriptionResponse( );
		} catch ( MalformedURLException e ) {
			PortalEditorPlugin.getDefault( ).log( e );
			if ( fFaultHandler == null ) {
				fFaultHandler = new WSRPFaultHandlerImpl( );
			}
			fFaultHandler.handleInvalidURL( getServiceDescriptionInterfaceEndpoint( ) );
			return null;
		}
		if ( serviceDescResponse == null ) {
			return null;
		}
		if ( !serviceDescResponse.existsResponse( ) ) {
			if ( fFaultHandler == null ) {
				fFaultHandler = new WSRPFaultHandlerImpl( );
			}
			fFaultHandler.handleCannotGetResponse( getServiceDescriptionInterfaceEndpoint( ) );
			return null;
		} else {
			// A fault is reported, but the response is still returned, so the caller reads
			// whatever description it carries.
			if ( serviceDescResponse.isFault( ) ) {
				if ( fFaultHandler == null ) {
					fFaultHandler = new WSRPFaultHandlerImpl( );
				}
				fFaultHandler.handleServiceDescriptionFault( serviceDescResponse.getFault( ) );
			}
		}
		return serviceDescResponse;
	}

	/**
	 * @return PortalRegistrationResponse, or null if the endpoint is invalid or gives no response
	 */
	private PortalRegistrationResponse useRegistrationService( String operationName ) {
		PortalRegistrationResponse registrationResponse = null;
		try {
			// Follows the same path as service descriptions for the named registration operation.
			// An absent or empty registration endpoint yields null with nothing reported.
			registrationResponse = getRegistrationResponse( operationName );
		} catch ( MalformedURLException e ) {
			PortalEditorPlugin.getDefault( ).log( e );
			if ( fFaultHandler == null ) {
				fFaultHandler = new WSRPFaultHandlerImpl( );
			}
			fFaultHandler.handleInvalidURL( getRegistrationInterfaceEndpoint( ) );
			return null;
		}
		if ( registrationResponse == null ) {
			return null;
		}
		if ( !registrationResponse.existsResponse( ) ) {
			if ( fFaultHandler == null ) {
				fFaultHandler = new WSRPFaultHandlerImpl( );
			}
			fFaultHandler.handleCannotGetResponse( getRegistrationInterfaceEndpoint( ) );
			return null;
		} else {
			if ( registrationResponse.isFault( ) ) {
				if ( fFaultHandler == null ) {
					fFaultHandler = new WSRPFaultHandlerImpl( );
				}
				fFaultHandler.handleRegistrationFault( registrationResponse.getFault( ) );
			}
		}
		return registrationResponse;
	}

	/**
	 * @return RegistrationContext, or null if an error or fault occurs
	 */
	@Override
	public RegistrationContext register( RegistrationData registrationData ) {
		// The operation name selects the registration call. Only a non-null response overwrites
		// the stored context, so a failed call keeps the previous one.
		PortalRegistrationResponse registrationResponse = useRegistrationService( "WSRPRegistrationService" ); //$NON-NLS-1$
		if ( registrationResponse == null ) {
			return null;
		}
		fRegistrationContext = registrationResponse.getRegistrationContext( );
		return fRegistrationContext;
	}

	/**
	 * Get a ServiceDescription from the back end and attempt registration if necessary.
	 * 
	 * @param doRegistration
	 * @return the service description, or null if it cannot be retrieved.
	 */
	@Override
	public ServiceDescription getServiceDescription( boolean doRegistration ) {
		PortalServiceDescriptionResponse serviceDescResponse = handleServiceDescriptionResponse( );
		if ( serviceDescResponse == null ) {
			return null;
		}

		ServiceDescription serviceDesc = serviceDescResponse.getServiceDescription( );
		if ( serviceDesc == null ) {
			return null;
		}
		// Returns the first description unchanged when it does not need registration, when a
		// non-empty handle is configured, or when doRegistration is false. Only otherwise does it
		// register.
		if ( !serviceDesc.isRequiresRegistration( ) ) {
			return serviceDesc;
		} else {
			// Auto register protocols.
			String handle = getRegistrationHandleFromConfiguration( );
			if ( ( handle != null ) && ( handle.length( ) > 0 ) ) {
				return serviceDesc; // Have registered, so return the serviceDesc.
			} else {
				if ( !doRegistration ) {
					return serviceDesc; // Registration disabled, return the serviceDesc anyway.
				} else {
					if ( fProducerDesc != null ) {
						// Stored here so that getRegistrationProperties returns these values from
						// now on instead of the descriptor's map.
						fRegProperties = fProducerDesc.getRegistrationProperties( serviceDesc );
					}
					// Example: register returns null, deregister then yields a ReturnAny, and the
					// second register succeeds, so the description is fetched again and that new
					// one is returned. If both attempts fail, the first description is returned.
					RegistrationContext registrationContext = register( null );
					if ( registrationContext == null ) {
						registrationContext = reregister( );
						if ( registrationContext == null ) {
							return serviceDesc;
						}
					}
					// If this second fetch gives no response, the first description is used. A
					// response without a description yields null.
					serviceDescResponse = handleServiceDescriptionResponse( );
					if (serviceDescResponse == null) {
						return serviceDesc;
					}
					serviceDesc = serviceDescResponse.getServiceDescription( );
					return serviceDesc;
				}
			}
		}
	}

	private RegistrationContext reregister( ) {
		// Register is retried only when deregistration produced a non-null result. A failed
		// deregistration ends the attempt with null.
		ReturnAny any = deregister( );
		if ( any != null ) {
			return register( null );
		}
		return null;
	}

	/**
	 * @return a response from the WSRP producer or null if a problem occurs
	 * @throws MalformedURLException
	 */
	private PortalServiceDescriptionResponse getServiceDescriptionResponse( ) throws MalformedURLException {
		String sdUrl = getServiceDescriptionInterfaceEndpoint( );
		// An absent or empty endpoint yields null before any URL check or remote call.
		if ( sdUrl == null || sdUrl.length( ) == 0 ) {
			return null;
		}

		initServiceDescriptionInterface( );
		ConsumerCapabilities consumerEnv = ConsumerEnvironmentImpl.getInstance( );
		PortalWSRPOperation operation = new PortalWSRPOperation( this, consumerEnv );

		return operation.getServiceDescriptionResponse( );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#getServiceDescription(com.ibm.etools.portal.internal.wsrp.types.RegistrationContext,
	 *      java.lang.String[])
	 */
	@Override
	public ServiceDescription getServiceDescription( RegistrationContext aRegRcontext, String[] desiredLocales ) {
		return null;
	}

	/**
	 * @return PortalRegistrationResponse
	 * @throws MalformedURLException
	 */
	private PortalRegistrationResponse getRegistrationResponse( String operationName ) throws MalformedURLException {
		if ( !supportsRegistration( ) ) {
			return null;
		}
		// supportsRegistration accepts an empty string, so emptiness is checked separately here.
		String sdUrl = getRegistrationInterfaceEndpoint( );
		if ( sdUrl == null || sdUrl.length( ) == 0 ) {
			return null;
		}

		initRegistrationInterface( );
		ConsumerCapabilities consumerEnv = ConsumerEnvironmentImpl.getInstance( );
		PortalWSRPOperation operation = new PortalWSRPOperation( this, consumerEnv );

		return operation.getRegistrationResponse( operationName );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portal.internal.wsrp.Producer#supportsRegistration()
	 */
	@Override
	public boolean supportsRegistration( ) {
		// True for any non-null registration endpoint, including an empty one.
		if ( getRegistrationInterfaceEndpoint( ) != null ) {
			return true;
		}
		return false;
	}

	@Override
	public ReturnAny deregister( ) {
		// Returns null when the call fails or gets no response. Otherwise it returns the
		// response's ReturnAny, which reregister treats as success when non-null.
		PortalRegistrationResponse registrationResponse = useRegistrationService( "WSRPDeregistrationService" ); //$NON-NLS-1$
		if ( registrationResponse == null ) {
			return null;
		}
		return registrationResponse.getReturnAny( );
	}

	@Override
	public RegistrationContext getRegistrationContext( ) {
		return fRegistrationContext;
	}

	@Override
	public String getRegistrationHandle( ) {
		// The handle from the last registration response wins. Otherwise it falls back to the
		// descriptor's configured handle, or null when no descriptor is set.
		if ( fRegistrationContext != null ) {
			return fRegistrationContext.getRegistrationHandle( );
		}
		return getRegistrationHandleFromConfiguration( );
	}
}
