/*
 * Lets the user pick an API definition file, limited to JSON, by adapting the generic file-name
 * property editor with its own icon path, dialog title and message, and extension check. In
 * Message Broker projects, selection goes through a library-aware resource dialog restricted to
 * "json"; any other project uses the superclass selection.
 */
package com.ibm.etools.mft.ibmnodes.editors.rest;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorInput;

/**
 * Custom editor for definition files.  Filters to display only JSON files.
 */
public class DefinitionFileEditor extends FileNamePropertyEditor
{

  
  /**
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getImageFilePath()
   */
  @Override
  protected String getImageFilePath()
  {
    return "full/obj16/httprequest.gif";
  }

  
  /**
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectTitle()
   */
  @Override
  protected String getSelectTitle()
  {
    return IBMNodesResources.RESTRequest_definitionFile_selectTitle;
  }

  
  /**
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectMessage()
   */
  @Override
  protected String getSelectMessage()
  {
    return IBMNodesResources.RESTRequest_definitionFile_selectMessage;
  }

  
  /**
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#equalsFileNameExtension(java.lang.String)
   */
  @Override
  protected boolean equalsFileNameExtension(String fileNameExtension)
  {
    // Exact, case-sensitive match: "json" is accepted, while "JSON" or ".json" are rejected.
    return "json".equals(fileNameExtension);
  }

  
  /**
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#selectFile()
   */
  @Override
  public Object selectFile()
  {
    // Only Message Broker projects get the custom dialog; every other project falls through to
    // super.selectFile().
    if (WorkspaceHelper.isMessageBrokerProject(ivMsgFlowProject))
    {
      ExternalAppLibResourceSelectionDialog dlg = new ExternalAppLibResourceSelectionDialog(ivMsgFlowProject, this, getResourceImage(),
          supportsNamespaceDetails(), hasAssociatedImportWizard())
      {

        // The library qualification title, details and checkbox text are all given as empty
        // strings.
        @Override
        protected String getLibraryQualificationGroupTitle()
        {
          return "";
        }

        @Override
        protected String getLibraryQualificationGroupDetails()
        {
          return "";
        }

        @Override
        protected String getLibraryQualificationGroupCheckboxText()
        {
          return "";
        }

        // Restricts the dialog to the same extension that equalsFileNameExtension accepts.
        @Override
        protected String getSupportedExtensions()
        {
          return "json";
        }
      };
      
      // Passes the configured dialog to the inherited selectFile overload and returns whatever it
      // yields.
      return selectFile(dlg);
    }

    return super.selectFile();
  }
  


  /**
   * Returns null for every editor, block and attribute.
   */
  public IAction getPropertyAction(EMFGraphicalEditorPart editor, FCMBlock fcmBlock, EAttribute eAttribute, IEditorInput input)
  {
    return null;
  }

}
