/*
 * Reads a WSRP producer's WSDL and records the SOAP address of each of its four services, keyed by
 * port name. After connect, the address getters return what was found, and a service with no
 * matching port keeps a null address. Port names default to the standard WSRP service names and
 * can be changed through setters. Those setters affect only a later call to connect.
 */
package com.ibm.etools.portal.internal.wsrp;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class WSDLConnection {

	/**
	 * The default port names equal the service names in WSRPConstants. Each name pairs with the
	 * address field declared after it.
	 */
	private String serviceDescriptionPortName = "WSRPServiceDescriptionService"; //$NON-NLS-1$
	private String serviceDescriptionServiceAddress;
	private String registrationPortName = "WSRPRegistrationService"; //$NON-NLS-1$
	private String registrationServiceAddress;
	private String markupPortName = "WSRPBaseService"; //$NON-NLS-1$
	private String markupServiceAddress;
	private String portletManagementPortName = "WSRPPortletManagementService"; //$NON-NLS-1$
	private String portletManagementServiceAddress;


	/**
	 * Reads with WSDL4J. If the plain read fails, it is retried with an empty context URI, and the
	 * last failure is rethrown to the caller.
	 */
	public void connect( String wsdlUrl ) throws WSDLException {

		//Create a factory instance
		WSDLFactory factory = WSDLFactory.newInstance( );

		//Use the factory instance to create a WSDL reader
		WSDLReader reader = factory.newWSDLReader( );

		//Read the WSDL file via the URI that was passed in
		Definition def = null;
		try{
			def = reader.readWSDL( wsdlUrl );
		} catch ( WSDLException e ) {
			try {
				def = reader.readWSDL( wsdlUrl, "" ); //$NON-NLS-1$
			} catch ( WSDLException e1 ) {
				try {
					def = reader.readWSDL( wsdlUrl, "" ); //$NON-NLS-1$
				} catch ( WSDLException ex1 ) {
					throw ex1;
				}
			}
		}
		// Walks every port of every service and looks only at SOAP address elements. A later port
		// with the same name overwrites an earlier address.
		Map services = def.getServices( );
		Collection s = services.values( );
		Iterator sIte =  s.iterator( );
		while ( sIte.hasNext( ) ) {
			Service service = (Service) sIte.next( );
			Map ports = service.getPorts( );
			Collection p = ports.values( );
			Iterator pIte =  p.iterator( );
			while ( pIte.hasNext( ) ) {
				Port port = (Port)pIte.next( );
				String portName = port.getName( );
				List extElements = port.getExtensibilityElements( );
				Iterator eIte =  extElements.iterator( );
				while ( eIte.hasNext( ) ) {
					Object ext = eIte.next( );
					if ( ext instanceof SOAPAddress ) {
						// Any port whose name matches none of the first three is taken as the
						// portlet management port. For example, a port named "Foo" with a SOAP
						// address sets portletManagementServiceAddress.
						if ( portName.equals( serviceDescriptionPortName ) ) {
							serviceDescriptionServiceAddress = ( (SOAPAddress)ext ).getLocationURI( );
						} else if ( portName.equals( registrationPortName ) ) {
							registrationServiceAddress = ( (SOAPAddress)ext ).getLocationURI( );
						} else if ( portName.equals( markupPortName ) ) {
							markupServiceAddress = ( (SOAPAddress)ext ).getLocationURI( );
						} else {
							portletManagementServiceAddress = ( (SOAPAddress)ext ).getLocationURI( );
						}
					}
				}
			}
		}
	}

	/**
	 * @return the markupPortName
	 */
	public String getMarkupPortName( ) {
		return markupPortName;
	}

	/**
	 * @param markupPortName the markupPortName to set
	 */
	public void setMarkupPortName( String markupPortName ) {
		this.markupPortName = markupPortName;
	}

	/**
	 * @return the portletManagementPortName
	 */
	public String getPortletManagementPortName( ) {
		return portletManagementPortName;
	}

	/**
	 * @param portletManagementPortName the portletManagementPortName to set
	 */
	public void setPortletManagementPortName( String portletManagementPortName ) {
		this.portletManagementPortName = portletManagementPortName;
	}

	/**
	 * @return the registrationPortName
	 */
	public String getRegistrationPortName( ) {
		return registrationPortName;
	}

	/**
	 * @param registrationPortName the registrationPortName to set
	 */
	public void setRegistrationPortName( String registrationPortName ) {
		this.registrationPortName = registrationPortName;
	}

	/**
	 * @return the serviceDescriptionPortName
	 */
	public String getServiceDescriptionPortName( ) {
		return serviceDescriptionPortName;
	}

	/**
	 * @param serviceDescriptionPortName the serviceDescriptionPortName to set
	 */
	public void setServiceDescriptionPortName( String serviceDescriptionPortName ) {
		this.serviceDescriptionPortName = serviceDescriptionPortName;
	}

	/**
	 * @return the markupServiceAddress
	 */
	public String getMarkupServiceAddress( ) {
		// Null until connect finds a matching port with a SOAP address.
		return markupServiceAddress;
	}

	/**
	 * @return the portletManagementServiceAddress
	 */
	public String getPortletManagementServiceAddress( ) {
		return portletManagementServiceAddress;
	}

	/**
	 * @return the registrationServiceAddress
	 */
	public String getRegistrationServiceAddress( ) {
		return registrationServiceAddress;
	}

	/**
	 * @return the serviceDescriptionServiceAddress
	 */
	public String getServiceDescriptionServiceAddress( ) {
		return serviceDescriptionServiceAddress;
	}

	public static void main( String[] args ) {
		WSDLConnection connection = new WSDLConnection( );
		try {
			connection.connect( "http://wsrp-producer.example:9081/wps/wsdl/wsrp_service.wsdl" ); //$NON-NLS-1$
			connection.toString( );
		} catch ( WSDLException e ) {
		}
	}
}
