package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.Service;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sca.Service}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * 
 */
public class ServiceItemProvider extends ContractItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
        IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public ServiceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached, so this adapter reports the same list for every
		// Service it serves. The superclass call runs first to fill the list with the inherited
		// descriptors, and the two Service features are then appended after them.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addPromoteURIPropertyDescriptor(object);
			addPromotedServicePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Promote URI feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected void addPromoteURIPropertyDescriptor(Object object) {
		// The root factory, not this provider's own factory, is passed so that editing goes
		// through the whole composed chain. This cast assumes the factory implements
		// ComposeableAdapterFactory. The flags make the value settable, single-line and
		// non-sortable, shown with the generic value image.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
		        getString("_UI_Service_promoteURI_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Service_promoteURI_feature",
		                "_UI_Service_type"), ScaPackage.Literals.SERVICE__PROMOTE_URI, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Promoted Service feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	protected void addPromotedServicePropertyDescriptor(Object object) {
		// This descriptor is settable and sortable, has no image, and is not multi-line.
		// Reordering the add calls changes the order in which properties appear.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
		        getString("_UI_Service_promotedService_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Service_promotedService_feature",
		                "_UI_Service_type"), ScaPackage.Literals.SERVICE__PROMOTED_SERVICE, true, false, true, null, null, null));
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * This returns the Service image. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Service"));
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * 
	 */
	@Override
	public String getText(Object object) {
		String label = ((Service) object).getName();
		// A null or empty name shows only the type label. Otherwise the name follows the type
		// label after one space, for example a type label followed by " orders".
		return label == null || label.length() == 0 ? getString("_UI_Service_type") : getString("_UI_Service_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * 
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer notification is fired, so viewers
		// refreshed by it read the current children.
		updateChildren(notification);

		switch (notification.getFeatureID(Service.class)) {
		// Changes to feature ID 11 update only this item's label, not its content, and then stop.
		// They never reach the superclass handler. Every other feature ID falls through to the
		// superclass.
		case 11:
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

}
