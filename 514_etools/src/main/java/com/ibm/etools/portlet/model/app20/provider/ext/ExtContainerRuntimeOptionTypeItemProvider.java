/*
 * Supplies the label, property descriptors and child check for container runtime option entries.
 * The label joins the option's name with all of its values. While building it, the provider adapts
 * the name and each value through the adapter factory, and it makes the name its own target.
 * Decorated property descriptors for the name and value features, which edit the nested name and
 * value strings, are added once after the inherited descriptors. The child check ignores the name
 * and value.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.provider.ContainerRuntimeOptionTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtContainerRuntimeOptionTypeItemProvider extends ContainerRuntimeOptionTypeItemProvider {

	/**
	 * Whether the name feature is listened or not
	 * 
	 */
	private boolean listeningName;
	/**
	 * Whether the value feature is listened or not
	 * 
	 */
	private boolean listeningValue;

	/**
	 * Constructor
	 * @param adapterFactory Adapterfactory
	 */
	public ExtContainerRuntimeOptionTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/** 
	 * return the text of ContainerRuntimeOptionType.
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object) 
	 */
	public String getText(final Object object) {
		// The object must be a ContainerRuntimeOptionType, or the cast throws.
		ContainerRuntimeOptionType ipt = (ContainerRuntimeOptionType) object;
		// get name text
		NameType name = ipt.getName();
		String nameLabel = null;
		if (name != null) {
			// The name label already ends in a space, so with the space added when the label is
			// assembled, two spaces come before the connector.
			nameLabel = new StringBuilder(String.valueOf(name.getValue())).append(" ").toString();			
			// add listener to name feature
			if (!listeningName) {
				// Adapts the name with this provider class as the adapter type, then points this
				// provider's inherited target at the name.
				adapterFactory.adapt(name, ExtContainerRuntimeOptionTypeItemProvider.class);
				super.setTarget(name);
			}
		} else {
			// With no name set, a placeholder is shown and the name flag is cleared.
			nameLabel = "<name>";
			listeningName = false;
		}
		// get value text
		EList values = ipt.getValue();
		Iterator itr = values.iterator();
		StringBuffer valueList = new StringBuffer("");
		// The loop runs while the iterator has more values. An empty value list leaves valueList
		// empty, so the label ends with the connector followed by a space.
		for (boolean hasNext = itr.hasNext() ; hasNext ; hasNext = itr.hasNext()) {
			ValueType value = (ValueType) itr.next();
			String valueLabel = null;
			if (value != null) {
				valueLabel = value.getValue();			
				// add adapter to value feature
				if (!listeningValue) {
					adapterFactory.adapt(value, ExtContainerRuntimeOptionTypeItemProvider.class);
				}
			} else {
				// A null entry in the list shows a placeholder and clears the value flag.
				valueLabel = "<value>";
				listeningValue = false;
			}
			valueList = valueList.append(valueLabel);
			// The separator goes only between values: the values a, b, c give a, separator, b,
			// separator, c, with nothing after the last.
			if (itr.hasNext()) {
				valueList.append(getString("_UI_Separator_3"));
			}
		}
		// Worked example: the name "debug" with the single value "true" gives "debug", two spaces,
		// the connector string, one space, then "true".
		return new StringBuilder(String.valueOf(nameLabel)).append(" ").append(getString("_UI_Connector_1")).append(" ").append(valueList.toString()).toString();
	}
	
	/** 
	 * Add name property descriptor
	 * 
	 * @param object EObject
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// The decorator receives the option's name feature and the NameType class, while the inner
		// descriptor edits NameType's value attribute, so the property sheet shows the name string
		// itself. The display label uses the init-param name feature key.
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator20
				(JSRPortlet20Package.eINSTANCE.getContainerRuntimeOptionType_Name(),
				 JSRPortlet20Package.eINSTANCE.getNameType(),
				 new PortletApplicationItemPropertyDescriptor20
					 (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					  getString("_UI_InitParamType_name_feature"),
					  getString
						  ("_UI_PropertyDescriptor_description", "_UI_ContainerRuntimeOptionType_name_feature", "_UI_ContainerRuntimeOptionType_type"),
					  JSRPortlet20Package.eINSTANCE.getNameType_Value(), true, null)));
	}

	/** 
	 * Add value property descriptor
	 * 
	 * @param object EObject
	 */
	protected void addValuePropertyDescriptor(Object object) {
		// Follows the same pattern for the value feature, with the inner descriptor editing
		// ValueType's value attribute.
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator20
				(JSRPortlet20Package.eINSTANCE.getContainerRuntimeOptionType_Value(),
				 JSRPortlet20Package.eINSTANCE.getValueType(),
				 new PortletApplicationItemPropertyDescriptor20
					 (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					  getString("_UI_DescriptionType_value_feature"),
					  getString
						  ("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_ContainerRuntimeOptionType_type"),
					  JSRPortlet20Package.eINSTANCE.getValueType_Value(), true, null)));
	}
	
	/** 
	 * Return the property descriptors, adding the name and value descriptors.
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(final Object object) {
		// The descriptors are built only on the first call. The inherited ones are filled in
		// first, so the name and value entries follow them, and every later call returns the same
		// list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addNamePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * Whether there are children other than the name and value.
	 */
	public boolean hasChildren(Object object) {
		// The name and value are taken out of the children collection so that they do not count
		// toward whether the option has children.
		Collection c = getChildren(object);
		c.remove(((ContainerRuntimeOptionType)object).getName());
		c.remove(((ContainerRuntimeOptionType)object).getValue());
		return !c.isEmpty();
	}
}
