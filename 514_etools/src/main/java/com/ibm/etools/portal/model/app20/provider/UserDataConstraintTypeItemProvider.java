/*
 * Adapts UserDataConstraintType objects for EMF editors: it gives the tree label and icon,
 * editable transportGuarantee and id properties, description as a tree child, and a new-child
 * choice for it. Both lists are built once on first request and kept in inherited fields, so the
 * add methods run only from inside that first call. Model changes are turned into viewer
 * notifications that either refresh content or only update a label.
 */
package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;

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

public class UserDataConstraintTypeItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public UserDataConstraintTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// Descriptors are added in this order, transport guarantee then id, which sets their order
		// in the cached list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addTransportGuaranteePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addTransportGuaranteePropertyDescriptor(Object object) {
		// Settable, single-line, unsorted, with no category or filter flags; the root adapter
		// factory lets the descriptor reach providers for any object type.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UserDataConstraintType_transportGuarantee_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UserDataConstraintType_transportGuarantee_feature", "_UI_UserDataConstraintType_type"),
				 JSRPortlet20Package.Literals.USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addIdPropertyDescriptor(Object object) {
		// Same settings as the transport guarantee descriptor, for the id feature.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_UserDataConstraintType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_UserDataConstraintType_id_feature", "_UI_UserDataConstraintType_type"),
				 JSRPortlet20Package.Literals.USER_DATA_CONSTRAINT_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Collection getChildrenFeatures(Object object) {
		// The base call creates the empty list and description is added once; it is the one
		// feature added here for the tree to show as children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION);
		}
		return childrenFeatures;
	}

	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/UserDataConstraintType"));
	}

	public String getText(Object object) {
		// A null or empty id gives just the type name; otherwise the id follows after one space.
		String label = ((UserDataConstraintType)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_UserDataConstraintType_type") :
			getString("_UI_UserDataConstraintType_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature ID 0 refreshes the notifier's content without a label change, 1 and 2 only
		// update the label, and other IDs fall through to the base handling.
		switch (notification.getFeatureID(UserDataConstraintType.class)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Only one creation choice is added here: a fresh description object from the factory.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));
	}

	public ResourceLocator getResourceLocator() {
		// Resolves the string keys and image path above.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}
}
