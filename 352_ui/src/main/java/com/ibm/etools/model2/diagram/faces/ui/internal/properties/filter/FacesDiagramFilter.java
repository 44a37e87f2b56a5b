package com.ibm.etools.model2.diagram.faces.ui.internal.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

/**
 * FacesDiagramFilter for property tabs.
 * This filter ensures this is a Faces diagram
 */
public class FacesDiagramFilter extends AbstractWebDiagramFilter {
	/**
	 * Called from the filter expression in the XML extension point.
	 * 
	 * @return True - if this is a Faces Model diagram
	 */
	public boolean select(Object toTest) {
		CommonElement element = getCommonElement(toTest);
		if (element != null && WebProvider.isDiagram(element)) {
			// This assumes the element's resource maps to a workspace file; if getFile returns
			// null, the next line throws.
			IFile file = WorkspaceSynchronizer.getFile(element.eResource());
			IProject project = file.getProject();
			IFacetedProject facetProject = ProjectFacetUtil.getFacetedProject(project);
			// Only projects that have the "jst.jsf" facet count as Faces diagrams; a project
			// without a faceted project is rejected.
			if(facetProject != null){
				if(facetProject.hasProjectFacet(ProjectFacetUtil.getProjectFacet("jst.jsf"))){//$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}
}
