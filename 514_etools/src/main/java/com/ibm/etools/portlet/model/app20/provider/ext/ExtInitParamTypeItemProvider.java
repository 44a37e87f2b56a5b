package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.provider.InitParamTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

/**
 * Labels an init parameter as its name, a connector, then its single value.
 */
public class ExtInitParamTypeItemProvider extends InitParamTypeItemProvider {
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
	 * 
	 * @param adapterFactory Adapterfactory
	 */
	public ExtInitParamTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/** 
	 * return the text of InitParamType.
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object) 
	 */
	public String getText(Object object) {
		InitParamType ipt = (InitParamType) object;
		// get name text
		NameType name = ipt.getName();
		String nameLabel = null;
		if (name != null) {
			// The trailing space added here plus the one before the connector put two spaces
			// between name and connector.
			nameLabel = new StringBuilder(String.valueOf(name.getValue())).append(" ").toString();			
			// add listener to name feature
			if (!listeningName) {
				// Adapting the name makes its changes reach a provider, so the label can refresh
				// when the name changes.
				adapterFactory.adapt(name, ExtInitParamTypeItemProvider.class);
				super.setTarget(name);
			}
		} else {
			// A missing name shows a placeholder and clears the flag so a later name gets adapted.
			nameLabel = "<name>";
			listeningName = false;
		}
		// get value text
		ValueType value = ipt.getValue();
		String valueLabel = null;
		if (value != null) {
			valueLabel = value.getValue();			
			// add listener to value feature
			if (!listeningValue) {
				adapterFactory.adapt(value, ExtInitParamTypeItemProvider.class);
			}
		} else {
			// A missing value shows a placeholder and clears the flag so a later value gets
			// adapted.
			valueLabel = "<value>";
			listeningValue = false;
		}
		// construct the text as name, connector, value
		return new StringBuilder(String.valueOf(nameLabel)).append(" ").append(getString("_UI_Connector_1")).append(" ").append(valueLabel).toString();
	}
	
	/** 
	 * Add name property descriptor
	 * 
	 * @param object EObject
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator20
				(JSRPortlet20Package.eINSTANCE.getInitParamType_Name(),
				 JSRPortlet20Package.eINSTANCE.getNameType(),
				 new PortletApplicationItemPropertyDescriptor20
					 (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					  getString("_UI_InitParamType_name_feature"),
					  getString
						  ("_UI_PropertyDescriptor_description", "_UI_InitParamType_name_feature", "_UI_InitParamType_type"),
					  JSRPortlet20Package.eINSTANCE.getNameType_Value(), true, null)));
	}

	/** 
	 * Add value property descriptor
	 * 
	 * @param object EObject
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new PortletApplicationItemPropertyDescriptorDecorator20
				(JSRPortlet20Package.eINSTANCE.getInitParamType_Value(),
				 JSRPortlet20Package.eINSTANCE.getValueType(),
				 new PortletApplicationItemPropertyDescriptor20
					 (((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					  getString("_UI_DescriptionType_value_feature"),
					  getString
						  ("_UI_PropertyDescriptor_description", "_UI_DescriptionType_value_feature", "_UI_InitParamType_type"),
					  JSRPortlet20Package.eINSTANCE.getValueType_Value(), true, null)));
	}

	/** 
	 * Return the property descriptors, adding the name and value descriptors.
	 * 
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getPropertyDescriptors(java.lang.Object)
	 */
	public List getPropertyDescriptors(Object object) {
		// Built only on the first call; later calls return the cached list.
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
		// The name and value are taken out of the children, so a parameter holding only those two
		// shows no expand arrow.
		Collection c = getChildren(object);
		c.remove(((InitParamType)object).getName());
		c.remove(((InitParamType)object).getValue());
		return !c.isEmpty();
	}
}
