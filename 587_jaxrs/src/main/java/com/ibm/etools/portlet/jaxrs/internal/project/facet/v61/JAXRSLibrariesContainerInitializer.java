package com.ibm.etools.portlet.jaxrs.internal.project.facet.v61;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * 
 * This class can initialize the available classpath container for JAXRS
 * jars in WAS 6.1 runtimes that will be added to the classpath.
 * 
 */
public class JAXRSLibrariesContainerInitializer extends
		ClasspathContainerInitializer {

	/**
	 * The initialize method. The path argument gives the absolute path of the classpath container to initialize.
	 * 
	 * Only the WAS 6.1 JAXRS library container is initialized; other paths are ignored.
	 */
	public void initialize(IPath containerPath, final IJavaProject project)
			throws CoreException {
		// Any other container path leaves the classpath untouched, so a project referencing a
		// different id gets no entries from this initializer.
		if (isJAXRSLibraryContainer(containerPath)) {
			IClasspathContainer container = new JAXRSLibraryClasspathContainer(0);			
			IJavaProject[] affectedProjects = {project};
			IClasspathContainer[] respectiveContainers = {container};
			// One project is paired with one container instance; the two arrays must stay the same
			// length and in matching order. No progress monitor is passed.
			JavaCore.setClasspathContainer(containerPath, affectedProjects, respectiveContainers, null);
		}	
	}
	
	/**
	 * Matches only a one-segment path whose single segment is exactly the container id; null,
	 * multi-segment or differently named paths return false.
	 */
	private boolean isJAXRSLibraryContainer(IPath path) {
		if (path != null && path.segmentCount() == 1 
				&& "com.ibm.etools.portlet.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer".equals(path.segment(0))) {
			return true;
		}
		return false;
	}
	
	/**
	 * The JAXRS Libraries Classpath Container can be updated via
	 * <code>JavaCore.setClasspathContainer</code>.
	 */
	public boolean canUpdateClasspathContainer(IPath containerPath, IJavaProject project) {
		return isJAXRSLibraryContainer(containerPath);
	}

	/**
	 * Uses the container id as the description of the JAXRS library container.
	 */
	public String getDescription(IPath containerPath, IJavaProject project) {
		if (isJAXRSLibraryContainer(containerPath)) {
			// The path has exactly one segment here, so the last segment is the full container id.
			String id = containerPath.lastSegment();
			String displayText = id;
			return displayText; 
		} else {
			return super.getDescription(containerPath,project);
		}
	}
	

	/**
	 * Containers are compared by their path.
	 */
	public Object getComparisonID(IPath containerPath, IJavaProject project) {
		// Equal paths compare as the same container regardless of project.
		return containerPath;
	}
}
