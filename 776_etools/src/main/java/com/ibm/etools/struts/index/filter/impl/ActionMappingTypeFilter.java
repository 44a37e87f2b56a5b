/*
 * Handle type filter whose constructor calls setFilter with the action mapping handle key and
 * true, and adds nothing else.
 */
package com.ibm.etools.struts.index.filter.impl;

import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.struts.index.filter.IStrutsHandleTypeFilterKeys;

public class ActionMappingTypeFilter extends HandleTypeFilter {
	public ActionMappingTypeFilter() {
		setFilter(IStrutsHandleTypeFilterKeys.ActionMappingHandle_2, true);
	}
}
