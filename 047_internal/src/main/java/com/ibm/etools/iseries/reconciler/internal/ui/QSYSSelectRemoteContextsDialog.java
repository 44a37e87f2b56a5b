package com.ibm.etools.iseries.reconciler.internal.ui;

import com.ibm.etools.iseries.contexts.ui.actions.QSYSNewContextWizardAction;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.form.AbstractSelectRemoteContextsDialog;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog used to select remote contexts.
 */
public class QSYSSelectRemoteContextsDialog extends AbstractSelectRemoteContextsDialog
{
	/**
	 * New context wizard action that selects the host of the created context in the form.
	 */
	class TempQSYSNewContextWizardAction extends QSYSNewContextWizardAction
	{
		/**
		 * Constructor
		 * @param text The display text for the action
		 * @param image The icon that represents the action
		 * @param parent The parent shell
		 */
		public TempQSYSNewContextWizardAction(String text, ImageDescriptor image, Shell parent) 
		{
			super(text, image, parent);
		}
		
		
		/**
		 * we have just created a new context, lets set the context host connection
		 * and refresh the form.
		 * @param target The target of the new remote context. (context to be reminded that the remote
		 *               context is with respect to the parent remote context.
		 */
		@Override
		public boolean newContext(IRemoteContext target) 
		{
			boolean result = super.newContext(target);
			if ( result )
			{
				// The host combo is updated only when creation succeeded and the context has a
				// host.
				IHost host = target.getHost();	
				if ( host != null )
				{
					SystemHostCombo combo = _form.getHostCombo();
					combo.select(host);
					_form.refresh();
				}
			}
		
			// simple return the results of the original return results.
			return result;
		}
	}	
	
	
	
	

	/**
	 * Constructor
	 * @param shell
	 * @param title
	 * @param defaultConnection
	 * @param hiddenContexts
	 */
	public QSYSSelectRemoteContextsDialog(Shell shell, String title, IHost defaultConnection, IRemoteContext[] hiddenContexts) {
		super(shell, title, defaultConnection, hiddenContexts);
	}
	
	
	/**
	 * This method will override the parent functionality for creating a new remote
	 * context. Instead, what we will do is we will popup the wizard to allow them to 
	 * create a new remote context no matter what it is with respect to.
	 */
	protected boolean processAdd()
	{
		// The wizard runs on its own; the form is refreshed by the action, not through this
		// method's return value.
		TempQSYSNewContextWizardAction action = new TempQSYSNewContextWizardAction("New_Remote_Context", null, RSEUIPlugin.getActiveWorkbenchShell());
		action.run();
		// Always false: the new context is not added to the selection here.
		return false;
	}


	/**
	 * This method must return the array of IRSESystemType of all the system types
	 * this Select Remote Contexts Dialog would support.  If null is returned then
	 * this dialog will be non system type specific/agnostic in behavior 
	 * where all connections are presented.
	 * 
	 * @return the array of supported IRSESystemTypes
	 * 
	 * @see com.ibm.etools.systems.projects.internal.ui.form.AbstractSelectRemoteContextsDialog#getSupportedSystemTypes()
	 */
	public IRSESystemType[] getSupportedSystemTypes() 
	{
		IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
		IRSESystemType ibmi = cr.getSystemTypeById("org.eclipse.rse.systemtype.iseries");
	
		// Restricts the dialog to one system type; if that id is not registered the array holds a
		// single null.
		return new IRSESystemType[]{ibmi};
	}

}
