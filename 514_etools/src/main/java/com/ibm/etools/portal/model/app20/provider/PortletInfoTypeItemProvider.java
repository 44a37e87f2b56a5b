package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletInfoType;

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
 * Item provider for PortletInfoType nodes: title, short title and keywords appear as children, and
 * the id as an editable property.
 */
public class PortletInfoTypeItemProvider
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
	public PortletInfoTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The superclass call must run first to allocate the list that the id descriptor is
			// added to.
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor( object );
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The root adapter factory lets nested values resolve their own providers; the flags give
		// a settable, single-line, unsorted property.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_PortletInfoType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletInfoType_id_feature", "_UI_PortletInfoType_type"),
				 JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__ID,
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
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// The title, short title and keywords are shown in this order, and this list also
			// drives command feature lookup.
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__TITLE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__SHORT_TITLE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__KEYWORDS);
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
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PortletInfoType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		String label = ((PortletInfoType)object).getId();
		// An empty or null id gives just the type name; for example, an id of "p1" gives the type
		// name followed by " p1".
		return label == null || label.length() == 0 ? getString("_UI_PortletInfoType_type") : getString("_UI_PortletInfoType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * This ensures that the children and the intrinsic part are updated when the model is changed.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Child wrappers are updated before the viewer is told, so the refresh sees the current
		// children.
		updateChildren(notification);

		// Ids 0 to 2 are the three child features and refresh content; id 3 relabels only. These
		// numbers must match the package's feature ids.
		switch (notification.getFeatureID(PortletInfoType.class)) {
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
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
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// One "New Child" choice for each child feature, each with a freshly created prototype.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__TITLE,
				 JSRPortlet20Factory.eINSTANCE.createTitleType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__SHORT_TITLE,
				 JSRPortlet20Factory.eINSTANCE.createShortTitleType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.PORTLET_INFO_TYPE__KEYWORDS,
				 JSRPortlet20Factory.eINSTANCE.createKeywordsType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

}
