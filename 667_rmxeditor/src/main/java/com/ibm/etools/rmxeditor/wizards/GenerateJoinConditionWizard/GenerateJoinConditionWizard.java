package com.ibm.etools.rmxeditor.wizards.GenerateJoinConditionWizard;

import com.ibm.etools.rmxeditor.RMXEditorPlugin;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

/**
 * This will display the Join Condition Wizard.
 */
public class GenerateJoinConditionWizard extends Wizard {

  /**
   * The Join Condition page.
   */
  protected JoinConditionPage joinConditionPage;

  /**
   * The mapping root.
   */
  protected MappingRoot mappingRoot;

  public static final String copyright = "(c) Copyright Acme 2000, 2001, 2002."; //$NON-NLS-1$
  
  /**
   * Constructor for the class.
   */
  public GenerateJoinConditionWizard(MappingRoot mappingRoot) {
    super();
    this.mappingRoot = mappingRoot;
    // A progress monitor is requested so the wizard container can show progress while finishing.
    setNeedsProgressMonitor(true);

    setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(RMXEditorPlugin.class, "icons/createjoin_wiz.gif")); //$NON-NLS-1$
    
    setWindowTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_EDIT_JOIN_TITLE")); //$NON-NLS-1$
  }

  /**
   * Adds the Join Condition Page to the wizard.
   * 
   * @see org.eclipse.jface.wizard.IWizard#addPages()
   */
  public void addPages() {
    joinConditionPage = new JoinConditionPage(this, mappingRoot);
    joinConditionPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_EDIT_JOIN_HEADING")); //$NON-NLS-1$
    joinConditionPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_EDIT_JOIN_EXPL")); //$NON-NLS-1$
    addPage(joinConditionPage);
    // The title is refreshed after the page is added so the container picks up the window title
    // set in the constructor.
    getContainer().updateWindowTitle();
  }

  /**
   * Executes the page's command if the join conditions are complete.
   */
  public boolean performFinish() {
    boolean result = false;
    // An incomplete join leaves the wizard open and executes nothing; checkFinished shows its own
    // error dialog.
    if (joinConditionPage.checkFinished()) {
      EditingDomain domain = (EditingDomain)mappingRoot.getDomain();
      // Running the page's command through the domain's command stack makes the change undoable;
      // this relies on setVisible having built the command first.
      domain.getCommandStack().execute(joinConditionPage.getCommand());
      result = true;
    }
    return result;
  }  

}
