/*
 * Keeps a project-level error marker of MARKER_ID saying a connector project needs migration;
 * existing markers of that type are deleted before a new one is created with the project name
 * bound into the message.
 */
package com.ibm.etools.msg.adapter.migration.util.markers;

import com.ibm.etools.msg.validation.ITaskListMessages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;

public class ConnectorProjectMarker {

    public static IMarker createProblemMarker(IProject refProject) {
        IMarker result = null;
        try {
            // Deleting first stops repeated calls from piling up markers; a null project passes
            // this step but fails at getName, and the catch makes the method return null.
            removeConnectorProjectProblemMarker(refProject);
            result = createConnectorProjectProblemMarker(refProject,
                    NLS.bind(ITaskListMessages.CONNECTOR_PROJECT_MIGRATION, new Object[]{refProject.getName()}));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static IMarker createConnectorProjectProblemMarker(IProject refProject,
            String err) throws CoreException {
        IMarker marker = refProject.createMarker(MARKER_ID);
        marker.setAttribute(IMarker.MESSAGE, err);
        marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
        marker.setAttribute(IMarker.TASK, ITaskListMessages.CONNECTOR_PROJECT_MIGRATION);
        return marker;
    }

    public static void removeConnectorProjectProblemMarker(IProject refProject)
            throws CoreException {
        if (refProject == null) {
            return;
        }
        // Passing false skips marker subtypes, and depth zero deletes only markers on the project
        // resource itself, not on its files.
        refProject.deleteMarkers(MARKER_ID, false, IResource.DEPTH_ZERO);
    }
    
    	public static final String MARKER_ID = "com.ibm.etools.msg.adapter.migration.connectorProjectMigrationMarker"; //$NON-NLS-1$

    	
}
