package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletAppType;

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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.PortletAppType} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class PortletAppTypeItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PortletAppTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addVersionPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PortletAppType_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_id_feature", "_UI_PortletAppType_type"),
				 JSRPortletPackage.eINSTANCE.getPortletAppType_Id(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Version feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addVersionPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PortletAppType_version_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletAppType_version_feature", "_UI_PortletAppType_type"),
				 JSRPortletPackage.eINSTANCE.getPortletAppType_Version(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getPortletAppType_Portlet());
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getPortletAppType_CustomPortletMode());
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getPortletAppType_CustomWindowState());
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getPortletAppType_UserAttribute());
			childrenFeatures.add(JSRPortletPackage.eINSTANCE.getPortletAppType_SecurityConstraint());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the PortletAppType icon.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/PortletAppType");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		return getString("_UI_PortletAppType_type");
	}

	/**
	 * This handles model notifications by passing those for this class's features to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(PortletAppType.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds descriptors for the children that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getPortletAppType_Portlet(),
				 JSRPortletFactory.eINSTANCE.createPortletType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getPortletAppType_CustomPortletMode(),
				 JSRPortletFactory.eINSTANCE.createCustomPortletModeType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getPortletAppType_CustomWindowState(),
				 JSRPortletFactory.eINSTANCE.createCustomWindowStateType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getPortletAppType_UserAttribute(),
				 JSRPortletFactory.eINSTANCE.createUserAttributeType()));

		newChildDescriptors.add
			(createChildParameter
				(JSRPortletPackage.eINSTANCE.getPortletAppType_SecurityConstraint(),
				 JSRPortletFactory.eINSTANCE.createSecurityConstraintType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
