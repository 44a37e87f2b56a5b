/*
 * Lets the user pick a database service file for a compute node, checks it and its WSDL file, then
 * shows a wizard that configures the service on the node. run needs an active workbench page. It
 * prompts only when no target file is set and a property editor exists. The chosen file is read
 * back only from a ComputeNodeDatabaseServiceEditor. The DBServiceFileValidator first returns the
 * WSDL file and then supplies the binding data the DBServiceDropWizard uses, so the validation
 * calls must come before getDbBindingData.
 */
package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.flow.dnd.db.service.Messages;
import com.ibm.etools.mft.flow.dnd.db.service.util.DBServiceDropUserData;
import com.ibm.etools.mft.flow.dnd.db.service.util.DBServiceFileValidator;
import com.ibm.etools.mft.flow.dnd.db.service.util.DBServiceUtils;
import com.ibm.etools.mft.flow.dnd.db.service.wizards.DBServiceDropWizard;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.dbservice.ComputeNodeDatabaseServiceEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * This action for configuring a database service
 */
public class ComputeNodeDBServiceWSDLSelectOpenAction extends FileEditorOpenAction
{
  public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private static final String ACTION_ID         = "com.ibm.etools.mft.ibmnodes.configureDatabaseService";   // $NON-NLS-1$
  /**
   * Node handed to the wizard; it is the same block given to the superclass.
   */
  FCMBlock                    selectedNode;
  /**
   * Set only in run and never reset, so it keeps the last selected file from one run to the next.
   */
  IFile                       serviceFile       = null;

  public ComputeNodeDBServiceWSDLSelectOpenAction(EMFGraphicalEditorPart graphEdit, FCMBlock blk,
      EAttribute attribute, IEditorInput input, FileNamePropertyEditor propEditor)
  {
    super(graphEdit, blk, attribute, input, propEditor);
    selectedNode = blk;

  }

  @Override
  public String getActionId()
  {
    return ACTION_ID;
  }

  @Override
  public String getActionText()
  {
    return IBMNodesResources.ComputeNodeConfigureDBService;
  }

  @Override
  public void run()
  {

    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

    if (null == page)
    {
      return;
    }

    if (ivTargetFile == null && ivPropertyEditor != null)
    {
      // Select a file to use if one hasn't been specified.
      ivPropertyEditor.setEditorInput(getEditorInput());
      ivPropertyEditor.selectFile();

      // Other editor types leave serviceFile as it was, so on a first run no validation or wizard
      // follows.
      if (ivPropertyEditor instanceof ComputeNodeDatabaseServiceEditor)
      {
        serviceFile = ((ComputeNodeDatabaseServiceEditor) ivPropertyEditor).getSelectedFile();
      }
      if (serviceFile != null)
      {

        // validate the selected file
        DBServiceFileValidator validator = new DBServiceFileValidator(true);
        IFile file = validator.validateDBServiceAndReturnWsdlFile(serviceFile);

        // the wsdl file validation
        if (file != null)
        {
          // A failed WSDL check stops the action here, before the wizard is built.
          if (!validator.validateWSDLFile(file, true))
          {
            return;
          }
        }
        else
        {
          DBServiceUtils.showDialog(Messages.Error, Messages.Error_no_db_binding_operation);
        }

        // Binding data gathered by the validation calls above, passed to the wizard along with the
        // node and the validator itself.
        DBServiceDropUserData ivDbBindingData = validator.getDbBindingData();
        DBServiceDropWizard wizard = new DBServiceDropWizard(ivDbBindingData, selectedNode, validator, null);
        WizardDialog dialog = new WizardDialog(FCBUtils.getWorkBenchWindowShell(), wizard);
        // create builds the dialog's shell and wizard pages before open displays them.
        dialog.create();
        dialog.open();
      }
    }
  }
}
