package com.ibm.etools.sca.internal.ws.ui.extensibility;

/**
 * This class represents a contribution to the SCA WSDL URL extension point.
 * 
 */
public class SCAWSDLURLExtensibilityDescriptor {

	/**
	 * Stays null only if the constructor was given null; the constructor never checks for it.
	 */
	private IWSDLURLProvider provider = null;
	
	/**
	 * Constructor for SCAWSDLURLExtensibilityDescriptor
	 */
	public SCAWSDLURLExtensibilityDescriptor(IWSDLURLProvider provider) {
		super();
		this.provider =  provider;
	}	

	/**
	 * @return IWSDLURLProvider
	 */
	public IWSDLURLProvider getServerInfoProvider(){
		return provider;
	}
}
