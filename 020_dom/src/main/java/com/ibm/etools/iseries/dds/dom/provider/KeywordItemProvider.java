package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Keyword;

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
 * <!-- begin-user-doc --> The item provider adapter for a <b>Keyword</b> object. <!--
 * end-user-doc -->
 * 
 */
public class KeywordItemProvider extends ParmContainerItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	static public final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public KeywordItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached: the descriptors inherited from ParmContainerItemProvider come
		// first, then Id, Inherited and Implicit, in that order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addIdPropertyDescriptor(object);
			addInheritedPropertyDescriptor(object);
			addImplicitPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Id feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 */
	protected void addIdPropertyDescriptor(Object object) {
		// Id is editable and shown with the generic value image; Inherited and Implicit use the
		// boolean image.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_Keyword_id_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Keyword_id_feature", "_UI_Keyword_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						DomPackage.eINSTANCE.getKeyword_Id(), true,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Inherited feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addInheritedPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_Keyword_inherited_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Keyword_inherited_feature", "_UI_Keyword_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						DomPackage.eINSTANCE.getKeyword_Inherited(), true,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Implicit feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addImplicitPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_Keyword_implicit_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_Keyword_implicit_feature", "_UI_Keyword_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						DomPackage.eINSTANCE.getKeyword_Implicit(), true,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This returns Keyword.gif. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj27/Keyword_obj"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 */
	public String getText(Object object) {
		// The label is the keyword's DDS string, the same source KeywordContainerItemProvider uses
		// for its label.
		return ((Keyword) object).getDdsString();
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are refreshed before any viewer notification is fired.
		updateChildren(notification);

		// Feature IDs here are relative to Keyword. IDs 4 to 6 refresh the label only; every other
		// ID goes to ParmContainerItemProvider, which is how inherited parameter features are
		// still handled.
		switch (notification.getFeatureID((keywordClass == null) ? (keywordClass = classForName("com.ibm.etools.iseries.dds.dom.Keyword")) : keywordClass)) {
		case 4:
		case 5:
		case 6:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Adds no child types of its own; only the children that ParmContainerItemProvider offers
		// can be created.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

	// Helper method to convert compile time class reference to runtime

	static Class keywordClass;

	/**
	 * Same lookup as in the other providers; a missing class ends in a NoClassDefFoundError
	 * carrying the original message.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
