/*
 * Gives editor views of a faces-config Property model object: five editable attributes for the
 * property sheet, four containment references shown as tree children, an icon, a text label and
 * templates for new children. The descriptor list and the children-reference list are each built
 * on first request and cached in inherited fields, so later calls return the same list without
 * adding entries again. Change notifications for nine feature IDs are passed on to this provider's
 * listeners. All strings and images come from the plugin returned by getResourceLocator.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Property;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class PropertyItemProvider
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
	public PropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The null check makes the build run once; calling the add methods again would append
		// duplicate descriptors to the cached list.
		if (itemPropertyDescriptors == null) {
			// The inherited call creates the itemPropertyDescriptors list, so it must run before
			// any add method, which would otherwise dereference null.
			super.getPropertyDescriptors(object);

			// The order of these calls sets the order of entries in the returned list.
			addDefaultValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addPropertyClassPropertyDescriptor(object);
			addPropertyNamePropertyDescriptor(object);
			addSuggestedValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Default Value feature.
	 */
	protected void addDefaultValuePropertyDescriptor(Object object) {
		// Uses the root adapter factory so that values which are other model objects can be
		// labelled by their own providers; the description string fills the generic pattern with
		// this feature's label and the Property type label; true makes the value editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Property_defaultValue_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Property_defaultValue_feature", "_UI_Property_type"),
				 FacesConfigPackage.eINSTANCE.getProperty_DefaultValue(),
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
				 getString("_UI_Property_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Property_id_feature", "_UI_Property_type"),
				 FacesConfigPackage.eINSTANCE.getProperty_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Property Class feature.
	 */
	protected void addPropertyClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Property_propertyClass_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Property_propertyClass_feature", "_UI_Property_type"),
				 FacesConfigPackage.eINSTANCE.getProperty_PropertyClass(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Property Name feature.
	 */
	protected void addPropertyNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Property_propertyName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Property_propertyName_feature", "_UI_Property_type"),
				 FacesConfigPackage.eINSTANCE.getProperty_PropertyName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Suggested Value feature.
	 */
	protected void addSuggestedValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Property_suggestedValue_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Property_suggestedValue_feature", "_UI_Property_type"),
				 FacesConfigPackage.eINSTANCE.getProperty_SuggestedValue(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the property names for the children
	 * of the adapted class that are references.
	 */
	public Collection getChildrenReferences(Object object) {
		// Same once-only pattern as getPropertyDescriptors; these four references are what the
		// inherited code treats as tree children and as targets when children are added or
		// removed.
		if (childrenReferences == null) {
			super.getChildrenReferences(object);

			childrenReferences.add(FacesConfigPackage.eINSTANCE.getProperty_Description());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getProperty_DisplayName());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getProperty_Icon());
			childrenReferences.add(FacesConfigPackage.eINSTANCE.getProperty_PropertyExtension());
		}
		return childrenReferences;
	}

	/**
	 * Only delegates to the inherited lookup of the reference that a child fits, chosen among
	 * getChildrenReferences.
	 */
	protected EReference getChildReference(Object object, Object child) {
		return super.getChildReference(object, child);
	}

	/**
	 * This returns the Property image.
	 */
	public Object getImage(Object object) {
		// The path is resolved by the plugin's resource locator, so renaming the image file breaks
		// this lookup.
		return getResourceLocator().getImage("full/obj16/Property");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The cast fails with a ClassCastException for any object that is not a Property.
		String label = ((Property)object).getPropertyName();
		// Example: a property name of "size" gives the type label, a space and "size"; a null or
		// empty name gives the type label alone, with no trailing space.
		return label == null || label.length() == 0 ?
			getString("_UI_Property_type") :
			getString("_UI_Property_type") + " " + label;
	}
	

	/**
	 * This handles model notifications by passing them to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs are read relative to Property, so IDs 0 to 8 refer to its own features.
		switch (notification.getFeatureID(Property.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				// Returning here keeps super.notifyChanged from also handling these notifications;
				// any other ID falls through to it.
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
		// The inherited descriptors are added first, and the four below follow in this order.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each entry pairs a containment reference with a fresh object made by the factory, so
		// that an editor can offer to create that child under this Property.
		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getProperty_Description(),
				 FacesConfigFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getProperty_DisplayName(),
				 FacesConfigFactory.eINSTANCE.createDisplayName()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getProperty_Icon(),
				 FacesConfigFactory.eINSTANCE.createIcon()));

		newChildDescriptors.add
			(createChildParameter
				(FacesConfigPackage.eINSTANCE.getProperty_PropertyExtension(),
				 FacesConfigFactory.eINSTANCE.createPropertyExtension()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// The same locator supplies the strings used by getString and the images used by getImage.
		return FacesConfigEditPlugin.INSTANCE;
	}

}
