/*
 * Property editor for a compute node's database service file property. It accepts the wsdl
 * extension and supplies the browse dialog's title, message, icon and property action. selectFile
 * opens a browse dialog, turns the chosen entry into the string stored in the property, and
 * records the matching workspace file in serviceFile. getSelectedFile hands that file out, so it
 * reflects only the most recent selection that resolved to a file. getPropertyAction passes this
 * editor instance into the action it builds.
 */
package com.ibm.etools.mft.ibmnodes.editors.dbservice;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.dialogs.ExternalResourceObject;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.actions.ComputeNodeDBServiceWSDLSelectOpenAction;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog;
import com.ibm.etools.mft.navigator.dialog.FileResourceTreeNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorInput;

public class ComputeNodeDatabaseServiceEditor extends FileNamePropertyEditor {
  public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	   "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
	   "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  private final String EMPTY_STRING = ""; //$NON-NLS-1$

  /*
   * The icon adopted for service properties.
   */
  private final String imagePath = "full/obj16/wsdl_file.gif";

  /**
   * Set only by selectFile, and null until a selection resolves to a file. A cancelled dialog, or
   * a result that is neither an ExternalResourceObject nor a FileResourceTreeNode, leaves the
   * earlier file in place.
   */
  private IFile serviceFile;

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#equalsFileNameExtension(java.lang.String)
   */
  protected boolean equalsFileNameExtension(String string) {
    // The comparison ignores case, so both "WSDL" and "wsdl" are accepted.
    return string.equalsIgnoreCase("wsdl"); //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getImageFilePath()
   */
  protected String getImageFilePath() {
    return imagePath;
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectTitle()
   */
  protected String getSelectTitle() {
    return IBMNodesResources.ComputeNodeConfigureDBService_title;
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#getSelectMessage()
   */
  protected String getSelectMessage() {
    return IBMNodesResources.SelectServiceFileMessage;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.flow.properties.BaseFCMBlockPropertyEditor#getPropertyAction(com.ibm.etools.gef.emf.EMFGraphicalEditorPart, com.ibm.etools.eflow.FCMBlock, org.eclipse.emf.ecore.EAttribute, org.eclipse.ui.IEditorInput)
   */
  public IAction getPropertyAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute property, IEditorInput input) {
    return new ComputeNodeDBServiceWSDLSelectOpenAction(part, node, property, input, this);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#hasAssociatedImportWizard()
   */
  protected boolean hasAssociatedImportWizard() {
    return false;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor#supportsNamespaceDetails()
   */
  protected boolean supportsNamespaceDetails() {
    return true;
  }

  /*
   * Overridden to show a resource selection dialog restricted to service files, and to remember
   * the file that was selected.
   */
  public Object selectFile() {
    ExternalResourceSelectionDialog dlg;
    // Broker projects get the application/library-aware dialog built from the flow project. Other
    // projects get the plain dialog over the file list from getFiles().
    if (WorkspaceHelper.isMessageBrokerProject(ivMsgFlowProject)) {
      // The anonymous subclass blanks all three library qualification texts and limits the listed
      // files to the "service" extension.
      dlg = new ExternalAppLibResourceSelectionDialog(ivMsgFlowProject, this, getResourceImage(), supportsNamespaceDetails(),
          hasAssociatedImportWizard()) {
        /* (non-Javadoc)
         * @see com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog#getLibraryQualificationGroupTitle()
         */
        protected String getLibraryQualificationGroupTitle() {
          return ""; //$NON-NLS-1$
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog#getLibraryQualificationGroupDetails()
         */
        protected String getLibraryQualificationGroupDetails() {
          return ""; //$NON-NLS-1$
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mft.navigator.dialog.ExternalAppLibResourceSelectionDialog#getLibraryQualificationGroupCheckboxText()
         */
        protected String getLibraryQualificationGroupCheckboxText() {
          return ""; //$NON-NLS-1$
        }

        /* (non-Javadoc)
         * @see com.ibm.etools.mft.navigator.dialog.ExternalResourceSelectionDialog#getSupportedExtensions()
         */
        protected String getSupportedExtensions() {
          return "service"; //$NON-NLS-1$
        }
      };
    }
    else {
      dlg = new ExternalResourceSelectionDialog(getFiles(), this, getResourceImage(), supportsNamespaceDetails(), hasAssociatedImportWizard());
    }

    dlg.setTitle(getSelectTitle());
    // Ties the dialog's help button to this editor's browse context id.
    dlg.setHelpContextId(ComputeNodeDatabaseServiceEditorContextIDs.BROWSE_DB_SERVICE_FILE);
	dlg.setMessage(getSelectMessage());
	// Returning null on cancel leaves serviceFile unchanged.
	if (dlg.open() == Dialog.CANCEL) {
		return null;
	}
	Object file = dlg.getFirstResult();
	// The resource's file name is resolved as a path under the workspace root. The resulting IFile
	// is kept, and the property value becomes the relative path that getPropertyRelativePathFor
	// gives for it.
	if (file != null && file instanceof ExternalResourceObject) {
	  ExternalResourceObject resource = (ExternalResourceObject) file;
	  Path path = new Path(resource.getFileName());
	  serviceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	  file = getPropertyRelativePathFor(serviceFile);
	}
	// Handles a tree node returned directly by the dialog. The stored value is the
	// project-relative path, so a file at project folder "db/orders.service" becomes
	// "db/orders.service".
	if (file instanceof FileResourceTreeNode) {
	  serviceFile = ((FileResourceTreeNode) file).getFile();
	  file = serviceFile.getProjectRelativePath().toString();
	}
	// Results of any other type are returned unchanged, and serviceFile is not updated for them.
	return file;
  }

  /**
   * Provides access to the service file chosen in the selection dialog.
   *  
   * @return The selected service file
   */
  public IFile getSelectedFile() {
    // Callers should read this only after selectFile has returned a non-null value. Otherwise it
    // may be null or left over from an earlier selection.
    return serviceFile;
  }
}
