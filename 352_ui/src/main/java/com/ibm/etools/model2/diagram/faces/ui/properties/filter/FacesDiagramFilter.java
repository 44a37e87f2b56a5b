package com.ibm.etools.model2.diagram.faces.ui.properties.filter;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.properties.filter.AbstractWebDiagramFilter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

/**
 * Allows the display of any property tabs for Faces Diagrams, in this case a
 * Faces Diagram Filter could be used to always display the Tab for a filtered
 * object.
 */
public class FacesDiagramFilter extends AbstractWebDiagramFilter {

    /**
     * @see org.eclipse.ui.views.properties.IFilter#select(java.lang.Object)
     */
    public boolean select(Object toTest) {
        // Null when the selection does not resolve to a diagram element; such objects are
        // rejected.
        CommonElement o = getCommonElement(toTest);

        if (o != null) {
            if (FacesProvider.isDiagram(o)) {
                // The diagram resource must map to a workspace file; the result is dereferenced
                // without a null check.
                IFile file = (IFile) WorkspaceSynchronizer
                        .getFile(o.eResource());
                IProject proj = file.getProject();
                // Null when the project is not a faceted project, which makes the filter reject
                // the diagram.
                IFacetedProject ifproject = ProjectFacetUtil
                        .getFacetedProject(proj);
                // only diagrams in projects with the JSF facet
                if ((ifproject != null)
                        && ifproject.hasProjectFacet(ProjectFacetUtil
                                .getProjectFacet("jsf.base"))) { //$NON-NLS-1$
                    return true;
                }
            }
        }
        return false;
    }
}
