/*
 * Labels a supported locale element with the type name, adding its locale value in brackets when
 * one is present.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.provider.SupportedLocaleTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

public class ExtSupportedLocaleTypeItemProvider extends SupportedLocaleTypeItemProvider {

	public ExtSupportedLocaleTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	@Override
	public String getText(Object object) {
		// A null value gives the bare type label; a value "fr" gives the type label, a space, and
		// "fr" between the bracket strings.
		String label = ((SupportedLocaleType)object).getValue();
		return label == null ?
				getString("_UI_SupportedLocaleType_type"):
				getString("_UI_SupportedLocaleType_type") + " " +
				getString("_UI_Bracket_1_B") + label + getString("_UI_Bracket_1_E");
	}

}
