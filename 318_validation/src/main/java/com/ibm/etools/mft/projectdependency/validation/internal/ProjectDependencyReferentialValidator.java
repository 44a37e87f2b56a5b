/*
 * Builder-side validator that detects circular references among workspace projects with selected
 * natures and flags the affected projects with error markers. Each call clears existing markers
 * and checks the enabling preference. When the changed file is a .project file, it rebuilds a
 * DependencyGraph from project references and runs a topological sort, and a cycle exception from
 * the sort drives marker creation. getMBProjects supplies the projects considered.
 */
package com.ibm.etools.mft.projectdependency.validation.internal;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyMessages;
import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyValidationPlugin;
import com.ibm.etools.mft.projectdependency.validation.ProjectDependencyValidationUtils;
import com.ibm.etools.mft.projectdependency.validation.internal.DependencyGraph.Vertex;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

public class ProjectDependencyReferentialValidator extends AbstractReferentialValidator {
    /**
     * Points at the most recently constructed instance.
     */
    public static ProjectDependencyReferentialValidator fInstance = null;
    
    private static final String PROJECT_FILE_NAME =".project";  //$NON-NLS-1$
    
    private final static String CIRCULAR_PROJECT_DEP_MARKER_TYPE = "com.ibm.etools.mft.projectdependency.validation.circularProjectDependencyMarker"; //$NON-NLS-1$ 
    
    /**
     * Rebuilt from scratch for each .project change; the sort leaves in it only what it could not
     * remove.
     */
    private DependencyGraph fDependencyGraph;
    
    public ProjectDependencyReferentialValidator() {
    	fInstance = this;
    }
    

    @Override
    public void processFileIntegrity(IFile file, IRow[] newFileRows, IRow[] changedFileRows,
            IRow[] oldFileRows, IProgressMonitor monitor) throws Exception {
        // Markers are cleared across the whole workspace before any early return, so switching the
        // preference off or validating any file removes earlier circular-dependency markers.
        ResourcesPlugin.getWorkspace().getRoot()
            .deleteMarkers(CIRCULAR_PROJECT_DEP_MARKER_TYPE, true, IResource.DEPTH_INFINITE);

        // Preference for project circular dependency validation is disabled.
        if(!ProjectDependencyValidationPlugin.getDefault().getPluginPreferences().getBoolean(ProjectDependencyValidationConstants.PREF_VALIDATE_PROJECT_CIRCULAR_DEPENENCY)) {
            return;
        }
        
        if (file == null || !file.exists()) {
            return;
        } else if (monitor.isCanceled()) {
            return;
        }

        // Only a .project file triggers the rebuild, because that file holds the project
        // references.
        if (PROJECT_FILE_NAME.equals(file.getName())) {
            fDependencyGraph = new DependencyGraph();
            // round 1 add all vertices
            IProject[] mbProjects = getMBProjects();
            for (int i = 0; i < mbProjects.length; i++) {
                fDependencyGraph.addVertex(mbProjects[i]);
            }

            // round 2 add all edges
            for (int i = 0; i < mbProjects.length; i++) {
                Vertex vi = fDependencyGraph.getVertex(mbProjects[i]);
                if (vi != null) {
                    // in vertexes
                    IProject[] referencingProjects = mbProjects[i].getReferencingProjects();
                    for (int j = 0; j < referencingProjects.length; j++) {
                        // getVertex returns null for projects without an included nature, so
                        // references to them add no edge.
                        Vertex vj = fDependencyGraph.getVertex(referencingProjects[j]);
                        if (vj != null) {
                            vi.addInVertex(vj);
                        }
                    }

                    // out vertexes
                    try {
                        // reading the referenced projects may fail; the out edges are then skipped
                        IProject[] referencedProjects = mbProjects[i].getReferencedProjects();
                        for (int j = 0; j < referencedProjects.length; j++) {
                            Vertex vj = fDependencyGraph.getVertex(referencedProjects[j]);
                            if (vj != null) {
                                vi.addOutVertex(vj);
                            }
                        }
                    } catch (Exception ce) {                        
                    }
                }
            }

            // round 3 topological sort
            try {
                // The sorted list is not used; the call matters only for its exception, and it
                // removes every vertex it can.
                fDependencyGraph.topologicalSort();          
            } catch (DependencyGraphException e) {
                if (DependencyGraphException.CYCLIC_GRAPH_DETECTED == e.getType()) {
                    // mark circular project references
                    for (Vertex vertex : (List<Vertex>) fDependencyGraph.getVertices()) {
                        Object v = vertex.getValue();
                        if (v instanceof IProject) {
                            IProject project = (IProject) v;
                            IMarker marker = project.createMarker(CIRCULAR_PROJECT_DEP_MARKER_TYPE);
                            // The project name is bound into the message's first placeholder.
                            marker.setAttribute(IMarker.MESSAGE, NLS.bind(ProjectDependencyMessages.CIRCULAR_DEPENDENCY_IN_PROJECT_MESSAGE , project.getName()));                           
                            marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
                            marker.setAttribute(IMarker.LOCATION, ProjectDependencyMessages.CIRCULAR_DEPENDENCY_IN_PROJECT_MESSAGE_LOCATION);
                        }
                    }
                }
                return;
            }            
        }        
    }

    @Override
    public void integrityEnd(IProgressMonitor monitor) {
        // nothing to do
    }

    
    
    /**
     * Get all MB projects in the current workspace
     * 
     * @return the workspace projects that have one of the included natures
     */
    public static IProject[] getMBProjects() {
        List list = new ArrayList();
        IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        for (int i = 0; i < projects.length; i++) {
            // Projects whose nature check throws CoreException are left out here as well.
            if (ProjectDependencyValidationUtils.hasIncludedNature(projects[i])) {
                list.add(projects[i]);
            }                
        }

        return (IProject[]) list.toArray(new IProject[0]);
    }    
}
