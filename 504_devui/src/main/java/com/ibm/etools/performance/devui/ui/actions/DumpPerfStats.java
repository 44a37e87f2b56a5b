/*
 * Workbench action that writes every collected runtime performance statistic as one CSV row to a
 * time-stamped file, then reports the file's absolute path. When statistics are disabled it only
 * shows a warning, and any exception ends in an error dialog.
 */
package com.ibm.etools.performance.devui.ui.actions;

import com.ibm.etools.performance.devui.ui.PerformanceUIMessages;
import com.ibm.etools.performance.monitor.core.internal.Misc;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.eclipse.core.runtime.PerformanceStats;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Dumps org.eclipse.core.runtime.PerformanceStats to a CSV file and then
 * clears them.
 */
public final class DumpPerfStats implements IWorkbenchWindowActionDelegate {

	protected Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		try {
			if (!PerformanceStats.ENABLED) {
				MessageDialog.openWarning(_shell, PerformanceUIMessages.Warn1Title, PerformanceUIMessages.Warn1);
				return;
			}
			PerformanceStats[] stats = PerformanceStats.getAllStats();
			// Cleared right after the array is taken, so the next dump covers only events recorded
			// after this point.
			PerformanceStats.clear();
			// A relative name, so the file is created in the process's current working directory.
			File file = new File("PerfStats-" + Misc.timestampDate() + ".csv");
			PrintWriter pw = null;
			try {
				pw = new PrintWriter(new FileWriter(file));
				pw.println(PerformanceUIMessages.PerfStatsHeading);
				String commonPrefix = "org.eclipse.core.resources/perf/";
				// Each row holds blame, run count, running time, quoted context and quoted event.
				// A null context or event leaves its field empty but keeps the comma, so columns
				// stay aligned with the heading.
				for (int i = 0; i < stats.length; i++) {
					PerformanceStats ps = stats[i];
					pw.print(ps.getBlameString());
					pw.print(',');
					pw.print(ps.getRunCount());
					pw.print(',');
					pw.print(ps.getRunningTime());
					pw.print(',');
					String value = ps.getContext();
					if (value != null) {
						pw.print('"');
						pw.print(value);
						pw.print('"');
					}
					pw.print(',');
					value = ps.getEvent();
					if (value != null) {
						pw.print('"');
						// Strips the shared prefix; for example,
						// "org.eclipse.core.resources/perf/build" is written as "build".
						if (value.startsWith(commonPrefix)) {
							value = value.substring(commonPrefix.length());
						}
						pw.print(value);
						pw.print('"');
					}
					pw.println();
				}
			} finally {
				// Runs on success and on failure, before any exception reaches the outer catch and
				// its error dialog.
				Misc.close(pw);
			}
			MessageDialog.openInformation(_shell, PerformanceUIMessages.Info5, NLS.bind(
					PerformanceUIMessages.Info6, file.getAbsolutePath()));
		} catch (Exception e) {
			MessageDialog.openError(_shell, PerformanceUIMessages.Exception, e.toString());
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
