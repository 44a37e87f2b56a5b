/*
 * Abstract wizard page that presents the workspace as a single-selection tree under a message sets
 * label, with the visible elements and page completion left to subclasses. createControl creates
 * the label and the tree and gets the providers from overridable getters. It adds a listener that
 * sets completion from validatePage and a ResourceFilter that asks shouldFilterOutChild. It sets a
 * size hint, loads the workspace root, and clears any messages left by the first validation. A
 * true result from shouldFilterOutChild keeps an element, and the default false hides every
 * element, so subclasses override it.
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

public abstract class MessageSetProjectSelectionWizardPage extends BaseWizardPage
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
   * This Constructor is called by the Wizard class to create a wizard page.
   */
  public MessageSetProjectSelectionWizardPage(String pageId,IStructuredSelection selection) {
    // Page id and initial selection pass to BaseWizardPage unchanged.
    super(pageId,selection);
  }

  /**
   * The filter and the providers are added before setInput, so the tree is filled once, already
   * filtered.
   */
  public void createControl(Composite parent) {
  	// Create the container Composite instance
    Composite topContainer = getWidgetFactory().createComposite(parent, SWT.NULL, 1);
  	// Create the label
  	getWidgetFactory().createLabel(topContainer, getTreeViewerTitle());
    // Single selection: at most one element is selected, and subclasses rely on this when they
    // read the selection.
    fSourceFileViewer = new TreeViewer(new Tree(topContainer,SWT.SINGLE | SWT.BORDER));

    fSourceFileViewer.setContentProvider(getContentProvider());
    fSourceFileViewer.setLabelProvider(getLabelProvider());
    
    // Re-validate the page whenever the selection changes
    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        // Completion is recomputed on each selection change from validatePage's result.
        setPageComplete(validatePage());
      }
    });
    
    // The filter keeps a reference to this page, so subclass overrides of shouldFilterOutChild
    // take effect.
    ResourceFilter filter = new ResourceFilter(this);
    fSourceFileViewer.addFilter(filter);
    
  	// Set the layout data
  	Control c = fSourceFileViewer.getTree();
  	// Width and height hints of 320 and 300; horizontal fill lets the tree widen past the hint.
  	GridData data = new GridData(GridData.FILL_HORIZONTAL);
  	data.widthHint = SIZING_SELECTION_PANE_WIDTH;
  	data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
  	c.setLayoutData(data);
  	fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot()); // show the whole workspace
  	// The first validation only runs for its side effects; the messages it may set are cleared
  	// next.
  	validatePage();
    // Clear any messages set during validation
    setErrorMessage(null);
    setMessage(null);
    // Registers the composite as this page's control.
    setControl(topContainer);    
  }
  
  /**
   * Label shown above the tree; overridable like the providers.
   */
  protected String getTreeViewerTitle() {
	  return MSGEditorPlugin.getMSGString("Messages.WizardPage.MessageSetSelection.MessageSets.Label"); //$NON-NLS-1$
  }
  
  /**
   * True keeps the child visible and false hides it and everything beneath it; this default hides
   * all of them.
   */
  protected boolean shouldFilterOutChild(Object parent, Object child) {
	  return false;
  }
  
  /**
   * Static nested filter whose select result is exactly the page's shouldFilterOutChild answer.
   */
  public static class ResourceFilter extends ViewerFilter {
	  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	  private final MessageSetProjectSelectionWizardPage page;
	  public ResourceFilter(MessageSetProjectSelectionWizardPage page) {
		  this.page = page;
	  }
	
	  /*
	   * @see ViewerFilter#select(Viewer, Object, Object)
	   */
	  public boolean select(Viewer viewer, Object parent, Object element) {
	    // The viewer is not consulted; the decision uses only parent and element.
	    return page.shouldFilterOutChild(parent, element);
	  }
	}

  /**
   * A fresh provider for each call; createControl asks once.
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
