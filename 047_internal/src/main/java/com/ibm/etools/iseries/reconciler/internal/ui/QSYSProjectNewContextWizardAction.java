package com.ibm.etools.iseries.reconciler.internal.ui;

import com.ibm.etools.iseries.contexts.ui.actions.QSYSNewContextWizardAction;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.ui.IProjectNewContextWizardAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * This implementation will act merely as a pass through to the instance
 * of the default QSYSNewContextWizardAction.
 */
public class QSYSProjectNewContextWizardAction extends QSYSNewContextWizardAction implements IProjectNewContextWizardAction
{
	private IProject _project;
	private IRemoteContext _newContext = null;
	
	/**
	 * @param text The display text for the action
	 * @param image The icon to be used
	 * @param parent The parent shell
	 * @param project The project to add the new remote context to
	 */
	public QSYSProjectNewContextWizardAction(String text, ImageDescriptor image, Shell parent, IProject project) 
	{
		super(text, image, parent);
		_project = project;
	}
	
	
	/**
	 * Called by the framework when we are ready to create the new remote context.
	 * @param target The target of the new remote context. (context to be reminded that the remote
	 *               context is with respect to the parent remote context.
	 */
	@Override
	public boolean newContext(IRemoteContext target) 
	{
		// remember the target in case the caller would like to go retrieve it
		_newContext = target;
		
		// lets pass the call into the parent method to create the remote context.
		boolean result = super.newContext(target);
		
		// add the new context to the remote project manager so the reconciler
		// can find the new context.
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_project);
		// Runs even when super.newContext returned false; getRemoteProjectManagerFor may return
		// null here and is not checked.
		mgr.addRemoteContext(_project, target);
		
		// since we have just created a brand spanking new remote context we should
		// be nice and let the users know that their content provider now should be
		// getting the content for this new item. So lets fire the events.
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(5, _project, target));
		// Two notifications are sent, the one with code 5 before the one with code 1; listeners
		// may depend on this order.
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, _project, target));

		// return the results of the parent creation.
		return result;
	}



	/**
	 * Returns the newly create remote context or null if it was 
	 * unable to create one for some reason.
	 * @return The newly created context or null if nothing was created
	 */
	public IRemoteContext getNewContext() 
	{
		return _newContext;
	}
}
