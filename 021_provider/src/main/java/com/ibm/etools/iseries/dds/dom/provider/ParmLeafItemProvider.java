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
 * Item provider adapter for the ParmLeaf object.
 */
public class ParmLeafItemProvider
	extends KeywordParmCompositeItemProvider
	implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved.";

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
		// Built only on first use; the superclass adds its descriptors first, then decorator type
		// and raw value are appended in that order, which is the order they appear in property
		// sheets.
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
		// Settable, unlike the expression id on ParmExpression, so decorator type can be edited
		// from the property sheet.
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)
						adapterFactory).getRootAdapterFactory(),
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
		// Raw value is settable here and is also what ReservedWordParm uses for its label.
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)
						adapterFactory).getRootAdapterFactory(),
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
		// The label uses getValue, not the raw value. A null or empty value gives just the type
		// name; for value "X" the label is the type name, a space, then "X".
		String label = ((ParmLeaf)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_ParmLeaf_type") :
			getString("_UI_ParmLeaf_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling
	 * {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it
	 * passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Children are refreshed before the switch so both branches see updated children.
		updateChildren(notification);

		// Feature ids 3 and 4 of ParmLeaf only change the label, so viewers get a label refresh
		// with no content refresh; other ids fall through to the superclass.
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
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}
	 * describing all of the children that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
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
