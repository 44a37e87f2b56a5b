package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.ProjectSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Workspace helpers that collect .rules files from open broker projects.
 */
public class DecisionServiceUtils {

  public static String EMPTY_STRING = ""; //$NON-NLS-1$

  /**
   * @return A list with all of the resources of type .rules in the open broker projects of the workspace.
   */
  public static List<IFile> getAllDecisionServiceFiles() {
    List<IFile> returnList = new ArrayList<IFile>();
    IProject [] projectList = ResourcesPlugin.getWorkspace().getRoot().getProjects();

    for (int i=0; i < projectList.length; i++) {
      IProject eachProject = projectList[i];
      try {
        // A failure in one project is logged and the scan moves on to the next project.
        if (eachProject.isOpen() && WorkspaceHelper.isMessageBrokerProject(eachProject)) {
          // Only the first root of the project's search path is scanned.
          ISearchPath projectSearchPath = new ProjectSearchPath(eachProject);
          if (projectSearchPath.hasNextSearchRoot()) {
            // The cast assumes the first root of a project search path is a workspace root.
            WorkspaceSearchRoot searchRoot = (WorkspaceSearchRoot) projectSearchPath.nextSearchRoot();
            recursiveGetSchemaFiles(returnList, searchRoot.getContainer());
          }
        }
      } catch (Exception e) {
        IBMNodesPlugin.getLogger().log(Level.SEVERE,e.getLocalizedMessage(),e);
      }
    }

    return returnList;
  }

  /**
   * Recursively search folders and sub-folders for resources of type .rules.
   *
   * @param container The container to search.
   * @return The list of files found to date; may be augmented in future calls.
   */
  protected static List<IFile> recursiveGetSchemaFiles(List<IFile> returnList, IContainer container) {
    // Files at the project root are added only here, because the loop below looks only into
    // folders.
    if (container instanceof IProject) {
      returnList.addAll(getSchemaFiles(container));
    }

    IResource[] members = null;

    try {
      members = container.members();
    } catch (Exception e){
      // If the container cannot be listed, a fresh empty list is returned, and the results already
      // gathered are not part of that return. Recursive callers ignore the return value, so their
      // results are kept.
      return new ArrayList<IFile>();
    }

    for (int i=0; i<members.length; i++) {
      // check for folder
      if (members[i] instanceof IFolder) {
        // check for schema files in folder
        IFolder folder = (IFolder)members[i];
        returnList.addAll(getSchemaFiles(folder));
        recursiveGetSchemaFiles(returnList, folder);
      }
    }

    return returnList;
  }

  /**
   * Gets all of the resources of type .rules directly in the container.
   *
   * @param container The container to search.
   * @return The list of files found in the container.
   *
   */
  private static List<IFile> getSchemaFiles(IContainer container) {
    List<IFile> returnList = new ArrayList<IFile>();

    IResource[] members = null;
    try {
      members = container.members();
    } catch (Exception e){
      return new ArrayList<IFile>();
    }

    for (int i=0; i<members.length; i++) {
      // This bit test picks out files and skips folders and projects.
      if ((members[i].getType() & IResource.FILE) > 0) {
        IFile file = (IFile)members[i];

        try {
        // Keep only files with the .rules extension.
        if (file.getFileExtension() != null && file.getFileExtension().equalsIgnoreCase("rules")) //$NON-NLS-1$
          {
            returnList.add(file);
          }
        } catch (Exception e) {
          IBMNodesPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
        }
      }
    }

    return returnList;
  }
}
