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

/**
 * Base page showing the workspace as a single-selection tree; subclasses choose the providers, the
 * title and which elements pass the filter.
 */
public abstract class MessageSetProjectSelectionWizardPage extends BaseWizardPage
{
  public static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  

  protected TreeViewer fSourceFileViewer;

  protected IFile fSelectedFile;
  private static final int SIZING_SELECTION_PANE_WIDTH = 320;
  private static final int SIZING_SELECTION_PANE_HEIGHT = 300;

  /**
   * This is the constructor which initializes the wizard page
   *
   */
  public MessageSetProjectSelectionWizardPage(String pageId, IStructuredSelection selection)
  {
    super(pageId, selection);
  }

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent)
  {
    Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL, 1);

    // Create selection area.
    getWidgetFactory().createLabel(composite, getTreeViewerTitle());
    fSourceFileViewer = new TreeViewer(new Tree(composite, SWT.SINGLE | SWT.BORDER));
    fSourceFileViewer.setContentProvider(getContentProvider());
    fSourceFileViewer.setLabelProvider(getLabelProvider());
    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent anEvent)
        {
          // Each selection change revalidates, so page completion always tracks the current
          // selection.
          setPageComplete(validatePage());
        }
      });

    // The filter calls shouldFilterOutChild, which despite its name returns true to keep an
    // element shown.
    ViewerFilter filter = new ResourceFilter();
    fSourceFileViewer.addFilter(filter);

    Control treeWidget = fSourceFileViewer.getTree();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = SIZING_SELECTION_PANE_WIDTH;
    gd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
    treeWidget.setLayoutData(gd);

    // Input is the whole workspace root; the filter is added first so hidden elements never
    // appear.
    fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());

    // Validation runs once so the initial completion state is set, then the messages it may have
    // set are cleared so the page does not open showing an error.
    validatePage();
    setErrorMessage(null);
    setMessage(null);

    setControl(composite);
  }

  /**
   * This method returns the Title for the tree viewer created in this page.
   * 
   * @return String
   */
  protected String getTreeViewerTitle()
  {
    return MSGEditorPlugin.getMSGString("Messages.WizardPage.MessageSetSelection.MessageSets.Label");//$NON-NLS-1$
  }
 
  /**
   * This method should be invoked to check whether the 
   * given child should be shown or not.
   * 
   * @params parent Object
   * @params child Object
   * @return boolean true if the child should be shown
   */
  protected boolean shouldFilterOutChild(Object parent, Object child)
  {
    // Returning false here hides every element; subclasses must override this to show anything.
    return false;
  }

  /**
   * This method returns the content provider for the Tree.
   * 
   * @return WorkbenchContentProvider
   */
  protected WorkbenchContentProvider getContentProvider()
  {
    return new WorkbenchContentProvider();
  }

  /**
   * This method returns the Label provider for the Tree.
   * 
   * @return WorkbenchLabelProvider
   */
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

    /**
     * This method determines if the given element in the viewer is to be shown or not.
     * 
     * @param viewer
     * @param parentElement
     * @param element
     * @return true if the element should be shown.
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
      // True keeps the element; the method name reads the other way.
      return shouldFilterOutChild(parentElement, element);
    }
  }
}
