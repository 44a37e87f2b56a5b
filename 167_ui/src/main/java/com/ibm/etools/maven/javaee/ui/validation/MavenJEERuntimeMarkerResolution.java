/*
 * Offers a quick fix for the missing-runtime warning that adds a Maven dependency for the
 * project's primary server runtime to its pom.xml. The project is refreshed before and after the
 * edit. When the dependency is already declared, the fix only writes a debug note.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.maven.javaee.core.project.IMavenProjectEditor;
import com.ibm.etools.maven.javaee.core.project.MavenProjectEditor;
import com.ibm.etools.maven.javaee.ui.JavaEEUIPlugin;

import org.apache.maven.model.Dependency;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;

public class MavenJEERuntimeMarkerResolution extends MavenMarkerResolution {

    public String getDescription() {
        return MavenMarkerResolutionMessages.MAVEN_JEE_RUNTIME_MARKER_RESOLUTION_DESC;
    }

    public String getLabel() {
        return MavenMarkerResolutionMessages.MAVEN_JEE_RUNTIME_MARKER_RESOLUTION_LABEL;
    }

    /**
     * Runs in three steps: refresh, add the dependency if it is missing, refresh again. A failed
     * refresh is only logged, and the fix still goes on.
     */
    public void run(IMarker marker) {
        IProject project = marker.getResource().getProject();
        try {
            // Brings the workspace in line with the file system before the editor looks for an
            // existing dependency.
            project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException e) {
            // could not refresh the project, will try anyway
            JavaEEUIPlugin.logError(e);
        }
        IRuntime primaryServerRuntime = MavenValidationUtility.getPrimaryServerRuntime(project);
        IMavenProjectEditor mpe = new MavenProjectEditor(project);
        Dependency dependency = mpe.getDependencyForTargetRuntime(primaryServerRuntime);
        // A null lookup result means the pom has no dependency for this runtime, so one is added.
        // Any other result means the dependency is already there, and nothing is changed.
        if (dependency == null)
            mpe.addDependencyForTargetRuntime(primaryServerRuntime);
        else
            JavaEEUIPlugin.debug("The Maven server runtime dependency for: ["
                    + primaryServerRuntime.getName() + "] is already included in the pom.xml file of the project ["
                    + project.getName() + "]");
        try {
            // Refreshes again so the workspace picks up the edited pom.xml.
            project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
        } catch (CoreException e) {
            // could not refresh the project, will try anyway
            JavaEEUIPlugin.logError(e);
        }
    }

}
