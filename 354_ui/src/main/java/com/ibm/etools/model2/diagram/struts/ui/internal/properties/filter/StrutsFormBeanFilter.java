/*
 * Accepts a selection when it resolves to a common element that StrutsProvider reports as either a
 * form bean item or an action input item. A null element or any other kind yields false.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

public class StrutsFormBeanFilter extends AbstractWebDiagramFilter {

	public boolean select(Object toTest) {				
		CommonElement element = getCommonElement(toTest);
		if (element != null) {
			if (StrutsProvider.isFormBeanItem(element) || StrutsProvider.isActionInputItem(element) ) {				
				return true;
			}			
		}			
		return false;
	}	
}
