/*
 * Builds attribute pages through the factory. It drops any JSF page that does not support the
 * current project's JSF facet version. When the factory returns no page, it uses the inherited
 * page creation instead.
 */
package com.ibm.etools.jsf.ri.attrview.folders;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.ri.attrview.framework.RiAttributesViewFactory;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.core.resources.IProject;

public class JsfRiFolder extends JsfFolder {
	
	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		HTMLPage page = RiAttributesViewFactory.createPage(pageDesc);
		if(page != null) {
			IProject pro = JsfProjectUtil.getProject();
			// Pages that do not support the project's JSF facet version are left out
			if(pro != null && page instanceof JsfPage) {
				String jsfVersion = JsfProjectUtil.getJsfFacetVersion(pro);
				if(!((JsfPage)page).supportsJsfVersion(jsfVersion)) return null;
			}
		}
		// A page rejected for its version stays null here, because the inherited creation only
		// runs when the factory itself returned null.
		return page != null ? page : super.createPage(pageDesc); 
	}
	
	protected AVPage[] getPages() {
		AVPage[] pages = super.getPages();
		return pages;
	}
	
}
