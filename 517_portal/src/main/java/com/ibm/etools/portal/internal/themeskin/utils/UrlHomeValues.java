/*
 * Supplies a fixed list of two display/value pairs whose values are "public" and "protected", with
 * their display text taken from Messages.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Utility class for default homePage values
 * 
 * 
 * 
 */
public class UrlHomeValues implements Values {
	private ArrayList values = new ArrayList();

	public UrlHomeValues() {
		values.add(new ValueData(Messages._UI_UrlHomeValues_0, "public")); //$NON-NLS-1$
		values.add(new ValueData(Messages._UI_UrlHomeValues_1, "protected")); //$NON-NLS-1$
	}

	public List getValues() {
		return values;
	}

}
