/*
 * Accepts a selection only when it resolves to a diagram element whose EMF resource belongs to a
 * workspace project with the "web.struts" facet. The element's resource is mapped to a file
 * through WorkspaceSynchronizer, then to its project, then to the faceted project.
 */
package com.ibm.etools.model2.diagram.struts.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

public class StrutsDiagramFilter extends AbstractWebDiagramFilter {

	public boolean select(Object toTest) {
		CommonElement element = getCommonElement(toTest);
		if (element != null) {
			if (WebProvider.isDiagram(element)) {
			
				IFile file = WorkspaceSynchronizer.getFile(element.eResource());
				IProject project = file.getProject(); 
				IFacetedProject fproject = ProjectFacetUtil.getFacetedProject(project);
				// A project without facet support gives a null faceted project. That case yields
				// false, just as a non-diagram element does or a project lacking the facet does.
				if (fproject != null) {
					if (fproject.hasProjectFacet(ProjectFacetUtil.getProjectFacet("web.struts"))) {
						return true;
					}
				}			
			}			
		}			
		return false;
	}
}
