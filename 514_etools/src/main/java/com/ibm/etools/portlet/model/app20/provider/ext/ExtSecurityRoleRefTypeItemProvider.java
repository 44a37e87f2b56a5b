/*
 * Adapts security role reference elements. The label combines the role name and the optional role
 * link. The role link is edited through a decorated property descriptor, built once per provider.
 * hasChildren ignores the role link element, so it is not counted as a tree child.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.provider.SecurityRoleRefTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtSecurityRoleRefTypeItemProvider extends SecurityRoleRefTypeItemProvider {

	public ExtSecurityRoleRefTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Gives the decorator the role link reference and a descriptor for the link element's value
	 * attribute; it requires the list created in getPropertyDescriptors.
	 */
	protected void addRoleLinkPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getSecurityRoleRefType_RoleLink(), JSRPortlet20Package.eINSTANCE.getRoleLinkType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_SecurityRoleRefType_roleLink_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_SecurityRoleRefType_roleLink_feature", "_UI_SecurityRoleRefType_type"),
								JSRPortlet20Package.eINSTANCE.getRoleLinkType_Value(),
								true, 
								null)));
	}

	// This function returns the property descriptors for the adapted class.
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addRoleLinkPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	@Override
	public String getText(Object object) {
		SecurityRoleRefType roleRef = (SecurityRoleRefType)object;
		String roleName = roleRef.getRoleName();
		RoleLinkType linkType = roleRef.getRoleLink();
		
		// The text is the type label, a space, the opening bracket string, the role name, then the
		// connector and link value only when a link element exists, and finally the closing
		// bracket string. For role "admin" linked to "manager", both names appear between the
		// brackets, separated by the connector. StringBuffer appends a null role name or link
		// value as the text "null".
		StringBuffer buf = new StringBuffer(getString("_UI_SecurityRoleRefType_type"));
		buf.append(" "); //$NON-NLS-1$
		buf.append(getString("_UI_Bracket_1_B")); //$NON-NLS-1$
		buf.append(roleName);
		if( null != linkType ){
			buf.append(getString("_UI_Connector_2")); //$NON-NLS-1$
			buf.append(linkType.getValue());	
		}
		buf.append(getString("_UI_Bracket_1_E")); //$NON-NLS-1$
		return buf.toString();
	}

	@SuppressWarnings("unchecked")
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// The role link is a property, so only other children count.
		c.remove(((SecurityRoleRefType)object).getRoleLink());
		return !c.isEmpty();
	}
}
