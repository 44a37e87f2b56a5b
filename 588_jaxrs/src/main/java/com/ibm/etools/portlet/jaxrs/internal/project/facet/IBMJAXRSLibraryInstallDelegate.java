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
 * The IBMJAXRSLibraryInstallDelegate is the delegate class to install the classpath container
 * of JAX-RS Libraries for Web Based projects.
 */
@SuppressWarnings("restriction")
public final class IBMJAXRSLibraryInstallDelegate { 

     /**
      * Installs the container named by classPathContainerID on the project. A null cfg fails with
      * a RuntimeException before the classpath is touched, and a cfg of any other type fails on
      * the cast. Both are unchecked, so they pass through the declared CoreException path. The
      * monitor may be null, and it is closed in finally even when the cast fails.
      */
     public static void execute(final IProject project, final Object cfg, final IProgressMonitor monitor,
    		 final String classPathContainerID) throws CoreException { 
        if (monitor != null) 
            monitor.beginTask("", 1); //$NON-NLS-1$
        try { 
            IBMJAXRSSharedLibraryProviderInstallOperationConfig config = null;
            if (cfg == null) { 
                //this should not happen
                throw new RuntimeException("Internal Error installing IBM JAX-RS Libraries. Missing configuration."); //$NON-NLS-1$
            } else 
                config = (IBMJAXRSSharedLibraryProviderInstallOperationConfig)cfg;
            
            //Ok, ready to install the JAX-RS Libraries onto the project now
            createClasspathEntries(project, config, monitor, classPathContainerID);            
        } finally { 
            if (monitor != null) 
                monitor.done();
        } 
    }    
     
     /**
      * Adds a new IClasspathEntry into the classpath of the project
      * The new IClasspathEntry added is a IClasspathEntry of Container type of the
      * specified container
      * @param project
      * @param config
      * @param monitor
      */
     private static void createClasspathEntries(IProject project,IBMJAXRSSharedLibraryProviderInstallOperationConfig config,IProgressMonitor monitor, String classPathContainerID) { 
    	 
         IPath path = null;
	 	 IJavaProject javaProject = JavaCore.create(project);         
	 	 IClasspathEntry entry = null;
	 	 List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();
	 	 
	 	 //Get the raw classpath of the project
	 	 try {
	 		 
 			// Copies the current raw classpath in its existing order, so the new container is
 			// appended last. If reading fails, the error is only logged and the list is left
 			// partly filled. The later set step then writes just those entries plus the container.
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
    	 *  the entry is made deployable or non-deployable.
    	 */
    	entry = getNewCPEntry(path, config);
	 	// Nothing checks whether the container is already present, so calling this twice appends a
	 	// duplicate entry.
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
    		// A failure to set the classpath is logged and swallowed, so the caller sees success
    		// either way.
    		try {
				project.setRawClasspath(entries, monitor);
			} catch (JavaModelException e) {
				Activator.log(e,"Unable to set classpath for: " + project.getProject().getName()); //$NON-NLS-1$
			}
	}     
     
     /**
      * Get the appropriate ClassPathEntry to add into the project
      *
      * If the configuration asks to deploy the implementation, or the configuration
      * comes from the properties page, the entry gets a dependency attribute so that
      * the JAX-RS jars are deployed with the application. Otherwise a non-deployable
      * entry is added to the classpath
      * @param path
      * @param config
      * @return
      */
     @SuppressWarnings("nls")
	private static IClasspathEntry getNewCPEntry(IPath path, IBMJAXRSSharedLibraryProviderInstallOperationConfig config) {
 	 	IClasspathEntry entry = null;
    	// The model is null when called from the Properties page, so it must be checked through
    	// onPropertiesPage before any getProperty call. The short-circuit in the condition below
    	// prevents a null dereference.
    	IDataModel model = config.getModel();

    	/*
    	 * No non-dependency entry is added when the configuration comes from
    	 * the Properties page, only in the FacetInstall page.
    	 */
    	if (!onPropertiesPage(config) && (model.getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION") == null ||
    	   (!Boolean.parseBoolean(model.getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION").toString())))) {
    		/*
    		 * we do not want to deploy the JAX-RS Library as part of the ear,
    		 * so the entry is marked as a non-dependency entry
    		 */
    		IClasspathAttribute nonDepAttrib = JavaCore.newClasspathAttribute("org.eclipse.jst.component.nondependency", "");
        	// The component.nondependency attribute keeps the jars out of the exported EAR/WAR.
        	// The final true marks the entry as exported.
        	entry = JavaCore.newContainerEntry(path, null, new IClasspathAttribute[] { nonDepAttrib }, true);
    	} else {
    		//user chose to deploy the new classpath container when EAR/WAR are exported
    		IClasspathAttribute depAttrib = JavaCore.newClasspathAttribute("org.eclipse.jst.component.dependency", ClasspathDependencyUtil.getDefaultRuntimePath(true).toString());
        	// The dependency attribute uses the default runtime path so the jars are packaged on
        	// export. The Properties page always takes this branch.
        	entry = JavaCore.newContainerEntry(path, null, new IClasspathAttribute[] { depAttrib }, true);    		
    	}
    	
		return entry;
     }
     
     /**
      * Check if the IBMJAXRSSharedLibraryProviderInstallOperationConfig
      * object is called from the JAX-RS Library Properties tab.
      * @param config
      * @return 
      */
     private static boolean onPropertiesPage(IBMJAXRSSharedLibraryProviderInstallOperationConfig config) {

    	// the config model being null means the configuration comes from the Properties page
    	if (config.getModel() == null) {
    			return true;
    	} else {
    			return false;
    	}
     }
     
}
