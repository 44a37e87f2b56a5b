/*
 * Gives a supports entry its tree label, property sheet entries and child test, all keyed on its
 * MIME type. The label shows the MIME type value in brackets when one is set. The inherited
 * descriptor list gains a MIME type descriptor on its first request, and hasChildren discounts the
 * MIME type child.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.SupportsTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.SupportsType} object.
 */
public class ExtSupportsTypeItemProvider extends SupportsTypeItemProvider {

	/**
	 * This constructs an instance from a factory. 
	 */
	public ExtSupportsTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		SupportsType st = (SupportsType) object;
		MimeTypeType mt = st.getMimeType();
		// For MIME type text/html the label is the type label, a space, then text/html in
		// brackets. With no MIME type object, the label is the type label alone.
		return mt!=null ?
				getString("_UI_SupportsType_type") + " " + getString("_UI_Bracket_1_B") + mt.getValue() + getString("_UI_Bracket_1_E") :
				getString("_UI_SupportsType_type");
	}
	
	/**
	 * Adds MimeType to property descriptor list
	 * @param object model object to add
	 */	
	protected void addMimeTypePropertyDescriptor(Object object) {
		// Casts to ComposeableAdapterFactory to reach the root factory. The decorator pairs the
		// mimeType reference and the MimeTypeType class with a descriptor on MimeTypeType's value
		// attribute.
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator
				(JSRPortletPackage.eINSTANCE.getSupportsType_MimeType(),
				 JSRPortletPackage.eINSTANCE.getMimeTypeType(),
				 new PortletApplicationItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getString("_UI_SupportsType_mimeType_feature"),
					 getString
					 ("_UI_PropertyDescriptor_description", "_UI_SupportsType_mimeType_feature", "_UI_SupportsType_type"),
					 JSRPortletPackage.eINSTANCE.getMimeTypeType_Value(),
					 true,
					 null)));
	}

	/**
	 * @see com.ibm.etools.portlet.model.app10.provider.SupportsTypeItemProvider#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(Object object) {
		// Super runs first because it creates the list that this appends to. The null check keeps
		// the MIME type entry from being added twice.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addMimeTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	

	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// An entry whose only child is its MIME type reports no children.
		c.remove(((SupportsType)object).getMimeType());
		return !c.isEmpty();
	}

}
