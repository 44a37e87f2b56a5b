/*
 * Supplies the editor with the image, parent, property sheet entries, label and change events for
 * an Exception0 model object. Because it extends DisplayableSetPropertyContainerItemProvider, its
 * property list holds the inherited set-property descriptors, then the four display descriptors,
 * then the six exception descriptors added here, built once and cached. The label comes from the
 * type attribute, with a shared fallback text when it is null. notifyChanged handles seven
 * exception features itself and passes every other change up the class chain, where display
 * attributes are handled.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.Exception0;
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
 * {@link com.ibm.etools.struts.emf.strutsconfig.Exception0} object.
 */
public class Exception0ItemProvider extends DisplayableSetPropertyContainerItemProvider implements
		IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider,
		IItemPropertySource {
	/*
	 * Overlay support for Struts ext attribute
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider
			.newInstance();

	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public Exception0ItemProvider(AdapterFactory adapterFactory) {
		// The factory must be a ComposeableAdapterFactory, since the descriptors are built by
		// casting it.
		super(adapterFactory);
	}

	/*
	 * Overlay support for Struts ext attribute
	 */
	public Object getImage(Object object) {
		// This static provider hides the parent class's field of the same name, so Exception0
		// objects use their own shared instance.
		return decoratedImageProvider.getImage(object);
	}

	/**
	 * This returns the parent of Exception0.
	 */
	public Object getParent(Object object) {
		// Returns the containing model object, or null if the exception is not contained anywhere.
		return ((EObject) object).eContainer();
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// On the first call the field is still null, so the parent's own null check also passes
		// and it builds its part of the list.
		if (itemPropertyDescriptors == null) {
			// The parent call adds the inherited and display descriptors before these six, fixing
			// their order in the property sheet.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Bundle", "The bundle property of the exception",
					strutsconfigPackage.getException0_Bundle(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Handler", "The handler property of the exception",
					strutsconfigPackage.getException0_Handler(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Key", "The key property of the exception", strutsconfigPackage
							.getException0_Key(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Path", "The path property of the exception", strutsconfigPackage
							.getException0_Path(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			// Scope alone uses the generic value image; the other five show the text image.
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Scope", "The scope property of the exception", strutsconfigPackage
							.getException0_Scope(), true, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Type", "The type property of the exception", strutsconfigPackage
							.getException0_Type(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String type = ((Exception0) object).getType();
		// A type of "java.io.IOException" becomes the label as it stands; a null type falls back
		// to the shared no-name text.
		return type != null ? type : ResourceHandler.Provider_NoName_label;
	}

	/**
	 * This handles model notifications by passing changes of the exception's
	 * own attributes to fireNotifyChanged and all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

		// Extends0 is listed here though no descriptor exposes it, so changing it still refreshes
		// viewers of this exception.
		if (notification.getFeature() == strutsconfigPackage.getException0_Bundle()
				|| notification.getFeature() == strutsconfigPackage.getException0_Extends0()
				|| notification.getFeature() == strutsconfigPackage.getException0_Handler()
				|| notification.getFeature() == strutsconfigPackage.getException0_Key()
				|| notification.getFeature() == strutsconfigPackage.getException0_Path()
				|| notification.getFeature() == strutsconfigPackage.getException0_Scope()
				|| notification.getFeature() == strutsconfigPackage.getException0_Type())
			fireNotifyChanged(notification);

		else

			super.notifyChanged(notification);

	}

}
