/*
 * Handle type filter whose constructor calls setFilter with the forward handle key and true, and
 * adds nothing else.
 */
package com.ibm.etools.struts.index.filter.impl;

import com.ibm.etools.image.impl.HandleTypeFilter;
import com.ibm.etools.struts.index.filter.IStrutsHandleTypeFilterKeys;

public class ActionMappingForwardTypeFilter extends HandleTypeFilter {

		public ActionMappingForwardTypeFilter(){
			setFilter(IStrutsHandleTypeFilterKeys.ForwardHandle_2,true);
		}
}
