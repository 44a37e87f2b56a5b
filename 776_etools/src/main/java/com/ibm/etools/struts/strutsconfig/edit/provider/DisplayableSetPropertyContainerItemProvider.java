/*
 * Supplies the editor with the image, parent, property sheet entries, label and change events for
 * a displayable set-property container. The property list is built once per provider instance: the
 * superclass's descriptors come first, then the four icon, name and description entries added
 * here. notifyChanged forwards changes to those four attributes itself and leaves every other
 * feature to the superclass. Exception0ItemProvider extends this class and appends its own
 * descriptors after these.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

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
 * {@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer}
 * object.
 */
public class DisplayableSetPropertyContainerItemProvider extends SetPropertyContainerItemProvider implements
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
	public DisplayableSetPropertyContainerItemProvider(AdapterFactory adapterFactory) {
		// getPropertyDescriptors casts the factory passed here to ComposeableAdapterFactory, so
		// any other factory type fails with a ClassCastException when descriptors are first built.
		super(adapterFactory);
	}

	/*
	 * Overlay support for Struts ext attribute
	 */
	public Object getImage(Object object) {
		// The overlay provider is static, so every instance of this class shares it; the image
		// depends only on the object passed in.
		return decoratedImageProvider.getImage(object);

	}

	/**
	 * This returns the parent of DisplayableSetPropertyContainer.
	 */
	public Object getParent(Object object) {
		// eContainer gives the owning model object, or null for an object that no container holds.
		return ((EObject) object).eContainer();
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Because the list is cached, only the first call builds it; later calls return the same
		// list whatever object is passed.
		if (itemPropertyDescriptors == null) {
			// This call must come first: it fills the inherited list, and the adds below rely on
			// the field being non-null once it returns.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

			// The root adapter factory lets the descriptor reach providers for any model type;
			// true makes the value editable.
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Small Icon", "The small icon property of the displayable set property container",
					strutsconfigPackage.getDisplayableSetPropertyContainer_SmallIcon(), true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Large Icon", "The large icon property of the displayable set property container",
					strutsconfigPackage.getDisplayableSetPropertyContainer_LargeIcon(), true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Display Name",
					"The display name property of the displayable set property container", strutsconfigPackage
							.getDisplayableSetPropertyContainer_DisplayName(), true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Description",
					"The description property of the displayable set property container", strutsconfigPackage
							.getDisplayableSetPropertyContainer_Description(), true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		DisplayableSetPropertyContainer displayablesetpropertycontainer = (DisplayableSetPropertyContainer) object;
		// For a display name of "Orders" the label is "DisplayableSetPropertyContainer Orders".
		return "DisplayableSetPropertyContainer " + displayablesetpropertycontainer.getDisplayName();
	}

	/**
	 * This handles model notifications by passing changes of the container's
	 * own attributes to fireNotifyChanged and all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

		// Features are compared by identity with the package's singleton feature objects; a match
		// fires straight to listeners, any other feature goes to the superclass.
		if (notification.getFeature() == strutsconfigPackage.getDisplayableSetPropertyContainer_SmallIcon()
				|| notification.getFeature() == strutsconfigPackage.getDisplayableSetPropertyContainer_LargeIcon()
				|| notification.getFeature() == strutsconfigPackage.getDisplayableSetPropertyContainer_DisplayName()
				|| notification.getFeature() == strutsconfigPackage.getDisplayableSetPropertyContainer_Description())
			fireNotifyChanged(notification);

		else
			super.notifyChanged(notification);
	}

}
