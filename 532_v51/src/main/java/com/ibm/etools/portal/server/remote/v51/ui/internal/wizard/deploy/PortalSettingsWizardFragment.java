/*
 * Deploy wizard step that builds the shared deploy portal settings composite for the task model's
 * server and passes it the context string from the task model. Once the composite exists,
 * completion follows the composite's silent validation; before that, the step counts as complete.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.deploy;

import com.ibm.etools.portal.server.remote.common.ui.internal.wizard.deploy.PortalSettingsWizardComposite;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class PortalSettingsWizardFragment extends WizardFragment {

    protected PortalSettingsWizardComposite comp;

    public Composite createComposite(Composite parent, IWizardHandle wizard) {
        comp = new PortalSettingsWizardComposite(parent, wizard, (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER)); //$JL-TASK_MODEL$
        // The context is read fresh from the task model here rather than cached, and it may be
        // null.
        comp.setContext((String) getTaskModel().getObject("context")); //$JL-TASK_MODEL$
        return comp;
    }

    /**
     * Overrides the inherited exit hook with an empty body, so leaving the page runs no code here.
     */
    public void exit() {
        /* No op */
    }

    public boolean hasComposite() {
        return true;
    }

    public boolean isComplete() {
        if (comp != null)
            return comp.validatePage(false);
        else
            return true;
    }

    /**
     * Returns true only for the deployportal, importportal or exportportal contexts; a null
     * context or any other value gives false.
     */
    protected boolean isPortalWizard() {
        String context = (String) getTaskModel().getObject("context");
        if (context != null) {
            if (context.equals("deployportal") || context.equals("importportal") || context.equals("exportportal"))
                return true;
            else
                return false;
        }
        return false;
    }
}
