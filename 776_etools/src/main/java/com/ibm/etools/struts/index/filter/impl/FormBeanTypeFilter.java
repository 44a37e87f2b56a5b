/*
 * Handle type filter whose constructor calls setFilter with the form bean handle key and true, and
 * adds nothing else.
 */
package com.ibm.etools.struts.index.filter.impl;

import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.struts.index.filter.IStrutsHandleTypeFilterKeys;

public class FormBeanTypeFilter extends HandleTypeFilter {
	public FormBeanTypeFilter() {
		setFilter(IStrutsHandleTypeFilterKeys.FormBeanHandle_2, true);
	}
}
