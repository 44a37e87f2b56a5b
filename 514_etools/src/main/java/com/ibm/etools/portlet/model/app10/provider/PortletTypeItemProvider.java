package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletType;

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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.PortletType} object.
 * <!-- begin-user-doc --> <!--
 * end-user-doc -->
 * @generated
 */
public class PortletTypeItemProvider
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
	public PortletTypeItemProvider(AdapterFactory adapterFactory) {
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

			addPortletClassPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Portlet Class feature. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->
	 * @generated not
	 */
	protected void addPortletClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PortletType_portletClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PortletType_portletClass_feature", "_UI_PortletType_type"),
				 JSRPortletPackage.eINSTANCE.getPortletType_PortletClass(),
				 true));
	}

	/**
	 * This adds a property descriptor for the Id feature. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->
	 * @generated
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_PortletAppType_id_feature"),
					getString("_UI_PropertyDescriptor_description",
						"_UI_PortletAppType_id_feature",
						"_UI_PortletType_type"),
					JSRPortletPackage.eINSTANCE.getPortletType_Id(),
					true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_Description());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_PortletName());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_DisplayName());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_InitParam());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_ExpirationCache());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_Supports());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_SupportedLocale());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_PortletInfo());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_PortletInfo1());
			childrenFeatures
				.add(
					JSRPortletPackage.eINSTANCE.getPortletType_PortletPreferences());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPortletType_SecurityRoleRef());
		}
		return childrenFeatures;
	}

	/**
	 * This returns PortletType.gif. <!--	 * begin-user-doc --> <!--
	 * end-user-doc -->	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/PortletType");
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated NOT
	 */
	public String getText(Object object) {
		String label = ((PortletType) object).getPortletClass();
		return label == null || label.length() == 0
			? getString("_UI_PortletType_type")
			: new StringBuilder(getString("_UI_PortletType_type")).append(" ").append(
				label).toString();
	}

	/**
	 * This passes notifications of this type's own features to {@link #fireNotifyChanged};
	 * all others go to the superclass. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(PortletType.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
			case 10 :
			case 11 :
			case 12 :
			case 13 :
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

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_Description(),
					JSRPortletFactory.eINSTANCE.createDescriptionType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_PortletName(),
					JSRPortletFactory.eINSTANCE.createPortletNameType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_DisplayName(),
					JSRPortletFactory.eINSTANCE.createDisplayNameType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_InitParam(),
					JSRPortletFactory.eINSTANCE.createInitParamType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_ExpirationCache(),
					JSRPortletFactory.eINSTANCE.createExpirationCacheType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_Supports(),
					JSRPortletFactory.eINSTANCE.createSupportsType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_SupportedLocale(),
					JSRPortletFactory.eINSTANCE.createSupportedLocaleType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle(),
					JSRPortletFactory.eINSTANCE.createResourceBundleType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_PortletInfo(),
					JSRPortletFactory.eINSTANCE.createPortletInfoType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_PortletInfo1(),
					JSRPortletFactory.eINSTANCE.createPortletInfoType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_PortletPreferences(),
					JSRPortletFactory.eINSTANCE.createPortletPreferencesType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPortletType_SecurityRoleRef(),
					JSRPortletFactory.eINSTANCE.createSecurityRoleRefType()));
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
	
	/**
	 * Both portlet info features create the same child type, so their
	 * creation text is qualified with the feature to tell them apart.
	 */
	public String getCreateChildText(Object owner, Object feature,
			   Object child, Collection selection) {
		boolean qualify =
		   feature == JSRPortletPackage.eINSTANCE.getPortletType_PortletInfo() ||
		   feature == JSRPortletPackage.eINSTANCE.getPortletType_PortletInfo1();
		return
		   getString
		   (qualify ? "_UI_CreateChild_text2" : "_UI_CreateChild_text",
		    new Object [] { getTypeText(child), getFeatureText(feature), getTypeText(owner) });
	}


}
