package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.MessageBundle;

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

public class MessageBundleItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public MessageBundleItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once, on the first call, and cached; later calls return the
		// same list whatever object is passed.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty list that the add methods below fill, so it
			// must come before them.
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// The cast assumes the factory given to the constructor is composeable; the root factory
		// lets the descriptor find providers for values across the whole composed model.
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_MessageBundle_value_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_MessageBundle_value_feature",
						"_UI_MessageBundle_type"),
					FacesConfigPackage.eINSTANCE
						.getMessageBundle_Value(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
					getString("_UI_MessageBundle_id_feature"),
					getString(
						"_UI_PropertyDescriptor_description",
						"_UI_MessageBundle_id_feature",
						"_UI_MessageBundle_type"),
					FacesConfigPackage.eINSTANCE
						.getMessageBundle_Id(),
					true,
					ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the MessageBundle image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		// The image path is resolved against the edit plugin from getResourceLocator, so the icon
		// must exist under that plugin's resources.
		return getResourceLocator().getImage("full/obj16/MessageBundle"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The label uses the bundle value; a null or empty value falls back to the type name
		// alone, e.g. value "msgs" gives the type name, a space, then "msgs".
		String label = ((MessageBundle) object).getValue();
		return label == null || label.length() == 0 ? getString("_UI_MessageBundle_type") : getString("_UI_MessageBundle_type") + " " + label; //$NON-NLS-$3
	}

	/**
	 * This passes notifications of the value and id features to {@link #fireNotifyChanged};
	 * all others go to the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs 0 and 1 are taken to be the value and id features of MessageBundle; if the
		// model's feature numbering changes, these cases must change with it.
		switch (notification.getFeatureID(MessageBundle.class)) {
			case 0 :
			case 1 :
				// Only a viewer refresh is fired here; neither feature holds children, so no
				// structural update is needed.
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(
		Collection newChildDescriptors,
		Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// All strings and images of this provider come from the edit plugin, so the keys used
		// above must be defined there.
		return FacesConfigEditPlugin.INSTANCE;
	}

}
