package com.ibm.etools.unix.internal.ui.actions;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizardAction;
import com.ibm.etools.unix.internal.ui.wizards.UnixNewContextWizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

/**
 * The action that starts the Unix new context wizard. Written for its caller, 011_ui's
 * IFSNewContextDelegate, which builds it with a label, no image, the workbench shell and the
 * wizard's two switches and hands it the selection before running it.
 */
public class UnixNewContextWizardAction extends AbstractNewContextWizardAction
{
	private final boolean _showEnvironment;
	private final boolean _onAnyHost;

	/**
	 * @param showEnvironment whether the wizard shows its environment variables page
	 * @param onAnyHost whether the wizard's location may be on any connection, not only the selection's
	 */
	public UnixNewContextWizardAction(String text, ImageDescriptor image, Shell shell, boolean showEnvironment, boolean onAnyHost)
	{
		super(text, image, shell);
		_showEnvironment = showEnvironment;
		_onAnyHost = onAnyHost;
	}

	protected IWizard createWizard()
	{
		// The action is the wizard's callback; the selection becomes the wizard's input object
		// (a context subsystem or a remote folder), so no default host is given.
		return new UnixNewContextWizard(this, _showEnvironment, null, _onAnyHost);
	}

	/**
	 * Keeps the created context in its own context subsystem (the wizard commits it afterwards);
	 * false, keeping the wizard open, when no context was created.
	 */
	public boolean newContext(IRemoteContext target)
	{
		if (target == null)
			return false;
		target.getContextSubSystem().addRemoteContext(target);
		return true;
	}
}
