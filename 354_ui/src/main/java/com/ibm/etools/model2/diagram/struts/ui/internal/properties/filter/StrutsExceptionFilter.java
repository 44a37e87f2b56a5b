/*
 * Accepts a selection only when it resolves to a common element that StrutsProvider reports as an
 * exception item. A null element or any other kind yields false.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

public class StrutsExceptionFilter extends AbstractWebDiagramFilter {

	public boolean select(Object toTest) {		
		CommonElement element = getCommonElement(toTest);
		if (element != null) {
			if (StrutsProvider.isExceptionItem(element)) {				
				return true;
			}			
		}			
		return false;
	}

}
