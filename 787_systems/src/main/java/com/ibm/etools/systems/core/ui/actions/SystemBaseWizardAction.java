package com.ibm.etools.systems.core.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.dialogs.SystemWizardDialog;
import com.ibm.etools.systems.core.ui.wizards.ISystemWizard;

/**
 * The base of the actions that run a wizard: the wizard gets the first selected object as its
 * input; the action's value is the wizard's output (when it has one) once it finished.
 */
public abstract class SystemBaseWizardAction extends SystemBaseDialogAction {

	private IWizard wizard;

	public SystemBaseWizardAction(String label, String tooltip, ImageDescriptor image, Shell shell) {
		super(label, tooltip, image, shell);
	}

	public SystemBaseWizardAction(ResourceBundle rb, String prefix, ImageDescriptor image, Shell shell) {
		super(rb, prefix, image, shell);
	}

	/** As the action of the texts under prefix in rb, without an image. */
	public SystemBaseWizardAction(ResourceBundle rb, String prefix, Shell shell) {
		this(rb, prefix, null, shell);
	}

	/** The wizard the action runs, made each time it runs. */
	protected abstract IWizard createWizard();

	protected Dialog createDialog(Shell shell) {
		wizard = createWizard();
		if (wizard instanceof ISystemWizard && ((ISystemWizard) wizard).getInputObject() == null)
			((ISystemWizard) wizard).setInputObject(getFirstSelection());
		return new SystemWizardDialog(shell, wizard);
	}

	/** The wizard's input after it ran (a wizard may leave what it made there); null when cancelled. */
	protected Object getDialogValue(Dialog dialog) {
		return dialog.getReturnCode() == Dialog.OK && wizard instanceof ISystemWizard ? ((ISystemWizard) wizard).getInputObject() : null;
	}
}
