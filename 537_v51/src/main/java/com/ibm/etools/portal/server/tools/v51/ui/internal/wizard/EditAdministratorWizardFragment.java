/*
 * Supplies the administrator page: it reads the "server" object from the shared task model and
 * builds the composite for it, returning no page when the model holds no server working copy.
 */
package com.ibm.etools.portal.server.tools.v51.ui.internal.wizard;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class EditAdministratorWizardFragment
  extends WizardFragment
{
  protected EditAdministratorWizardComposite comp;
  public Composite createComposite(Composite parent, IWizardHandle wizard)
  {
    IServerWorkingCopy  server=(IServerWorkingCopy )getTaskModel().getObject("server"); //$NON-NLS-1$
    if (server == null)
          return null;

    comp=new EditAdministratorWizardComposite(parent,wizard,server);  
    return comp;

  }
 
  public boolean hasComposite() {
    return true;
  }  
  
}
