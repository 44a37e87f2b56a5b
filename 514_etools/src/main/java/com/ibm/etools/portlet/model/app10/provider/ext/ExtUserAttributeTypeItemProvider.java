/*
 * Gives a user attribute its tree label, property sheet entries and child test, keyed on its name
 * object. The label shows the name's value in brackets when a name is set. The inherited
 * descriptor list gains a name descriptor on its first request, and hasChildren discounts the name
 * child.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.UserAttributeTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * This is the item provider adapter for a UserAttributeType {@link com.ibm.etools.portal.model.app10.UserAttributeType} object.
 */
public class ExtUserAttributeTypeItemProvider extends UserAttributeTypeItemProvider 
{
	/**
	 * This constructs an instance from a factory.
	 */
	public ExtUserAttributeTypeItemProvider(AdapterFactory adapterFactory) 
	{
		super(adapterFactory);
	}


	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) 
	{
		UserAttributeType userAttr = (UserAttributeType) object;
		NameType name = userAttr.getName();
		// A name with value email yields the type label, a space and email in brackets. A null
		// name yields the type label alone.
		return
			name != null ?
				getString("_UI_UserAttributeType_type") + " " + getString("_UI_Bracket_1_B") + name.getValue() + getString("_UI_Bracket_1_E") :
				getString("_UI_UserAttributeType_type");
	}
	
	/**
	 * Adds Name to property descriptor list
	 * @param object model object to add
	 */	
	protected void addNamePropertyDescriptor(Object object) {
		// Display and description text come from the _UI_InitParamType_name_feature key. The cast
		// to ComposeableAdapterFactory reaches the root factory. The decorator pairs the name
		// reference and the NameType class with a descriptor on NameType's value attribute.
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator
				(JSRPortletPackage.eINSTANCE.getUserAttributeType_Name(),
				 JSRPortletPackage.eINSTANCE.getNameType(),
				 new PortletApplicationItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					getString("_UI_InitParamType_name_feature"),
	 				 getString
					 ("_UI_PropertyDescriptor_description", "_UI_InitParamType_name_feature", "_UI_UserAttributeType_type"),
					 JSRPortletPackage.eINSTANCE.getNameType_Value(),
					 true,
					 null)));
	}

	/**
	 * @see com.ibm.etools.portlet.model.app10.provider.UserAttributeTypeItemProvider#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(Object object) {
		// Super must run first because it creates the list that this appends to. On later calls
		// the list is returned unchanged.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#hasChildren(java.lang.Object)
	 */	
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// An attribute whose only child is its name reports no children.
		c.remove(((UserAttributeType)object).getName());
		return !c.isEmpty();
	}


}
