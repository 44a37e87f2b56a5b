/*
 * Runs the standard web project wizard with the faceted project template whose id is
 * web.struts.template, so new projects get that template's facets.
 */
package com.ibm.etools.struts.cheatsheet.dialog;

import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class StrutsProjectWizard extends WebProjectWizard {

	protected IFacetedProjectTemplate getTemplate() {
		return ProjectFacetsManager.getTemplate("web.struts.template");//$NON-NLS-1$
	}
}
