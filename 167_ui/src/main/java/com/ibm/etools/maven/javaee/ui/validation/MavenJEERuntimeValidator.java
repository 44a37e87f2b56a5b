/*
 * Checks the pom.xml of a Java EE-style faceted project for a dependency that matches the
 * project's primary server runtime, and raises a warning marker on pom.xml when it is missing.
 * validate fills the inherited result, project, resource and context fields in order, clears old
 * markers of the context's type, then runs the runtime check. Projects without one of the listed
 * facets get an empty result.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.maven.javaee.core.project.IMavenProjectEditor;
import com.ibm.etools.maven.javaee.core.project.MavenProjectEditor;
import com.ibm.etools.maven.javaee.core.project.RuntimeDependencyFactory;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

public class MavenJEERuntimeValidator extends MavenValidator {

    /**
     * Marker type id. The resolution generator compares against it to offer the runtime quick fix.
     */
    public static final String TYPE = "com.ibm.etools.maven.javaee.ui.MavenJEERuntimeValidatorMarker";

    /**
     * Fields must be set in this order: result and project first, then aResource and the context,
     * because validateTargetRuntime reads all of them.
     */
    public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {
        result = new ValidationResult();
        project = resource.getProject();
        if (supportedJavaEEMavenFacetInstalled(project)) {
            aResource = project.getFile("pom.xml");
            initializeContext();
            context.setResult(result);
            String markerID = context.getMarkerType();
            // Stale markers are removed before the check, so a pom that has since been fixed loses
            // its warning.
            MavenValidationUtility.clearMessages(aResource, markerID);
            validateTargetRuntime();
        }
        return result;
    }

    /**
     * Returns true as soon as any installed facet id matches one in the list. For example, a
     * project with jst.web installed returns true on that facet. A null project, a non-faceted
     * project, or a CoreException gives false.
     */
    private boolean supportedJavaEEMavenFacetInstalled(IProject project) {
        if (project == null)
            return false;
        String[] facets = { "jst.web", "jst.ejb", "jst.utility", "jst.appclient",
                "jst.connector", "osgi.bundle" };
        IFacetedProject factedProject;
        try {
            factedProject = ProjectFacetsManager.create(project);
            if (factedProject != null) {
                Set installedFacets = factedProject.getProjectFacets();
                // check if the project have one of the Facets
                for (Iterator iter = installedFacets.iterator(); iter.hasNext();) {
                    IProjectFacetVersion facet = (IProjectFacetVersion) iter.next();
                    for (int i = 0; i < facets.length; i++) {
                        String string = facets[i];
                        if (facet.getProjectFacet().getId().equals(string))
                            return true;
                    }
                }
            }
        } catch (CoreException e) {
            // The exception is printed and then falls through to false, so validation is skipped.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns without a marker in two cases: no primary runtime is set, or the factory gives no
     * Maven dependency for that runtime.
     */
    private void validateTargetRuntime() {
        IRuntime primaryServerRuntime = MavenValidationUtility.getPrimaryServerRuntime(project);
        if (primaryServerRuntime == null)
            return; // ignore because the user did not set the server runtime
                    // or an invalid runtime
        if (RuntimeDependencyFactory.createRuntimeDependency(primaryServerRuntime) == null)
            return; // ignore because the user selected a runtime that has no
                    // maven dependencies
        IMavenProjectEditor mpe = new MavenProjectEditor(project);
        // check if there is a runtime dependency in the pom.xml for the given
        // primaryServerRuntime
        // if there is no dependency then add the marker unless the marker is
        // already there
        if (mpe.getDependencyForTargetRuntime(primaryServerRuntime) == null)
            if (!MavenValidationUtility.hasMarker(aResource, context.getMarkerType())) {
                // The warning is added only when none of this type is already on pom.xml. This
                // avoids duplicate markers across runs.
                ValidatorMessage msg = MavenValidationUtility.createWarningMessage(
                        MavenValidationMessages.RUNTIME_NOT_DECLARED_IN_POM, aResource, context.getMarkerType(),
                        createLocationString(MavenValidationMessages.MAVEN_PROJECT_LOC, context.getProject().getName()));
                context.getResult().add(msg);
            }
    }

}
