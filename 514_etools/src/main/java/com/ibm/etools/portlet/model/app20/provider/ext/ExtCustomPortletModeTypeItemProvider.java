/*
 * Supplies the label, the property descriptors and the child check for custom portlet mode
 * entries. The label names the type and, when a portlet mode is set, adds its value in brackets. A
 * decorated descriptor for the portlet mode, which edits the mode's value string, is added once
 * after the inherited descriptors. The child check ignores the portlet mode itself.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.provider.CustomPortletModeTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtCustomPortletModeTypeItemProvider extends CustomPortletModeTypeItemProvider {

	/**
	 * Constructor
	 * 
	 * @param adapterFactory AdapterFactory
	 */
	public ExtCustomPortletModeTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Return the text of CustomPortletModeType
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		CustomPortletModeType cmode = (CustomPortletModeType)object;
		PortletModeType mode = cmode.getPortletMode();
		// Example: the mode value "config" gives the type label, a space, the opening bracket
		// string, "config", then the closing bracket string. With no mode, only the type label is
		// returned. Wrapping a constant key in a StringBuilder yields the same key.
		return mode != null 
		? new StringBuilder(String.valueOf(getString("_UI_CustomPortletModeType_type"))).append(" ").append(getString(new StringBuilder("_UI_Bracket_1_B").toString())).append(((PortletModeType)mode).getValue()).append(getString(new StringBuilder("_UI_Bracket_1_E").toString())).toString()
		: getString(new StringBuilder("_UI_CustomPortletModeType_type").toString());

	}
	
	/**
	 * Add portletMode property descriptor
	 * 
	 * @param object CustomPortletModeType
	 */
	protected void addPortletModePropertyDescriptor(Object object) {
		// The decorator receives the portlet mode feature and the PortletModeType class, while the
		// inner descriptor edits PortletModeType's value attribute, so the property sheet edits
		// the mode string directly.
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator20
				(JSRPortlet20Package.eINSTANCE.getCustomPortletModeType_PortletMode(),
				 JSRPortlet20Package.eINSTANCE.getPortletModeType(),
				 new PortletApplicationItemPropertyDescriptor20
					 (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					  getString("_UI_CustomPortletModeType_portletMode_feature"),
					  getString
						  ("_UI_PropertyDescriptor_description", "_UI_CustomPortletModeType_portletMode_feature", "_UI_CustomPortletModeType_type"),
					  JSRPortlet20Package.eINSTANCE.getPortletModeType_Value(), true, null)));
	}
	
	/**
	 * Return the property descriptor of portletMode feature
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built only on the first call. The inherited entries come first, and
		// later calls return the same list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addPortletModePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Whether there are children other than the portlet mode.
	 * 
	 * @param object Object
	 */
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// The portlet mode is removed from the children so that it alone does not make the entry
		// look expandable.
		c.remove(((CustomPortletModeType)object).getPortletMode());
		return !c.isEmpty();
	}
}
