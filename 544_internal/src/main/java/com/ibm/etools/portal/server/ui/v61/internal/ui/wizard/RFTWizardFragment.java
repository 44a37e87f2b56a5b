/*
 * Wizard fragment that shows the RFT page for the server held in the task model. createComposite
 * loads the IWPServer adapter and builds the page from its RFT data. enter points the page at the
 * current data again. isComplete asks the page without touching the banner, and performFinish
 * stores the edited data on the server and calls checkIPv6Name.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class RFTWizardFragment extends WizardFragment {
  RFTWizardComposite comp = null;
  IWPServer wpServer = null;

  public Composite createComposite(Composite parent, IWizardHandle wizardHandle) {
    IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
    // With no server in the task model, no page is built and comp stays null.
    if (server == null)
      return null;
    wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
    comp = new RFTWizardComposite(parent, wpServer.getPortalRFTConnectionData(), wizardHandle);
    return comp;
  }

  public void enter() {
    IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
    if (comp != null && server != null) {
      // This adapter is a local variable; the wpServer field that performFinish uses is still the
      // one from createComposite.
      IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
      if (wpServer != null)
        comp.setServer(wpServer.getPortalRFTConnectionData());
    }
  }

  public boolean hasComposite() {
    return true;
  }

  @Override
  public boolean isComplete() {
    return comp.validatePage(false);
  }

  public void performFinish(IProgressMonitor monitor) throws CoreException {
    if (comp != null && wpServer != null) {
      wpServer.setPortalRFTConnectionData(comp.getPortalRFTConnectionData());

    }
     wpServer.checkIPv6Name();

  }
}
