package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for a layout tree node: shows a fixed icon and the type name, and exposes title,
 * description, nested trees and layout elements as children.
 */
public class LayoutTreeItemProvider extends ItemProviderAdapter implements
        IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public LayoutTreeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Only the superclass descriptors are used; this type adds no editable properties of its
		// own.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Cached on first use after the superclass creates the list. The order added here is the
		// order the four child groups appear under the node.
		if (this.childrenFeatures == null) {
			super.getChildrenFeatures(object);
			this.childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_Title());
			this.childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_Description());
			this.childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_LayoutTree());
			this.childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_LayoutElement());
		}
		return this.childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the child, as determined by the superclass.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the layout tree icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("obj16/layouttree_obj"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		return getString("_UI_LayoutTree_type"); //$NON-NLS-1$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// IDs 0 to 3 follow LayoutTree's feature order and map to the four child features, so
		// changes to them refresh the node's children but not its label. Every other ID goes to
		// the superclass.
		switch (notification.getFeatureID(LayoutTree.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Lets a tree hold nested trees as well as layout elements, so trees can nest to any
		// depth.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutTree_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutTree_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutTree_LayoutTree(),
				 TopologyFactory.eINSTANCE.createLayoutTree()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutTree_LayoutElement(),
				 TopologyFactory.eINSTANCE.createLayoutElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

}
