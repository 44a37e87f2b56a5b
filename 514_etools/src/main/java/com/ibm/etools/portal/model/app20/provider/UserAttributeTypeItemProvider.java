/*
 * Adapts UserAttributeType objects for EMF editors: it gives the tree label and icon, an editable
 * id property, description and name as tree children, and new-child choices for those two
 * features. The property and children lists are built on first request and cached in inherited
 * fields, and model changes become viewer refreshes.
 */
package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.UserAttributeType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class UserAttributeTypeItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public UserAttributeTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The base call creates the empty cached list, and the id descriptor is added only on this
		// first call; later calls return the same list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addIdPropertyDescriptor(Object object) {
		// The flags after the feature make id settable, single-line and unsorted, with no category
		// or filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UserAttributeType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UserAttributeType_id_feature", "_UI_UserAttributeType_type"),
				 JSRPortlet20Package.Literals.USER_ATTRIBUTE_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Collection getChildrenFeatures(Object object) {
		// Same lazy caching; these features are what the tree shows as children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.USER_ATTRIBUTE_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.USER_ATTRIBUTE_TYPE__NAME);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/UserAttributeType"));
	}

	public String getText(Object object) {
		// An id of null or "" gives the type name alone; an id of "a1" gives the type name, a
		// space and "a1".
		String label = ((UserAttributeType)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_UserAttributeType_type") :
			getString("_UI_UserAttributeType_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs before listeners hear of the change, so any cached child state is already updated.
		updateChildren(notification);

		switch (notification.getFeatureID(UserAttributeType.class)) {
			case 0:
			case 1:
				// Feature IDs 0 and 1 refresh the notifier's content without a label update, 2
				// only updates its label, and any other ID goes to the base handling.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each choice carries a fresh factory-made object for its feature.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.USER_ATTRIBUTE_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.USER_ATTRIBUTE_TYPE__NAME,
				 JSRPortlet20Factory.eINSTANCE.createNameType()));
	}

	public ResourceLocator getResourceLocator() {
		// Resolves every getString key and image path used in this class.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}
}
