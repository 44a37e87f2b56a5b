package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import com.ibm.etools.portlet.jaxrs.v70.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.classpathdep.ClasspathDependencyUtil;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The <code>IBMJAXRSLibraryUninstallDelegate</code> is used to remove IBM JAX-RS Libraries reference from the project in a clean manner
 *
 */
public final class IBMJAXRSLibraryUninstallDelegate {     
       
    
    /**
     * Remove all JAX-RS libraries from a project
     * @param project IProject
     */
    private static void removeJAXRSLibraries(final IProject project, final IProgressMonitor monitor, String classPathContainerID) {
        
        // Removes every container entry whose single-segment path equals classPathContainerID. All
        // other entries are kept in their original order.
        final IJavaProject jproj = JavaCore.create(project);
        
        List<IClasspathEntry> keptEntries = new ArrayList<IClasspathEntry>();
        
        try {
            final IClasspathEntry[] entries = jproj.getRawClasspath();
            keptEntries = new ArrayList<IClasspathEntry>();
            
            for (int i = 0; i < entries.length; i++) {
                final IClasspathEntry entry = entries[i];
                
                if (!isJAXRSLibraryContainer(entry, classPathContainerID)) {  // only add non-JAXRS Library entries
                    keptEntries.add(entry);
                }
            }
            
        } catch (final JavaModelException jme) {
            
            Activator.log(jme, "Cannot get classpath entries to remove JAXRS Libraries for: " + project.getName()); //$NON-NLS-1$
        }
        
        // If reading failed or no entry remains, the classpath is left unchanged rather than
        // written as empty. So a project whose only entry is the container keeps it.
        if (keptEntries.size() > 0) {
            
            try {
                jproj.setRawClasspath(keptEntries.toArray(new IClasspathEntry[0]), monitor);
            } catch (final JavaModelException e) {
                Activator.log(e, "Exception occured while removing JAXRS Libraries during JAXRS Facet uninstall"); //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Check if a classpath entry is the JAX-RS Library container
     * @param cpEntry IClasspathEntry
     * @return boolean
     */
    public static boolean isJAXRSLibraryContainer(final IClasspathEntry cpEntry, String classPathContainerID) {
        // is the classpath entry a valid container?
        if (cpEntry.getEntryKind() != IClasspathEntry.CPE_CONTAINER) {
            return false;
        }
        // is the classpath entry the JAX-RS Library container?
        final IPath path = cpEntry.getPath();
        // Only one-segment paths can match, so a container path with extra segments after the ID
        // is never treated as this library.
        if ((path != null) && (path.segmentCount() == 1)) {
            if (classPathContainerID.equals(path.segment(0))) {
                return true;
            }
        }           
        
        return false;
    }
    
    /**
     * Removes the classpath entries.
     */
    public static void execute(final IProject project, final Object cfg, final IProgressMonitor monitor, String classPathContainerID) throws CoreException { 
        
        // The config argument is ignored, and removal needs no configuration. The monitor may be
        // null.
        if (monitor != null) {
            
            monitor.beginTask("", 1);//$NON-NLS-1$
        }
                
        try {
            
            removeJAXRSLibraries(project, monitor, classPathContainerID);
        } finally { 
            
            if (monitor != null) {
                
                monitor.done();
            }
        } 
    }    
     
     /**
      * Same as the install delegate's append step: the raw classpath is copied, read failures are
      * logged, and the container is appended without a duplicate check.
      */
     private static void createClasspathEntries(IProject project,IBMJAXRSSharedLibraryProviderInstallOperationConfig config,IProgressMonitor monitor, String classPathContainerID) { 
    	 
         IPath path = null;
	 	 IJavaProject javaProject = JavaCore.create(project);         
	 	 IClasspathEntry entry = null;
	 	 List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();
	 	 
	 	 //Get the raw classpath of the project
	 	 try {
	 		 
 			for (int i = 0; i < javaProject.getRawClasspath().length; i++) { 
 				
	 			 //Add the existing classpath to the new list of entries
 				cpEntries.add(javaProject.getRawClasspath()[i]);
 			}
 			 
	 	 } catch (JavaModelException e) { 
	 		 Activator.log(e,"Unable to read classpath"); //$NON-NLS-1$
	 	 }         

	 	  
	 	//Initialize the path with the passed in classpath container
    	path = new Path(classPathContainerID);
    	/*
    	 *  Add the new classpathentry into the list. Depending on the configuration
    	 *  the entry is made deployable or not.
    	 */
    	entry = getNewCPEntry(path, config);
	 	cpEntries.add(entry);
	 	//Now all the classpathentry are in the list, so let's set our new classpaths for the project
	 	setRawClasspath(javaProject, cpEntries, monitor);
    } 
     
     /**
      * Sets the raw classpath for a project since a modification has occurred
      * @param project
      * @param cpEntries
      */
     public static void setRawClasspath(IJavaProject project, List<IClasspathEntry> cpEntries, IProgressMonitor monitor) {
    	//Set the new classpath for the project
    		IClasspathEntry[] entries = cpEntries.toArray(new IClasspathEntry[0]);
    		try {
				project.setRawClasspath(entries, monitor);
			} catch (JavaModelException e) {
				Activator.log(e,"Unable to set classpath for: " + project.getProject().getName()); //$NON-NLS-1$
			}
	}     

     /**
      * Unlike the install delegate, this does not handle a null model, so config.getModel() must
      * be non-null here. The else branch adds a plain container entry with no attributes and no
      * export flag.
      */
     private static IClasspathEntry getNewCPEntry(IPath path, IBMJAXRSSharedLibraryProviderInstallOperationConfig config) {
 	 	IClasspathEntry entry = null;
    	IDataModel model = config.getModel();

    	if (model.getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION") != null && //$NON-NLS-1$
    	   (Boolean.parseBoolean(model.getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION").toString()))) { //$NON-NLS-1$
    		IClasspathAttribute depAttrib = JavaCore.newClasspathAttribute("org.eclipse.jst.component.dependency", ClasspathDependencyUtil.getDefaultRuntimePath(true).toString()); //$NON-NLS-1$
        	entry = JavaCore.newContainerEntry(path, null, new IClasspathAttribute[] { depAttrib }, true);    		
    	} else {
    		entry = JavaCore.newContainerEntry(path);
    	}
    	
		return entry;
     }     
}
