/*
 * Adds a JAX-RS library classpath container to a Java project's raw classpath during a
 * library-provider install. execute checks the configuration and casts it. createClasspathEntries
 * copies the current raw classpath and appends one container entry. getNewCPEntry picks that
 * entry's deployment attribute from the install data model. setRawClasspath then writes the list
 * back. Errors reading or writing the classpath are logged through Activator rather than thrown,
 * so callers get no exception for them.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import com.ibm.etools.portlet.jaxrs.v80.Activator;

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
 * Delegate class for adding the IBM JAX-RS library.
 */
public final class IBMJAXRSLibraryInstallDelegate
{	
	/**
	 * The monitor may be null. When present it gets one unit of work and is closed in the finally
	 * block, even when the configuration check or the cast throws.
	 */
	public static void execute( final IProject project,
            final Object cfg,
            final IProgressMonitor monitor, final String classPathContainerID )
            throws CoreException
		{
			if( monitor != null ) {
			    monitor.beginTask( "", 1 ); //$NON-NLS-1$
			}

			try 
			{
				IBMJAXRSSharedLibraryProviderInstallOperationConfig config = null;
				if( cfg == null ){ 
					throw new RuntimeException("Internal Error installing IBM JAX-RS Libraries. Missing configuration.");
				}
				
                // Any other config type throws ClassCastException here, and it propagates after
                // the monitor is closed.
                config = (IBMJAXRSSharedLibraryProviderInstallOperationConfig)cfg;

				createClasspathEntries(project, config, monitor,classPathContainerID);
			}
			finally
			{
			    if( monitor != null ) {														    
			        monitor.done();
			    }
			}
	}
    
    /**
     * Existing entries keep their order and the container is appended last. If reading the raw
     * classpath fails, the list starts empty, so the classpath written back holds only the new
     * container entry. The entry is appended without looking for one with the same path, so
     * callers must add it once per project.
     */
    private static void createClasspathEntries(final IProject project,
            final IBMJAXRSSharedLibraryProviderInstallOperationConfig config,
            final IProgressMonitor monitor, final String classPathContainerID)
    {
        final IJavaProject javaProject = JavaCore.create(project);
        final List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();
        // Add the original CP entries
        try {
            for (int i = 0; i < javaProject.getRawClasspath().length; i++) {
                cpEntries.add(javaProject.getRawClasspath()[i]);
            }
        } catch (JavaModelException e) {
            Activator.log(e, "Unable to read classpath"); //$NON-NLS-1$
        }
        IPath path = null;
        IClasspathEntry entry = null;
        path = new Path(classPathContainerID);
        entry = getNewCPEntry(path, config);
        cpEntries.add(entry);
        setRawClasspath(javaProject, cpEntries, monitor);
    }
    
    /**
     * Replaces the project's whole raw classpath with the list's entries, in list order. A
     * JavaModelException is logged with the project name and not rethrown, so callers cannot tell
     * whether the write took effect.
     */
    public static void setRawClasspath(IJavaProject project,
            List<IClasspathEntry> cpEntries, IProgressMonitor monitor)
    {
        final IClasspathEntry[] entries = cpEntries
                .toArray(new IClasspathEntry[] {});
        try {
            IJavaProject javaProject = project;
            javaProject.setRawClasspath(entries, monitor);
        } catch (JavaModelException e) {
            Activator.log(e,
                    "Unable to set classpath for: " + project.getProject().getName()); //$NON-NLS-1$
        }
    }
    
    /**
     * Both choices give an exported container entry. The nondependency attribute, which marks the
     * container as not a component dependency, is used only when a data model exists and its
     * DEPLOY_IMPLEMENTATION property is absent or not "true". Otherwise the dependency attribute
     * carries the default runtime path. Examples: a model with the property "false" or unset gives
     * the nondependency entry. "TRUE" gives the dependency entry, because parseBoolean ignores
     * case. A null model, taken as the properties page, also gives the dependency entry.
     */
    private static IClasspathEntry getNewCPEntry(IPath path, final IBMJAXRSSharedLibraryProviderInstallOperationConfig config)
    {
        IClasspathEntry entry = null;
        final IDataModel model = config.getModel();
        final boolean onPropPage = onPropertiesPage(config);
        // If the install operation happens to be from properties page we do
        // not use IDataModel because with current release there is no way
        // for use to access it from the properties page
        if ( !onPropPage && 
             ((model
                .getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION") == null) //$NON-NLS-1$
                || !Boolean.parseBoolean(model.getProperty(
                        "IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION") //$NON-NLS-1$
                        .toString()))) {

            IClasspathAttribute nonDepAttrib = JavaCore.newClasspathAttribute( 
                    "org.eclipse.jst.component.nondependency", //$NON-NLS-1$
                    ""                             //$NON-NLS-1$
            );
            
           entry = JavaCore.newContainerEntry(
                    path, 
                    null, //access rules
                    new IClasspathAttribute[]{ nonDepAttrib },
                    true
            ); 
        } else {
            IClasspathAttribute depAttrib = JavaCore.newClasspathAttribute(
                    "org.eclipse.jst.component.dependency", ClasspathDependencyUtil //$NON-NLS-1$
                            .getDefaultRuntimePath(true).toString());

            entry = JavaCore.newContainerEntry(path, null, //access rules
                       new IClasspathAttribute[]{ depAttrib },
                       true     
            );
        }
        return entry;
    }
    
    /**
     * Test to see if on properties page
     * @param config
     * @return <code>true</code> if model is <code>null</code>, otherwise <code>false</code>
     */
    private static boolean onPropertiesPage(final IBMJAXRSSharedLibraryProviderInstallOperationConfig config)
    {
        // A null model is the only signal checked, so any config without a model is treated as
        // coming from the properties page.
        if( config.getModel() == null )
        {
            // This is not 100% accurate
            return true;
        }
        return false;
    }
}
