/*
 * Resolves the JAX-RS library container path for JDT. When a project's classpath refers to the
 * single-segment container id, initialize builds a JAXRSLibraryClasspathContainer and registers it
 * for that project. Paths with any other id are ignored. The same path test decides whether the
 * container may be updated and which description is shown.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v8;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class JAXRSLibrariesContainerInitializer extends ClasspathContainerInitializer
{
    public JAXRSLibrariesContainerInitializer() {
    	//no-op
    }

    /**
     * Registration is per project: only the given project receives the container, and no progress
     * monitor is passed.
     */
    public void initialize(final IPath containerPath, final IJavaProject project) throws CoreException
    {
        if( isJAXRSLibraryContainer(containerPath))
        {       
            final JAXRSLibraryClasspathContainer container = new JAXRSLibraryClasspathContainer(2);
            JavaCore.setClasspathContainer(containerPath,
                                           new IJavaProject[] { project },
                                           new IClasspathContainer[] { container },
                                           null
                                           );     
        }   
    }
    
    /**
     * The id literal must equal JAXRS_LIBRARY_CP_CONTAINER_ID, and a path with more than one
     * segment never matches.
     */
    private boolean isJAXRSLibraryContainer(final IPath path){
        if (path != null && path.segmentCount() == 1){
            if( "com.ibm.etools.portlet.jaxrs.internal.project.facet.jaxrslibrarycontainer"
                .equals(path.segment(0))) {
                return true;
            }
        }
        return false;
    }
    
    public boolean canUpdateClasspathContainer(final IPath containerPath, final IJavaProject project)
    {
        return isJAXRSLibraryContainer(containerPath);
    }

 /*
  * (non-Javadoc)
  * 
  * @see org.eclipse.jdt.core.ClasspathContainerInitializer#getDescription(org.eclipse.core.runtime.IPath,
  *      org.eclipse.jdt.core.IJavaProject)
  */
    @Override
    public String getDescription(final IPath containerPath, final IJavaProject project){
        // For a matching path the description is the container id itself, its only segment, not
        // the localized text the container supplies.
        if (isJAXRSLibraryContainer(containerPath)){
            String id=containerPath.lastSegment();
            String displayText=id;
            
            return displayText;
        }
        return super.getDescription(containerPath, project);
    }
    
    /**
     * Returning the path gives every project that refers to the same container path one shared
     * comparison id.
     */
    public Object getComparisonID(IPath containerPath, IJavaProject project){
    	return containerPath;
    }
}
