package com.ibm.etools.portlet.wizard.internal.ext;

import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.RegistryReader;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Model for the configuration element of a portlet feature creation
 * extension.
 * <p>
 * <b>The classes in this package are not part of an exposed API. </b>
 * </p>
 */
public class PortletCreationExtensionElement extends AbstractExtensionElement {

	public static final String ATTR_TYPE_ID = "typeId"; //$NON-NLS-1$

	public static final String ATTR_SUPPORTS = "supports"; //$NON-NLS-1$

	public static final String ATTR_ALLOW_SUBCLASS = "allow-subclass"; //$NON-NLS-1$

	private PortletTypeExtensionDataModelProvider modelProvider;

	public PortletCreationExtensionElement(IConfigurationElement configElement) {
		super(configElement);
	}
	/**
	 * Return the name of the type id attribute
	 */
	protected String getIdAttributeName() {
		return ATTR_TYPE_ID;
	}

	
	/**
	 * Return true if supports argument api
	 * 
	 * @param apiId
	 */
	public boolean supportsAPI(String apiId) {
		String supportedAPI = getSupportedAPI();
		if (supportedAPI == null)
			return false;
		// The attribute is matched as a substring, so "*" matches every API and a list such as
		// "a,b" matches "a" and "b"; an apiId that is part of a longer id also matches.
		if (supportedAPI.equals("*")) //$NON-NLS-1$
			return true;
		if (supportedAPI.indexOf(apiId) >= 0)
			return true;
		return false;
	}

	/**
	 * Returns the typeId of this wizard fragment.
	 * 
	 * @return the typeId of this wizard fragment
	 */
	public String getTypeId() {
		return configElement.getAttribute(ATTR_TYPE_ID);
	}

	/**
	 * Returns the supported API of this wizard fragment. If the supported API
	 * is "*", it supports all portlet APIs.
	 * 
	 * @return the supported portlet API of this extension
	 */
	public String getSupportedAPI() {
		return configElement.getAttribute(ATTR_SUPPORTS);
	}

	/**
	 * Returns a boolean indicates whether this extension allows sub classing.
	 * 
	 * @return true to allow subclassing
	 */
	public boolean allowSubclass() {
		// A missing attribute means subclassing is allowed, while any value other than "true"
		// (case ignored) means it is not.
		String value = configElement.getAttribute(ATTR_ALLOW_SUBCLASS);
		if (value == null) 
			return true;
		else 
			return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Returns the {@link PortletTypeExtensionDataModelProvider}
	 */
	public PortletTypeExtensionDataModelProvider getModelProvider() {
		// The provider class is created on first call and cached; if creation leaves the slot
		// null, creation is tried again on the next call.
		if (modelProvider == null) {
			PortletTypeExtensionDataModelProvider[] provider = new PortletTypeExtensionDataModelProvider[1];
			RegistryReader.createClass(configElement, provider,
					"providerClass"); //$NON-NLS-1$
			modelProvider = provider[0];
		}
		return modelProvider;
	}
}
