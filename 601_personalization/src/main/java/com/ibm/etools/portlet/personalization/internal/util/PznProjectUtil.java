package com.ibm.etools.portlet.personalization.internal.util;

import com.ibm.etools.portlet.personalization.PznPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Utility class to help with project dependencies and other workbench project
 * aspects
 * 
 */
public class PznProjectUtil {

  /**
   * Folder names under WEB-INF for each product level; older projects keep their own names, so the
   * lookups below must use the matching constant.
   */
  final public static String RESOURCE_COLLECTIONS_DIRECTORY_V5 = "wcp-resourceCollections"; //$NON-NLS-1$
  final public static String RESOURCE_COLLECTIONS_DIRECTORY_V401 = "wcm-resourceCollections"; //$NON-NLS-1$
  final public static String RULES_DIRECTORY_V401 = "wcm-rules"; //$NON-NLS-1$

  final public static String RULES_DIRECTORY = "pzn-rules"; //$NON-NLS-1$
  final public static String RESOURCE_COLLECTIONS_DIRECTORY_V51 = "pzn-resourceCollections"; //$NON-NLS-1$     

  /**
   * Library paths start with a variable name in place of a plugin directory, to be resolved later
   * against the installed plugin.
   */
  final public static String[] LIBS_V401 = {
    "WCM_PLUGINDIR/lib/CTACompile.jar" //$NON-NLS-1$
    
  };

  final public static String[] LIBS_V50X = {
      "WCM_PLUGINDIR/lib/wpcpauthor.jar", //$NON-NLS-1$
      "WCM_PLUGINDIR/lib/wpcpruntimecommon.jar", //$NON-NLS-1$
      "WCM_PLUGINDIR/lib/wpcpruntime.jar", //$NON-NLS-1$
      "WCM_PLUGINDIR/lib/wpcpquery_src.jar", //$NON-NLS-1$
      "WCM_PLUGINDIR/lib/wpcpresources.jar" //$NON-NLS-1$
      
  };

  final public static String[] LIBS_V51X = {
      "PZN_PLUGINDIR/lib/pznruntime.jar", //$NON-NLS-1$
      "PZN_PLUGINDIR/lib/pznresources.jar", //$NON-NLS-1$
      "PZN_PLUGINDIR/lib/pznquery_src.jar", //$NON-NLS-1$
      "PZN_PLUGINDIR/lib/pzncmresource.jar" //$NON-NLS-1$
      
  };

  /**
   * get an array of source folders for the given project
   * 
   * @param project,
   *          the project handle
   * @return an array of source folders
   */
  public static IContainer[] getSourceContainers(IProject project) {
    if (project != null && project.isOpen()) {
      try {
        // Projects without the Java nature have no classpath, so they yield the empty array.
        if (project.hasNature(JavaCore.NATURE_ID)) {
          IJavaProject javaProject = JavaCore.create(project);
          // Resolved with unresolved entries ignored, so a broken classpath entry does not throw.
          IClasspathEntry[] classpath = javaProject
              .getResolvedClasspath(true);
          List list = new ArrayList();

          for (int i = 0; i < classpath.length; i++) {
            if (classpath[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
              // Source entry paths are workspace-relative, so they are appended to the workspace
              // root location and mapped back to a container; this may add null when no container
              // exists at that location.
              list.add(ResourcesPlugin.getWorkspace().getRoot()
                  .getContainerForLocation(
                      ResourcesPlugin.getWorkspace().getRoot()
                          .getLocation().append(
                              classpath[i].getPath())));
            }
          }
          if (!list.isEmpty()) {
            return (IContainer[]) list.toArray(new IContainer[list
                .size()]);
          }
        }
      } catch (CoreException e) {
        PznPlugin.getLogger().log(e);
      }
    }

    // Closed, null or non-Java projects and logged errors all give an empty array, never null.
    return new IContainer[0];
  }

  /**
   * Retrieve the resourceCollection path for a project
   * 
   * @param project
   *          the project
   * @return the IPath for the resourceCollections folder
   */
  public static IPath getResourceCollectionPath(IProject project) {
    return getWebInfRootPath(project).append(
        RESOURCE_COLLECTIONS_DIRECTORY_V51);
  }

  /**
   * Retrieve the rules folder for a project
   * 
   * @param project
   *          the project
   * @return the IPath for the rules folder
   */
  public static IPath getRulePath(IProject project) {
    return getWebInfRootPath(project).append(RULES_DIRECTORY);
  }

  protected static IPath getWebInfRootPath(IProject project) {
    // Assumes the project is a virtual component with a root folder; other projects fail here
    // rather than returning null.
    IVirtualComponent comp = ComponentCore.createComponent(project);
    IContainer moduleRoot = comp.getRootFolder().getUnderlyingFolder();
    IFolder webInfFolder = moduleRoot.getFolder(new Path("WEB-INF")); //$NON-NLS-1$
    return webInfFolder.getFullPath();
  }

  public static IPath getWebRootPath(IProject project) {
    IVirtualComponent comp = ComponentCore.createComponent(project);
    IContainer moduleRoot = comp.getRootFolder().getUnderlyingFolder();
    return moduleRoot.getFullPath();
  }

  /**
   * Retrieve the rules path for a V4.0.1 project
   * 
   * @param project
   * @return the IPath for the rules folder
   */
  public static IPath getV401RulePath(IProject project) {
    return getWebInfRootPath(project).append(RULES_DIRECTORY_V401);
  }

  /**
   * Retrieve the resourceCollection path for a V4.0.1 project
   * 
   * @param project
   * @return the IPath for the resourceCollections folder
   */
  public static IPath getV401ResourceCollectionPath(IProject project) {
    return getWebInfRootPath(project).append(
        RESOURCE_COLLECTIONS_DIRECTORY_V401);
  }

  /**
   * Retrieve the resourceCollection path for a V5 project
   * 
   * @param project
   * @return the IPath for the resourceCollections folder
   */
  public static IPath getV5ResourceCollectionPath(IProject project) {
    return getWebInfRootPath(project).append(
        RESOURCE_COLLECTIONS_DIRECTORY_V5);
  }

  
}
