package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.Collection;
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
 * {@link com.ibm.etools.struts.emf.strutsconfig.FormBean} object.
 */
public class FormBeanItemProvider extends DisplayableSetPropertyContainerItemProvider implements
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
	public FormBeanItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This specifies the features whose values are shown as children; for a
	 * form bean these include its form properties.
	 */
	public Collection getChildrenFeatures(Object object) {
		// The children features are built on the first call and cached. Later calls return the
		// same collection.
		if (childrenFeatures == null) {
			// The superclass must leave childrenFeatures non-null. Form properties are added after
			// the inherited children features, so they come last among them.
			super.getChildrenFeatures(object);
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE.getFormBean_FormProperties());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String name = ((FormBean) object).getName();
		// A form bean with no name is labeled with the localized no-name text.
		return name != null ? name : ResourceHandler.Provider_NoName_label;
	}

	/**
	 * This handles model notifications by passing changes of the form bean's
	 * own attributes to fireNotifyChanged and all others to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

		// Extends0 is fired on change even though no descriptor is added for it. Changes to form
		// properties and display attributes fall through to the superclass.
		if (notification.getFeature() == strutsconfigPackage.getFormBean_Name()
				|| notification.getFeature() == strutsconfigPackage.getFormBean_Type()
				|| notification.getFeature() == strutsconfigPackage.getFormBean_Extends0())
			fireNotifyChanged(notification);

		else
			super.notifyChanged(notification);

	}

	public List getPropertyDescriptors(Object object) {

		if (itemPropertyDescriptors == null) {

			// With the field still null, the superclass adds the inherited and displayable
			// descriptors first. Name and Type follow them.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage strutsconfigPackage = StrutsconfigPackage.eINSTANCE;

			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Name", "The name property of the form bean", strutsconfigPackage
							.getFormBean_Name(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Type", "The type property of the form bean", strutsconfigPackage
							.getFormBean_Type(), true, ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
		}

		return itemPropertyDescriptors;
	}

	/*
	 * Overlay support for Struts ext attribute
	 */
	public Object getImage(Object object) {
		return decoratedImageProvider.getImage(object);
	}

	public Object getParent(Object object) {
		// Returns null for a form bean that no container holds.
		return ((EObject) object).eContainer();
	}

}
