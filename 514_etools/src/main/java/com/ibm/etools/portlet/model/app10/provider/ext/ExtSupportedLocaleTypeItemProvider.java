package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portlet.model.app10.provider.SupportedLocaleTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.SupportedLocaleType} object.
 */
public class ExtSupportedLocaleTypeItemProvider extends SupportedLocaleTypeItemProvider 
{
	/**
	 * This constructs an instance from a factory.
	 */
	public ExtSupportedLocaleTypeItemProvider(AdapterFactory adapterFactory) 
	{
		super(adapterFactory);
	}


	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) 
	{
		// A null value gives only the type name, with no empty brackets. An empty string still
		// yields brackets around nothing.
		String label = ((SupportedLocaleType)object).getValue();
		return
			label == null ?
				getString("_UI_SupportedLocaleType_type") :
				getString("_UI_SupportedLocaleType_type") + " " + getString("_UI_Bracket_1_B") + label + getString("_UI_Bracket_1_E");
	}
}
