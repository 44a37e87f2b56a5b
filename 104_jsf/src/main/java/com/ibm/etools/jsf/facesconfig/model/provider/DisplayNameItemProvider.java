package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.DisplayName;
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

public class DisplayNameItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public DisplayNameItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached in itemPropertyDescriptors; the superclass call
		// creates the list, so it must come before the adds, which fix the order value, id, lang.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addLangPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// The root adapter factory is passed so the descriptor can find item providers for values
		// across the whole composed factory; the cast assumes the factory is a
		// ComposeableAdapterFactory.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DisplayName_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DisplayName_value_feature", "_UI_DisplayName_type"),
				 FacesConfigPackage.eINSTANCE.getDisplayName_Value(),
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

				 getString("_UI_DisplayName_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DisplayName_id_feature", "_UI_DisplayName_type"),
				 FacesConfigPackage.eINSTANCE.getDisplayName_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Lang feature.
	 */
	protected void addLangPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),

				 getString("_UI_DisplayName_lang_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DisplayName_lang_feature", "_UI_DisplayName_type"),
				 FacesConfigPackage.eINSTANCE.getDisplayName_Lang(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the DisplayName icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/DisplayName");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// An empty or null value shows only the type name; otherwise the label is the type name, a
		// space and the value.
		String label = ((DisplayName)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_DisplayName_type") :
			getString("_UI_DisplayName_type") + " " + label;
	}

	/**
	 * This handles model notifications by passing changes of the DisplayName
	 * features straight to fireNotifyChanged.
	 */
	public void notifyChanged(Notification notification) {
		// The feature ID is resolved against the DisplayName interface, loaded by name once and
		// cached in displayNameClass; the lazy fill is unsynchronized, so concurrent first calls
		// may each load it, which is harmless because Class.forName returns the same class.
		switch (notification.getFeatureID(displayNameClass == null ? displayNameClass = DisplayNameItemProvider.loadClass("com.ibm.etools.jsf.facesconfig.model.DisplayName") : displayNameClass)) {
			// IDs 0 to 2 are the three DisplayName features; their changes are forwarded
			// unchanged, and any other ID falls through to the superclass handling.
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all the children that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Returns the resource locator of the edit plugin.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

	/**
	 * Cache for the DisplayName class used by notifyChanged; null until the first notification.
	 */
	static Class displayNameClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing model class is rethrown as an Error so notifyChanged needs no checked
			// exception; only the message text of the cause is kept.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
