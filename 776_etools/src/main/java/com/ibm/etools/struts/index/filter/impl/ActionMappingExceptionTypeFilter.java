/*
 * Handle type filter whose constructor calls setFilter with the exception handle key and true, and
 * adds nothing else.
 */
package com.ibm.etools.struts.index.filter.impl;

import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.struts.index.filter.IStrutsHandleTypeFilterKeys;

public class ActionMappingExceptionTypeFilter extends HandleTypeFilter {

		public ActionMappingExceptionTypeFilter(){
			setFilter(IStrutsHandleTypeFilterKeys.ExceptionHandle_2,true);
		}
}
