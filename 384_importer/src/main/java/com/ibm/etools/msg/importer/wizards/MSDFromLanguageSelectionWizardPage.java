/*
 * Wizard page that shows the workspace as a single-selection tree and lets the user pick one
 * source file for an import. createControl roots the tree at the workspace root, preselects a file
 * from the incoming selection when its extension is listed by getFilterExtensions, and adds the
 * filter supplied by the subclass; every selection change clears the error message and reruns
 * validatePage. validatePage sets the chosen file when the selection is an IFile and drops it
 * again if the file name check fails. getNextPage stores that file in the shared ImportOptions and
 * makes the next page reset its selections whenever the file has changed.
 */
package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.msg.editor.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.resource.MSGFilenameValidator;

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

public abstract class MSDFromLanguageSelectionWizardPage extends BaseWizardPage {

  public static final String copyright =
    "Licensed Material - Property of IBM " //$NON-NLS-1$
      + "5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
      + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
      + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  // Widgets
  protected TreeViewer fSourceFileViewer;

  // Instance variables
  protected IFile fSelectedFile;
  protected IFile fFilePassIntoImporter;

  // Options object
  private ImportOptions fImportOptions = null;

  // Constants
  private static final int SIZING_SELECTION_PANE_WIDTH = 320;
  private static final int SIZING_SELECTION_PANE_HEIGHT = 200;

  /** 
   * Constructor for WizardPage.
   */
  public MSDFromLanguageSelectionWizardPage(
    String pageName,
    IStructuredSelection selection,
    ImportOptions options) {
    super(pageName, selection);
    fImportOptions = options;
  }

  public void createControl(Composite parent) {

    Composite container =
      getWidgetFactory().createComposite(parent, 1);

    String label = GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.WorkbenchFiles.Label"); //$NON-NLS-1$
    getWidgetFactory().createLabel(container, label);

    // Create viewer.
    fSourceFileViewer = new TreeViewer(new Tree(container,SWT.BORDER | SWT.SINGLE));
    fSourceFileViewer.setContentProvider(new WorkbenchContentProvider());
    fSourceFileViewer.setLabelProvider(new MessageSetLabelProvider());
    fSourceFileViewer.setSorter(new WorkbenchViewerSorter());
    fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        // validatePage sets an error message but never clears one, so without this line an old
        // error would stay visible after the user picks a valid file.
        setErrorMessage(null);
        setPageComplete(validatePage());
      }
    });
    // The input is set before selectWorkbenchFile so the tree already holds workspace content in
    // which to find and reveal the preselected file.
    fSourceFileViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
    selectWorkbenchFile();

    // Add validation filter
    fSourceFileViewer.addFilter(getResourceFilter());

    Control c = fSourceFileViewer.getTree();
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.widthHint = SIZING_SELECTION_PANE_WIDTH;
    gd.heightHint = SIZING_SELECTION_PANE_HEIGHT;
    c.setLayoutData(gd);

    setControl(container);

    // Sets the first Finish/Next state, so a valid preselected file makes the page complete at
    // once.
    setPageComplete(validatePage());
  }

  /**
   * Create a ViewerFilter for resources displayed in this page.
   * @return the filter
   */
  protected abstract ViewerFilter getResourceFilter();


  /**
   * Returns true only for a selected IFile that passes MSGFilenameValidator; an empty selection or
   * a folder or project gives false. When the selection is a resource that is not a file,
   * fSelectedFile keeps its earlier value.
   */
  public boolean validatePage() {
    boolean valid = false;

    // The selected file must pass the import file name validation
    Object obj = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());

    if (obj != null) {
      IResource resource = (IResource) obj;
      if (resource instanceof IFile) {
        fSelectedFile = (IFile) resource;

        // A null result means the name is acceptable; otherwise the message is shown and the file
        // is dropped, so getSelectedFile returns null.
        String errorMsg = MSGFilenameValidator.validateImportFile(fSelectedFile);
        if (errorMsg != null) {
          fSelectedFile = null;
          setErrorMessage(errorMsg);
          valid = false;
        } else {
          valid = true;
        }
      }
    }
    return valid;
  }

  /**
   * Subclasses list extensions without a leading dot (they are compared with getFileExtension
   * ignoring case); the empty default means no file is ever preselected.
   */
  protected List getFilterExtensions() {
    return new ArrayList();
  }

  public IFile getSelectedFile() {
    return fSelectedFile;
  }

  /**
   * The cast requires the following page to be a GenMsgBaseSelectMessageSetPage. On the first
   * visit the stored source file is null, so it is set and selections are reset; going back and
   * choosing the same file keeps the earlier selections, while a different file resets them.
   */
  public IWizardPage getNextPage() {
    GenMsgBaseSelectMessageSetPage genMsgPage =
      (GenMsgBaseSelectMessageSetPage) super.getNextPage();

    // Call resetSelections in the selection pane if the input has changed.
    // The files are different so force reset of selections
    if ((fImportOptions.getSourceFile() == null)
      || (!((IResource) fImportOptions.getSourceFile()).equals(fSelectedFile))) {
      fImportOptions.setSourceFile(fSelectedFile);
      genMsgPage.resetSelections();
    }

    return genMsgPage;
  }

  /**
   * Only the first element of the incoming selection is considered, and it is selected and
   * revealed only when it is an IFile whose extension matches one entry of getFilterExtensions.
   */
  private void selectWorkbenchFile() {
    if (fSelection != null) {
      Object resource = fSelection.getFirstElement();
      if (resource != null) {
        if (resource instanceof IFile) {
          IFile tempFile = (IFile) resource;
          for (int i = 0 ; i < getFilterExtensions().size() ; i++) {
            String ext = (String) getFilterExtensions().get(i);
            if (ext.equalsIgnoreCase(tempFile.getFileExtension())) {
              // Set the selection in the tree
              this.fSourceFileViewer.setSelection(new StructuredSelection(tempFile), true);
              return;
            }
          }
        }
      }
    }
    return;
  }

}
