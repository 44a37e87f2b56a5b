/*
 * Adapts a Definitions model object for EMF viewers and property sheets. Property descriptors and
 * children features are built on the first request. Each list starts from what
 * CommonExtensionBaseItemProvider supplies, then the Definitions entries are added. Model changes
 * enter notifyChanged, which updates the children and then asks viewers either to relabel the
 * object or to refresh its content. collectNewChildDescriptors offers five kinds of new child, and
 * each is placed in the group feature map.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Definitions;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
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
 * The item provider of {@link Definitions}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class DefinitionsItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public DefinitionsItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only on the first call and is reused on every later call, whatever
		// object is passed. The superclass call must come first because it creates the list that
		// the add below appends to, so inherited descriptors come before targetNamespace.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addTargetNamespacePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addTargetNamespacePropertyDescriptor(Object object) {
		// Registers targetNamespace as settable and single-line, with unsorted choices and no
		// category or filter flags. The description text comes from the generic description
		// pattern, filled with the feature and type name keys.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Definitions_targetNamespace_feature"), getString("_UI_PropertyDescriptor_description", "_UI_Definitions_targetNamespace_feature", "_UI_Definitions_type"), ScaPackage.Literals.DEFINITIONS__TARGET_NAMESPACE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Like the descriptors, this collection is created once by the superclass call. GROUP and
		// ANY are added after the inherited features, in that order.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.DEFINITIONS__GROUP);
			childrenFeatures.add(ScaPackage.Literals.DEFINITIONS__ANY);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Adds no logic of its own; the inherited method chooses the feature.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// The icon is loaded through getResourceLocator and passed through overlayImage, so any
		// overlay the framework adds for the object's state is drawn on top.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Definitions")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// Every Definitions gets the same label, the localized type name, because no attribute
		// value goes into it.
		return getString("_UI_Definitions_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs before any viewer event is fired, so the updated children are in
		// place when viewers react.
		updateChildren(notification);
		switch (notification.getFeatureID(Definitions.class)) {
			// A targetNamespace change alters only a shown value, so the ViewerNotification asks
			// for a label update (false, true) and no content refresh. It then returns, so the
			// superclass never sees this change.
			case ScaPackage.DEFINITIONS__TARGET_NAMESPACE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// Changes to the group or any feature maps add or remove children, so viewers get a
			// content refresh (true, false) instead.
			case ScaPackage.DEFINITIONS__GROUP:
			case ScaPackage.DEFINITIONS__ANY:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		// Any other feature, such as one declared by the superclass, is handed to the superclass
		// notifyChanged.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Inherited child choices are collected first. Each entry below wraps a fresh object in a
		// feature-map entry for its feature, so the new child is stored in the group map; for
		// example, a new Intent goes into group under the intents feature.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.DEFINITIONS__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.DEFINITIONS__INTENTS, ScaFactory.eINSTANCE.createIntent())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.DEFINITIONS__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.DEFINITIONS__POLICY_SETS, ScaFactory.eINSTANCE.createPolicySet())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.DEFINITIONS__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.DEFINITIONS__BINDING_TYPES, ScaFactory.eINSTANCE.createBindingType())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.DEFINITIONS__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.DEFINITIONS__IMPLEMENTATION_TYPES, ScaFactory.eINSTANCE.createImplementationType())));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.DEFINITIONS__GROUP, FeatureMapUtil.createEntry(ScaPackage.Literals.DEFINITIONS__EXTERNAL_ATTACHMENTS, ScaFactory.eINSTANCE.createExternalAttachmentType())));
	}

}
