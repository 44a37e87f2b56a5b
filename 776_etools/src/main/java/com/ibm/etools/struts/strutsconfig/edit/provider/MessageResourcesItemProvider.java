/*
 * Presents a message-resources element in the editor: its icon, a label taken from its parameter
 * attribute, its parent, and property sheet entries for factory, key, null and parameter. It
 * builds on the set-property container provider, so it also inherits that class's set-property
 * children and Class Name entry. Changes to the four attributes above are relayed to viewers here,
 * and the rest, including class name and set-property changes, flow to the container provider's
 * handling.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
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

public class MessageResourcesItemProvider extends SetPropertyContainerItemProvider
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public MessageResourcesItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Shared by all instances and created once at class load.
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider.newInstance();
	/**
	 * This returns the image to use for the item given.
	 */
	public Object getImage(Object object) {
		return decoratedImageProvider.getImage(object);
	}

	/**
	 * This returns the text associated with the given object.
	 */
	public String getText(Object object) {
		// The parameter, not a name, labels the item; when it is null the localized no-name text
		// appears instead.
		String label = ((MessageResources) object).getParameter();
		return label == null ? ResourceHandler.Provider_NoName_label : label;
	}

	/**
	 * This is called whenever the object changes.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;
		// Anything not listed here is passed up, so the inherited class name and set-property
		// cases still reach viewers.
		if (notification.getFeature() == pack.getMessageResources_Factory()
		 || notification.getFeature() == pack.getMessageResources_Key()
		 || notification.getFeature() == pack.getMessageResources_Null0()
		 || notification.getFeature() == pack.getMessageResources_Parameter()) {
			fireNotifyChanged(notification);
		} else {
			super.notifyChanged(notification);
		}
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The container superclass creates the list and adds Class Name first, so the sheet
			// reads Class Name, Factory, Key, Null, Parameter, and this block runs only on the
			// first call.
			super.getPropertyDescriptors(object);

			StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;

			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Factory",
					 "The factory property of the message resources",
					pack.getMessageResources_Factory(),
					true,
					 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));			

			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Key",
					 "The key property of the message resources",
					 pack.getMessageResources_Key(),
					 true,
					 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));			
			
			// The null attribute is edited as a text value here, not as a boolean.
			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Null",
					 "The null property of the message resources",
					 pack.getMessageResources_Null0(),
					 true,
					 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));			
			
			itemPropertyDescriptors.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					 "Parameter",
					 "The parameter property of the message resources",
					 pack.getMessageResources_Parameter(),
					 true,
					 ItemPropertyDescriptor.TEXT_VALUE_IMAGE));			

		}
		return itemPropertyDescriptors;
	}

	/**
	 * Return the parent for the model object.
	 */
	public Object getParent(Object object) {	
		// Returns the containing object, or null if the element isn't contained.
		return ((EObject)object).eContainer();
	}
}
