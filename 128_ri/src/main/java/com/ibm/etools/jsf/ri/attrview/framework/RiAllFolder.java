/*
 * Builds each page of an "All" folder by handing its descriptor to
 * RiAttributesViewFactory.createAllPage and returning that page.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class RiAllFolder extends JsfAllFolder {

	protected HTMLPage createPage(HTMLPageDescriptor pd) 
	{
		return RiAttributesViewFactory.createAllPage(pd); 
	}
}
