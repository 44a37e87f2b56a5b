package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.struts.emf.strutsconfig.FormProperty} object.
 */
public class FormPropertyItemProvider extends SetPropertyContainerItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/*
	 * Overlay support for Struts ext attribute
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider
			.newInstance();

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public FormPropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/*
	 * Overlay support for Struts ext attribute
	 */
	public Object getImage(Object object) {
		return decoratedImageProvider.getImage(object);
	}

	/**
	 * This returns the parent of FormProperty.
	 */
	public Object getParent(Object object) {
		// Returns null for a form property that no container holds.
		return ((EObject) object).eContainer();
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built on the first call and cached in the inherited field. Later calls
		// return it unchanged.
		if (itemPropertyDescriptors == null) {
			// The superclass call must leave itemPropertyDescriptors non-null, or the adds below
			// throw. Inherited descriptors come first, then Initial, Name and Type in that order.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

			// The adapter factory must be a ComposeableAdapterFactory or this cast throws.
			// Descriptors take the root factory, not this one.
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Initial", "The initial property of the form property",
					strutsconfigPackage.getFormProperty_Initial(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Name", "The name property of the form property", strutsconfigPackage
							.getFormProperty_Name(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Type", "The type property of the form property", strutsconfigPackage
							.getFormProperty_Type(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String name = ((FormProperty) object).getName();
		// A form property with no name is labeled with the localized no-name text, so the label is
		// never null.
		return name != null ? name : ResourceHandler.Provider_NoName_label;
	}

	/**
	 * This handles model notifications by passing changes of the form
	 * property's own attributes to fireNotifyChanged and all others to the
	 * superclass.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

		// Features are matched by identity against the package singleton. Only Initial, Name and
		// Type are fired here; every other feature goes to the superclass.
		if (notification.getFeature() == strutsconfigPackage.getFormProperty_Initial()
				|| notification.getFeature() == strutsconfigPackage.getFormProperty_Name()
				|| notification.getFeature() == strutsconfigPackage.getFormProperty_Type())
			fireNotifyChanged(notification);

		else

			super.notifyChanged(notification);

	}

}
