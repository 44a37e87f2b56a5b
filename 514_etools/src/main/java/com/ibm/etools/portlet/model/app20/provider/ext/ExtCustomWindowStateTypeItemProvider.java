/*
 * Supplies the label, the property descriptors and the child check for custom window state
 * entries. The label names the type and, when a window state is set, adds its value in brackets. A
 * decorated descriptor for the window state, which edits the state's value string, is added once
 * after the inherited descriptors. The child check ignores the window state itself.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.WindowStateType;
import com.ibm.etools.portal.model.app20.provider.CustomWindowStateTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtCustomWindowStateTypeItemProvider extends CustomWindowStateTypeItemProvider {

	/**
	 * Constructor
	 * 
	 * @param adapterFactory AdapterFactory
	 */
	public ExtCustomWindowStateTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Return the text of CustomWindowStateType
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(final Object object) {
		CustomWindowStateType cwstate = (CustomWindowStateType)object;
		WindowStateType windowState = cwstate.getWindowState();
		// Example: the state value "minimized" gives the type label, a space, the opening bracket
		// string, "minimized", then the closing bracket string. With no window state, only the
		// type label is returned.
		return windowState != null 
		? new StringBuilder(String.valueOf(getString("_UI_CustomWindowStateType_type"))).append(" ").append(getString(new StringBuilder("_UI_Bracket_1_B").toString())).append(((WindowStateType)windowState).getValue()).append(getString(new StringBuilder("_UI_Bracket_1_E").toString())).toString()
		: getString(new StringBuilder("_UI_CustomWindowStateType_type").toString());
	}

	/**
	 * Add windowState property descriptor
	 * 
	 * @param object CustomWindowStateType
	 */
	protected void addWindowStatePropertyDescriptor(Object object) {
		// The decorator receives the window state feature and the WindowStateType class, while the
		// inner descriptor edits WindowStateType's value attribute, so the property sheet edits
		// the state string directly.
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator20
				(JSRPortlet20Package.eINSTANCE.getCustomWindowStateType_WindowState(),
				 JSRPortlet20Package.eINSTANCE.getWindowStateType(),
				 new PortletApplicationItemPropertyDescriptor20
					 (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					  getString("_UI_CustomWindowStateType_windowState_feature"),
					  getString
						  ("_UI_PropertyDescriptor_description", "_UI_CustomWindowStateType_windowState_feature", "_UI_CustomWindowStateType_type"),
					  JSRPortlet20Package.eINSTANCE.getWindowStateType_Value(), true, null)));
	}

	/**
	 * Return the property descriptor of windowState feature
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(final Object object) {
		// The descriptors are built only on the first call. The inherited entries come first, and
		// later calls return the same list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addWindowStatePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * Whether there are children other than the window state.
	 * 
	 * @param object Object
	 */
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// The window state is removed from the children so that it alone does not make the entry
		// look expandable.
		c.remove(((CustomWindowStateType)object).getWindowState());
		return !c.isEmpty();
	}	
}
