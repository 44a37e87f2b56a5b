package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.PropertyResolver;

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
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class PropertyResolverItemProvider
  extends ItemProviderAdapter
  implements
    IEditingDomainItemProvider,
    IStructuredItemContentProvider,
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public PropertyResolverItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. The superclass call creates the list that the two add calls fill,
		// Value first, then Id.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// The cast needs a composeable factory from the constructor, or it throws
		// ClassCastException. true makes the value editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PropertyResolver_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PropertyResolver_value_feature", "_UI_PropertyResolver_type"),
				 FacesConfigPackage.eINSTANCE.getPropertyResolver_Value(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_PropertyResolver_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_PropertyResolver_id_feature", "_UI_PropertyResolver_type"),
				 FacesConfigPackage.eINSTANCE.getPropertyResolver_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the PropertyResolver image.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/PropertyResolver");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label uses the resolver's value. Null or empty yields the type string alone;
		// otherwise it is the type string, a space and the value.
		String label = ((PropertyResolver)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_PropertyResolver_type") :
			getString("_UI_PropertyResolver_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by passing them to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// Only feature IDs 0 and 1 are forwarded to listeners, and others go to the superclass.
		// These IDs must follow the feature numbering of PropertyResolver.
		switch (notification.getFeatureID(PropertyResolver.class)) {
			case 0:
			case 1:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// No child choices of its own are offered, only what the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
