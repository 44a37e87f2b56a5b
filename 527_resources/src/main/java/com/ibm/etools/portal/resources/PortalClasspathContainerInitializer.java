/*
 * Installs the portal classpath container for a Java project when JDT asks to initialize a
 * container path whose first segment equals the portal container id; paths for other containers
 * are ignored without error. Extra segments after the id, such as NO_JAAS, stay in the path handed
 * to PortalClasspathContainer, which reads them as options when it computes its entries.
 */
package com.ibm.etools.portal.resources;

import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class PortalClasspathContainerInitializer extends
        ClasspathContainerInitializer {

    /* (non-Javadoc)
     * @see org.eclipse.jdt.core.ClasspathContainerInitializer#initialize(org.eclipse.core.runtime.IPath, org.eclipse.jdt.core.IJavaProject)
     */
    public void initialize(IPath containerPath, IJavaProject project)
            throws CoreException {

        // Check if our container is being sought
        if (containerPath.segmentCount() > 0
                && containerPath.uptoSegment(1).equals(
                        PortletProjectNatureRuntime.PORTAL_CLASSPATH_CONTAINER)) {
            try {
                // The full path is passed, not just its first segment, so options appended after
                // the id remain visible to the container's option lookup.
                IClasspathContainer container = new PortalClasspathContainer(containerPath,
                        project);
                // Binds the container to this one project only; the null monitor means no progress
                // is reported.
                JavaCore.setClasspathContainer(containerPath,
                        new IJavaProject[] { project},
                        new IClasspathContainer[] { container}, null);
            } catch (JavaModelException e) {
                // Log the failure to set the container
                Plugin plu = ResourcesPlugin.getPlugin();
                // A failure is logged through the core resources plugin's log and not rethrown, so
                // initialize still returns normally.
                ILog log = plu.getLog();

                log.log(e.getStatus());
            }
        }
    }
}
