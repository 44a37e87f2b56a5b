package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;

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

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app20.CustomWindowStateType} object.
 */
public class CustomWindowStateTypeItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CustomWindowStateTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once per provider and cached. The superclass call creates the list
		// this method then appends to, so it must run before any add call.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The flags after the feature make the id settable, not multi-line and not sorted. The
		// trailing nulls leave it without a category or filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CustomWindowStateType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CustomWindowStateType_id_feature", "_UI_CustomWindowStateType_type"),
				 JSRPortlet20Package.Literals.CUSTOM_WINDOW_STATE_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// Built lazily once. The superclass call creates the collection, so it must come first.
		// Description and window state children are then listed in this order, which is also the
		// order getChildren walks them.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature for a child, as determined by the superclass.
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Defers to the superclass unchanged.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the CustomWindowStateType image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CustomWindowStateType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// An id that is null or empty gives just the type name. Otherwise the label is the type
		// name, a space and the id; for id "x" that is the type string followed by " x".
		String label = ((CustomWindowStateType)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_CustomWindowStateType_type") :
			new StringBuilder(getString("_UI_CustomWindowStateType_type")).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer is notified, so a refreshed viewer sees
		// the current child list.
		updateChildren(notification);

		// Feature IDs 0 and 1 trigger a content refresh without a label update, and ID 2 a label
		// update without a content refresh. Any other ID falls through to the superclass. The
		// numbers must track the feature order of CustomWindowStateType, so reordering the model
		// features means revisiting these cases.
		switch (notification.getFeatureID(CustomWindowStateType.class)) {
			case 0:
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Offers one new description child and one new window state child, each a fresh instance
		// from the package factory.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE,
				 JSRPortlet20Factory.eINSTANCE.createWindowStateType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// All strings and images above are resolved through this locator, so keys such as the _UI_
		// entries must exist in its resources.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
