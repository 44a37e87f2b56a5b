package com.ibm.etools.systems.app.model.src.provider;

import com.ibm.etools.systems.app.model.provider.BaseModelEditPlugin;
import com.ibm.etools.systems.app.model.provider.RelationshipItemProvider;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.SrcPackage;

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
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.systems.app.model.src.IncludesRelationship} object.
 */
public class IncludesRelationshipItemProvider extends RelationshipItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "\u00a9 Copyright Example Systems 2003, 2006.";

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public IncludesRelationshipItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. Source position is appended after the descriptors inherited from
		// RelationshipItemProvider.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addSourcePositionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Source Position feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addSourcePositionPropertyDescriptor(Object object) {
		// The cast requires a ComposeableAdapterFactory. This is a settable, single-line property
		// shown with the integral value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IncludesRelationship_sourcePosition_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_IncludesRelationship_sourcePosition_feature", "_UI_IncludesRelationship_type"),
				 SrcPackage.Literals.INCLUDES_RELATIONSHIP__SOURCE_POSITION,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This returns the IncludesRelationship icon.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/IncludesRelationship")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The label uses the relationship type. A null or empty type shows only the type name, and
		// otherwise the type follows after one space.
		String label = ((IncludesRelationship)object).getType();
		return label == null || label.length() == 0 ?
			getString("_UI_IncludesRelationship_type") ://$NON-NLS-1$
			getString("_UI_IncludesRelationship_type") + " " + label;//$NON-NLS-1$//$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are notified.
		updateChildren(notification);

		// The ID is relative to IncludesRelationship and must match the model's numbering. It
		// updates the label only, and every other ID goes to the superclass.
		switch (notification.getFeatureID(IncludesRelationship.class)) {
			case 4:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Adds no child choices beyond the inherited ones.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// The _UI_IncludesRelationship_ strings and the IncludesRelationship icon are looked up in
		// BaseModelEditPlugin, so they must exist there.
		return BaseModelEditPlugin.INSTANCE;
	}

}
