/*
 * Describes a single set-property entry for the editor: an icon, a label from its property
 * attribute, its parent, two-column table text of property and value, and editable sheet entries
 * for property and value. Changes to property, value or key are relayed to viewers, and all others
 * go to the base adapter. The descriptor list is created once per adapter on first request.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITableItemLabelProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

public class SetPropertyItemProvider extends StrutsconfigItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource,
		ITableItemLabelProvider {
	/**
	 * This constructs an instance from a factory.
	 */
	public SetPropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * Static, so every instance shares one image provider built at class load.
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
		String label = ((SetProperty) object).getProperty();
		// A null property shows the localized no-property label instead of an empty item.
		return label == null ? ResourceHandler.Provider_NoProperty_label
				: label;
	}

	/**
	 * This is called whenever the object changes.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;
		// Key changes are relayed too, although the sheet below offers only property and value.
		if (pack.getSetProperty_Property() == notification.getFeature()
		 || pack.getSetProperty_Value() == notification.getFeature()
		 || pack.getSetProperty_Key() == notification.getFeature()){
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
			// The base adapter creates an empty list here, so Property and Value are the only two
			// entries, in that order.
			super.getPropertyDescriptors(object);
			StrutsconfigPackage pack = StrutsconfigPackage.eINSTANCE;

			itemPropertyDescriptors
					.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
							.getRootAdapterFactory(), "Property",
							"The property property of the set property",
							pack.getSetProperty_Property(), true,
							ItemPropertyDescriptor.TEXT_VALUE_IMAGE)
					);

			itemPropertyDescriptors
					.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
							.getRootAdapterFactory(), "Value",
							"The value property of the set property",
							pack.getSetProperty_Value(), true,
							ItemPropertyDescriptor.TEXT_VALUE_IMAGE)
					);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Return the parent for the model object.
	 */
	public Object getParent(Object object) {
		// Null when the entry isn't inside a container.
		return ((EObject) object).eContainer();
	}

	/**
	 * Return the column image for the specified column index.
	 * 
	 * @see org.eclipse.emf.edit.provider.ITableItemLabelProvider#getColumnImage(Object,
	 *      int)
	 */
	public Object getColumnImage(Object object, int columnIndex) {
		// Rows carry no icon in any column.
		return null;
	}

	/**
	 * Return the column text for the specified column index.
	 * 
	 * @see org.eclipse.emf.edit.provider.ITableItemLabelProvider#getColumnText(Object,
	 *      int)
	 */
	public String getColumnText(Object object, int columnIndex) {

		// A row that isn't a SetProperty gets the literal marker text rather than a cast failure.
		if (!(object instanceof SetProperty))
			return "BAD!";

		SetProperty property = (SetProperty) object;

		// Column 0 is the property, with placeholder text when it is null; column 1 is the value,
		// blank when null. For example, a null property with value 10 renders as <new property>
		// and 10, and any other index repeats the column 0 text.
		switch (columnIndex) {
		case 0:
			return property.getProperty() == null ? "<new property>" : property
					.getProperty();
		case 1:
			return property.getValue() == null ? "" : property.getValue();
		}
		return property.getProperty() == null ? "<new property>" : property
				.getProperty();
	}
	
}
