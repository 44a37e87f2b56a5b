package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.RoleLinkType;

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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.RoleLinkType} object.
 * <!-- begin-user-doc --> <!--
 * end-user-doc -->
 * @generated
 */
public class RoleLinkTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->
	 * @generated
	 */
	public RoleLinkTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->
	 * @generated NOT
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DescriptionType_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_RoleLinkType_type"),
				 JSRPortletPackage.eINSTANCE.getRoleLinkType_Value(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns RoleLinkType.gif. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RoleLinkType");
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated NOT
	 */
	public String getText(Object object) {
     String label = ((RoleLinkType) object).getValue();
     return label == null || label.length() == 0 ? 
         getString("_UI_RoleLinkType_type") : 
         new StringBuilder(getString("_UI_RoleLinkType_type")).append(" ").append(label).toString();
	}

	/**
	 * This passes notifications of this type's own feature to {@link #fireNotifyChanged};
	 * all others go to the superclass. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(RoleLinkType.class)) {
			case 0 :
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
