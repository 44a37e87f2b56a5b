/*
 * Adds a portal settings page to a server wizard. createComposite reads the server working copy
 * from the shared task model, adapts it to IWPServer and builds the settings composite. enter
 * repeats the lookup each time the page is shown, and isComplete passes the question to that
 * composite.
 */
package com.ibm.etools.portal.server.tools.common.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.ui.PortalSettingsComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class PortalSettingsWizardFragment extends WizardFragment
{
  /**
   * Set only by createComposite and read by enter and isComplete.
   */
  PortalSettingsComposite comp = null;

  public Composite createComposite(Composite parent, IWizardHandle wizardHandle)
  {
    IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");
    // Without a server in the task model, no page is built and comp stays null.
    if (server == null)
      return null;

    IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);

    // The wizard gets this plain container, and the settings composite is built inside it.
    Composite c = new Composite(parent, SWT.NONE);

    comp = new PortalSettingsComposite(c, wpServer, wizardHandle);

    return c;
  }

  public void enter()
  {
    IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject("server");
    // Skips the refresh until createComposite has built comp and while no server is present.
    if (comp != null && server != null)
    {
      IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
      comp.setServer(wpServer);
    }
  }

  public boolean hasComposite()
  {
    return true;
  }

  /* (non-Javadoc)
   * @see org.eclipse.wst.server.ui.wizard.WizardFragment#isComplete()
   */
  @Override
  public boolean isComplete() {
	  // The page counts as complete exactly when the composite's validate reports success.
	  return comp.validate(false);
  }
}
