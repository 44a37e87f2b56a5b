/*
 * Extension element for a portlet API contribution, identified by its apiId attribute and able to
 * create the data model provider class it names.
 */
package com.ibm.etools.portlet.wizard.internal.ext;

import com.ibm.etools.portlet.wizard.RegistryReader;

import org.eclipse.core.runtime.IConfigurationElement;

public class PortletAPIExtensionElement extends AbstractExtensionElement {

	public static final String ATTR_API_ID = "apiId"; //$NON-NLS-1$
	private PortletAPIExtensionDataModelProvider modelProvider;
    
	public PortletAPIExtensionElement( IConfigurationElement configElement ) {
		super( configElement );
	}

	public String getApiId(){
		return configElement.getAttribute( ATTR_API_ID );
	}
	
	public PortletAPIExtensionDataModelProvider getModelProvider(){
		// Created once through RegistryReader, which fills the one-element array from the
		// providerClass attribute; a null result is retried on the next call.
		if( modelProvider == null ){
			PortletAPIExtensionDataModelProvider[] provider = new PortletAPIExtensionDataModelProvider[1];
			RegistryReader.createClass( configElement, provider, ATTR_PROVIDER_CLASS );
			modelProvider = provider[0];
		}
		return modelProvider;
	}

	@Override
	protected String getIdAttributeName() {
		return ATTR_API_ID;
	}
}
