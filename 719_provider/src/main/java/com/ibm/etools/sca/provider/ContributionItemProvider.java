/*
 * Shows a contribution as a tree node with deployables, imports, exports and extensions as
 * children, a fixed type label and no extra properties. The child features are cached on first
 * request after the base class adds its own, and any change to them refreshes the node's contents.
 * New-child choices cover only deployables and extensions.
 */
package com.ibm.etools.sca.provider;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.ScaFactory;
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
 * The item provider of {@link Contribution}: its property descriptors, children, label and image for the
 * editors and views that show SCA documents, and the children a user can add to it.
 */
public class ContributionItemProvider extends CommonExtensionBaseItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {

	public ContributionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// There are no contribution-specific descriptors; the first call only lets the base class
		// build and cache the list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Cached after the first call; the super call creates the collection, and these four
		// follow in the order children are gathered.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ScaPackage.Literals.CONTRIBUTION__DEPLOYABLES);
			childrenFeatures.add(ScaPackage.Literals.CONTRIBUTION__IMPORTS);
			childrenFeatures.add(ScaPackage.Literals.CONTRIBUTION__EXPORTS);
			childrenFeatures.add(ScaPackage.Literals.CONTRIBUTION__EXTENSIONS);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates unchanged; the base class matches the child to a listed feature that can hold
		// it.
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Contribution")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// Fixed label; no attribute of the contribution appears in it.
		return getString("_UI_Contribution_type");
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		switch (notification.getFeatureID(Contribution.class)) {
			case ScaPackage.CONTRIBUTION__DEPLOYABLES:
			case ScaPackage.CONTRIBUTION__IMPORTS:
			case ScaPackage.CONTRIBUTION__EXPORTS:
			case ScaPackage.CONTRIBUTION__EXTENSIONS:
				// All four are containment features, so a content refresh of the contribution node
				// is requested; other features go to the base class.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Only deployables and extensions get creation choices here; imports and exports are shown
		// as children but are not offered.
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.CONTRIBUTION__DEPLOYABLES, ScaFactory.eINSTANCE.createDeployable()));
		newChildDescriptors.add(createChildParameter(ScaPackage.Literals.CONTRIBUTION__EXTENSIONS, ScaFactory.eINSTANCE.createExtensionsType()));
	}

}
