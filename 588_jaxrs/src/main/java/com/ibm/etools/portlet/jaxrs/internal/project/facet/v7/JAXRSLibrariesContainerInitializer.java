/*
 * Resolves the JAX-RS library classpath container for a Java project. When JDT asks to initialize
 * a path that matches the container ID, initialize reads the JAX-RS version from the primary
 * runtime of the project's facets and binds a new container built for that version to the project.
 * Paths that do not match are left unbound here.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v7;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;
import com.ibm.etools.portlet.jaxrs.util.FeaturePackUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class JAXRSLibrariesContainerInitializer extends ClasspathContainerInitializer {

  public void initialize(IPath containerPath, IJavaProject project) throws CoreException {
    if (isJAXRSLibraryContainer(containerPath)) {
    	
    	IRuntime runtime= ProjectFacetsManager.create(project.getProject()).getPrimaryRuntime();
    	int jaxrsVersion = FeaturePackUtil.getJaxRsVersion(runtime);

        JAXRSLibraryClasspathContainer container = new JAXRSLibraryClasspathContainer(jaxrsVersion);
        
        // Binds the container to this one project only; the null argument means no progress is
        // reported.
        JavaCore.setClasspathContainer(containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { container }, null);
    }
  }

  /**
   * A path matches only when it has exactly one segment equal to the container ID, so a null path
   * or a path with extra segments after the ID does not match.
   */
  private boolean isJAXRSLibraryContainer(IPath path) {
    if (path != null) { 
      if ((path.segmentCount() == 1) && JAXRSLibraryClasspathContainer.JAXRS_LIBRARY_CP_CONTAINER_ID.equals(path.segment(0))) { 
        return true;
      }
    }
    return false;
  }
  
  public boolean canUpdateClasspathContainer(IPath containerPath, IJavaProject project) {
    return isJAXRSLibraryContainer(containerPath);
  }
  
  @Override
  public String getDescription(IPath containerPath, IJavaProject project) {
    if (isJAXRSLibraryContainer(containerPath)) { 
      // A matching path has a single segment, so this returns the container ID itself rather than
      // the container's own description text.
      String id = containerPath.lastSegment();
      String displayText = id;
      return displayText;
    }
    return super.getDescription(containerPath, project);
  }
  
  /**
   * The path is the comparison key, so projects that use the same container path are treated as
   * sharing one container.
   */
  public Object getComparisonID(IPath containerPath, IJavaProject project) { 
    return containerPath;
  }
  
}
