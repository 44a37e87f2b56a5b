package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.ApplicationFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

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

/**
 * Item provider for an ApplicationFactory element, giving its label, icon and the editable Value
 * and Id properties.
 */
public class ApplicationFactoryItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ApplicationFactoryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are created only on the first call and then reused from the inherited cache
		// field.
		if (itemPropertyDescriptors == null) {
			// Must run before the add methods because it creates the list they add to.
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// Uses the root of the composed factory so property values are adapted consistently; the
		// cast requires a composeable factory.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ApplicationFactory_value_feature"), getString(
				"_UI_PropertyDescriptor_description", "_UI_ApplicationFactory_value_feature",
				"_UI_ApplicationFactory_type"),
				FacesConfigPackage.eINSTANCE.getApplicationFactory_Value(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getString("_UI_ApplicationFactory_id_feature"), getString(
				"_UI_PropertyDescriptor_description", "_UI_ApplicationFactory_id_feature",
				"_UI_ApplicationFactory_type"),
				FacesConfigPackage.eINSTANCE.getApplicationFactory_Id(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the ApplicationFactory icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage(
				"full/obj16/ApplicationFactory");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		String label = ((ApplicationFactory) object).getValue();
		// An empty or null Value leaves just the type name; otherwise the value follows after one
		// space.
		return label == null || label.length() == 0
				? getString("_UI_ApplicationFactory_type") : getString("_UI_ApplicationFactory_type") + " " + label; //$NON-NLS-2$
	}

	
	/**
	 * This handles model notifications by passing changes of the Value and Id
	 * features to fireNotifyChanged. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		// The class is resolved once by name and kept in a static field; feature IDs are counted
		// relative to it.
		switch (notification.getFeatureID(
				applicationFactoryClass == null
						? (applicationFactoryClass = classForName("com.ibm.etools.jsf.facesconfig.model.ApplicationFactory"))
						: applicationFactoryClass)) {
			// IDs 0 and 1 are assumed to be Value and Id; if the model's feature order changes,
			// these cases must change too.
			case 0 :
			case 1 :
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(
			Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}
	/**
	 * Lazily set cache for the class used in notifyChanged.
	 */
	static Class applicationFactoryClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error the caller
			// does not have to declare.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}
