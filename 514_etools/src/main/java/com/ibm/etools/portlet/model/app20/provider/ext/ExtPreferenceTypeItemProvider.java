/*
 * Adapts portlet preference elements, labelling each by its name and editing that name through a
 * property descriptor instead of a tree child. The descriptor list is built once, on first
 * request. hasChildren excludes the name element, so a preference with nothing else beneath it
 * shows as a leaf.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.provider.PreferenceTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtPreferenceTypeItemProvider extends PreferenceTypeItemProvider{

	/**
	 * This constructs an instance from a factory.
	 */
	public ExtPreferenceTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A preference named "theme" is labelled "theme"; with no name element, or with a name
		// whose value is null, the label is "<name>".
		final String defaultText = "<name>";
		String label = defaultText;
		PreferenceType pt = (PreferenceType)object;
		NameType name = pt.getName();
		if( name != null ){
			label = name.getValue() != null?name.getValue():defaultText;
		}
		return label != null ? label: defaultText;
	}
	
	
	/**
	 * The display name and the description reuse the init-param name resource key, with the
	 * preference type label in the description. The list must already exist, as
	 * getPropertyDescriptors ensures.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPreferenceType_Name(), JSRPortlet20Package.eINSTANCE.getNameType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_InitParamType_name_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_InitParamType_name_feature", "_UI_PreferenceType_type"),
								JSRPortlet20Package.eINSTANCE.getNameType_Value(),
								true, 
								null)));
	}

	// This function returns the property descriptors for the adapted class.
	@Override
	public List getPropertyDescriptors(Object object) {
		// Super creates the list before the name descriptor is appended; later calls return the
		// cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	@SuppressWarnings("unchecked")
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		c.remove(((PreferenceType)object).getName());
		return !c.isEmpty();
	}

}
