/*
 * Wizard step that shows the RFT composite and, on finish, stores the composite's connection data
 * on the attached server and saves it as a server attribute. The context string is read lazily
 * from the task model and cached. It decides both how the composite reports problems and whether
 * this page must validate before the wizard can complete.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard;

import com.ibm.etools.portal.server.remote.v51.internal.WP51AttachServer;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class RFTWizardFragment extends WizardFragment {

	protected RFTWizardComposite comp;
	protected String context = null;

	public Composite createComposite(Composite parent, IWizardHandle wizard) {
		comp = new RFTWizardComposite(parent, null, wizard);
		// The context is set before validatePage(true), so the first message already uses the
		// right error or warning level.
		comp.setContext(getContext());
		comp.validatePage(true);
		return comp;
	}

	/* @see WizardFragment#performFinish(IProgressMonitor) */
	public void performFinish(IProgressMonitor monitor) {
		if (comp != null) {
			// Nothing is stored unless the task model holds a server working copy that adapts to
			// WP51AttachServer.
			IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);  //$JL-TASK_MODEL$
			if (server != null) {
				PortalRFTConnectionData rft = comp.getPortalRFTConnectionData();
				WP51AttachServer wpServer = (WP51AttachServer) server.getAdapter(WP51AttachServer.class);
				if (wpServer != null) {
					//!! set the manually edited PortalRFTConnectionData on the server instance
					wpServer.setPortalRFTConnectionData(rft);
					wpServer.saveRFTConnectionDataAttribute();
				}
			}
		}
	}

	public boolean isComplete() {
		//!! only validate the comp for import portal or deploy portal
		String context = getContext();
		// In any other context, including a null one, this page never blocks completion;
		// validation runs silently with false.
		if(comp != null && context != null && (context.equals("deployportal") || context.equals("importportal")))
			return comp.validatePage(false);
		else
			return true;
	}

	public boolean hasComposite() {
		return true;
	}
	
	/**
	 * @return the context
	 */
	protected String getContext() {
		if(context == null)
			context = (String) getTaskModel().getObject("context"); //$JL-TASK_MODEL$
		return context;
	}
}
