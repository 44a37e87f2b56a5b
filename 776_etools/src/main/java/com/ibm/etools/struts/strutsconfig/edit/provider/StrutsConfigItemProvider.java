/*
 * Item provider for the root Struts configuration object. It makes the eight top-level sections
 * (data sources, form beans, action mappings, global forwards, global exceptions, controller,
 * message resources and plugins) the tree children, relays changes to any of them to viewers, and
 * offers no editable properties of its own. Its create-child hooks produce a new DataSource
 * labelled for the selected owner.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class StrutsConfigItemProvider extends StrutsconfigItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public StrutsConfigItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Built once at class load and shared by all instances.
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider
			.newInstance();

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
		// The root always shows the same fixed label.
		return "StrutsConfig";
	}

	/**
	 * This is called whenever the object changes.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;
		// All eight containment features are relayed; anything else falls to the base adapter.
		if (pack.getStrutsConfig_DataSources() == notification.getFeature()
				|| pack.getStrutsConfig_FormBeans() == notification.getFeature()
				|| pack.getStrutsConfig_ActionMappings() == notification.getFeature()
				|| pack.getStrutsConfig_GlobalForwards() == notification.getFeature()
				|| pack.getStrutsConfig_Controller() == notification.getFeature()
				|| pack.getStrutsConfig_GlobalExceptions() == notification.getFeature()
				|| pack.getStrutsConfig_MessageResources() == notification.getFeature()
				|| pack.getStrutsConfig_Plugins() == notification.getFeature()
		) {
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
			// Only the base list is created, so the root's property sheet stays empty.
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the features holding the children of the struts config.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Filled on the first call; the add order fixes the order in which the sections' children
		// are listed in the tree, with controller placed after global exceptions.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_DataSources());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_FormBeans());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_ActionMappings());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_GlobalForwards());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_GlobalExceptions());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_Controller());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_MessageResources());
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getStrutsConfig_Plugins());
		}
		return childrenFeatures;
	}
	
	/**
	 * This returns the SetProperty image.
	 */
	public Object getCreateChildImage(Object object) {
		// Reuses the SetProperty icon, the same one the base adapter returns.
		return Images.getSetProperty();
	}

	/**
	 * This returns Create DataSource.
	 */
	public String getCreateChildText(Object object) {
		return "Create DataSource";
	}

	/**
	 * This creates a text for the tooltip.
	 */
	public String getCreateChildToolTipText(Object object) {
		EObject owner = (EObject) object;
		// For a root whose EClass is named StrutsConfig this yields: Create a child of type
		// DataSource for the selected StrutsConfig.
		return "Create a child of type DataSource for the selected "
				+ owner.eClass().getName() + ".";
	}

	public Object createChild(Object object) {
		// Returns a new DataSource not yet placed in the model; adding it to the data sources list
		// is left to the caller.
		DataSource source = StrutsconfigFactory.eINSTANCE.createDataSource();
		return source;
	}
}
