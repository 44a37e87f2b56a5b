package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;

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
 * Item provider for ParmLeaf nodes; it adds editable Decorator Type and Raw Value properties and
 * labels each leaf with its value.
 */
public class ParmLeafItemProvider
	extends KeywordParmCompositeItemProvider
	implements	
		IEditingDomainItemProvider,	
		IStructuredItemContentProvider,	
		ITreeItemContentProvider,	
		IItemLabelProvider,	
		IItemPropertySource {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved.";

	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ParmLeafItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Superclass descriptors come first; the two leaf properties are appended once, since the
		// list is cached.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addDecoratorTypePropertyDescriptor(object);
			addRawValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}


	/**
	 * This adds a property descriptor for the Decorator Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDecoratorTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ParmLeaf_decoratorType_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParmLeaf_decoratorType_feature", "_UI_ParmLeaf_type"),
				 DomPackage.eINSTANCE.getParmLeaf_DecoratorType(),
				 true,				 
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Raw Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRawValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_ParmLeaf_rawValue_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_ParmLeaf_rawValue_feature", "_UI_ParmLeaf_type"),
				 DomPackage.eINSTANCE.getParmLeaf_RawValue(),
				 true,				 
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the ParmLeaf image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj27/ParmLeaf");
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		ParmLeaf parmLeaf = (ParmLeaf) object;
		String parmLeafText = parmLeaf.getValue();
		// Null and empty values both give the bare type name; otherwise the value follows a space,
		// for example "ParmLeaf ABC".
		if (parmLeafText != null && parmLeafText.length() != 0){
			parmLeafText = getString("_UI_ParmLeaf_type") + " " + parmLeafText;
		} else {
			parmLeafText = getString("_UI_ParmLeaf_type");
		}
		return parmLeafText;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Features 3 and 4 of ParmLeaf update only the label, so editing either property refreshes
		// the text without rebuilding children.
		switch (notification.getFeatureID(ParmLeaf.class)) {
			case 3:
			case 4:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
	
			default:
				super.notifyChanged(notification);
				return;

		}

	}
	
	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		
		// A leaf adds no child types of its own; only inherited descriptors are offered.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}
	
	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

}
