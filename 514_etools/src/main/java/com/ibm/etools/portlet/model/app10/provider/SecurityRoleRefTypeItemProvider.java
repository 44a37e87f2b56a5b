/*
 * Supplies the editor-facing view of a SecurityRoleRefType model object. It offers editable
 * role-name and id properties and shows the description and role link as tree children. New-child
 * choices are offered for those two features. Descriptor and children-feature lists are built on
 * first use and cached in inherited fields. The label combines the type name with the role name.
 * Notifications for the class's own features are forwarded to listeners, and all others go to the
 * superclass.
 */
package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class SecurityRoleRefTypeItemProvider	extends ItemProviderAdapter	implements
		IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider,	IItemLabelProvider, IItemPropertySource {
	public SecurityRoleRefTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The super call must run before the add methods because it creates the list they append to.
	 * The role name is added first, so it is listed before the id.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addRoleNamePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addRoleNamePropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. The description substitutes the looked-up
		// feature and type names into the shared description pattern, and true makes the role name
		// editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_SecurityRoleRefType_roleName_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_SecurityRoleRefType_roleName_feature", "_UI_SecurityRoleRefType_type"),
						JSRPortletPackage. eINSTANCE.getSecurityRoleRefType_RoleName(),
						true));
	}

	protected void addIdPropertyDescriptor(Object object) {
		// Uses the generic id feature label key, paired with this type's name in the description.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				((		(ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getString("_UI_PortletAppType_id_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_SecurityRoleRefType_type"),
						JSRPortletPackage. eINSTANCE.getSecurityRoleRefType_Id(),
						true));
	}

	public Collection getChildrenFeatures(Object object) {
		// Only the description and role-link containments are shown as children. The role name and
		// id appear as properties instead.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSecurityRoleRefType_Description());
			childrenFeatures.add(JSRPortletPackage. eINSTANCE.getSecurityRoleRefType_RoleLink());
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/SecurityRoleRefType");
	}

	public String getText(Object object) {
		// A null or empty role name falls back to the bare type label. For a role name "admin" the
		// result is the type label, a space, then "admin".
		String label = ((SecurityRoleRefType)object).getRoleName();
		return label == null || label.length() == 0 ?
			getString("_UI_SecurityRoleRefType_type") :
			getString("_UI_SecurityRoleRefType_type") + " " +	label;
	}

	public void notifyChanged(Notification notification) {
		// Feature IDs 0 to 3 are forwarded to listeners before returning. Any other ID is handled
		// by the superclass.
		switch (notification.getFeatureID(SecurityRoleRefType.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// A new DescriptionType and RoleLinkType are created on every call, one for each child
		// feature listed in getChildrenFeatures.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSecurityRoleRefType_Description(),
				 JSRPortletFactory.eINSTANCE.createDescriptionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage. eINSTANCE.getSecurityRoleRefType_RoleLink(),
				 JSRPortletFactory.eINSTANCE.createRoleLinkType()));
	}

	public ResourceLocator	getResourceLocator() {
		// Every string and image lookup in this class resolves against this plug-in singleton.
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
