/*
 * Eclipse view action that opens BidiFormatDialog for one selected workspace file.
 * selectionChanged stores the selection and enables the action through isEnabled, which also
 * records the file as a side effect. run then uses that recorded file and not the selection it is
 * given, so selectionChanged must run before run.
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

public class BidiFormatAction implements IViewActionDelegate {

	private ISelection fSelection;
	
	/**
	 * Written only by isEnabled; read by run(ISelection). It is not cleared when a later selection
	 * disables the action.
	 */
	IFile file;

	public void run(IAction action) {
		run(fSelection);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection;

		if (action != null)
			action.setEnabled(isEnabled(fSelection));
	}

	/**
	 * Enabled only for a single selected file, which is remembered for {@link #run(ISelection)}.
	 */
	protected boolean isEnabled(ISelection selection) {
		if (!(selection instanceof IStructuredSelection))
			return false;
		IStructuredSelection sel = (IStructuredSelection) selection;
		// An empty selection passes this check, but its first element is then null, which fails
		// the IFile test below.
		if (sel.size() > 1)
			return false;
		Object o = sel.getFirstElement();
		if (! (o instanceof IFile) ) {
			return false;
		}
		file = (IFile) o;

		return true;
	}

	/**
	 * Opens the bidi format dialog for the selected file.
	 */
	protected void run(ISelection selection) {
		// The selection argument is ignored; the dialog gets the file recorded by isEnabled.
		Shell shell = CommonBidiTools.getShell();
		BidiFormatDialog dialog = new BidiFormatDialog(shell, file);
		dialog.open();
	}

	public void init(IViewPart view) {
		
	}

	public void init(IAction action) {
		
	}

}
