package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;

/**
 * An ActionGroup that is used to add "New Action Mapping", "New Form Bean", "New Global Forward", "New Global Exception" actions.
 * 
 */
public class NewStrutsConfigPartActionGroup extends AbstractActionGroup {
  
  /**
   * Must match the number of slots filled in initActions, which sets indexes 0 to 3.
   */
  private static int NUM_ACTIONS = 4;
  private ILinkAction addActionMappingAction;
  private ILinkAction addFormBeanAction;
  private ILinkAction addGlobalForwardAction;
  private ILinkAction addGlobalExceptionAction;
  
  private final static String ACTION_MAPPING_STR = ResourceHandler.WebStructure_action_new_actionMapping;
  private final static String FORM_BEAN_STR = ResourceHandler.WebStructure_action_new_formBean;
  private final static String GLOBAL_FORWARD_STR = ResourceHandler.WebStructure_action_new_globalForward;
  private final static String GLOBAL_EXCEPTION_STR = ResourceHandler.WebStructure_action_new_globalException;
  private boolean allConfiguredFiles;
  
  /**
   * This determines whether the actions get an image (icon).
   */
  private boolean withImage;
  
  /**
   * Constructor for NewStrutsConfigPartActionGroup.
   */
  public NewStrutsConfigPartActionGroup() {
    this(false, false);
  }
  
  /**
   * @param allConfiguredFiles
   *            whether to offer all struts config files of the project
   */
  public NewStrutsConfigPartActionGroup(boolean allConfiguredFiles) {
    this(allConfiguredFiles, false);
  }
  
  /**
   * @param allConfiguredFiles
   *            whether to offer all struts config files of the project
   * @param withImage
   *            whether the actions get an image
   */
  public NewStrutsConfigPartActionGroup(boolean allConfiguredFiles, boolean withImage) {
    this.allConfiguredFiles = allConfiguredFiles;
    this.withImage = withImage;
  }
  
  protected int getNumActions() {
    return NUM_ACTIONS;
  }
  
  protected ILinkAction[] initActions() {
    ILinkAction[] actions = new ILinkAction[getNumActions()];
    // The action mapping action takes an extra true flag that the other three actions do not take.
    actions[0] = addActionMappingAction = new AddActionMappingAction(
        ACTION_MAPPING_STR, allConfiguredFiles, true);
    actions[1] = addFormBeanAction = new AddFormBeanAction(FORM_BEAN_STR, allConfiguredFiles);
    actions[2] = addGlobalForwardAction = new AddGlobalForwardAction(GLOBAL_FORWARD_STR, allConfiguredFiles);
    actions[3] = addGlobalExceptionAction = new AddGlobalExceptionAction(GLOBAL_EXCEPTION_STR, allConfiguredFiles);

    // Icons are set after all four actions exist, because each setter needs its field to be
    // assigned.
    if (withImage) {
      addActionMappingAction.setImageDescriptor(Images.getActionMappingWiz16Descriptor());
      addFormBeanAction.setImageDescriptor(Images.getFormBeanWiz16Descriptor());
      addGlobalForwardAction.setImageDescriptor(Images.getForwardNew16Descriptor());
      addGlobalExceptionAction.setImageDescriptor(Images.getExceptionWiz16Descriptor());
    }

    return actions;
  }

  /**
   * Sets whether we'd prompt the user with all struts config files for this project (if true) or just the ones that are in the current module (if
   * false). Setting it will trigger it to update the actions.
   * 
   * @param newValue
   *            whether to show all struts config files to choose from, or only the ones in the current module
   */
  public void setAllConfiguredFiles(boolean newValue) {
    this.allConfiguredFiles = newValue;
    // Before initActions has run there are no actions to update; the new value is still stored and
    // used when they are created.
    if (this.actions == null)
      return;

    for (int i = 0; i < actions.length; i++) {
      if (actions[i] != null) {
        // The cast assumes every action in this group is an AbstractAction, which holds for the
        // four created above.
        AbstractAction action = (AbstractAction) actions[i];
        action.setAllConfigFilesForAdd(newValue);
      }
    }
  }

}
