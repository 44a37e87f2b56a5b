package com.ibm.etools.portal.internal.model.topology.provider;

import com.ibm.etools.portal.internal.model.topology.LinkType;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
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
 * {@link com.ibm.etools.portal.internal.model.topology.ResourceLink} object.
 */
public class ResourceLinkItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ResourceLinkItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built lazily on the first call and reused afterwards.
		if (itemPropertyDescriptors == null) {
			// This creates the list before the three add calls use it.
			super.getPropertyDescriptors(object);

			addTypePropertyDescriptor(object);
			addUidPropertyDescriptor(object);
			addUrlPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ResourceLink_type_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ResourceLink_type_feature",
								"_UI_ResourceLink_type"), TopologyPackage.eINSTANCE
								.getResourceLink_Type(), true,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Uid feature.
	 */
	protected void addUidPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ResourceLink_uid_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ResourceLink_uid_feature",
								"_UI_ResourceLink_type"), TopologyPackage.eINSTANCE
								.getResourceLink_Uid(), true,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Url feature.
	 */
	protected void addUrlPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ResourceLink_url_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ResourceLink_url_feature",
								"_UI_ResourceLink_type"), TopologyPackage.eINSTANCE
								.getResourceLink_Url(), true,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement
	 * {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 */
	@Override
	public Collection getChildrenFeatures(Object object) {
		// The children features are computed once and cached in childrenFeatures, which the
		// superclass creates on its first call.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// The anyAttribute feature is listed as a child feature, so add, remove and move
			// commands on this element target it, and its changes count as structural.
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getResourceLink_AnyAttribute());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the cview16/ResourceLink image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("cview16/ResourceLink");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label uses the link type enum's string form. A null type gives the bare type name,
		// the same as an empty string.
		LinkType labelValue = ((ResourceLink) object).getType();
		String label = labelValue == null ? null : labelValue.toString();
		return label == null || label.length() == 0 ? getString("_UI_ResourceLink_type")
				:  new StringBuilder(String.valueOf(getString("_UI_ResourceLink_type"))).append(" ").append(label).toString();
	
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Type, uid and url (IDs 0 to 2) only alter the label; ID 3, which is anyAttribute,
		// changes the content. These numbers must track the metaclass feature order.
		switch (notification.getFeatureID(ResourceLink.class)) {
		case 0:
		case 1:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), false, true));
			return;
		case 3:
			// content true and label false: a change to anyAttribute refreshes the children, not
			// the text.
			fireNotifyChanged(new ViewerNotification(notification, notification
					.getNotifier(), true, false));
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
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

}
