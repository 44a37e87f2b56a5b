package com.ibm.etools.portlet.model.app10.provider;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.ValueType;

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
 * Item provider for ValueType, which has only the value property, no child features and no extra
 * new-child descriptors.
 */
public class ValueTypeItemProvider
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
	public ValueTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is cached after the first build, so addValuePropertyDescriptor runs at most
		// once per provider instance.
		if (itemPropertyDescriptors == null) {
			// This creates the list that addValuePropertyDescriptor appends to, so it has to run
			// first.
			super.getPropertyDescriptors(object);

			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// The adapter factory given to the constructor must be a ComposeableAdapterFactory for
		// this cast to work.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_DescriptionType_value_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_ValueType_type"),
				 JSRPortletPackage.eINSTANCE.getValueType_Value(),
				 true));
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// A null or empty value gives the type name alone; otherwise the name and value are joined
		// by one space.
		String label = ((ValueType)object).getValue();
		return label == null || label.length() == 0 ?
			getString("_UI_ValueType_type") :
			getString("_UI_ValueType_type") + " " + label;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getImage(java.lang.Object)
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("full/obj16/ValueType");
	}

	/**
	 * This handles model notifications by passing those for the type's own feature
	 * to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// feature ID 0 of ValueType
		switch (notification.getFeatureID(ValueType.class)) {
			// Only feature 0 refreshes the viewer here; other IDs are handed to the superclass.
			case 0:
				fireNotifyChanged(notification);
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Nothing is added beyond the superclass, so no new children can be created under a
		// ValueType.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_1_0EditPlugin.INSTANCE;
	}

}
