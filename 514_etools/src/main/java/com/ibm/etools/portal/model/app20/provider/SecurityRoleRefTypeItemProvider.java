package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for JSR 286 SecurityRoleRefType nodes: the RoleName, Id properties and the Description, RoleLink children and the label.
 */
public class SecurityRoleRefTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {

	public SecurityRoleRefTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class, built once.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addRoleNamePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the RoleName feature.
	 */
	protected void addRoleNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SecurityRoleRefType_roleName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SecurityRoleRefType_roleName_feature", "_UI_SecurityRoleRefType_type"),
				 JSRPortlet20Package.Literals.SECURITY_ROLE_REF_TYPE__ROLE_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SecurityRoleRefType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SecurityRoleRefType_id_feature", "_UI_SecurityRoleRefType_type"),
				 JSRPortlet20Package.Literals.SECURITY_ROLE_REF_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * The contained elements, in this order, are the children of the node.
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.SECURITY_ROLE_REF_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.SECURITY_ROLE_REF_TYPE__ROLE_LINK);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// A null or empty role name gives the type name alone.
		String label = ((SecurityRoleRefType)object).getRoleName();
		return label == null || label.length() == 0 ?
			getString("_UI_SecurityRoleRefType_type") :
			getString("_UI_SecurityRoleRefType_type") + " " + label; //$NON-NLS-1$
	}

	/**
	 * This refreshes the label when an attribute changes and the subtree when a child changes.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(SecurityRoleRefType.class)) {
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_NAME:
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ID:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION:
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
