package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Tree folder for one workspace project in the mappable dialog; its children depend on the
 * project's natures and on the mappableKinds bits.
 */
public class ProjectFolderNode extends AbstractMappableDialogFolderNode {

  private final static IProject[] EMPTY_PROJECT_ARRAY = new IProject[0];

  protected IProject project = null;
  protected int mappableKinds;

  protected boolean isRestAPIProject = false;
  protected boolean isSharedLibraryProject = false;

  public ProjectFolderNode(AbstractMappableDialogTreeNode parent, IProject project, int mappableKinds) {
    super(parent);
    this.project = project;
    this.mappableKinds = mappableKinds;

    // Both nature flags are read once here, so a nature added or removed later is not reflected in
    // this node.
    this.isRestAPIProject = NavigatorUtils.projectHasThisNature(project,
      "com.ibm.etools.mft.restapi.ui.Nature", false);

    this.isSharedLibraryProject = NavigatorUtils.projectHasThisNature(project,
      "com.ibm.etools.msgbroker.tooling.sharedLibraryNature", false);
  }

  protected void populateWithNonMxsdItems(List<AbstractMappableDialogTreeNode> children) {
    AbstractMappableDialogTreeNode node;

    // The bit 2 branch and the 0x10 branch are exclusive: when bit 2 is set, DFDL components are
    // never listed even if 0x10 is also set.
    if (AbstractMappableDialogTreeNode.bitset(this.mappableKinds, 2)) {
      // Empty folders are dropped, so each candidate node is built and then kept only when it has
      // children.
      node = new DocRootMessageFolderNode(this, project);
      if (node.hasChildren()) {
        children.add(node);
      }

      // A project with both natures gets both JSON folders, REST API first.
      if (isRestAPIProject) {
        node = new JSONTypesInRESTAPIProjectFolderNode(this, project);
        if (node.hasChildren()) {
          children.add(node);
        }
      }
      if (isSharedLibraryProject) {
        node = new JSONTypesInSharedLibraryFolderNode(this, project);
        if (node.hasChildren()) {
          children.add(node);
        }
      }
    }
    else if (AbstractMappableDialogTreeNode.bitcount(this.mappableKinds & 0x10) >= 1) {
      node = new DFDLXSDComponentFolderNode(this, project);
      if (node.hasChildren()) {
        children.add(node);
      }
    }
  }

  @Override
  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    ArrayList<AbstractMappableDialogTreeNode> children = new ArrayList<AbstractMappableDialogTreeNode>();

    // Only the non-mxsd items are listed; an empty list means the project shows no children.
    populateWithNonMxsdItems(children);

    return children;
  }

  @Override
  protected ImageDescriptor getImageDescriptor() {
    return getProjectImageDescriptor(this.project);
  }

  @Override
  public String getText() {
    // A null project yields an empty label rather than a failure.
    String label = "";

    if (this.project != null) {
      label = this.project.getName();
    }

    return label;
  }

  /**
   * This method returns the open and accessible message set projects that are directly referenced by this project. If no such msgset
   * project is referenced directly by this project, then null is returned.
   */
  public IProject[] getDirectlyReferencedMessageSetProjects() {
    // Callers must handle null: an empty or unreadable reference list returns null, never an empty
    // array.
    IProject[] retProjects = null;

    ArrayList<IProject> msetProjects = new ArrayList<IProject>();
    IProject[] directlyReferencedProjects = getOnlyDirectlyReferencedProjects();

    if (directlyReferencedProjects != null && directlyReferencedProjects.length > 0) {
      boolean addProject = false;
      for (int i = 0; i < directlyReferencedProjects.length; i++) {
        addProject = false;
        // Closed or inaccessible projects are skipped before the nature check.
        if (directlyReferencedProjects[i].isOpen() && directlyReferencedProjects[i].isAccessible()
          && NavigatorUtils.projectHasThisNature(directlyReferencedProjects[i],
            "com.ibm.etools.msg.validation.msetnature", true)) {
          addProject = true;
        }
        if (addProject == true) {
          msetProjects.add(directlyReferencedProjects[i]);
        }
      }
      if (msetProjects != null && msetProjects.size() > 0) {
        retProjects = msetProjects.toArray(new IProject[0]);
      }
    }

    return retProjects;
  }

  /**
   * This method returns the open and accessible message set projects that are referenced by this project, including the ones that are
   * directly or indirectly referenced. This method will not look for any message set projects that are sitting inside the libraries
   * referenced by this project. If no such msgset project is referenced recursively by this project, then null is returned.
   */
  public IProject[] getReferencedMessageSetProjectsRecursively() {
    IProject[] retProjects = null;

    ArrayList<IProject> msetProjects = new ArrayList<IProject>();
    // Projects reached only through libraries are not part of this search.
    IProject[] allReferencedProjects = getReferencedProjectsRecursivelyButNotThroughLibraries();

    if (allReferencedProjects != null && allReferencedProjects.length > 0) {
      boolean addProject = false;
      for (int i = 0; i < allReferencedProjects.length; i++) {
        addProject = false;
        if (allReferencedProjects[i].isOpen() && allReferencedProjects[i].isAccessible()
          && NavigatorUtils.projectHasThisNature(allReferencedProjects[i],
            "com.ibm.etools.msg.validation.msetnature", true)) {
          addProject = true;
        }
        if (addProject == true) {
          msetProjects.add(allReferencedProjects[i]);
        }
      }
      if (msetProjects != null && msetProjects.size() > 0) {
        retProjects = msetProjects.toArray(new IProject[0]);
      }
    }

    return retProjects;
  }
  
  /**
   * This method returns all the exact projects that are referenced by this project. This method does not give us those projects that are 
   * inside the library projects.
   */
  private IProject[] getOnlyDirectlyReferencedProjects() {

    IProject[] referencedProjectsArray = null;
    try {
      if (this.project != null) {
        // Any exception, such as a closed or missing project, is swallowed and leaves the result
        // null.
        referencedProjectsArray = this.project.getReferencedProjects();
      }
    }
    catch (Exception exceptionRetrievingProjectDescription) {
      // discard the exception and continue on
    }
    return referencedProjectsArray;
  }

  /**
   * This method returns all the projects that are directly or indirectly referenced by this project, but not through libraries. 
   * This method does not go through the libraries to get their projects.
   * Returns - An array of projects, or null if none are found or the search fails
   */
  private IProject[] getReferencedProjectsRecursivelyButNotThroughLibraries() {

    IProject[] referencedProjectsArray = null;
    try {
      if (this.project != null) {
        Collection<IProject> referencedProjects = WorkspaceHelper
          .getAllReferencedProjects_But_Not_Libraries(this.project);
        if (referencedProjects != null && referencedProjects.size() > 0) {
          // The cast assumes the helper returns a HashSet; the set also removes duplicate
          // projects.
          referencedProjectsArray = ((HashSet<IProject>) referencedProjects).toArray(EMPTY_PROJECT_ARRAY);
        }
      }
    }
    catch (Exception exceptionRetrievingProjectDescription) {
      // discard the exception and continue on
    }
    return referencedProjectsArray;
  }
}
