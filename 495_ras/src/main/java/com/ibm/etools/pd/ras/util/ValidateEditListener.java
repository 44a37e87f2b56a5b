package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Validates the edits and saves of a part through a resource state validator, asking the user in
 * the part's shell. Outside changes of the files reach the editors through resource change events,
 * so the part events need nothing here.
 */
public class ValidateEditListener implements IValidateEditListener {
	protected final IWorkbenchPart part;
	protected final ResourceStateValidatorImpl validator;
	protected Shell shell;

	public ValidateEditListener(IWorkbenchPart part, ResourceStateValidatorImpl validator) {
		this.part = part;
		this.validator = validator;
	}

	public IStatus validateState() {
		try {
			return validator.validateState(this);
		} catch (CoreException e) {
			return e.getStatus();
		}
	}

	public boolean hasReadOnlyFiles() {
		return validator.checkReadOnly();
	}

	public boolean checkSave() throws CoreException {
		return validator.checkSave(this);
	}

	public void setShell(Shell aShell) {
		shell = aShell;
	}

	public Object getValidateEditContext() {
		return shell != null ? shell : part.getSite().getShell();
	}

	public boolean promptForInconsistentFileOverwrite(List files) {
		return MessageDialog.openQuestion((Shell) getValidateEditContext(), RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), //$NON-NLS-1$
				RASPlugin.getResourceString("STR_FILE_CHANGED_OVERWRITE") + "\n" + files); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void partActivated(IWorkbenchPart p) {
	}

	public void partBroughtToTop(IWorkbenchPart p) {
	}

	public void partClosed(IWorkbenchPart p) {
	}

	public void partDeactivated(IWorkbenchPart p) {
	}

	public void partOpened(IWorkbenchPart p) {
	}
}
