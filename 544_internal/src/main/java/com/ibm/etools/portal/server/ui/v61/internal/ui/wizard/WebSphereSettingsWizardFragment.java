/*
 * Wizard fragment for WebSphereSettingsWizardComposite and the server held in the task model.
 * createComposite builds the page and loads the server into it. enter reloads the page only when
 * the server differs and refreshes its cloud settings, and isComplete combines the page's own
 * check with the superclass check.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class WebSphereSettingsWizardFragment extends WizardFragment {
  WebSphereSettingsWizardComposite comp = null;

  public Composite createComposite(Composite parent, IWizardHandle wizardHandle) {
    comp = new WebSphereSettingsWizardComposite(parent, wizardHandle);
    // initialize the composite with any existing persisted info
    IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
    // comp is assigned before this check, so with no server the field still holds a page whose
    // setServer was never called.
    if (server == null)
      return null;
    comp.setServer(server);
    return comp;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.wst.server.ui.wizard.WizardFragment#enter()
   */
  public void enter() {
    IServerWorkingCopy serverWc = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
    // compareServerTo guards the reload, so entering again with the same server keeps what the
    // page already holds.
    if (comp != null && serverWc != null && comp.compareServerTo(serverWc) == false) {
      comp.setServer(serverWc);
    }
    if (comp != null) {
      comp.handleSetCloudSettings();
    }
  }

  public boolean hasComposite() {
    return true;
  }

  @Override
  public boolean isComplete() {
    boolean isCompositeComplete = true;
    if (comp != null) {
      isCompositeComplete = comp.isPageComplete();
    }
    // A null comp counts as complete, which leaves the decision to the superclass.
    if (isCompositeComplete && super.isComplete()) {
      return true;
    }
    return false;
  }

}
