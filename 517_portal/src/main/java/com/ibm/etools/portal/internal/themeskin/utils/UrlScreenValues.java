/*
 * Builds one display/value pair for each screen name that ProjectUtil returns for the given
 * virtual component, using the name as both label and value.
 */
package com.ibm.etools.portal.internal.themeskin.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * 
 * Utility class for default screen values
 * 
 * 
 * 
 */
public class UrlScreenValues implements Values {
	private ArrayList values = new ArrayList();

	public UrlScreenValues(IVirtualComponent vcomponent) {
		// If the array is empty, the list stays empty.
		String[] existScreens = ProjectUtil.getScreens(vcomponent);

		for (int i = 0; i < existScreens.length; i++) {
			values.add(new ValueData(existScreens[i], existScreens[i]));
		}
	}

	public List getValues() {
		return values;
	}

}
