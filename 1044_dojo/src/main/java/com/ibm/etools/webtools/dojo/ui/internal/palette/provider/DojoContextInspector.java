/*
 * Decides whether a page counts as mobile for palette purposes. isContextActive delegates to
 * isMobilePage, which treats the page as mobile when either of two checks passes: the page's
 * project has the facet named by WORKLIGHT_FACET, or the page's active model already requires
 * dojox.mobile. The facet check runs first, and the model is only inspected when that check fails.
 * When the debug option is on, each check prints a trace line and the total time taken is printed
 * in milliseconds.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.provider;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.links.util.ProjectUtil;
import com.ibm.etools.webedit.palette.PaletteContextInspector;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;
import com.ibm.etools.webtools.dojo.ui.internal.Logger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class DojoContextInspector implements PaletteContextInspector {
	/**
	 * Boolean.valueOf gives true only for the string "true", ignoring case; an unset option yields
	 * null and therefore false.
	 */
	private static final boolean TRACE = Boolean.valueOf(Platform.getDebugOption("com.ibm.etools.webtools.dojo.ui/paletteloader/time")); //$NON-NLS-1$
	
	private static final String WORKLIGHT_FACET = "worklight.base";
	
	@Override
	public boolean isContextActive(HTMLEditDomain domain) {
		return isMobilePage(domain);
	}
	
	public static boolean isMobilePage(HTMLEditDomain domain) {
		long time = 0;
		if (TRACE) {
			time = System.currentTimeMillis();
		}
		boolean isMobile = false;
		
		IProject project = ProjectUtil.getProjectForEditDomain(domain);
		// Because of short-circuit evaluation, hasDojoMobile runs only when the project lacks the
		// facet.
		if (isWorklight(project) || hasDojoMobile(domain)) {
			isMobile = true;
		}
		
		if (TRACE) {
			System.out.println("Page determined to be mobile in: " 
				+ (System.currentTimeMillis() - time) + "ms");
		}
		return isMobile;
	}
	
	private static boolean hasDojoMobile(HTMLEditDomain domain) {
		if (TRACE) {
			System.out.println("Checking for mobile dojo");
		}
		
		if (domain != null) {
			IDOMModel model = domain.getActiveModel();
			if (model != null) {
				// Only an exact "dojox.mobile" entry among the existing requires counts; a null
				// domain or a null model gives false.
				return DojoModelUtils.getExistingDojoRequires(model).contains("dojox.mobile");
			}
		}
		
		return false;
	}
	
	private static boolean isWorklight(IProject project) {
		try {	
			if (TRACE) {
				System.out.println("Checking worklight facet");
			}
			
			// The project is only asked about the facet once the facet id is defined. A
			// CoreException is logged and the page is treated as not mobile.
			if (ProjectFacetsManager.isProjectFacetDefined(WORKLIGHT_FACET)) {
				if (FacetedProjectFramework.hasProjectFacet (project, WORKLIGHT_FACET)) {
					return true;
				}
			}
		} catch (CoreException e) {
			Logger.logException(e);
		}
		
		return false;
	}
}
