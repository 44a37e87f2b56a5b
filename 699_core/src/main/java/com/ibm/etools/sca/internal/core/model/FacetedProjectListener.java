/*
 * Reacts to facet install and uninstall events, but acts only on the facet whose id is
 * "com.ibm.etools.sca". After install it fires a model change event of type 64 for the project.
 * After uninstall it first unloads the project from ProjectManager, then fires type 128. Other
 * action types are ignored.
 */
package com.ibm.etools.sca.internal.core.model;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

/**
 * Listens for install/uninstall of the SCA project facet so that the project
 * manager can update appropriately.
 */
public class FacetedProjectListener implements IFacetedProjectListener {

    public void handleEvent(IFacetedProjectEvent event) {
        IProjectFacetActionEvent actionEvent = (IProjectFacetActionEvent)event;
        IProjectFacet facet = actionEvent.getProjectFacet();
        String facetID = facet.getId();
        
        // Events for any other facet return here, before the project is looked up.
        if (!"com.ibm.etools.sca".equals(facetID)) //$NON-NLS-1$
            return;
        
        IFacetedProject facetedProject = actionEvent.getProject();
        IProject project = facetedProject.getProject();

        switch (actionEvent.getType()) {
        case POST_INSTALL:
            fireEvent(project, 64);
            break;
        case POST_UNINSTALL:
            // Unloading runs before the event is fired, so listeners that query ProjectManager no
            // longer find the project.
            ProjectManager.getInstance().unload(project);
            fireEvent(project, 128);
            break;
        default:
            break;
        }
    }

    /**
     * Wraps the project and type code in an SCAModelChangeEvent and hands it to the EventManager
     * singleton for delivery.
     */
    private void fireEvent(IProject project, int type) {
        SCAModelChangeEvent event = new SCAModelChangeEvent(project, type);
        EventManager.getInstance().fireEvent(event);
    }
}
