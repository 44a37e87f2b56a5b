package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.UserAttributeType;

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

/**
 * Item provider that adapts a UserAttributeType for tree viewers, label display and the property
 * sheet; all of its strings and its icon come from Portletapp_1_0EditPlugin.INSTANCE.
 */
public class UserAttributeTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public UserAttributeTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached in itemPropertyDescriptors; later calls
		// return the same list, so later changes to the add methods only show up in new provider
		// instances.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty itemPropertyDescriptors list, so it must run
			// before any add method, or the add would hit a null list.
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// The cast requires the adapter factory passed to the constructor to be a
		// ComposeableAdapterFactory, or this throws ClassCastException; the root factory is used
		// so that values of the property can be adapted across composed factories.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PortletAppType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_UserAttributeType_type"),
				 JSRPortletPackage.eINSTANCE.getUserAttributeType_Id(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Children features are computed once and cached, so the first call fixes the list and its
		// order for this provider instance.
		if (childrenFeatures == null) {
			// This call creates the childrenFeatures list; the adds below would fail on null
			// without it.
			super.getChildrenFeatures(object);
			// Description comes before Name, and getChildren lists children in this feature order.
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getUserAttributeType_Description());
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getUserAttributeType_Name());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// With an id of null or "" the label is the type name alone; otherwise the id follows
		// after a single space, for example the type name plus " a1" for id "a1".
		String label = ((UserAttributeType)object).getId();
		return label == null || label.length() == 0 ?
			getString("_UI_UserAttributeType_type") :
			getString("_UI_UserAttributeType_type") + " " + label;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/UserAttributeType");
	}

	/**
	 * This handles model notifications by passing those for the type's own features
	 * to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// feature IDs 0 to 2 of UserAttributeType
		switch (notification.getFeatureID(UserAttributeType.class)) {
			// Changes to features 0, 1 and 2 refresh the viewer and stop here; any other feature
			// falls through to the superclass handling.
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass contributes its descriptors first, so these two are appended after them.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getUserAttributeType_Description(),
				 JSRPortletFactory.eINSTANCE.createDescriptionType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getUserAttributeType_Name(),
				 JSRPortletFactory.eINSTANCE.createNameType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
