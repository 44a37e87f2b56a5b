/*
 * Removes the JAX-RS library classpath container from a Java project during a library-provider
 * uninstall. execute wraps removeJAXRSLibraries in optional progress reporting.
 * removeJAXRSLibraries filters the raw classpath through isJAXRSLibraryContainer and writes back
 * the entries that remain. The class also has its own createClasspathEntries, setRawClasspath and
 * getNewCPEntry for appending a container entry. Classpath read and write errors are logged
 * through Activator, not thrown.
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
 * Delegate class for removing the IBM JAX-RS library.
 */
public final class IBMJAXRSLibraryUninstallDelegate {
    
    /**
     * Remove the selected IBM JAX-RS Libraries from the specified <code>project</code>.
     * 
     * @param project the project from which the selected IBM JAX-RS Libraries
     *            will be removed.
     */
    private static void removeJAXRSLibraries(final IProject project, final IProgressMonitor monitor, final String classPathContainerID)
    {
        final IJavaProject jproj = JavaCore.create(project);
        // The list starts empty, so a failed read leaves nothing to write. The size check below
        // then skips setRawClasspath and the classpath is left as it was.
        List<IClasspathEntry> keptEntries = new ArrayList<IClasspathEntry>();
        try
        {
            final IClasspathEntry[] entries = jproj.getRawClasspath();
            keptEntries = new ArrayList<IClasspathEntry>();
            // Each entry that does not match the container is kept in its original order, and
            // every matching entry is dropped, duplicates included. Example: [source, JRE
            // container, JAX-RS container] becomes [source, JRE container].
            for( int i = 0; i < entries.length; i++ )
            {
                final IClasspathEntry entry = entries[i];

                if( !isJAXRSLibraryContainer( entry, classPathContainerID ) )
                {
                    keptEntries.add( entry );
                }
            }
        }
        catch( final JavaModelException e )
        {
            Activator.log( e, "Cannot get classpath entries to remove JAXRS Libraries for: " + project.getName()); //$NON-NLS-1$
        }
        // An empty list is not written back. This covers a failed read, an empty classpath, or a
        // classpath holding only matching containers, so a project whose sole entry is the
        // container keeps it.
        if( keptEntries.size() > 0 )
        {
            try
            {
                jproj.setRawClasspath( keptEntries.toArray( new IClasspathEntry[0] ), monitor );
            }
            catch( final JavaModelException e )
            {
                Activator.log( e, "Exception occured while removing JAXRS Libraries during JAXRS Facet uninstall");  //$NON-NLS-1$
            }
        }
    }
    
    /**
     * Matches only container entries whose path is exactly one segment equal to
     * classPathContainerID. A container path with more segments never matches, nor does a library,
     * source or project entry. classPathContainerID must be non-null, since equals is called on
     * it.
     */
    public static boolean isJAXRSLibraryContainer(final IClasspathEntry cpEntry, final String classPathContainerID)
    {
        if( cpEntry.getEntryKind() != IClasspathEntry.CPE_CONTAINER)
        {
            return false;
        }
        
        final IPath path = cpEntry.getPath();
            
               
        if( path != null && path.segmentCount() == 1)
        {
            if( classPathContainerID.equals(path.segment(0 ) ) )
            {
                return true;
            }
        }
        
        return false;
        
    }

    
    /**
     * The optional monitor gets one unit of work and is closed in the finally block even if
     * removal throws. Classpath errors themselves are logged inside removeJAXRSLibraries.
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
            removeJAXRSLibraries(project, monitor, classPathContainerID);
        }
        finally
        {
            if( monitor != null ) {														    
                monitor.done();
            }
        }
    }
    
    /**
     * Copies the current raw classpath in order and appends one container entry built by
     * getNewCPEntry. If the read fails, only the new entry is written back.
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
     * Replaces the project's whole raw classpath with the list's entries in order. A
     * JavaModelException is logged with the project name and not rethrown.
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
     * The config must carry a non-null data model, since its property is read directly. When
     * DEPLOY_IMPLEMENTATION parses as "true" (ignoring case), the entry is exported and carries
     * the dependency attribute with the default runtime path. For any other value, or an absent
     * property, it is a plain container entry with no attributes and is not exported.
     */
    private static IClasspathEntry getNewCPEntry(IPath path, final IBMJAXRSSharedLibraryProviderInstallOperationConfig config) {
        IClasspathEntry entry = null;
        final IDataModel model = config.getModel();
        if ((model.getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION") != null) && //$NON-NLS-1$
             (Boolean.parseBoolean(model.getProperty("IJAXRSFacetInstallDataModelProperties.DEPLOY_IMPLEMENTATION").toString())) //$NON-NLS-1$
            ) {
            IClasspathAttribute depAttrib = JavaCore.newClasspathAttribute(
                    "org.eclipse.jst.component.dependency", ClasspathDependencyUtil //$NON-NLS-1$
                            .getDefaultRuntimePath(true).toString());

            entry = JavaCore.newContainerEntry(path, null, //access rules
            new IClasspathAttribute[] { depAttrib }, true);
        } else {
            entry = JavaCore.newContainerEntry(path);
        }
        return entry;
    }
    
}
