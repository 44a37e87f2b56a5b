/*
 * Supplies a workbench resource tree for choosing message sets. It can be narrowed to message set
 * projects and their message set folders, and it can hide the children of message set folders.
 * inputChanged moves a POST_CHANGE resource listener from the old input's workspace to the new
 * one, and dispose removes it. resourceChanged runs processDelta on the viewer's UI thread; the
 * base processDelta does nothing, so subclasses override it to react to changes.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;

/**
 * Provides the items displayed in the message set selection tree of the wizard.
 */
public class PrecannedMessageSetContentProvider extends BaseWorkbenchContentProvider implements
  IResourceChangeListener {
  /**
   * When true, the root shows only message set projects and each project shows only its message
   * set folders.
   */
  private boolean showMsetProjectsOnly;

  /**
   * When true, message set folders are shown with no children.
   */
  private boolean filterMsetFolderChildren;

  /**
   * Remembered from inputChanged; dispose and resourceChanged depend on it.
   */
  private Viewer viewer;

  public PrecannedMessageSetContentProvider(boolean showMsetProjectsOnly, boolean filterMsetFolderChildren) {
      this.showMsetProjectsOnly = showMsetProjectsOnly;
      this.filterMsetFolderChildren = filterMsetFolderChildren;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.model.BaseWorkbenchContentProvider#getChildren(java.lang.Object)
   */
  @Override
  public Object[] getChildren(Object element) {
    // When neither flag applies to the element, the method falls through to the default children
    // from the base class.
    if (element instanceof IWorkspaceRoot) {
        if (showMsetProjectsOnly) {
            // Only return message set projects
            IProject[] projects = ((IWorkspaceRoot) element).getProjects();
            List mset_projects = new ArrayList();
            for (int i = 0; i < projects.length; i++) {
              if (MessageSetUtils.isMessageSetProject(projects[i])) {
                mset_projects.add(projects[i]);
              }
            }
            return mset_projects.toArray();
        }
     } else if (element instanceof IProject) {
        IProject project = (IProject) element;
        if (showMsetProjectsOnly) {
            List mset_folders = new ArrayList();
            if (MessageSetUtils.isMessageSetProject(project)) {
                // Only the project's direct message set folders are listed; other members are
                // hidden.
                mset_folders.addAll(getAllMessageSets(project));
            }
            return mset_folders.toArray();
        }
    } else if (element instanceof IFolder) {
        // Don't present any children if message set folders
        if (MessageSetUtils.isMessageSetFolder((IFolder) element)) {
            if (filterMsetFolderChildren) {
                // An empty array makes the folder a leaf in the tree.
                return new Object[] {};
            }
        }
    }

    return super.getChildren(element);  
  }
  
  /**
   * Scans only the project's direct members, keeping message set folders except one named
   * "ImportedFromPluginSpace"; a null project gives an empty list.
   */
  public static List getAllMessageSets(IProject project) {
	   List folders = new ArrayList();

	try {
	    if (project != null) {
	      IResource[] contents;

	      // Throws CoreException for a project that is missing or closed; the catch then returns
	      // the empty list.
	      contents = project.members();
	      for (int i = 0; i < contents.length; i++) {
	        if (contents[i] instanceof IFolder) {
			        if (MessageSetUtils.isMessageSetFolder((IFolder) contents[i]) && !((IFolder) contents[i]).getName().equals("ImportedFromPluginSpace")) { //$NON-NLS-1$
			            folders.add((IFolder) contents[i]);
			        }
			    }
	      }
	    }
	} catch (CoreException e) {
	    // Nothing to add so return an empty list
	}
		return folders;
   	
	  }
  @Override
  public void dispose() {
	    // The workspace is found from the input in the same way as in inputChanged, so the
	    // listener added there is the one removed here.
	    if (viewer != null) {
	        IWorkspace workspace = null;

	        Object root = viewer.getInput();
	        if (root instanceof IWorkspace) {
	          workspace = (IWorkspace) root;
	        } else if (root instanceof IContainer) {
	          workspace = ((IContainer) root).getWorkspace();
	        }

	        if (workspace != null) {
	          workspace.removeResourceChangeListener(this);
	        }
	      }

	      super.dispose();
  }
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.model.BaseWorkbenchContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
   */
  @Override
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    super.inputChanged(viewer, oldInput, newInput);

    this.viewer = viewer;

    IWorkspace oldWorkspace = null;
    IWorkspace newWorkspace = null;

    if (oldInput instanceof IWorkspace) {
      oldWorkspace = (IWorkspace) oldInput;
    } else if (oldInput instanceof IContainer) {
      oldWorkspace = ((IContainer) oldInput).getWorkspace();
    }

    if (newInput instanceof IWorkspace) {
      newWorkspace = (IWorkspace) newInput;
    } else if (newInput instanceof IContainer) {
      newWorkspace = ((IContainer) newInput).getWorkspace();
    }

    // Compared by reference; when both inputs share a workspace, the listener is left as it is
    // rather than removed and added again.
    if (oldWorkspace != newWorkspace) {
      if (oldWorkspace != null) {
        oldWorkspace.removeResourceChangeListener(this);
      }
      if (newWorkspace != null) {
        newWorkspace.addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
      }
    }
  }

  /**
   * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
   */
  public final void resourceChanged(IResourceChangeEvent event) {
    final IResourceDelta delta = event.getDelta();
	// Assumes inputChanged has already stored a viewer.
	Control ctrl = viewer.getControl();
    if (ctrl != null && !ctrl.isDisposed()) {
      // syncExec blocks the notifying thread until processDelta finishes on the UI thread; nothing
      // runs once the control is disposed.
      ctrl.getDisplay().syncExec(new Runnable() {
        public void run() {
         processDelta(delta);
        }
      });
    }
  }

  /**
   * Hook for reacting to workspace changes; does nothing by default.
   */
  protected void processDelta(IResourceDelta delta) {

  }
}
