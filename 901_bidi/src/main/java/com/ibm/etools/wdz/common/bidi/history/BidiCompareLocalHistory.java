/*
 * Workbench action that opens the Local History view for the selected resource through the bidi
 * page source, with comparison as the page's click action. run first asks getLocalHistory for
 * states and returns quietly when there are none. Otherwise it runs a busy-cursor operation whose
 * only work is to schedule the view opening on the UI display. A failure wrapped in
 * InvocationTargetException is shown in an error dialog, and a cancellation is ignored.
 */
package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.team.internal.ui.TeamUIMessages;
import org.eclipse.team.internal.ui.TeamUIPlugin;
import org.eclipse.team.internal.ui.history.ShowLocalHistory;
import org.eclipse.team.ui.TeamUI;
import org.eclipse.team.ui.history.IHistoryPage;
import org.eclipse.team.ui.history.IHistoryView;
import org.eclipse.ui.PlatformUI;

/**
 * WDz bidi version of {@link ShowLocalHistory}
 * 
 * Action that shows the local history of the selected resource with
 * compare as the click action.
 */
public class BidiCompareLocalHistory extends ShowLocalHistory {

	protected boolean isCompare() {
		// Passed to setClickAction on the opened page, so that clicking a revision compares it.
		return true;
	}

	protected String getPromptTitle() {
		return CommonBidiTools.getString("compareLocalHistory");
	}

	public void run(IAction action) {
		IFileState [] states = getLocalHistory();
		// A null array and an empty array both mean there is nothing to show, so no view is
		// opened.
		if (states == null || states.length == 0) {
			return;
		}
		try {
			PlatformUI.getWorkbench().getProgressService().busyCursorWhile(
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							// show the Local History view with local history
							// for the selected resource
							final IResource resource = (IResource) getSelection().getFirstElement();
            				Runnable r = new Runnable() {
            					public void run() {
            						IHistoryView view = TeamUI.showHistoryFor(TeamUIPlugin.getActivePage(), resource, BidiLocalHistoryPageSource.getInstance());
            						IHistoryPage page = view.getHistoryPage();
            						// If the view shows a page of another type, the click action
            						// is left as it is.
            						if (page instanceof BidiLocalHistoryPage) {
            							BidiLocalHistoryPage historyPage = (BidiLocalHistoryPage)page;
            							historyPage.setClickAction(isCompare());
            						}
            					}
            				};
        					// asyncExec only queues the runnable on the UI thread, so the view may
        					// open after busyCursorWhile has returned. An exception thrown inside
        					// the runnable therefore does not reach the catch blocks below.
        					TeamUIPlugin.getStandardDisplay().asyncExec(r);
						}
					});
		} catch (InvocationTargetException e) {
			ErrorDialog.openError(getShell(), null, null, new Status(IStatus.ERROR, TeamUIPlugin.ID, IStatus.ERROR, TeamUIMessages.ShowLocalHistory_1, e.getTargetException()));
		} catch (InterruptedException e) {
			// ignore operation cancelled
		}
	}
}
