/*
 * Gives a security role reference its tree label, property sheet entries and child test. getText
 * shows the role name and, if set, the role link's value in brackets. getPropertyDescriptors adds
 * a role link descriptor to the inherited list, on its first call only. hasChildren ignores the
 * role link when deciding whether there are children.
 */
package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptorDecorator;
import com.ibm.etools.portlet.model.app10.provider.SecurityRoleRefTypeItemProvider;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtSecurityRoleRefTypeItemProvider extends SecurityRoleRefTypeItemProvider {

	public ExtSecurityRoleRefTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Adds textual form of the RoleSecurityRef RoleLink attribute to property descriptor list
	 * @param object model containing property
	 */	
	protected void addRoleLinkPropertyDescriptor(Object object) {
		// Needs a ComposeableAdapterFactory, or this cast throws. The decorator gets the roleLink
		// reference and the RoleLinkType class, and wraps a descriptor on RoleLinkType's value
		// attribute.
		itemPropertyDescriptors.add(new PortletApplicationItemPropertyDescriptorDecorator
		(JSRPortletPackage.eINSTANCE.getSecurityRoleRefType_RoleLink(),
			 JSRPortletPackage.eINSTANCE.getRoleLinkType(),
			 new PortletApplicationItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_SecurityRoleRefType_roleLink_feature"),
				 getString
				 ("_UI_PropertyDescriptor_description", "_UI_SecurityRoleRefType_roleLink_feature", "_UI_SecurityRoleRefType_type"),
				 JSRPortletPackage.eINSTANCE.getRoleLinkType_Value(),
				 true,
				 null)));
	}	

	/**
	 * @see com.ibm.etools.portlet.model.app10.provider.SecurityRoleRefTypeItemProvider#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(Object object) {
		// This runs only on the first call. Super must run first because it creates the list that
		// the role link entry is appended to. Later calls reuse that list without adding the entry
		// twice.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addRoleLinkPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * @see com.ibm.etools.portlet.model.app10.provider.SecurityRoleRefTypeItemProvider#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		SecurityRoleRefType roleRef = (SecurityRoleRefType) object;
		String roleName = roleRef.getRoleName();
		RoleLinkType linkType = roleRef.getRoleLink();
		// Role name admin with link value manager gives the type label, a space, the opening
		// bracket, admin, the connector string, manager and the closing bracket. With no link, the
		// connector and value are left out.
		StringBuffer buf = new StringBuffer(getString("_UI_SecurityRoleRefType_type"));
		buf.append(" ");
		buf.append(getString("_UI_Bracket_1_B"));
		buf.append(roleName);
		if (linkType!=null) {
			buf.append(getString("_UI_Connector_2"));
			buf.append(linkType.getValue());
		}
		buf.append(getString("_UI_Bracket_1_E"));
		return buf.toString();
	}
	
	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// Removing the role link means a reference whose only child is its link reports no
		// children.
		c.remove(((SecurityRoleRefType)object).getRoleLink());
		return !c.isEmpty();
	}

}
