/*
 * Abstract wizard page that shows the workspace as a single-selection tree for picking a resource,
 * with hooks that subclasses override for the tree's title, content, labels and filtering.
 * createControl builds a label and the tree, and installs a ResourceFilter that defers to
 * shouldFilterOutChild. It also re-runs validatePage on every selection change to update page
 * completion. The tree's input is the workspace root, and by default the filter hides every
 * element.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public abstract class MessageSetSelectionForCategory extends BaseWizardPage
{

  public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  
  protected TreeViewer fSourceFileViewer;

  protected IFile fSelectedFile;

  private static final int SIZING_SELECTION_PANE_WIDTH = 320;

  private static final int SIZING_SELECTION_PANE_HEIGHT = 300;

  public MessageSetSelectionForCategory(String pageId, IStructuredSelection selection)
  {
    super(pageId, selection);
  }

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent)
  {
    Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL,1);

    // Create selection area.
    getWidgetFactory().createLabel(composite, getTreeViewerTitle());
    // SWT.SINGLE allows one selected item, so the page works with a single chosen resource.
    fSourceFileViewer = new TreeViewer(new Tree(composite, SWT.SINGLE | SWT.BORDER));
    fSourceFileViewer.setContentProvider(getContentProvider());
    fSourceFileViewer.setLabelProvider(getLabelProvider());
    // Each selection change recomputes completion, so the wizard's buttons follow the current
    // selection.
    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent anEvent)
        {
          setPageComplete(validatePage());
        }
      });

    ViewerFilter filter = new ResourceFilter();
    // Added before the input is set, so the tree's first fill is already filtered.
    fSourceFileViewer.addFilter(filter);

    Control treeWidget = fSourceFileViewer.getTree();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    // Hints of 320 by 300 pixels give the tree its preferred size; FILL_HORIZONTAL lets it widen
    // with the page but not grow taller.
    gd.widthHint = SIZING_SELECTION_PANE_WIDTH;
    gd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
    treeWidget.setLayoutData(gd);

    fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());

    // The result is not passed to setPageComplete here, and the messages are cleared right after,
    // so the page opens with no error shown.
    validatePage();
    setErrorMessage(null);
    setMessage(null);

    setControl(composite);
  }

  protected String getTreeViewerTitle()
  {
    return MSGEditorPlugin.getMSGString("Messages.WizardPage.MessageSetSelection.MessageSetFolder.Label");//$NON-NLS-1$
  }

  /**
   * Despite the name, true keeps the child visible; this default of false hides every element, so
   * a subclass must override it for the tree to show anything.
   */
  protected boolean shouldFilterOutChild(Object parent, Object child)
  {
    return false;
  }

  protected WorkbenchContentProvider getContentProvider()
  {
    return new WorkbenchContentProvider();
  }

  protected WorkbenchLabelProvider getLabelProvider()
  {
    return new WorkbenchLabelProvider();
  }

  /**
   * Viewer filter that delegates to shouldFilterOutChild.
   */
  public class ResourceFilter extends ViewerFilter
  {
    public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    

    public ResourceFilter()
    {
      super();
    }

    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
      // The viewer shows an element only when this returns true, so the hook's answer is passed
      // through unchanged.
      return shouldFilterOutChild(parentElement, element);
    }
  }
}
