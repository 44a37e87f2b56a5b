package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;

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
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.PreferenceType} object.
 * <!-- begin-user-doc --> <!--
 * end-user-doc -->
 * @generated
 */
public class PreferenceTypeItemProvider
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
	public PreferenceTypeItemProvider(AdapterFactory adapterFactory) {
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

			addReadOnlyPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Read Only feature. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->
	 * @generated not
	 */
	protected void addReadOnlyPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PreferenceType_readOnly_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PreferenceType_readOnly_feature", "_UI_PreferenceType_type"),
				 JSRPortletPackage.eINSTANCE.getPreferenceType_ReadOnly(),
				 true,
				 null));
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
						"_UI_PreferenceType_type"),
					JSRPortletPackage.eINSTANCE.getPreferenceType_Id(),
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
				.add(JSRPortletPackage.eINSTANCE.getPreferenceType_Name());
			childrenFeatures
				.add(JSRPortletPackage.eINSTANCE.getPreferenceType_Value());
		}
		return childrenFeatures;
	}

	/**
	 * This returns PreferenceType.gif. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/PreferenceType");
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated NOT
	 */
	public String getText(Object object) {
     String label = ((PreferenceType) object).getReadOnly();
     return label == null || label.length() == 0 ? 
         getString("_UI_PreferenceType_type") : 
         new StringBuilder(getString("_UI_PreferenceType_type")).append(" ").append(label).toString();
	}

	/**
	 * This passes notifications of this type's own features to {@link #fireNotifyChanged};
	 * all others go to the superclass. <!--
	 * begin-user-doc --> <!--	 * end-user-doc -->	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		switch (notification.getFeatureID(PreferenceType.class)) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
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
					JSRPortletPackage.eINSTANCE.getPreferenceType_Name(),
					JSRPortletFactory.eINSTANCE.createNameType()));

		newChildDescriptors
			.add(
				createChildParameter(
					JSRPortletPackage.eINSTANCE.getPreferenceType_Value(),
					JSRPortletFactory.eINSTANCE.createValueType()));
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
