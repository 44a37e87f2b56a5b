/*
 * Adapts supports elements. The label names the MIME type when one is set. The MIME type element
 * is edited through a decorated property descriptor that is created once. hasChildren leaves that
 * element out, so it is not counted as a child node.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.provider.SupportsTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtSupportsTypeItemProvider extends SupportsTypeItemProvider {

	public ExtSupportsTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}


	@Override
	public String getText(Object object) {
		SupportsType st = (SupportsType)object;
		String label;
		MimeTypeType mt = st.getMimeType();
		
		// With a MIME type element whose value is "text/html", the label is the type name, a
		// space, and "text/html" inside the bracket strings. Without the element it is the type
		// name alone, and a null value inside an existing element is concatenated as "null".
		if( mt != null )
			label = getString("_UI_SupportsType_type") + " " + getString("_UI_Bracket_1_B") + mt.getValue() + getString("_UI_Bracket_1_E"); //$NON-NLS-2$ //$NON-NLS-3$
		else
			label = getString("_UI_SupportsType_type");
		return label;
	}

	/**
	 * Requires the descriptor list created by getPropertyDescriptors; the decorator targets the
	 * MIME type element's value attribute.
	 */
	protected void addMimeTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getSupportsType_MimeType(), JSRPortlet20Package.eINSTANCE.getMimeTypeType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_SupportsType_mimeType_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_SupportsType_mimeType_feature", "_UI_SupportsType_type"),
								JSRPortlet20Package.eINSTANCE.getMimeTypeType_Value(),
								true, 
								null)));
	}

	// This function returns the property descriptors for the adapted class.
	@Override
	public List getPropertyDescriptors(Object object) {
		// Super runs first to create the list, and the MIME type descriptor is appended only on
		// that first call.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addMimeTypePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	@SuppressWarnings("unchecked")
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		c.remove(((SupportsType)object).getMimeType());
		return !c.isEmpty();
	}
	

}
