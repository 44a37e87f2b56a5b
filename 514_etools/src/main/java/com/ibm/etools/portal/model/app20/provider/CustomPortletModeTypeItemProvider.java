package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.CustomPortletModeType;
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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app20.CustomPortletModeType} object.
 */
public class CustomPortletModeTypeItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,	IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public CustomPortletModeTypeItemProvider(AdapterFactory adapterFactory) {
		// The factory passed in must also implement ComposeableAdapterFactory, because the
		// property descriptors cast it to reach the root factory.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached. Since one provider is shared by all
		// CustomPortletModeType objects, the object passed on the first call must not shape the
		// list.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty itemPropertyDescriptors list that the add
			// methods below append to.
			super.getPropertyDescriptors(object);

			// Descriptors are added in this order, Portal Managed before Id, and the property
			// sheet shows them in the same order.
			addPortalManagedPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Portal Managed feature.
	 */
	protected void addPortalManagedPropertyDescriptor(Object object) {
		// The root factory is used so that property values are adapted by the whole composed
		// factory and not only by this one. The three flags make the property settable,
		// single-line and unsorted, and it has no category and no filter flags.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CustomPortletModeType_portalManaged_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CustomPortletModeType_portalManaged_feature", "_UI_CustomPortletModeType_type"),
				 JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED,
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
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CustomPortletModeType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_CustomPortletModeType_id_feature", "_UI_CustomPortletModeType_type"),
				 JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__ID,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the features whose values are shown as children of this object.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// The superclass call creates the childrenFeatures list. The three containment
			// features added below are the ones updateChildren and the child creation commands act
			// on.
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE);
			// The decoration name feature holds DisplayNameType values, as
			// collectNewChildDescriptors also shows.
			childrenFeatures.add(JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature that holds the given child.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns CustomPortletModeType.gif.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CustomPortletModeType"));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The Id feature alone makes up the label. For example, an id of "edit2" gives the type
		// name followed by " edit2".
		String label = ((CustomPortletModeType)object).getId();
		// A null or empty id falls back to the bare type name, so the label is never empty.
		return label == null || label.length() == 0 ?
			getString("_UI_CustomPortletModeType_type") :
			getString("_UI_CustomPortletModeType_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before the viewer notification fires, so a viewer refreshing
		// on it sees the new children.
		updateChildren(notification);

		// Features 0, 1 and 3 refresh the children; features 2 and 4 update the label.
		switch (notification.getFeatureID(CustomPortletModeType.class)) {
			// These cases are numeric feature IDs relative to CustomPortletModeType. Reordering
			// the features in the package changes which change triggers a content refresh and
			// which triggers a label update.
			case 0:
			case 1:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 2:
			case 4:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Feature IDs not listed above fall through to the superclass handling.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass descriptors come first, and the three child kinds below are appended
		// after them.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));

		// Offers a new PortletModeType as a child under the portlet mode feature.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE,
				 JSRPortlet20Factory.eINSTANCE.createPortletModeType()));

		// The decoration name child is created as a DisplayNameType, which is the same type used
		// for display names.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME,
				 JSRPortlet20Factory.eINSTANCE.createDisplayNameType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Label strings and the CustomPortletModeType image are looked up through this plugin, so
		// the keys used in getString must exist in its resources.
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
