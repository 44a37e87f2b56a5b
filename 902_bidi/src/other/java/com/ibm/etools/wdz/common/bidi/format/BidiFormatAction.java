/*
 * Keeps the latest workbench selection, enables the action only for a single IFile, and opens the
 * format dialog on that file when run. The file is cached during enablement, so run depends on
 * selectionChanged having been called first.
 */
package com.ibm.etools.wdz.common.bidi.format;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Provide format and/or property change feature for BIDI resource.
 */
public class BidiFormatAction implements IViewActionDelegate {

	private ISelection fSelection;
	/**
	 * Set only by isEnabled, and kept from an earlier selection if a later check fails.
	 */
	IFile file;

	public void init(IViewPart view) {
	}

	public void run(IAction action) {
		run(fSelection);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection;
		// With a null action, isEnabled is skipped, so the cached file is not updated.
		if (action != null)
			action.setEnabled(isEnabled(fSelection));
	}

	protected boolean isEnabled(ISelection selection) {

		if (!(selection instanceof IStructuredSelection))
			return false;

		IStructuredSelection sel = (IStructuredSelection) selection;
		if (sel.size() > 1)
			return false;

		// An empty selection gives null here, which fails the IFile test.
		Object o = sel.getFirstElement();
		if (!(o instanceof IFile))
			return false;

		file = (IFile) o;

		return true;
	}

	/**
	 * The selection argument is ignored; the dialog receives the file cached by isEnabled.
	 */
	protected void run(ISelection selection) {
		Shell shell = CommonBidiTools.getShell();
		BidiFormatDialog dialog = new BidiFormatDialog(shell, file);
		dialog.open();
	}

	public void init(IAction action) {
	}

}
