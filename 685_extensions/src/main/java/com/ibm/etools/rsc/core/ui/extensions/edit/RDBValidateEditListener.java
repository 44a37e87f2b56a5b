/*
 * Ties one workbench part to a ResourceStateValidator: the editor calls validateState,
 * hasReadOnlyFiles and checkSave, the validator calls back for a context shell and for refresh or
 * overwrite questions, and activation of the part or of a shell this listener is registered on
 * reruns the validator's activation checks.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import java.util.List;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidator;

/**
 * Asks the workspace (validate edit) before an editor of the relational model changes or saves its files,
 * and checks them again for outside changes when the editor or its shell is activated (written: no part
 * holds it).
 */
public class RDBValidateEditListener implements IRDBValidateEditListener {
	/**
	 * Only events for this part trigger the checks; events for other parts are ignored.
	 */
	protected final IWorkbenchPart part;
	protected final ResourceStateValidator validator;
	/**
	 * Optional; when set, the validator's dialogs open on it instead of on the part's site shell.
	 */
	protected Shell shell;

	public RDBValidateEditListener(IWorkbenchPart part, ResourceStateValidator validator) {
		this.part = part;
		this.validator = validator;
	}

	public ResourceStateValidator getValidator() {
		return validator;
	}

	/**
	 * A failure comes back as its status instead of being thrown, so a caller only has to test one
	 * IStatus.
	 */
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

	public void setShell(Shell s) {
		shell = s;
	}

	public Object getValidateEditContext() {
		return shell != null ? shell : part.getSite().getShell();
	}

	/**
	 * True when the user answers yes; the question is the key's text, a line break, then the
	 * list's toString, such as "[a, b]".
	 */
	public boolean promptForInconsistentFileRefresh(List files) {
		return prompt("CUI_VALIDATE_REFRESH_UI_", files);
	}

	public boolean promptForInconsistentFileOverwrite(List files) {
		return prompt("CUI_VALIDATE_OVERWRITE_UI_", files);
	}

	private boolean prompt(String key, List files) {
		return MessageDialog.openQuestion((Shell) getValidateEditContext(), RSCCoreUIPlugin.getString("CUI_VALIDATE_TITLE_UI_"), //$NON-NLS-1$
				RSCCoreUIPlugin.getString(key) + "\n" + files); //$NON-NLS-1$
	}

	/**
	 * Failures go to the plug-in log, not up to the caller, as the part and shell listener methods
	 * declare no checked exceptions.
	 */
	private void activated() {
		try {
			validator.checkActivation(this);
		} catch (CoreException e) {
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getLog().log(e.getStatus());
		}
	}

	private void deactivated() {
		try {
			validator.lostActivation(this);
		} catch (CoreException e) {
			RSCCoreUIPlugin.getRSCCoreUIPlugin().getLog().log(e.getStatus());
		}
	}

	/**
	 * Only this listener's own part counts, compared by identity.
	 */
	public void partActivated(IWorkbenchPart p) {
		if (p == part)
			activated();
	}

	public void partDeactivated(IWorkbenchPart p) {
		if (p == part)
			deactivated();
	}

	public void partBroughtToTop(IWorkbenchPart p) {
	}

	public void partClosed(IWorkbenchPart p) {
	}

	public void partOpened(IWorkbenchPart p) {
	}

	/**
	 * Shell events name no part, so any activation of a shell this listener is added to runs the
	 * check.
	 */
	public void shellActivated(ShellEvent e) {
		activated();
	}

	public void shellDeactivated(ShellEvent e) {
		deactivated();
	}

	public void shellClosed(ShellEvent e) {
	}

	public void shellDeiconified(ShellEvent e) {
	}

	public void shellIconified(ShellEvent e) {
	}
}
