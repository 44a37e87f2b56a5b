package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.FilterType;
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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app20.FilterType} object.
 */
public class FilterTypeItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public FilterTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The superclass creates the list, and the filter name, class and
		// lifecycle descriptors are appended in that order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addFilterNamePropertyDescriptor(object);
			addFilterClassPropertyDescriptor(object);
			addLifecyclePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Filter Name feature.
	 */
	protected void addFilterNamePropertyDescriptor(Object object) {
		// Settable, single-line, unsorted descriptor, with no category and no filter flags; the
		// two descriptors that follow use the same arguments.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_FilterType_filterName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FilterType_filterName_feature", "_UI_FilterType_type"),
				 JSRPortlet20Package.Literals.FILTER_TYPE__FILTER_NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Filter Class feature.
	 */
	protected void addFilterClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_FilterType_filterClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FilterType_filterClass_feature", "_UI_FilterType_type"),
				 JSRPortlet20Package.Literals.FILTER_TYPE__FILTER_CLASS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Lifecycle feature.
	 */
	protected void addLifecyclePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_FilterType_lifecycle_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_FilterType_lifecycle_feature", "_UI_FilterType_type"),
				 JSRPortlet20Package.Literals.FILTER_TYPE__LIFECYCLE,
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
		// Lazily built once, after the superclass has created the collection. Description, display
		// name and init param are listed in this order, which fixes the order of the children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.FILTER_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.FILTER_TYPE__DISPLAY_NAME);
			childrenFeatures.add(JSRPortlet20Package.Literals.FILTER_TYPE__INIT_PARAM);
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
	 * This returns the FilterType image.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/FilterType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// Only the filter name feeds the label. When it is null or empty the label is just the
		// type string; otherwise the type string, a space and the name.
		String label = ((FilterType)object).getFilterName();
		return label == null || label.length() == 0 ?
			getString("_UI_FilterType_type") :
			new StringBuilder(getString("_UI_FilterType_type")).append(" ").append(label).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the notification reaches viewers.
		updateChildren(notification);

		// Feature IDs 0, 1 and 5 cause a content refresh only, and IDs 2, 3 and 4 a label update
		// only. All other IDs go to the superclass. These must follow the feature order of
		// FilterType.
		switch (notification.getFeatureID(FilterType.class)) {
			case 0:
			case 1:
			case 5:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 2:
			case 3:
			case 4:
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
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// One creatable child is offered per children feature, each a fresh instance from the
		// package factory.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.FILTER_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.FILTER_TYPE__DISPLAY_NAME,
				 JSRPortlet20Factory.eINSTANCE.createDisplayNameType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.FILTER_TYPE__INIT_PARAM,
				 JSRPortlet20Factory.eINSTANCE.createInitParamType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Strings and images in this class are looked up through this locator.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
