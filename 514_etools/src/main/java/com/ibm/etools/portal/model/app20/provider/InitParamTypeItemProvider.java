package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.InitParamType;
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
 * Item provider for InitParamType nodes: supplies the tree children, the label, the icon, the
 * editable Id property and the new-child choices that the editing domain offers.
 */
public class InitParamTypeItemProvider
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
	public InitParamTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once, on first request, and then reused for every later
		// object this adapter serves.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty list; adding before it would dereference a
			// null field.
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The root adapter factory lets the property sheet find providers for values of any
		// package. The three booleans make the property settable, single-line and unsorted, and
		// the two nulls leave it without a category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_InitParamType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_InitParamType_id_feature", "_UI_InitParamType_type"),
				 JSRPortlet20Package.Literals.INIT_PARAM_TYPE__ID,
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
		// Description, name and value are listed in this order, and getChildren follows the same
		// order.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.INIT_PARAM_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.INIT_PARAM_TYPE__NAME);
			childrenFeatures.add(JSRPortlet20Package.Literals.INIT_PARAM_TYPE__VALUE);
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
		return overlayImage(object, getResourceLocator().getImage("full/obj16/InitParamType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label falls back to the bare type name when the id is null or empty, and otherwise
		// appends it after one space.
		String label = ((InitParamType)object).getId();
		return label == null || label.length() == 0 ? getString("_UI_InitParamType_type") : getString("_UI_InitParamType_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * This ensures that the children and the intrinsic part are updated when the model is changed.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// This runs before the switch so that child wrappers are refreshed even for features the
		// switch does not handle.
		updateChildren(notification);

		// Feature ids 0 to 2 are containment changes and refresh the subtree without relabelling;
		// id 3 only relabels the node. These ids must stay in step with the package's feature
		// numbering.
		switch (notification.getFeatureID(InitParamType.class)) {
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Every other id goes to the superclass, which forwards the notification unchanged.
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

		// Each descriptor pairs a containment feature with a fresh prototype object from the
		// factory singleton.
		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.INIT_PARAM_TYPE__DESCRIPTION,
				 JSRPortlet20Factory.eINSTANCE.createDescriptionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.INIT_PARAM_TYPE__NAME,
				 JSRPortlet20Factory.eINSTANCE.createNameType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortlet20Package.Literals.INIT_PARAM_TYPE__VALUE,
				 JSRPortlet20Factory.eINSTANCE.createValueType()));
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
