package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.etools.mft.pattern.support.ManifestUtility;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Static helpers that map between workspace projects and the plug-in Ids read from their
 * MANIFEST.MF Bundle-SymbolicName header.
 */
public final class ProjectUtility
{
  public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  /* Various Constants */
  public static final String VALUE_CHANGED_EVENT_TYPE = "valueChanged";
  public static final String CUSTOM_ACTION_TYPE = "custom";
    
  /* Make the constructor private so that this class cannot be instantiated */
  private ProjectUtility()
  {
  
  } /* ProjectUtility */

  /**
   * Retrieve plug-in Id for the given project name.
   * <p>Uses MANIFEST.MF</p> 
   * @param projectName
   * @return String group/plug-in Id corresponding to the given project name, if any;
   *          empty string if the given name was not found
   */
  public static String getPluginIdForProjectName(String projectName)
  {
    try
    {
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      IWorkspaceRoot root = workspace.getRoot();
      // getProject returns a handle even for names with no project behind it, so existence must be
      // checked before the manifest is read.
      IProject project = root.getProject(projectName);
      if (!project.exists())
        return "";

      String manifest = ManifestUtility.getManifest(project);
      if(manifest == null)
      {
        return "";
      }
      
      // The header value is returned as is, so a manifest without this header can yield whatever
      // getHeader gives for a missing header rather than the empty string.
      String pluginId = ManifestUtility.getHeader(manifest,
          "Bundle-SymbolicName");
      return pluginId;
    }
    catch (Exception e)
    {
      // There's nothing we can do, so just return an empty string
      e.printStackTrace();   
    }   
    
    return "";
  } /* getPluginIdForProjectName */
  
  /**
   * Retrieve the IProject instance corresponding to the given plug-in Id
   * @param pluginId The plug-in Id of the project you wish to find
   * @return IProject instance for the given plug-in Id, or null if the
   *         plug-in Id wasn't found in the list of currently open
   *         projects.
   */
  public static IProject getProjectForPluginId(String pluginId)
  {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkspaceRoot root = workspace.getRoot();

    try
    {
      IProject[] projects = root.getProjects();
      for (IProject project : projects)
      {
        // Closed projects are skipped because their contents cannot be read, so a matching plug-in
        // in a closed project is never found.
        if (project.isOpen())
        {
          String manifest = ManifestUtility.getManifest(project);
          if(manifest == null)
          {
            continue;
          }
          
          String projPluginId = ManifestUtility.getHeader(manifest,
              "Bundle-SymbolicName");
          
          // Calling equals on the argument means a null pluginId throws, which the catch turns
          // into a null result.
          if (pluginId.equals(projPluginId))
          {
            // The first open project in workspace order with a matching Id wins; later duplicates
            // are ignored.
            return project;
          }
        }
      }
    }
    catch (Exception e)
    {
      // There's nothing we can do, so just return null.
    }

    // We failed to find the project for the given plug-in Id
    return null;
  } /* getProjectForPluginId */

} /* ProjectUtility */
