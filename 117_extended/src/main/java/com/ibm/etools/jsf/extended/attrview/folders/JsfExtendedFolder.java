/*
 * Builds attribute pages for a folder, preferring the extended factory and filtering its pages by
 * the JSF facet version of the current project.
 */
package com.ibm.etools.jsf.extended.attrview.folders;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAttributesViewFactory;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.eclipse.core.resources.IProject;

public class JsfExtendedFolder extends JsfFolder {

	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		HTMLPage page = ExtendedAttributesViewFactory.createPage(pageDesc);
		if (page != null) {
			IProject project = JsfProjectUtil.getProject();
			if (project != null && page instanceof JsfPage) {
				String jsfVersion = JsfProjectUtil.getJsfFacetVersion(project);
				// An extended page that rejects the project's JSF version yields no page at all;
				// it does not fall back to the superclass page.
				if (!((JsfPage)page).supportsJsfVersion(jsfVersion))
					return null;
			}
		}
		// The superclass builds the page only when the extended factory produced none, such as for
		// a descriptor with no class name.
		return (page != null) ? page : super.createPage(pageDesc); 
	}
}
