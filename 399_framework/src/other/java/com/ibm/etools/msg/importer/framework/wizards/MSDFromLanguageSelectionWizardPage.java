/*
 * Wizard page that lets the user pick one workspace file as the source for an import.
 * createControl builds a label, a single-selection tree of the workspace root and any subclass
 * controls, then checks whether the page is complete. Each tree selection change re-runs
 * validatePage, which stores a valid file in fSelectedFile. Subclasses must supply the resource
 * filter and may supply extensions for preselection. When the wizard advances, getNextPage copies
 * the chosen file into the shared ImportOptions and, if it differs, resets the next page's
 * selections.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.FilenameValidator;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;

public abstract class MSDFromLanguageSelectionWizardPage extends BaseWizardPage
{

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";  //$NON-NLS-1$
  protected TreeViewer fSourceFileViewer;
  protected IFile fSelectedFile;
  protected IFile fFilePassIntoImporter;
  /**
   * Shared with later wizard pages; getNextPage dereferences it without a null check, so the
   * constructor must receive a non-null instance.
   */
  protected ImportOptions fImportOptions = null;

  protected static final int SIZING_SELECTION_PANE_WIDTH = 320;
  protected static final int SIZING_SELECTION_PANE_HEIGHT = 200;

  public MSDFromLanguageSelectionWizardPage(String pageName, IStructuredSelection selection,
    ImportOptions importOptions)
  {
    super(pageName, selection);
    fImportOptions = importOptions;
  }

  public void createControl(Composite parent)
  {
    Composite composite = getWidgetFactory().createComposite(parent, 1);
    String label = getViewerLabel();
    getWidgetFactory().createLabel(composite, label);
    createTreeViewer(composite);
    createAdditionalControls(composite);
    setControl(composite);
    // Runs after the tree exists, so a file preselected by selectWorkbenchFile can make the page
    // complete as soon as it opens.
    setPageComplete(validatePage());

  }

  protected void createAdditionalControls(Composite parent)
  {
    // default is to do noting. Subclasses can override if desired.
  }

  protected abstract ViewerFilter getResourceFilter();

  protected String validateIFile(IFile iFile)
  {
    return FilenameValidator.validateImportFile(iFile);
  }

  public boolean validatePage()
  {
    boolean complete = false;
    Object selected = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());

    if (selected != null)
    {
      // The cast relies on WorkbenchContentProvider over the workspace root, which yields only
      // resources.
      IResource resource = (IResource) selected;
      if (resource instanceof IFile)
      {
        String errorText;
        // A folder selection returns false without changing fSelectedFile; only a file selection
        // reassigns it.
        fSelectedFile = (IFile) resource;
        errorText = validateIFile(fSelectedFile);
        // A non-null result is the error text; the file is cleared so getSelectedFile returns null
        // for an invalid choice.
        if (errorText != null)
        {
          fSelectedFile = null;
          setErrorMessage(errorText);
        }
        else
        {
          complete = true;
        }
      }
    }
    return complete;
  }

  /**
   * With the default empty list, selectWorkbenchFile never preselects anything unless a subclass
   * returns extensions.
   */
  protected List getFilterExtensions()
  {
    return new ArrayList();
  }

  public IFile getSelectedFile()
  {
    return fSelectedFile;
  }

  public IWizardPage getNextPage()
  {
    // Assumes the following page is a GenMsgBaseSelectMessageSetPage.
    GenMsgBaseSelectMessageSetPage nextPage = (GenMsgBaseSelectMessageSetPage) super.getNextPage();
    // Example: if the options hold file A and A is still selected, the next page keeps its
    // selections; selecting B stores B and resets them.
    if (fImportOptions.getSourceFile() == null ||
        (!fImportOptions.getSourceFile().equals(fSelectedFile)))
    {
      fImportOptions.setSourceFile(fSelectedFile);
      if (nextPage != null)
        nextPage.resetSelections();
    }
    return nextPage;
  }

  private void selectWorkbenchFile()
  {
    IFile selectedFile;
    if (fSelection != null)
    {
      Object object = fSelection.getFirstElement();
      if (object == null)
      {
        return;
      }
      else if (object instanceof IFile)
      {
        selectedFile = (IFile) object;
      }
      else
      {
        return;
      }
      // Matching ignores case, so "XSD" matches "xsd"; a file with no extension gives null, which
      // matches nothing.
      for (int i = 0; i < getFilterExtensions().size(); i++)
      {
        if (((String) getFilterExtensions().get(i)).equalsIgnoreCase(selectedFile
          .getFileExtension()))
        {
          // Setting the selection fires the listener below, which validates the page.
          fSourceFileViewer.setSelection(new StructuredSelection(selectedFile), true);
          return;
        }
      }
    }
  }

  protected String getViewerLabel()
  {
    return GenMsgDefinitionPlugin
      .getMSGString("GenMsgDefinition.WizardPage.WorkbenchFiles.Label"); //$NON-NLS-1$
  }

  protected void createTreeViewer(Composite parent)
  {

    fSourceFileViewer = new TreeViewer(new Tree(parent, SWT.BORDER | SWT.SINGLE));
    fSourceFileViewer.setContentProvider(new WorkbenchContentProvider());
    fSourceFileViewer.setLabelProvider(new MessageSetLabelProvider());
    fSourceFileViewer.setSorter(new WorkbenchViewerSorter());
    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        // The message is cleared first because validatePage only sets an error and never clears
        // one.
        setErrorMessage(null);
        setPageComplete(validatePage());
      }
    });

    fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
    selectWorkbenchFile();
    fSourceFileViewer.addFilter(getResourceFilter());

    Control control = fSourceFileViewer.getTree();
    // The tree fills the width, with a preferred size of 320 by 200 pixels.
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = SIZING_SELECTION_PANE_WIDTH;
    data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
    control.setLayoutData(data);
  }

}
