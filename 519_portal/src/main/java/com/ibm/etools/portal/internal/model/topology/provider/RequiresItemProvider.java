package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.utils.ModelResourceLocator;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portal.internal.model.topology.Requires} object.
 */
public class RequiresItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public RequiresItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built once and cached. Later calls return the same list whatever
		// object is passed.
		if (itemPropertyDescriptors == null) {
			// This creates the empty list that the add methods below write into, so it must come
			// first.
			super.getPropertyDescriptors(object);

			addUniqueNamePropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		// Descriptors are labelled through the root factory of the composition; the cast requires
		// a ComposeableAdapterFactory.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getString("_UI_Requires_uniqueName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Requires_uniqueName_feature",
								"_UI_Requires_type"),
						TopologyPackage.eINSTANCE.getRequires_UniqueName(),
						true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Version feature.
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(), getString("_UI_Requires_version_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Requires_version_feature",
								"_UI_Requires_type"),
						TopologyPackage.eINSTANCE.getRequires_Version(),
						true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the cview16/Requires image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("cview16/Requires");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label falls back to the bare type name when the unique name is null or empty.
		String label = ((Requires) object).getUniqueName();
		return label == null || label.length() == 0 ? getString("_UI_Requires_type")
				:  new StringBuilder(String.valueOf(getString("_UI_Requires_type"))).append(" ").append(label).toString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// IDs 0 and 1 must match the two Requires features; renumbering the metaclass silently
		// changes which changes refresh the label.
		switch (notification.getFeatureID(Requires.class)) {
		case 0:
		case 1:
			// A change to either feature only updates the label, never the children.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing the children that can be created under this object.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// No new-child descriptors are added here.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

}
