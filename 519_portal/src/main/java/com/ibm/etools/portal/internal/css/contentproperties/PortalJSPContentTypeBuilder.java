/*
 * Builder that keeps the CSS JSP bindings of a project's theme JSP files in step with their
 * contents. A full build, or an incremental build with no delta, visits every resource in the
 * project; otherwise only the changed resources are visited. Both routes pass each resource to
 * visitInTheme, which selects .jsp and .jspf files under PortalContent/themes/html/.
 * validateContentTypeCSS then repeats the skip, parse and update sequence of
 * PortalCSSJSPSettingsUtil.initializeCSSJSPContentType and leaves the stored list and content type
 * updates to that class.
 */
package com.ibm.etools.portal.internal.css.contentproperties;

import com.ibm.etools.portal.PortalPlugin;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class PortalJSPContentTypeBuilder extends IncrementalProjectBuilder {
    /**
     * The parser behind the checker is static and locked on the checker class, so builders of
     * different projects still parse one file at a time.
     */
    private PortalJSPContentTypeChecker checker = new PortalJSPContentTypeChecker();

    protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
            throws CoreException {
        if (kind == IncrementalProjectBuilder.FULL_BUILD) {
            fullBuild(monitor);
        } else {
            // getDelta gives null when no earlier build state is available, so the build falls
            // back to a full scan.
            IResourceDelta delta = getDelta(getProject());
            if (delta == null) {
                fullBuild(monitor);
            } else {
                incrementalBuild(delta, monitor);
            }
        }
        // Null means no deltas of other projects are requested on later builds.
        return null;
    }

    private void incrementalBuild(IResourceDelta delta, IProgressMonitor monitor) {
        try {
            delta.accept(new IResourceDeltaVisitor() {

                public boolean visit(IResourceDelta delta) throws CoreException {
                    // Deltas for removed files also arrive here. The checker returns false for a
                    // file that no longer exists, so the remove path runs for it.
                    return visitInTheme(delta.getResource());
                }
            });
        } catch (CoreException e) {
            PortalPlugin.getDefault().log(e);
        }
    }

    private void fullBuild(IProgressMonitor monitor) {
        try {
            getProject().accept(new IResourceVisitor() {
                public boolean visit(IResource resource) throws CoreException {
                    return visitInTheme(resource);
                }

            });
        } catch (CoreException e) {
            PortalPlugin.getDefault().log(e);
        }
    }

    private boolean visitInTheme(IResource resource) {
        if (resource.getType() == IResource.FILE
                && ("jsp".equals(resource.getFileExtension()) //$NON-NLS-1$
                        || "jspf".equals(resource.getFileExtension())) //$NON-NLS-1$
                && resource.getProjectRelativePath().toString().startsWith(
                        "PortalContent/themes/html/")) { //$NON-NLS-1$
            validateContentTypeCSS((IFile) resource);
        }
        // Always true, so folders outside the theme tree are still descended into and their
        // children are filtered here.
        return true;
    }

    // XXX Duplicate code see
    // com.ibm.etools.portal.internal.css.contentproperties.PortalCSSJSPSettingsUtil.
    // initializeCSSJSPContentType(IProject)
    private void validateContentTypeCSS(IFile file) {
        if (lookupGlobalContentTypeSettings(file.getName())) {
            return;
        } else if (lookupContentSettings(file.getProject(), file.getName())) {
            return;
        } else {
            boolean result = checker.isContentTypeJSP(file);
            if (result) {
                PortalCSSJSPSettingsUtil
                        .processaddProjectContentTypeSettings(file);
            } else {
                PortalCSSJSPSettingsUtil
                        .processRemoveProjectContentTypeSettings(file);
            }
        }
    }

    private boolean lookupContentSettings(IProject project, String name) {
        return PortalCSSJSPSettingsUtil.existsCSSEntryInContentSettings(
                project, name);
    }

    private boolean lookupGlobalContentTypeSettings(String name) {
        return PortalCSSJSPSettingsUtil.existsJSPEntryInGlobalPreferences(name);
    }

    /**
     * Recorded bindings survive a clean.
     */
    protected void clean(IProgressMonitor monitor) throws CoreException {
        // do nothing.
    }
}
