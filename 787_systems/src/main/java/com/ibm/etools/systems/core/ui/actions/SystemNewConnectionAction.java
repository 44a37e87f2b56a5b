package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.dialogs.SystemWizardDialog;
import com.ibm.etools.systems.core.ui.wizards.SystemNewConnectionWizard;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Shell;

/**
 * "New Connection...": runs the new connection wizard; its value is the connection made (null if cancelled).
 */
public class SystemNewConnectionAction extends SystemBaseDialogAction {

	private String[] systemTypes;
	private SystemNewConnectionWizard wizard;

	public SystemNewConnectionAction(Shell shell, boolean fromPopupMenu, boolean expandNewConnection, ISelectionProvider selectionProvider) {
		super(SystemPlugin.getString("com.ibm.etools.systems.ui.action.newConnection.label"), null, shell); //$NON-NLS-1$
		setSelectionSensitive(false);
	}

	/** Offers only these system types in the wizard; null offers all. */
	public void restrictSystemTypes(String[] systemTypes) {
		this.systemTypes = systemTypes;
	}

	protected Dialog createDialog(Shell shell) {
		wizard = new SystemNewConnectionWizard();
		wizard.restrictSystemTypes(systemTypes);
		return new SystemWizardDialog(shell, wizard);
	}

	protected Object getDialogValue(Dialog dialog) {
		return wizard.getCreatedConnection();
	}
}
