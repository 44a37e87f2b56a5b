/*
 * Adapts a Deployable model object for EMF viewers and property sheets. It adds a compositeQName
 * property and an any children feature to what CommonExtensionBaseItemProvider supplies. Both
 * lists are built on the first request and then cached. notifyChanged updates the children first,
 * then asks viewers to relabel on compositeQName changes or to refresh content on any changes.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * The item provider of {@link Deployable}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class DeployableItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public DeployableItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built only on the first call. The superclass call creates the list and fills in the
		// inherited descriptors, so compositeQName lands after them.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addCompositeQNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addCompositeQNamePropertyDescriptor(Object object) {
		// The descriptor makes the value settable and single-line, with unsorted choices and no
		// category or filter flags.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Deployable_compositeQName_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Deployable_compositeQName_feature", "_UI_Deployable_type"), ScaPackage.Literals.DEPLOYABLE__COMPOSITE_QNAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Created once; the any feature map is appended after the inherited children features.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.DEPLOYABLE__ANY);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Adds nothing to the inherited child-feature lookup.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// The icon key is fixed and goes through overlayImage, so framework overlays still apply.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Deployable")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is only the localized type name and leaves out the composite QName, so two
		// Deployables look the same in a tree.
		return getString("_UI_Deployable_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before notifications go out, so viewers see the current children.
		updateChildren(notification);
		switch (notification.getFeatureID(Deployable.class)) {
			// A compositeQName change needs only a label update.
			case ScaPackage.DEPLOYABLE__COMPOSITE_QNAME:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// A change in any may add or remove child objects, so content is refreshed instead.
			case ScaPackage.DEPLOYABLE__ANY:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Other features go to the superclass notifyChanged.
		super.notifyChanged(notification);
	}

}
