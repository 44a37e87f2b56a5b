package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.wizards.MFTFileCreationWizardPage;
import com.ibm.etools.mft.util.WMQIConstants;

import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;

/**
 * First wizard page: picks project, schema and file name, and passes each edit to the wizard.
 */
public class NewMapWizardFilePage extends MFTFileCreationWizardPage implements WMQIConstants {
  public static final String copyright =
    "Licensed Material - Property of IBM " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$


  /**
   * Structured constructor. The current selection is used to initialize project and schema
   * fields.
   * @param name The page name.
   * @param selection The current selection.
   */
  public NewMapWizardFilePage(String name, IStructuredSelection selection) {
    super(name, selection);

    ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();
    setTitle(bundle.getString("NewMapWizard.description")); //$NON-NLS-1$
    setDescription(bundle.getString("NewMapWizardFilePage.message")); //$NON-NLS-1$
  }

  /**
   * File constructor. The selected file is used to initialize project, schema and file name
   * fields.
   * @param name The page name.
   * @param file The selected file to initialize.
   */
  public NewMapWizardFilePage(String name, IFile file) {
    super(name, file);

    ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();
    setTitle(bundle.getString("NewMapWizard.description")); //$NON-NLS-1$
    setDescription(bundle.getString("NewMapWizardFilePage.message")); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.etools.mapping.wizards.MFTFileCreationWizardPage#getExtension()
   */
  protected String getExtension() {
    // Must match the extension NewMapWizard adds in getMapFile.
    return ".msgmap"; //$NON-NLS-1$
  }

  /**
   * @see IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    // The text fields are created by the superclass here, so listeners can only be attached
    // afterwards.
    super.createControl(parent);

    newMapModifyListener listener = new newMapModifyListener();
    fProjText.addModifyListener(listener);
    fSchemaText.addModifyListener(listener);
    fNameText.addModifyListener(listener);
  }


  /**
   * Any change in any of the three fields sends all three current values, so the wizard always
   * rebuilds the handle from a full set.
   */
  private class newMapModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent e) {
      // Update the wizard with the project, schema, and map file selections.
      NewMapWizard wizard = (NewMapWizard) getWizard();
      wizard.setFile(fProjText.getText(), fSchemaText.getText(), fNameText.getText());
    }
  }
}
