/*
 * Publishes a bundle's libraries as Java classpath variables and returns classpath entries that
 * point at those variables. Each method finds the bundle by ID, resolves a library path inside it
 * or its fragments to a file system path through ProxyPlugin, and sets the named variable only
 * when its stored path differs. It then builds a variable entry from the variable name. One method
 * handles a single given library; the other walks every entry of the bundle's Bundle-ClassPath
 * header.
 */
package com.ibm.etools.sqlj.template.generation.internal;

import com.ibm.etools.sqlj.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.internal.proxy.core.ProxyPlugin;
import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Constants;

public class ClasspathEntryFactory
{
    /**
     * Returns null, without throwing, when the bundle is not installed or the library path cannot
     * be localized.
     */
    public static IClasspathEntry createClasspathEntry(String sPluginID, String sLibPath, String sVarName) throws Exception
    {
	    IClasspathEntry classpathEntry = null;
        try {
            org.osgi.framework.Bundle plugin = Platform.getBundle(sPluginID);
            if (plugin!=null)
            {
	            String result = ProxyPlugin.getPlugin().localizeFromBundleAndFragments(plugin, sLibPath);
	            if (result!=null)
	            {
	                IPath path = new Path(result);
	                // Assign the path to the variable only if the path has changed
	                if (!path.equals(JavaCore.getClasspathVariable(sVarName)))
	                	JavaCore.setClasspathVariable(sVarName, path, null);
	                // The entry holds the variable name rather than the resolved path, so it
	                // follows any later change to the variable.
	                classpathEntry = JavaCore.newVariableEntry(new Path(sVarName), null, null);
	            }
            }
        } catch (Exception e) {
            // The catch only rethrows, so callers get the same exception unchanged.
            throw e;
        }
        return classpathEntry;
    }
 
    /**
     * Throws when the bundle is missing or has no Bundle-ClassPath entries. It returns null when
     * none of those libraries could be localized.
     */
    public static IClasspathEntry[] createClasspathEntries(String sPluginID, String sVarPathBase) throws Exception
    {
        List /*IClasspathEntries*/ classpathEntries = null;
        try {
	        org.osgi.framework.Bundle plugin = Platform.getBundle(sPluginID);
	        if (plugin==null) 
	            throw new Exception( ResourceHandler.getString("E_plugin") + sPluginID); //$NON-NLS-1$
	        // the runtime libraries are the bundle's Bundle-ClassPath entries
	        ManifestElement[] libraries = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH,
	                (String) plugin.getHeaders().get(Constants.BUNDLE_CLASSPATH));
	        if (libraries==null || libraries.length==0) 
	            throw new Exception( ResourceHandler.getString("E_rt_libs", new String[] {sPluginID})); //$NON-NLS-1$
	        
	        for (int i=0; i<libraries.length; i++)
	        {
	            String sName = new Path(libraries[i].getValue()).lastSegment();
	            // With base "BASE" and library "lib/driver.jar", the name becomes
	            // "BASE_driver.jar" and then "BASE_driver_jar" after the replace below. A null
	            // last segment leaves just "BASE_".
	            String sVarName = sVarPathBase + "_"; //$NON-NLS-1$
	            if (sName!=null)
	                sVarName += sName;
	            // Replace every '.' in the variable name with '_'
	            sVarName = sVarName.replace('.','_');
		
	            // "." (the bundle's own root) is found as "/": FileLocator finds no entry "."
	            String sLibPath = libraries[i].getValue().equals(".") ? "/" : libraries[i].getValue();
	            String result = ProxyPlugin.getPlugin().localizeFromBundleAndFragments(plugin, sLibPath);
	            if (result!=null)
	            {
	                IPath path = new Path(result);
	                // Assign the path to the variable only if the path has changed
	                if (!path.equals(JavaCore.getClasspathVariable(sVarName)))
	                	JavaCore.setClasspathVariable(sVarName, path, null);
	                // The list is created only on the first localized library, so the result stays
	                // null when none resolve.
	                if (classpathEntries==null)
	                    classpathEntries = new ArrayList(1);
	                classpathEntries.add( JavaCore.newVariableEntry(new Path(sVarName), null, null) );
	            }
	        }
        } catch (Exception e) {
            throw e;
        }
        // The result is null rather than an empty array, so callers must check for null.
        return (classpathEntries==null) ? null : (IClasspathEntry[])classpathEntries.toArray( new IClasspathEntry[0] );
    }
}
