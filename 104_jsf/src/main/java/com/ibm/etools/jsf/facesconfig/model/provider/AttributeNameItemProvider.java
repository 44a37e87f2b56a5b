package com.ibm.etools.jsf.facesconfig.model.provider;

import com.ibm.etools.jsf.facesconfig.model.AttributeName;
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
 * This is the item provider adapter for a {@link com.ibm.etools.jsf.facesconfig.model.AttributeName} object.
 */
public class AttributeNameItemProvider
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
	public AttributeNameItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once, on the first call, and reused afterwards, so later
		// changes to the add methods only take effect for new providers.
		if (itemPropertyDescriptors == null) {
			// The superclass call must come first because it creates the list that the two add
			// methods append to.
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
		// The adapter factory is cast to ComposeableAdapterFactory, so this provider only works
		// when it is created by a composeable factory.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_AttributeName_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AttributeName_value_feature", "_UI_AttributeName_type"),
				 FacesConfigPackage.eINSTANCE.getAttributeName_Value(),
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
				 getString("_UI_AttributeName_id_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_AttributeName_id_feature", "_UI_AttributeName_type"),
				 FacesConfigPackage.eINSTANCE.getAttributeName_Id(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the AttributeName icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/AttributeName");
	}

	/**
	 * This returns a label text.
	 */
	public String getText(Object object) {
		String labelValue = ((AttributeName)object).getValue();
		// A null or empty value gives the bare type name, and any other value is appended after
		// one space, so "x" gives the type name, a space, then "x".
		return labelValue == null || labelValue.length() == 0 ?
			getString("_UI_AttributeName_type") :
			getString("_UI_AttributeName_type") + " " + labelValue;
	}

	/**
	 * This passes changes of the own features to fireNotifyChanged and
	 * leaves all other notifications to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		// Feature IDs 0 and 1 are taken to be this class's own two features; if the model's
		// feature numbering changes, these cases must change with it.
		switch (notification.getFeatureID(AttributeName.class)) {
			case 0:
			case 1:
				// The change is passed on to listeners directly and does not reach the superclass
				// handler.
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
		// No children are added beyond those the superclass collects.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every string key and image path used in this class is resolved through this plugin.
		return FacesConfigEditPlugin.INSTANCE;
	}

}
