package com.ibm.etools.mft.uri.classpath;

import com.ibm.etools.mft.uri.URIPluginMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Initializes the Java classpath for all projects that need this
 * ClasspathContainer.
 */
public class MBProjectReferenceInitializer extends
        ClasspathContainerInitializer {

    /**
     * Constructor.
     */
    public MBProjectReferenceInitializer() {
    }

    /**
     * Implements initialize().
     *
     * @param path
     *            Path of the container to initialize
     * @param project
     *            Project that needs the container
     * @throws CoreException
     */
    public void initialize(final IPath path, final IJavaProject project)
            throws CoreException {

        // The same container object serves only this one Java project; it resolves its entries
        // from the underlying IProject.
        IProject iProject = project.getProject();

        // The container is registered under the fixed PATH, whatever path was requested, and with
        // no progress monitor.
        JavaCore.setClasspathContainer(MBProjectReferenceClasspathContainer.PATH,
                new IJavaProject[] { project },
                new IClasspathContainer[] { new MBProjectReferenceClasspathContainer(iProject) }, null);

    }

    /**
     * Implements getComparisonID().
     *
     * @return An ID to differentiate this Initializer
     */
    public Object getComparisonID(final IPath path, final IJavaProject project) {

        // Containers for the same first path segment and the same project name compare equal; for
        // "com.x/y" in project "P" the ID is "com.x/P".
        return (null != path && null != project) ? path.segment(0) + "/" + project.getPath().segment(0) //$NON-NLS-1$
                : null;
    }

    /**
     * Implements getDescription().
     *
     * @return a human-readable description of the container
     */
    public String getDescription(final IPath path, final IJavaProject project) {

        return URIPluginMessages.javaClassPathContainer;
    }
}
