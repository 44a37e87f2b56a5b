/*
 * Static helpers for wizard code running in an Eclipse workspace. They resolve a plugin bundle's
 * root to a local path, look up methods by reflection from parameter class names, create folders
 * along with their parents, search a directory for a file name, and inspect or change a project's
 * runtime, metadata and facets. Most failures become null, false or a default value instead of an
 * exception, and some are logged through Debug at level 2. addWDOFeature relies on
 * getDefaultJDBCMediatorVersion and the three JDBC facet constants to choose the facet version it
 * installs.
 */
package com.ibm.etools.jsf.client.wizard;

import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webtools.webproject.features.taglibs.internal.util.FacetUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RuntimeUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.osgi.framework.Bundle;

public class ODCWizardUtil {

    /**
     * The private constructor prevents instantiation, since every member is static.
     */
    private ODCWizardUtil() {
    }

    /**
     * Returns the resolved install location of a plugin.
     * @param pluginId
     * @return the location, or null if it cannot be resolved
     */
    public static String getInstallLocation( String pluginId )
    {
        try
        {
            Bundle pluginBundle = Platform.getBundle(pluginId);
            if( pluginBundle == null ) return null;
            // getEntry("/") returns the bundle's root entry, and FileLocator.resolve turns that
            // bundle-specific URL into a platform URL whose path part is returned.
            URL pluginURL = pluginBundle.getEntry("/");
            if( pluginURL == null ) return null;
            URL localName = FileLocator.resolve(pluginURL);
            return localName.getFile();
        }
        catch( IOException e )
        {
            // Only an IOException from resolve is caught here, and the method then falls through
            // to return null.
            Debug.log(2, "ODCWizardUtil.getInstallLocation(): " + e.getMessage());
        }
        return null;
    }

    /**
     * get workspace
     * @return workspace
     */
    public static IWorkspace getWorkspace()
    {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * get workspace root.
     * @return workspace root
     */
    public static IWorkspaceRoot getWorkspaceRoot()
    {
        return getWorkspace().getRoot();
    }

    /**
     * get Method. The parameters are the class names of the method's parameter types.
     * @param obj
     * @param methodName
     * @param parameters
     * @return the method, or null if it cannot be found
     */
    public static Method getMethod( Object obj, String methodName, String[] parameters )
    {
        try
        {
            // Each name must be a fully qualified class name, because it is loaded with
            // Class.forName, so primitive types such as int cannot be given. getMethod finds only
            // public methods, including inherited ones.
            Class[] classes = new Class[parameters.length];
            for( int i = 0; i < classes.length; i++ ) classes[i] = Class.forName(parameters[i]);
            return obj.getClass().getMethod(methodName, classes);
        }
        catch( ClassNotFoundException e )
        {
            Debug.log(2, "ODCWizardUtil.getMethod(): " + e.getMessage());
        }
        catch( SecurityException e )
        {
            Debug.log(2, "ODCWizardUtil.getMethod(): " + e.getMessage());
        }
        catch( NoSuchMethodException e )
        {
            Debug.log(2, "ODCWizardUtil.getMethod(): " + e.getMessage());
        }
        // Each of the three lookup failures is logged and yields null, but a null obj or
        // parameters array throws NullPointerException instead.
        return null;
    }

    /**
     * Creates the folder and its missing parents.
     * @param folder
     * @return the folder
     */
    public static IFolder forceFolderCreate( IFolder folder )
    {
        if( !folder.exists() )
        {
			// The parent, reached through the ".." segment, is handled first so that ancestors
			// exist before the child. The recursion stops at the first folder that already exists.
			IFolder parent = (IFolder) folder.getFolder("..");
			forceFolderCreate(parent);

			try
			{
				// The call uses force and local set to true and no progress monitor. A
				// CoreException is swallowed, so the folder is returned whether or not it now
				// exists.
				folder.create(true, true, null);
			}
			catch( CoreException e )
			{
			}
        }
        return folder;
    }

    /**
     * @param searchFile
     * @param targetPath
     * @return whether a file with the given name exists at the path
     */
    public static boolean isFileInclude( String searchFile, IPath targetPath )
    {
        boolean rerurn = false;

        File searchPath = new File(targetPath.toOSString());
		// listFiles returns null when the path is not a directory or cannot be read. In that case
		// the path itself becomes the single candidate, so a targetPath that names a file can
		// match on its own name.
		File[] files = searchPath.listFiles();
		if (files == null) {
			files = new File[1];
			files[0] = searchPath;
		}
        
        for (int i=0;i<files.length;i++){
            File file = files[i];
			if (file.exists()){
                // Names compare without regard to case, so "web.xml" also matches "WEB.XML".
                // Directories never match.
                if (file.isFile() && (file.getName().equalsIgnoreCase(searchFile)))  return true;
            }
        }
        return rerurn;
    }
    
    
    
    public static boolean isPortletProject(IProject project) throws InvocationTargetException{
    	IRuntime runtime = RuntimeUtil.getRuntime(project);
    	// A project with no runtime counts as not a portlet project. Otherwise the result depends
    	// only on whether its runtime targets a portal server.
    	if (runtime == null) return false;
    		
    	return RuntimeUtil.isTargetedAtPortalServer(runtime);
    }
    
    public static boolean hasODCFeatureBeenAdded(IProject project) {
    	IVirtualComponent component = ComponentCore.createComponent(project);
    	Properties props = component.getMetaProperties();
    	// The feature counts as added only when the component's meta properties map the key from
    	// getODCWizardId to a non-empty value.
    	if (props.containsKey(getODCWizardId())) {
    		String version = props.getProperty(getODCWizardId());
    		if (version != null && !"".equals(version))
    			return true;
    	}
    	return false;
    }

    public static String getODCWizardId(){
    	return "jsf.odc";
    }
    	

    private static final String JDBCMEDIATOR_FACET_ID = "web.sdo.jdbc"; 
    private static final String JDBCMEDIATOR_FACET_6_0_VERSION = "6.0";
    private static final String JDBCMEDIATOR_FACET_6_1_VERSION = "6.1";

	
    public static boolean addWDOFeature(IProject project, IProgressMonitor progressMonitor) 
    {
    	// When the facet is absent, a version is picked from the project's primary runtime and the
    	// facet is installed. The final check reads the project again, so it returns false if
    	// installation did not take effect.
    	if (!FacetUtil.isFacetDefinedOnProject(project, JDBCMEDIATOR_FACET_ID))
    	{
	    	String version = getDefaultJDBCMediatorVersion(project);
	    	
    		if (!FacetUtil.isFacetDefinedOnProject(project, JDBCMEDIATOR_FACET_ID))
    			FacetUtil.installFacet(project, JDBCMEDIATOR_FACET_ID, version, progressMonitor);
    		else if (!FacetUtil.isFacetDefinedOnProject(project, JDBCMEDIATOR_FACET_ID, version))
    			FacetUtil.changeFacetVersion(project, JDBCMEDIATOR_FACET_ID, version, progressMonitor);
    	}
    		
    	return FacetUtil.isFacetDefinedOnProject(project, JDBCMEDIATOR_FACET_ID);
    }
    	

	private static String getDefaultJDBCMediatorVersion(IProject project) {
		// 6.1 is the default and is kept when a CoreException is swallowed. Runtimes for which
		// isTargetedAtPortalServer or isTargetedAtWASV60 holds get 6.0 instead.
		String ret = JDBCMEDIATOR_FACET_6_1_VERSION;
    	try
    	{
    		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
    		IRuntime runtime = facetedProject.getPrimaryRuntime();
    		
    		if (RuntimeUtil.isTargetedAtPortalServer(runtime) || RuntimeUtil.isTargetedAtWASV60(runtime))
    			ret = JDBCMEDIATOR_FACET_6_0_VERSION;
    	}
    	catch (CoreException e)
    	{
    	}
    	
		return ret;
	}
}
