/*
 * Opens the documentation generator wizard: its only logic is createWizard, which builds a
 * DocGenWizard, while both constructors hand their arguments, if any, straight to
 * AbstractOpenWizardAction.
 */
package com.ibm.etools.msg.generator.wizards.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.generator.wizards.general.DocGenWizard;

import org.eclipse.jface.wizard.Wizard;

public class OpenDocGenWizardAction extends AbstractOpenWizardAction {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OpenDocGenWizardAction() {
    super();
  }

  /**
   * The name and the flag go to the superclass unchanged; this class reads neither.
   */
  public OpenDocGenWizardAction(String name, boolean architecturalWizardChosen) {
    super(name, architecturalWizardChosen);
  }

  @Override
  protected Wizard createWizard() {
    return new DocGenWizard();
  }
}
