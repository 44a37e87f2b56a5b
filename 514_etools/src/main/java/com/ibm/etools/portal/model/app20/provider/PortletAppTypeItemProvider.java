/*
 * Adapts a PortletAppType model object for EMF-based editors and viewers, supplying its tree
 * children, property sheet entries, label, icon and the kinds of child that can be created under
 * it. Property descriptors and children features are built lazily on first request and then cached
 * in fields inherited from ItemProviderAdapter, so later calls reuse the same lists. Model change
 * notifications arrive in notifyChanged and are turned into ViewerNotifications that ask viewers
 * either to refresh the object's children or to update its label. Every string and image lookup
 * resolves through the plugin singleton returned by getResourceLocator.
 */
package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;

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

public class PortletAppTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public PortletAppTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built once per provider instance; after the first call the cached list is
		// returned unchanged, so a descriptor added later by another method would never appear.
		if (itemPropertyDescriptors == null) {
			// The base call creates the empty itemPropertyDescriptors list, so it must run before
			// the add methods below, which would otherwise dereference a null list.
			super.getPropertyDescriptors(object);

			// The order of these three calls sets the order of the descriptors in the list, and so
			// the order in which properties are offered to the property sheet.
			addDefaultNamespacePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Default Namespace feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDefaultNamespacePropertyDescriptor(Object object) {
		// The descriptor uses the root adapter factory so that values are resolved through the
		// whole composed factory chain. The three booleans mark the property as settable,
		// single-line and unsorted, and the two nulls give it no category and no filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PortletAppType_defaultNamespace_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_defaultNamespace_feature", "_UI_PortletAppType_type"),
				 JSRPortlet20Package.Literals.PORTLET_APP_TYPE__DEFAULT_NAMESPACE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// Built the same way as the default namespace descriptor, with only the label keys and the
		// model feature changed.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PortletAppType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_PortletAppType_type"),
				 JSRPortlet20Package.Literals.PORTLET_APP_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Version feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		// Same settings again, for the version feature.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PortletAppType_version_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_version_feature", "_UI_PortletAppType_type"),
				 JSRPortlet20Package.Literals.PORTLET_APP_TYPE__VERSION,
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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// The twelve features are cached after the first call, so their order here is fixed for
		// the provider's lifetime and fixes the order of child groups in the tree.
		if (childrenFeatures == null) {
			// The base call creates the empty childrenFeatures list, which the adds below fill.
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__PORTLET);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__CUSTOM_PORTLET_MODE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__CUSTOM_WINDOW_STATE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__USER_ATTRIBUTE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__SECURITY_CONSTRAINT);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__RESOURCE_BUNDLE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__FILTER);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__FILTER_MAPPING);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__EVENT_DEFINITION);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__PUBLIC_RENDER_PARAMETER);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__LISTENER);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__CONTAINER_RUNTIME_OPTION);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the given child.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates entirely to the base class, which picks a feature from getChildrenFeatures for
		// the given child.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the base class add any decoration over the plain icon before it is
		// shown.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PortletAppType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label is the localized type name, followed by a space and the id when one is set.
		String label = ((PortletAppType)object).getId();
		// A null id and an empty id are both treated as missing, so either yields only the type
		// name; an id of "app1" yields the type name, a space, then "app1".
		return label == null || label.length() == 0 ? getString("_UI_PortletAppType_type") : getString("_UI_PortletAppType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * This ensures that the children and the intrinsic part are updated when the model is changed.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Runs first for every notification, so the base class's child bookkeeping is already
		// current when the viewer notification below is handled.
		updateChildren(notification);

		// The feature ID is taken relative to PortletAppType, so the same numbers map to the same
		// features whichever subclass instance sent the notification.
		switch (notification.getFeatureID(PortletAppType.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
				// For these twelve IDs the viewer is told to refresh the object's content but not
				// its label.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 8:
			case 13:
			case 14:
				// For these three IDs the viewer is told to update the label only, leaving the
				// children untouched.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any ID not listed above is handed to the base class instead of being turned into a
		// viewer notification.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Descriptors from the base class come first; the twelve added below follow in the same
		// order as the children features.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each call builds fresh prototype objects from the factory singleton, so each descriptor
		// holds its own new child instance paired with the feature it would be added to.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__PORTLET,
				 JSRPortlet20Factory.eINSTANCE.createPortletType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__CUSTOM_PORTLET_MODE,
				 JSRPortlet20Factory.eINSTANCE.createCustomPortletModeType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__CUSTOM_WINDOW_STATE,
				 JSRPortlet20Factory.eINSTANCE.createCustomWindowStateType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__USER_ATTRIBUTE,
				 JSRPortlet20Factory.eINSTANCE.createUserAttributeType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__SECURITY_CONSTRAINT,
				 JSRPortlet20Factory.eINSTANCE.createSecurityConstraintType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__RESOURCE_BUNDLE,
				 JSRPortlet20Factory.eINSTANCE.createResourceBundleType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__FILTER,
				 JSRPortlet20Factory.eINSTANCE.createFilterType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__FILTER_MAPPING,
				 JSRPortlet20Factory.eINSTANCE.createFilterMappingType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__EVENT_DEFINITION,
				 JSRPortlet20Factory.eINSTANCE.createEventDefinitionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__PUBLIC_RENDER_PARAMETER,
				 JSRPortlet20Factory.eINSTANCE.createPublicRenderParameterType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__LISTENER,
				 JSRPortlet20Factory.eINSTANCE.createListenerType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_APP_TYPE__CONTAINER_RUNTIME_OPTION,
				 JSRPortlet20Factory.eINSTANCE.createContainerRuntimeOptionType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// Returning the plugin singleton makes every getString and image lookup in this provider
		// read from that plugin's resources.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
