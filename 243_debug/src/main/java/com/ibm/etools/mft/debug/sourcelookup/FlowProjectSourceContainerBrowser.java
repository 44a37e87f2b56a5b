/*
 * Offers a dialog for adding flow project source containers to a source lookup director.
 * addSourceContainers gathers candidate workspace projects, shows them in a multi-select list, and
 * wraps each chosen project in a FlowProjectSourceContainer. The one candidate list serves both as
 * the dialog input and, through the inner content provider, as the elements displayed.
 */
package com.ibm.etools.mft.debug.sourcelookup;

import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.plugin.MBUIConstants;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.etools.mft.navigator.TreeLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.ui.sourcelookup.AbstractSourceContainerBrowser;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public class FlowProjectSourceContainerBrowser extends
    AbstractSourceContainerBrowser {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public static String FLOW_PROJECT_NATURE = MBUIConstants.FLOW_PROJECT_NATURE;

  /**
   * Returns the list given at construction whatever the viewer input is. It holds no resources, so
   * dispose and inputChanged have nothing to do.
   */
  class ContentProvider implements IStructuredContentProvider {
    private List fProjects;

    public ContentProvider(List projects) {
      fProjects = projects;
    }

    public Object[] getElements(Object input) {
      return fProjects.toArray();
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
  }

  /**
   * Returns an empty array when the dialog is cancelled.
   */
  public ISourceContainer[] addSourceContainers(Shell shell,
      ISourceLookupDirector director) {
    List projects = getPossibleFlowProjects(director);
    ILabelProvider labelProvider = new TreeLabelProvider();
    IStructuredContentProvider contentProvider = new ContentProvider(projects);
    // The dialog's message and title come from the plug-in's resource strings.
    String msg = MBDebugPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.projectSelectDialog.message"); //$NON-NLS-1$
    ListSelectionDialog dialog = new ListSelectionDialog(shell, projects,
        contentProvider, labelProvider, msg);
    dialog.setTitle(MBDebugPlugin.getDefault().getResourceString("LaunchConfig.ConnectTab.projectSelectDialog.title")); //$NON-NLS-1$
    List result = new ArrayList();
    if (dialog.open() == Window.OK) {
      // getResult holds the checked elements, which are the IProject objects from the candidate
      // list, so the cast holds.
      Object[] selection = dialog.getResult();
      for (int i = 0; i < selection.length; i++) {
        IProject project = (IProject) selection[i];
        result.add((new FlowProjectSourceContainer(project, true)));
      }
    }
    // Both providers are created in this method, so they are disposed here once the dialog has
    // closed.
    contentProvider.dispose();
    labelProvider.dispose();
    return (ISourceContainer[]) result.toArray(new ISourceContainer[result
        .size()]);
  }

  /**
   * Returns a list of the valid projects in the workspace.
   * 
   * @param director source lookup director
   * @return list of projects
   */
  protected List getPossibleFlowProjects(ISourceLookupDirector director) {
    // Every workspace project accepted by MBDebugUtils.isValidProject ends up in the result, in
    // the order the workspace root returns them.
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot()
        .getProjects();
    List possible = new ArrayList();
    List containers = new ArrayList();
    director.getSourceContainers();
    for (int i = 0; i < projects.length; i++) {
      if (MBDebugUtils.isValidProject(projects[i])) {
        if (!containers.contains(projects[i].getFullPath())) {
          possible.add(projects[i]);
        }
      }
    }
    return possible;
  }
}
