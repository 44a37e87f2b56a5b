package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portlet.model.app10.provider.ValueTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.ValueType} object.
 */
public class ExtValueTypeItemProvider extends ValueTypeItemProvider 
{
	/**
	 * This constructs an instance from a factory.
	 */
	public ExtValueTypeItemProvider(AdapterFactory adapterFactory) 
	{
		super(adapterFactory);
	}


	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) 
	{
		String label = ((ValueType)object).getValue();
		// A missing value is shown as a fixed literal placeholder rather than a localized string.
		return
			label == null ?
				"<value>" :
				label;
	}
}
