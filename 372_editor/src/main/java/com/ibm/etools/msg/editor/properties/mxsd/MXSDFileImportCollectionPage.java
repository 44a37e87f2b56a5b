package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.editor.wizards.IncludeImportSelectionWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;

/**
 * Collection page that presents the collection of imports in the current XSD file.
 */
public class MXSDFileImportCollectionPage extends CollectionPage {

  /**
   * Lists the imports of one XSD file and offers an action that adds a new import through a
   * wizard.
   */
  public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  private MXSDFileNode fMSDFileRootNode;

  private Action fAddXSDImportAction;

  /**
   * Constructor
   */
  public MXSDFileImportCollectionPage(MXSDFileNode msdFileRootNode) {
    super(msdFileRootNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.Imports"), //$NON-NLS-1$
        1);

    fMSDFileRootNode = msdFileRootNode;

    // Create the Add XSD Import action object.
    fAddXSDImportAction = new Action(
        MSGEditorPlugin.getMSGString("Messgaes.Prop.AddXSDImport.Popup.Label")) { //$NON-NLS-1$
      public void run() {
        handleAddXSDImport();
      }
    };
  }

  public void addAddActions(IMenuManager manager) {
    manager.add(fAddXSDImportAction);
  }

  /**
   * Opens the import selection wizard and, if confirmed, adds the new import at the start of the schema.
   */
  private void handleAddXSDImport() {
    // The import is created before the wizard opens so the wizard can fill it in; if the wizard is
    // cancelled the import is thrown away, never added.
    XSDImport xsdImport = fXSDFactory.createXSDImport();
    XSDSchema schema = fMSDFileRootNode.getRootSchema();

    IncludeImportSelectionWizard wizard = new IncludeImportSelectionWizard(schema, xsdImport);
    int retCode = WorkbenchUtil.openWizard(wizard);

    if (retCode == Window.OK) {
      // The new import goes at index 0 of the schema contents, ahead of any other content.
      schema.getContents().add(0, xsdImport);

      // Record the default selection when the page is redrawn.
      getPropertiesEditor().setSelectionMemory(fMSDFileRootNode, this,
          xsdImport.getSchemaLocation());

      // The change is made directly on the schema, not through a command, so the domain model is
      // told about it explicitly.
      getDomainModel().modelUpdateWithoutCommand();
    }
  }

}
