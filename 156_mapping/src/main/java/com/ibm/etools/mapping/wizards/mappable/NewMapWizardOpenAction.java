package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.wizards.AbstractOpenWizardAction;

import org.eclipse.jface.wizard.Wizard;

/**
 * <p>
 * Open the wizard for specifying a new map file.
 */
public class NewMapWizardOpenAction extends AbstractOpenWizardAction {
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * Create a new wizard.
   * 
   * @return the new wizard.
   */
  protected Wizard createWizard() {
    // Each run of the action builds a fresh wizard with no preset file or kinds, so every page
    // starts empty.
    return new NewMapWizard();
  }

  /**
   * Return the key for resolving the title.
   * 
   * @return The key to use for looking up the title.
   */
  protected String getTitleKey() {
    // This is a resource bundle key, not display text.
    return "NewMapWizard.title"; //$NON-NLS-1$
  }
}
