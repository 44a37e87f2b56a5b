/*
 * Workbench action that requests a garbage collection, then reports the heap size and how much of
 * it is in use. It copies the two-line report to the clipboard and shows it in a dialog.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.monitor.core.internal.Misc;
import com.ibm.etools.performance.monitor.core.internal.PerfmsrMessages;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class GarbageCollect implements IWorkbenchWindowActionDelegate {

	protected Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		Runtime rt = Runtime.getRuntime();
		// gc() is only a request to the JVM, so the figures read afterward may still count
		// unreclaimed objects.
		rt.gc();
		long totalMemory = rt.totalMemory();
		// Used memory is the allocated heap minus its free part; for example, 512 MB total with
		// 200 MB free gives 312 MB.
		long usedMemory = totalMemory - rt.freeMemory();
		StringBuffer b = new StringBuffer(500);
		b.append(PerfmsrMessages.WLTotalJavaHeap);
		b.append(" = ");
		b.append(Misc.formatCompSci(totalMemory));
		b.append('\n');
		b.append(PerfmsrMessages.WLUsedJavaHeap);
		b.append(" = ");
		b.append(Misc.formatCompSci(usedMemory));
		
		String msg = b.toString();
		
		// cleanup
		b.setLength(0);

		copyToClipboard(msg);
		MessageDialog.openInformation(_shell, PerformanceUIMessages.SnapshotResults, msg);
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}
	
	/**
	 * Puts the text on the clipboard as plain text, replacing its current contents.
	 */
	private void copyToClipboard(String text) {
		Object [] textItems = new Object[]{ text };
		TextTransfer[] textTransfers = new TextTransfer[]{ TextTransfer.getInstance() };
		Clipboard clipboard = new Clipboard(null);
		clipboard.setContents(textItems, (Transfer[]) textTransfers);
	}
}
