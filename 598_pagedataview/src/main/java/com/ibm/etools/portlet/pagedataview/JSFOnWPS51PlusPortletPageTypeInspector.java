/*
 * Narrows portlet page detection to JSF pages in projects that carry the facet "jsr.base" at
 * version "2.0". getPageType first asks the superclass, and only a PORTLET or IBM_PORTLET result
 * goes on. It then finds the workspace file behind the DOM model, builds the faceted project,
 * checks its facets and finally tests the document for JSF. The result is JSF_ON_WPS51_PLUS, or
 * null in every other case. isValidPageType reuses one static inspector and compares its result
 * with that constant.
 */
package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.internal.util.ResourceUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class JSFOnWPS51PlusPortletPageTypeInspector extends PortletPageTypeInspector {

	public static final String JSF_ON_WPS51_PLUS = "JSF_PORLTET_ON_WPS51+";
	
	private static IPageTypeInspector pageTypeInspector;
	
	public JSFOnWPS51PlusPortletPageTypeInspector(){
		super();
	}
	
	public String getPageType(Document document) {
		String selectedPageType = super.getPageType(document);
		if(selectedPageType != null && 
				(selectedPageType.equals(PAGE_TYPE_IBM_PORTLET) || selectedPageType.equals(PAGE_TYPE_PORTLET))){
			// The document must be an IDOMDocument, or the cast throws ClassCastException; a file
			// that is missing or no longer exists gives null.
			IFile file = ResourceUtil.getFileFor(((IDOMDocument)document).getModel());
			if(file != null && file.exists()) {
				IProject project = file.getProject();
				try {
					IFacetedProject fProject = ProjectFacetsManager.create(project);
					if (isValidTargetServer(fProject)) {
						if(JsfComponentUtil.isJsfPage(document))return JSF_ON_WPS51_PLUS;
					}
				} catch (CoreException e) {
					// A failure while creating the faceted project gives the same null as a page
					// that does not match.
					return null;
				}
			}
		}
		return null;
	}

	public static boolean isValidPageType(Document document){
		// The shared inspector is made on the first call and kept for all later calls.
		if(pageTypeInspector == null){
			pageTypeInspector = new JSFOnWPS51PlusPortletPageTypeInspector();
		}
		String pageType = pageTypeInspector.getPageType(document);
		if(pageType != null && pageType.equals(JSFOnWPS51PlusPortletPageTypeInspector.JSF_ON_WPS51_PLUS)) {
			return true;
		}
		return false;
	}
	
	public static boolean isValidTargetServer(IFacetedProject project) {
		Set facets = project.getProjectFacets();
		Iterator itr = facets.iterator();
		while(itr.hasNext()){
			IProjectFacetVersion facet = (IProjectFacetVersion)itr.next();
			String id = facet.getProjectFacet().getId();
			String version = facet.getVersionString();
			// Both the facet id and the version string must match exactly, so a "jsr.base" facet
			// at "1.0" does not qualify; the first match ends the loop.
			if (id.equals("jsr.base") && version.equals("2.0")){
				return true;
			}
		}
		return false;
	}
	
	
}
