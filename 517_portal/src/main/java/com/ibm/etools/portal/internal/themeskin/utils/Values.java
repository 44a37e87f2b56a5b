package com.ibm.etools.portal.internal.themeskin.utils;

import java.util.List;

/**
 * 
 * Interface for default values classes
 * 
 * 
 * 
 */
public interface Values {
	/**
	 * Returns a list of ValueData entries; implementations return their own list, not a copy.
	 */
	public List getValues();
}
