package com.ibm.etools.webtools.generation.internal;

import com.ibm.etools.webtools.generation.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.ManifestElement;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.internal.proxy.core.ProxyPlugin;
import org.eclipse.osgi.util.NLS;

/**
 * Creates classpath variable entries for plugins and their runtime libraries.
 */
public class ClasspathEntryFactory {

  /**
   * Create a new IClasspathEntry for the referenced plugin.
   * @param pluginId The id of the plugin
   * @param pluginRelativePath the plugin relative path to the plugin jar
   * @param variableName the name to use for the created class path variable
   * @return an IClasspathEntry for the variable that is set (or reused) for the path
   */
  public static IClasspathEntry createClasspathEntry(String pluginId, String pluginRelativePath, String variableName) throws Exception {
    // Stays null when the plugin is not found, so callers must handle a null entry rather than an
    // exception.
    IClasspathEntry ret = null;
    try {
      Bundle plugin = Platform.getBundle(pluginId);
      if (plugin != null) {
        String filename = ProxyPlugin.getPlugin().localizeFromBundleAndFragments(plugin, pluginRelativePath);
        IPath path = new Path(filename);
        // The variable is set only when its path differs, so a call with an unchanged path leaves
        // the existing variable binding alone.
        if (!path.equals(JavaCore.getClasspathVariable(variableName))) JavaCore.setClasspathVariable(variableName, path, null);
        ret = JavaCore.newVariableEntry(new Path(variableName), null, null);
      }
    } catch (Exception ex) {
      throw ex;
    }
    return ret;
  } 
  
  /**
   * Create class path entries for all runtime libraries in a plugin.
   * @param pluginId The id of the plugin
   * @param variableName the base name to use for the created class path variable
   * @return an IClasspathEntry[] containing variables for the variable that is set (or reused) for the paths
   */
  public static IClasspathEntry[] createClasspathEntries(String pluginId, String variableName) throws Exception {
    List ret = null;
    try {
      Bundle plugin = Platform.getBundle(pluginId);
      if (plugin == null)
        throw new Exception(ResourceHandler.E_plugin + pluginId);
      ManifestElement[] libraries = ManifestElement.parseHeader(Constants.BUNDLE_CLASSPATH, (String) plugin.getHeaders().get(Constants.BUNDLE_CLASSPATH));
      if (libraries == null || libraries.length == 0)
        throw new Exception(NLS.bind(ResourceHandler.E_rt_libs,new String[] {pluginId}));
      for (int i=0; i<libraries.length; i++) {
        String seg = new Path(libraries[i].getValue()).lastSegment();
        // A library path with no last segment still gets the bare "LIB_" name, which a second such
        // library would share and overwrite.
        String varName = variableName + "_";
        if (seg != null) varName += seg;
        // Dots are replaced so each library gets one flat variable name, e.g. base "LIB" with
        // "my.lib.jar" gives "LIB_my_lib_jar".
        varName = varName.replace('.','_');
        String pluginRelativePath = new Path(libraries[i].getValue()).toString();
        String filename = ProxyPlugin.getPlugin().localizeFromBundleAndFragments(plugin, pluginRelativePath);
        IPath path = new Path(filename);
        if (!path.equals(JavaCore.getClasspathVariable(varName))) JavaCore.setClasspathVariable(varName, path, null);
        // The list is created only after the checks above have passed, and the loop always runs at
        // least once, so the null branch of the return is not reached on success.
        if (ret == null)
          ret = new ArrayList(1);
        ret.add(JavaCore.newVariableEntry(new Path(varName), null, null));
      }
    } catch (Exception ex) {
      throw ex;
    }
    return (ret == null) ? null : (IClasspathEntry[])ret.toArray(new IClasspathEntry[0]);
  } 
}
