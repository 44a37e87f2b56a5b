/*
 * Runs the Struts module wizard on the component's project in a wizard dialog and records the
 * module name from the wizard's configuration, which callers read afterwards through getResult.
 * The action is offered only for projects that report Struts version 1 or higher. The parent shell
 * comes from the constructor or setShell, with the current display's active shell as the fallback.
 */
package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.module.StrutsModuleWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * New/Open Module wizard.
 * 
 */
public class OpenNewModuleWizardAction extends AbstractAction {
  
  private Shell shell;
  private String moduleResult;
  
  /**
   * Constructor for OpenNewModuleWizardAction.
   */
  public OpenNewModuleWizardAction() {
    super();
  }
  
  /**
   * Constructor for OpenNewModuleWizardAction.
   */
  public OpenNewModuleWizardAction(String text, Shell shell) {
    super(text);
    this.shell = shell;
  }
  
  /**
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#canActionBeAdded()
   */
  public boolean canActionBeAdded() {
    // A component without a project, or a project whose Struts version is below 1, rejects the
    // action.
    if (component == null || component.getProject() == null
        || (StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) < 1))
      return false;
    return true;
  }
  
  /**
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#getDefaultActionLabel()
   */
  public String getDefaultActionLabel() {
    return ResourceHandler.WebStructure_action_AddModule;
  }
  
  /**
   * Access the String that is the module at the end of the action.
   * @return String The module name from the wizard, prefixed with "/".
   */
  public String getResult() {
    return moduleResult;
  }
  
  /*
   * @see com.ibm.etools.struts.treeviewer.AbstractAction#run()
   */
  public void run() {
    if (component == null)
      return;
    
    StrutsModuleWizard wizard = new StrutsModuleWizard();
    IProject project = component.getProject();
    if (project == null)
      return;
    wizard.init(StrutsPlugin.getDefault().getWorkbench(), new StructuredSelection(project));
        
    if (shell == null) {
      // Display.getCurrent returns null off the UI thread, so run must be called from the UI
      // thread when no shell was supplied.
      shell = Display.getCurrent().getActiveShell();
    }

    WizardDialog dialog = new WizardDialog(shell, wizard);
    
    dialog.create();
    
    // WizardDialog blocks here until the wizard closes, so the result below is read only after the
    // user is done.
    dialog.open();
	
    // This is read whether the wizard finished or was cancelled, and it overwrites any earlier
    // result. For example "admin" becomes "/admin", while "/admin", an empty name and null stay as
    // they are.
    moduleResult = wizard.getConfiguration().getModuleName();
    if (moduleResult != null && moduleResult.length() > 0 && !moduleResult.startsWith("/"))//$NON-NLS-1$
      moduleResult = "/" + moduleResult;//$NON-NLS-1$
  }
  
  public void setShell(Shell shl) {
    this.shell = shl;
  }
  
}
