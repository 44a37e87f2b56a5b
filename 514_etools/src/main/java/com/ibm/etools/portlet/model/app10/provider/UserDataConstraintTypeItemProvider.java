package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;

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
 * Item provider for UserDataConstraintType, with transport guarantee and id shown as properties
 * and descriptions as children.
 */
public class UserDataConstraintTypeItemProvider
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
	public UserDataConstraintTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built lazily on the first call and then reused for every later call on this instance.
		if (itemPropertyDescriptors == null) {
			// This must come first because it creates the itemPropertyDescriptors list that the
			// two add calls append to.
			super.getPropertyDescriptors(object);

			// The property sheet follows this order, so transport guarantee is listed before id.
			addTransportGuaranteePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Transport Guarantee feature.
	 */
	protected void addTransportGuaranteePropertyDescriptor(Object object) {
		// The adapter factory must be a ComposeableAdapterFactory for this cast to succeed.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_UserDataConstraintType_transportGuarantee_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_UserDataConstraintType_transportGuarantee_feature", "_UI_UserDataConstraintType_type"),
				JSRPortletPackage.eINSTANCE.getUserDataConstraintType_TransportGuarantee(),
				true));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PortletAppType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_UserDataConstraintType_type"),
				 JSRPortletPackage.eINSTANCE.getUserDataConstraintType_Id(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// The children feature list is cached after the first call; only the description feature
		// contributes children here.
		if (childrenFeatures == null) {
			// This creates childrenFeatures; the add would throw NullPointerException if it were
			// skipped.
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getUserDataConstraintType_Description());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label uses the transport guarantee and not the id; when that value is null or empty,
		// only the type name is shown.
		String label = ((UserDataConstraintType)object).getTransportGuarantee();
		return label == null || label.length() == 0 ?
			getString("_UI_UserDataConstraintType_type") :
			getString("_UI_UserDataConstraintType_type") + " " + label;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/UserDataConstraintType");
	}

	/**
	 * This handles model notifications by passing those for the type's own features
	 * to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// feature IDs 0 to 2 of UserDataConstraintType
		switch (notification.getFeatureID(UserDataConstraintType.class)) {
			// Notifications for features 0 to 2 are forwarded to viewers and return early; all
			// others go to the superclass.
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
		// Keep the superclass call first so that its descriptors come before the description
		// child.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getUserDataConstraintType_Description(),
				 JSRPortletFactory.eINSTANCE.createDescriptionType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
