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
 *<p>
 * Create map file name page.
 * 
 */
public class NewMapWizardFilePage extends MFTFileCreationWizardPage implements WMQIConstants {
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public NewMapWizardFilePage(String pageName, IStructuredSelection selection) {
    super(pageName, selection);

    ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();
    
    // Give a title to the wizard.
    setTitle(bundle.getString("NewMapWizard.description")); //$NON-NLS-1$
    setDescription(bundle.getString("NewMapWizardFilePage.message")); //$NON-NLS-1$
  }

  public NewMapWizardFilePage(String pageName, IFile filehandle) {
    super(pageName, filehandle);

    ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();
    
    // Give a title to the wizard.
    setTitle(bundle.getString("NewMapWizard.description")); //$NON-NLS-1$
    setDescription(bundle.getString("NewMapWizardFilePage.message")); //$NON-NLS-1$
  }

  /**
   * Return the file page's extension.
   * 
   * @return The page's extension.
   */
  protected String getExtension() {
    // Must match the extension NewMapWizard.getMapFile appends, or the page and wizard would name
    // different files.
    return ".msgmap"; //$NON-NLS-1$
  }

  /**
   * Add a listener.
   *  
   * @param anArg0 The parent composite for the page.
   */
  public void createControl(Composite anArg0) {
    // The text fields are created by the superclass control, so listeners can only be attached
    // after this call.
    super.createControl(anArg0);

    // Add the modification listener.
    newMapModifyListener listener = new newMapModifyListener();
    // Every keystroke in any of the three fields resends all three values, keeping the wizard's
    // file handle in step with the page.
    fProjText.addModifyListener(listener);
    fSchemaText.addModifyListener(listener);
    fNameText.addModifyListener(listener);
  }

  /**
   * Handle a modification event on the wizard pages.
   */
  private class newMapModifyListener implements ModifyListener {
    public void modifyText(ModifyEvent event) {
      ((NewMapWizard)getWizard()).setFile(fProjText.getText(), fSchemaText.getText(), fNameText
        .getText());
    }
  }
}
