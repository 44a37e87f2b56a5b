/*
 * Workbench action that asks the running VM, through reflection, to remove duplicate strings, then
 * reports the outcome in an information dialog.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;
import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;

import java.lang.reflect.Method;
import java.text.NumberFormat;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class RemoveDuplicates implements IWorkbenchWindowActionDelegate {

	protected Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		try {
			// J9-specific VM call, looked up reflectively
			Class clazz = Class.forName("com.ibm.oti.vm.VM");
			// Looked up by name, so on a VM without this class the lookup throws. That exception
			// is only logged, and no dialog is shown.
			Method m = clazz.getMethod("removeStringDuplicates", null);
			// Invoked as a static method with no arguments.
			Object result = m.invoke(null, null);
			String msg = PerformanceUIMessages.Info2;
			// An Integer result is formatted with locale grouping into Info3; for example, 12345
			// becomes "12,345" in an English locale. Any other result keeps the Info2 message.
			if (result instanceof Integer) {
					msg = NLS.bind(PerformanceUIMessages.Info3, NumberFormat.getIntegerInstance().format((Integer) result));
			}
			MessageDialog.openInformation(_shell, PerformanceUIMessages.Info4, msg);
		} catch (Exception e) {
			PerformanceIUActivator.getDefault().writeLog(e);
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
