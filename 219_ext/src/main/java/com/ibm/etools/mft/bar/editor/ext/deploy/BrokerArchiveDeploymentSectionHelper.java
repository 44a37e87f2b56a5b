package com.ibm.etools.mft.bar.editor.ext.deploy;

import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.ext.utils.WorkspaceDeployableSelectionDialog;
import com.ibm.etools.mft.bar.editor.internal.ui.EditorWidgetFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This helper class is to populate the contents of the deployment section of
 * the BAR editor
 * 
 */

public class BrokerArchiveDeploymentSectionHelper extends com.ibm.etools.mft.bar.editor.internal.ui.deploy.BrokerArchiveDeploymentSectionHelper {
  
  protected EditorWidgetFactory fWidgetFactory;
  
  public EditorWidgetFactory getWidgetFactory() {
    return fWidgetFactory;
  }
  
  public void setWidgetFactory(EditorWidgetFactory aWidgetFactory) {
    fWidgetFactory = aWidgetFactory;
  }

  protected Text fWorkspaceResourceText;
  protected Button fBrowseButton;
  
  /**
   * creates the resource area for the deploy section
   */
  protected void createResourceArea(Composite parent, SelectionListener selectionListener) {
    Composite panel = getWidgetFactory().createComposite(parent);
    // There are three columns: the label, the read-only resource text that fills the spare width,
    // and the change button.
    GridLayout layout = new GridLayout(3, false);
    panel.setLayout(layout);
    panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Create a label, a read-only text field and a browse button
    getWidgetFactory().createLabel(panel, BAREditorMessages.BAREditor_Properties_Deploy_WorkspaceResource);
    fWorkspaceResourceText = getWidgetFactory().createText(panel, (""), SWT.BORDER | SWT.READ_ONLY);
    fWorkspaceResourceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fBrowseButton = getWidgetFactory().createButton(panel, ("")   , SWT.PUSH);
    fBrowseButton.setText(BAREditorMessages.BAREditor_Properties_Deploy_ChangeResource);
    fBrowseButton.addSelectionListener(selectionListener);
  }
  
  /**
   * refreshes the contents of the section
   */
  public String refresh(Deployable aDeployable) {

    // String variables to contain the values to be placed in the text
    // fields:
    String resourceText;
    String statusText; // status String
    if (aDeployable != null) {
      // Set the resource text label
      resourceText = aDeployable.getWorkspaceResource();
      if (resourceText == null) {
        resourceText = ("");
      }
      // Set the status label
      // If the status is null, then an empty string should be assigned
      // to statusText;
      IStatus compileStatus = aDeployable.getCompileStatus();
      // A missing status or status message becomes "" so that setText is never given null.
      statusText = ((compileStatus != null) ? compileStatus.getMessage() : (""));
      if (statusText == null) {
        statusText = ("");
      }
      // The text field exists only after createResourceArea has run. Before that, the resource
      // validation is skipped too.
      if (fWorkspaceResourceText != null) {
        fWorkspaceResourceText.setText(resourceText);
        // fBrowseButton is assumed to exist whenever the text field does, since both are created
        // together.
        fBrowseButton.setEnabled(true);
        
        // Check for a valid workspace resource:
        IStatus status = BARDeployValidatorHelper.isValidWorkspaceResource(aDeployable);
        if (!status.isOK()) {
          // An invalid workspace resource returns its message early, so the status text is not
          // updated on that path.
          return status.getMessage();
        }
      }
      if (fStatus != null) {
        fStatus.setText(statusText);
      }
    } else {
      // With no deployable the fields are cleared and browsing is disabled. Unlike the other
      // branch, this one does not null-check fWorkspaceResourceText or fStatus.
      fWorkspaceResourceText.setText(""); //$NON-NLS-1$
      fStatus.setText(""); //$NON-NLS-1$
      fBrowseButton.setEnabled(false);
    }
    // Null means the resource checked out as valid, or was not checked at all.
    return null;
  }
  
  public IFile openBrowseButton(Deployable deployable){
    
    if (deployable != null) {
      
      Shell shell = BAREditorPlugin.getInstance().getActiveWorkbenchShell();
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      // Create a Resource Selection Dialog:
      WorkspaceDeployableSelectionDialog dialog = new WorkspaceDeployableSelectionDialog(shell, root, IResource.FILE, deployable);
      dialog.setTitle(
          BAREditorMessages.BAREditor_Properties_Deploy_ChangeResource_Dialog);
      
      // Open the dialog
      int result = dialog.open();
      // Null is returned on cancel, on an empty selection, or when the first item is not an IFile.
      // Only the first selected item is ever used.
      if (result != Dialog.OK) {
        return null;
      }
      Object[] resources = dialog.getResult();
      if (resources == null || resources.length == 0 || (resources[0] instanceof IFile == false)) {
        return null;
      }
      if (resources[0] != null && resources[0] instanceof IFile) {
        // Show the selected file in the workspace resource field:
        IFile selectedFile = (IFile)resources[0];
        // The field shows the workspace-relative full path, such as "/Project/folder/file".
        fWorkspaceResourceText.setText(selectedFile.getFullPath().toString());
        return selectedFile;
      }
    }
    return null;
  }

}
