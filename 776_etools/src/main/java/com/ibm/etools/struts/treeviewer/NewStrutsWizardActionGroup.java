package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;

/**
 * An ActionGroup that is used to add "New Module" actions.
 * 
 */
public class NewStrutsWizardActionGroup extends AbstractActionGroup {
  
  /**
   * Must match the single slot filled in initActions.
   */
  private static int NUM_ACTIONS = 1;
  private ILinkAction moduleWizardAction;
  private final static String MODULE_STR = ResourceHandler.WebStructure_action_new_module;
  
  /**
   * This determines whether the action gets an image (icon).
   */
  private boolean withImage;
  
  /**
   * Constructor for NewStrutsWizardActionGroup.
   */
  public NewStrutsWizardActionGroup() {
    this(false);
  }
  
  /**
   * @param withImage
   *            whether the action gets an image
   */
  public NewStrutsWizardActionGroup(boolean withImage) {
    super();
    this.withImage = withImage;
  }
  
  protected int getNumActions() {
    return NUM_ACTIONS;
  }
  
  protected ILinkAction[] initActions() {
    ILinkAction[] actions = new ILinkAction[getNumActions()];
    // A null shell makes the action fall back to the current display's active shell when it runs.
    actions[0] = moduleWizardAction = new OpenNewModuleWizardAction(MODULE_STR, null);
    if (withImage) {
      moduleWizardAction.setImageDescriptor(Images.getModuleWiz16Descriptor());
    }

    return actions;
  }

}
