/*
 * Adapts RenderKitFactory model objects to the EMF editing framework by supplying a tree label and
 * icon, two editable property descriptors built once per provider, and change forwarding. Label,
 * property and icon text are resolved through FacesConfigEditPlugin, and notifications for feature
 * IDs 0 and 1 are refired to listeners while all others go to the inherited handling.
 */
package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.RenderKitFactory;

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

public class RenderKitFactoryItemProvider extends ItemProviderAdapter
				implements
					IEditingDomainItemProvider,
					IStructuredItemContentProvider,
					ITreeItemContentProvider,
					IItemLabelProvider,
					IItemPropertySource {
	public RenderKitFactoryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Builds the descriptor list lazily, so it is filled once and later calls return the cached
	 * list; the super call creates the list that the two add methods then append to, value first
	 * and then id.
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The adapter factory must be a ComposeableAdapterFactory or the cast throws; passing true
	 * makes the value feature editable in the property sheet.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RenderKitFactory_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RenderKitFactory_value_feature", "_UI_RenderKitFactory_type"),
				 FacesConfigPackage.eINSTANCE.getRenderKitFactory_Value(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_RenderKitFactory_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_RenderKitFactory_id_feature", "_UI_RenderKitFactory_type"),
				 FacesConfigPackage.eINSTANCE.getRenderKitFactory_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/RenderKitFactory");
	}

	/**
	 * Uses the value as the suffix, so a value of "x" yields the type name, a space and "x", while
	 * a null or empty value yields the type name alone.
	 */
	public String getText(Object object) {
		String label = ((RenderKitFactory)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_RenderKitFactory_type") :
			getString("_UI_RenderKitFactory_type") + " " + label;
	}

	public void notifyChanged(Notification notification) {
		// The RenderKitFactory class is looked up on first use and cached in the static field, and
		// feature IDs are resolved against it; IDs 0 and 1 are fired directly to listeners and
		// return early, so the inherited handler never sees them.
		switch (notification.getFeatureID(renderKitFactoryClass == null ? (renderKitFactoryClass = class$("com.ibm.etools.jsf.facesconfig.model.RenderKitFactory")) : renderKitFactoryClass)) {
			case 0:
			case 1:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Holds the class resolved on first notification; it starts null.
	 */
	static Class renderKitFactoryClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, so notifyChanged fails with an error rather
	 * than a checked exception.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * All label, description and image lookups in this provider go through this locator.
	 */
	public ResourceLocator getResourceLocator() {
		return FacesConfigEditPlugin.INSTANCE;
	}

}
