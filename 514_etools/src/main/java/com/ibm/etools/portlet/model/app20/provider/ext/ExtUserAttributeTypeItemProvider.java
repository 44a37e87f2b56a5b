/*
 * Adapts user attribute elements, labelling each with its name in brackets. The name element is
 * edited through a decorated property descriptor built on first request. hasChildren excludes that
 * element when it decides whether the node expands.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.provider.UserAttributeTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtUserAttributeTypeItemProvider extends UserAttributeTypeItemProvider {

	public ExtUserAttributeTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	
	@Override
	public String getText(Object object) {
		String label;
		UserAttributeType userAttr = (UserAttributeType)object;
		NameType name = userAttr.getName();
		// Only a missing name element drops the bracketed part; a name element with a null value
		// still produces brackets around the text "null", through string concatenation.
		if( name != null )
			label = getString("_UI_UserAttributeType_type") + " " + getString("_UI_Bracket_1_B") + name.getValue() + getString("_UI_Bracket_1_E"); //$NON-NLS-2$ //$NON-NLS-3$
		else
			label = getString("_UI_UserAttributeType_type");
		return label;
	}


	/**
	 * Reuses the init-param name resource key for the display name, with the user attribute type
	 * label in the description; it depends on the list created in getPropertyDescriptors.
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getUserAttributeType_Name(), JSRPortlet20Package.eINSTANCE.getNameType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_InitParamType_name_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_InitParamType_name_feature", "_UI_UserAttributeType_type"),
								JSRPortlet20Package.eINSTANCE.getNameType_Value(),
								true, 
								null)));
	}

	// This function returns the property descriptors for the adapted class.
	@Override
	public List getPropertyDescriptors(Object object) {
		// Super must create the list before the append; later calls skip both steps and return the
		// cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			// add nameType property
			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	@SuppressWarnings("unchecked")
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// The name is a property, so it does not make the node expandable.
		c.remove(((UserAttributeType)object).getName());
		return !c.isEmpty();
	}
	

}
