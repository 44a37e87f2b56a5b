/*
 * Supplies three fixed URL commands, each a ValueData pairing a localized label with its command
 * string.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * UrlCommandValues
 *
 */
public class UrlCommandValues implements Values{
	private ArrayList values = new ArrayList();
	
	public UrlCommandValues(){
		values.add(new ValueData(Messages._UI_UrlCommandValues_0, "LoginUser"));
		values.add(new ValueData(Messages._UI_UrlCommandValues_1, "LogoutUser"));
		values.add(new ValueData(Messages._UI_UrlCommandValues_2, "ShowTools"));
	}
	
	/**
	 * @see com.ibm.etools.portal.internal.themeskin.utils.Values#getValues()
	 */
	public List getValues() {
		// Returns the internal list itself, not a copy.
		return values;
	}

}
