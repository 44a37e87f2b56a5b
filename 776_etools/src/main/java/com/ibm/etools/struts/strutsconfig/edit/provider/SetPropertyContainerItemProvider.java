/*
 * Base item provider for model objects that hold a list of set-property children and a class name.
 * It exposes the set-properties list as the tree-children feature, a single editable Class Name
 * property, a fixed label and icon, and create-child hooks that produce a new SetProperty.
 * Subclasses that call its lazily built feature and descriptor lists through super first and then
 * append get its entries at the front.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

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

public class SetPropertyContainerItemProvider extends
		StrutsconfigItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SetPropertyContainerItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * This returns the features holding the children, adding the set properties.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Built once per adapter: the inherited call creates the list, then the set-properties
		// containment is added so each container shows its SetProperty objects as tree children.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(StrutsconfigPackage.eINSTANCE
					.getSetPropertyContainer_SetProperties());
		}
		return childrenFeatures;
	}
	
	/**
	 * One image provider, created at class load, serves every instance.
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
		
		// Every container gets this same fixed text unless a subclass overrides the label.
		return "SetPropertyContainer";
	}

	/**
	 * This is called whenever the object changes.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;
		// The form bean form-properties feature is checked here too; any of the three is relayed
		// to viewers, and other features go to the base adapter.
		if (notification.getFeature() == pack.getSetPropertyContainer_SetProperties()
				|| pack.getSetPropertyContainer_ClassName() == notification
					.getFeature()
				|| pack.getFormBean_FormProperties() == notification
						.getFeature()) {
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
			// With the base adapter the list starts empty, so Class Name becomes its first entry.
			super.getPropertyDescriptors(object);
			StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;

			itemPropertyDescriptors
			.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
					.getRootAdapterFactory(), "Class Name",
					"The class name property of the set property container",
					pack.getSetPropertyContainer_ClassName(), true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE)
			);

		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the SetProperty image.
	 */
	public Object getCreateChildImage(Object object) {
		return Images.getSetProperty();
	}

	/**
	 * This returns Create SetProperty.
	 */
	public String getCreateChildText(Object object) {
		return "Create SetProperty";
	}

	/**
	 * This creates a text for the tooltip.
	 */
	public String getCreateChildToolTipText(Object object) {
		EObject owner = (EObject) object;
		// For an owner whose EClass is named FormBean the tooltip reads: Create a child of type
		// SetProperty for the selected FormBean.
		return "Create a child of type SetProperty for the selected "
				+ owner.eClass().getName() + ".";
	}

	public Object createChild(Object object) {
		// The new SetProperty is returned unattached; adding it to the owner's list is left to the
		// caller.
		SetProperty property = StrutsconfigFactory.eINSTANCE.createSetProperty();
		return property;
	}

}
