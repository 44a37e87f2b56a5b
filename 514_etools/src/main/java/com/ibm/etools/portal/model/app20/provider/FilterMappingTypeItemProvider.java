package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;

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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app20.FilterMappingType} object.
 */
public class FilterMappingTypeItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public FilterMappingTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Cached after the first call. The superclass call must run before the add, since it
		// creates the list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addFilterNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Filter Name feature.
	 */
	protected void addFilterNamePropertyDescriptor(Object object) {
		// Settable, single-line, unsorted descriptor for the filter name.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_FilterMappingType_filterName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FilterMappingType_filterName_feature", "_UI_FilterMappingType_type"),
				 JSRPortlet20Package.Literals.FILTER_MAPPING_TYPE__FILTER_NAME,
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
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Portlet names are shown as child objects, not as a property, so they are created
			// through collectNewChildDescriptors rather than edited in the property sheet.
			childrenFeatures.add(JSRPortlet20Package.Literals.FILTER_MAPPING_TYPE__PORTLET_NAME);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the FilterMappingType image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/FilterMappingType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label is the type string alone when the filter name is null or empty; otherwise the
		// name is appended after a space.
		String label = ((FilterMappingType)object).getFilterName();
		return label == null || label.length() == 0 ?
			getString("_UI_FilterMappingType_type") :
			new StringBuilder(getString("_UI_FilterMappingType_type")).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated first so that a content refresh reflects the change.
		updateChildren(notification);

		// Feature ID 0 causes a label update only, ID 1 a content refresh only, and other IDs go
		// to the superclass. The cases depend on the feature order of FilterMappingType.
		switch (notification.getFeatureID(FilterMappingType.class)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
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
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// The only new child offered is a portlet name instance from the package factory.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.FILTER_MAPPING_TYPE__PORTLET_NAME,
				 JSRPortlet20Factory.eINSTANCE.createPortletNameType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
