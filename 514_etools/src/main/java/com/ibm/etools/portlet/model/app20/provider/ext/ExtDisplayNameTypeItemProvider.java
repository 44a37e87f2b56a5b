/*
 * Labels display name entries with their type name, followed by the language code in brackets when
 * one is set.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.provider.DisplayNameTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtDisplayNameTypeItemProvider extends DisplayNameTypeItemProvider {

	/**
	 * Constructor
	 * 
	 * @param adapterFactory AdapterFactory
	 */
	public ExtDisplayNameTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getText(java.lang.Object)
	 */
	public String getText(Object object) {
		String label = ((DisplayNameType)object).getLang();
		// A null language gives only the type label. The language "de" gives the type label, a
		// space, the opening bracket string, "de", then the closing bracket string.
		return label == null ? getString("_UI_DisplayNameType_type") 
				: new StringBuilder(String.valueOf(getString("_UI_DisplayNameType_type"))).append(" ").append(getString("_UI_Bracket_1_B")).append(label).append(getString("_UI_Bracket_1_E")).toString();
	}
}
