package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portlet.model.app10.provider.App10ItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

/**
 * This is the factory that is used to provide the interfaces needed to support Viewers.
 */
public class Portlet10ItemProviderAdapterFactory extends App10ItemProviderAdapterFactory 	
{
	/**
	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.CustomPortletModeType}.
	 */
	public Adapter createCustomPortletModeTypeAdapter() 
	{
		// A provider is created on the first request and then reused, which keeps one stateful
		// provider per type, including its cached descriptor list.
		if (customPortletModeTypeItemProvider == null) {
			customPortletModeTypeItemProvider = new ExtCustomPortletModeTypeItemProvider(this);
		}
	
		return customPortletModeTypeItemProvider;
	}	
	
	/**
	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.CustomWindowStateType}.
	 */
	public Adapter createCustomWindowStateTypeAdapter() 
	{
		if (customWindowStateTypeItemProvider == null) {
			customWindowStateTypeItemProvider = new ExtCustomWindowStateTypeItemProvider(this);
		}
	
		return customWindowStateTypeItemProvider;
	}		
	
	/**
	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.UserAttributeType}.
	 */
	public Adapter createUserAttributeTypeAdapter() {
		if (userAttributeTypeItemProvider == null) {
			// This uses the Ext provider so that the name is edited inline and hidden from the
			// children shown in the tree.
			userAttributeTypeItemProvider = new ExtUserAttributeTypeItemProvider(this);
		}
		return userAttributeTypeItemProvider;
	}
	
	/**
	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.PortletNameType}.
	 */
	public Adapter createPortletNameTypeAdapter() {
		if (portletNameTypeItemProvider == null) {
			portletNameTypeItemProvider = new ExtPortletNameTypeItemProvider(this);
		}
		return portletNameTypeItemProvider;
	}
	
	/**
	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.PortletType}.
	 */
	public Adapter createPortletTypeAdapter() {
		if (portletTypeItemProvider == null) {
			portletTypeItemProvider = new ExtPortletTypeItemProvider(this);
		}
		return portletTypeItemProvider;
	}
	
	
	/**
	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.SecurityRoleRefType}.
	 */
	public Adapter createSecurityRoleRefTypeAdapter() {
		if (securityRoleRefTypeItemProvider == null) {
			// This provider shows the role link as a property and omits it from the children in
			// the tree.
			securityRoleRefTypeItemProvider = new ExtSecurityRoleRefTypeItemProvider(this);
		}
		return securityRoleRefTypeItemProvider;
	}		

	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.InitParamType}.
	 */
	public Adapter createInitParamTypeAdapter() {
		if (initParamTypeItemProvider == null) {
			initParamTypeItemProvider = new ExtInitParamTypeItemProvider(this);
		}
		return initParamTypeItemProvider;
	}	
	
	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.SupportsType}.
	 */
	public Adapter createSupportsTypeAdapter() {
		if (supportsTypeItemProvider == null) {
			// This provider edits the mime type inline and leaves it out of the tree's children.
			supportsTypeItemProvider = new ExtSupportsTypeItemProvider(this);
		}
		return supportsTypeItemProvider;
	}	
	
	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.PreferenceType}.
	 */
	public Adapter createPreferenceTypeAdapter() {
		if (preferenceTypeItemProvider == null) {
			preferenceTypeItemProvider = new ExtPreferenceTypeItemProvider(this);
		}
		return preferenceTypeItemProvider;
	}

	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.PortletPreferencesType}.
	 */
	public Adapter createPortletPreferencesTypeAdapter() {
		if (portletPreferencesTypeItemProvider == null) {
			portletPreferencesTypeItemProvider = new ExtPortletPreferencesTypeItemProvider(this);
		}
		return portletPreferencesTypeItemProvider;
	}

	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.PortletInfoType}.
	 */
	public Adapter createPortletInfoTypeAdapter() {
		if (portletInfoTypeItemProvider == null) {
			portletInfoTypeItemProvider = new ExtPortletInfoTypeItemProvider(this);
		}
		return portletInfoTypeItemProvider;
	}

	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.DescriptionType}.
	 */
	public Adapter createDescriptionTypeAdapter() {
		if (descriptionTypeItemProvider == null) {
			descriptionTypeItemProvider = new ExtDescriptionTypeItemProvider(this);
		}
		return descriptionTypeItemProvider;
	}

	/**
  	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.DisplayNameType}.
	 */
	public Adapter createDisplayNameTypeAdapter() {
		if (displayNameTypeItemProvider == null) {
			displayNameTypeItemProvider = new ExtDisplayNameTypeItemProvider(this);
		}
		return displayNameTypeItemProvider;
	}
	
	/**
	 * Same lazy single instance as the other create methods. It supplies the placeholder label
	 * used for empty values.
	 */
	public Adapter createValueTypeAdapter() {
		if (valueTypeItemProvider == null) {
			valueTypeItemProvider = new ExtValueTypeItemProvider(this);
		}
		return valueTypeItemProvider;
	}	

 	/**
 	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.UserDataConstraintType}.
 	 */
	 public Adapter createUserDataConstraintTypeAdapter() {
		if (userDataConstraintTypeItemProvider == null) {
			userDataConstraintTypeItemProvider = new ExtUserDataConstraintTypeItemProvider(this);
		}
		return userDataConstraintTypeItemProvider;
	}
	 
 	/**
 	 * This creates an adapter for a {@link com.ibm.etools.portal.model.app10.SupportedLocaleType}.
 	 */
	 public Adapter createSupportedLocaleTypeAdapter() {
		if (supportedLocaleTypeItemProvider == null) {
			supportedLocaleTypeItemProvider = new ExtSupportedLocaleTypeItemProvider(this);
		}
		return supportedLocaleTypeItemProvider;
	}
}
