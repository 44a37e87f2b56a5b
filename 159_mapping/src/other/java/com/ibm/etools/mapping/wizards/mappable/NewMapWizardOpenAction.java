package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.wizards.AbstractOpenWizardAction;

import org.eclipse.jface.wizard.Wizard;

/**
 * This action is used to open the new map wizard.
 */
public class NewMapWizardOpenAction extends AbstractOpenWizardAction {
  /**
   * Menu action that opens the new map wizard.
   */
  public static final String copyright =
    "Licensed Material - Property of IBM " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$


  /*
   * (non-Javadoc)
   * @see com.ibm.etools.mapping.wizards.AbstractOpenWizardAction#createWizard()
   */
  protected Wizard createWizard() {
    // Opens with no preset file, so the file page uses the workbench selection.
    return new NewMapWizard();
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.etools.mapping.wizards.AbstractOpenWizardAction#getTitleKey()
   */
  protected String getTitleKey() {
    // Resource key for the wizard dialog title.
    return "NewMapWizard.title"; //$NON-NLS-1$
  }
}
