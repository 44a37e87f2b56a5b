/*
 * Abstract wizard page that shows the whole workspace in a single-selection tree and lets
 * subclasses decide which elements appear and when the page is complete. createControl builds a
 * label and the tree and takes the content and label providers from overridable getters. It wires
 * a selection listener that sets page completion from validatePage, and a ResourceFilter that
 * defers to shouldFilterOutChild. Despite its name, shouldFilterOutChild returning true keeps an
 * element visible, and the default false hides every element, so a subclass must override it to
 * show anything.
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

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  //Tree viewer
  protected TreeViewer fSourceFileViewer;
  
  // Selected file
  protected IFile fSelectedFile;
  
  // Size constants
  private static final int SIZING_SELECTION_PANE_WIDTH = 320;
	private static final int SIZING_SELECTION_PANE_HEIGHT = 300;
  
  /**
   * Arguments go to BaseWizardPage unchanged.
   */
  public MessageSetSelectionForCategory(String pageId,IStructuredSelection selection) {
    super(pageId,selection);
  }

  /**
   * The providers and the filter are installed before setInput, so the first fill of the tree is
   * already filtered and labelled.
   */
  public void createControl(Composite parent) {
  	// Create the container Composite instance
    Composite topContainer = getWidgetFactory().createComposite(parent, SWT.NULL, 1);
  	// Create the label
  	getWidgetFactory().createLabel(topContainer, getTreeViewerTitle());
    // SWT.SINGLE allows at most one selected element, so a subclass reading the selection sees one
    // element or none.
    fSourceFileViewer = new TreeViewer(new Tree(topContainer,SWT.SINGLE | SWT.BORDER));

    fSourceFileViewer.setContentProvider(getContentProvider());
    fSourceFileViewer.setLabelProvider(getLabelProvider());
    
    // Re-validate the page whenever the selection changes
    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        // Runs on every selection change, so completion always reflects the latest choice.
        setPageComplete(validatePage());
      }
    });
    
    // Holds a reference to this page so the filter can call the overridable shouldFilterOutChild.
    ResourceFilter filter = new ResourceFilter(this);
    fSourceFileViewer.addFilter(filter);
    
  	// Set the layout data
  	Control c = fSourceFileViewer.getTree();
  	// 320 by 300 are size hints for the tree; FILL_HORIZONTAL lets it grow wider than 320.
  	GridData data = new GridData(GridData.FILL_HORIZONTAL);
  	data.widthHint = SIZING_SELECTION_PANE_WIDTH;
  	data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
  	c.setLayoutData(data);
  	fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot()); // show the whole workspace
  	// Its result is not used to set completion here; the messages it sets are cleared just below
  	// so the page opens without an error.
  	validatePage();
    // Clear any messages set during validation
    setErrorMessage(null);
    setMessage(null);
    // Hands the composite to the wizard framework as this page's control.
    setControl(topContainer);    
  }
  
  /**
   * Label text shown above the tree; subclasses may override it.
   */
  protected String getTreeViewerTitle() {
	  return MSGEditorPlugin.getMSGString("Messages.WizardPage.MessageSetSelection.MessageSetFolder.Label"); //$NON-NLS-1$
  }
  
  /**
   * Return value means keep: true shows the child, false hides it and all of its subtree.
   */
  protected boolean shouldFilterOutChild(Object parent, Object child) {
	  return false;
  }
  
  /**
   * Nested static filter that keeps an element exactly when the page's shouldFilterOutChild
   * returns true.
   */
  public static class ResourceFilter extends ViewerFilter {
	  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private final MessageSetSelectionForCategory category;
	  public ResourceFilter(MessageSetSelectionForCategory category) {
		  this.category = category;
	  }
	
	  /*
	   * @see ViewerFilter#select(Viewer, Object, Object)
	   */
	  public boolean select(Viewer viewer, Object parent, Object element) {
	    // The viewer argument is ignored; only parent and element reach the page.
	    return category.shouldFilterOutChild(parent, element);
	  }
	}

  /**
   * A new provider is built each time, and createControl calls it once per page.
   */
  protected WorkbenchContentProvider getContentProvider() {
	  return new WorkbenchContentProvider();
  }
  
  /**
   * Returns the label provider.
   */
  protected WorkbenchLabelProvider getLabelProvider() {
    return new WorkbenchLabelProvider();
  }
 
}
