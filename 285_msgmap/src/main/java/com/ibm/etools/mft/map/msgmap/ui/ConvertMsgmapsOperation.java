/*
 * Converts msgmaps in two phases while reporting progress. In the first phase, each project's
 * files go through a new MapConverter, which fills two shared maps with new contents and backups.
 * The project's log text is then written to a file. In the second phase, a MapCreationOperation
 * receives both maps and runs on the same monitor. Log text reaches the dialog's log pane only
 * when the monitor wraps an IProgressMonitorWithLog; otherwise it is still written to the project
 * log files.
 */
package com.ibm.etools.mft.map.msgmap.ui;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.convert.MapConverter;
import com.ibm.etools.mft.map.msgmap.convert.MapCreationOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ProgressMonitorWrapper;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

public class ConvertMsgmapsOperation implements IRunnableWithProgress {
	private Map<IProject, Set<IFile>> project2msgmaps;

	/**
	 * @param project2msgmaps
	 *            the msgmaps to be converted, per project
	 */
	public ConvertMsgmapsOperation(Map<IProject, Set<IFile>> project2msgmaps) {
		this.project2msgmaps = project2msgmaps;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InterruptedException {
		// count all msgmaps
		int msgmapCount = 0;
		// Each project counts its files plus one unit for its log file. For example, projects with
		// 3 and 1 msgmaps give 3+1 + 1+1 = 6.
		for (IProject project : project2msgmaps.keySet()) {
			msgmapCount += project2msgmaps.get(project).size();
			++msgmapCount; // for writing project log
		}

		// With 6 counted units, totalWork is 12, but this class reports only the first 6 itself.
		final int totalWork = 2 * msgmapCount;
		IProgressMonitorWithLog logMonitor = null;
		// The log-capable monitor is looked for only one level inside a ProgressMonitorWrapper. A
		// monitor that is not wrapped, or is wrapped deeper, yields null, and appendLog then drops
		// the text.
		if (monitor instanceof ProgressMonitorWrapper) {
			IProgressMonitor wrappedProgressMonitor = ((ProgressMonitorWrapper) monitor).getWrappedProgressMonitor();
			if (wrappedProgressMonitor instanceof IProgressMonitorWithLog) {
				logMonitor = (IProgressMonitorWithLog) wrappedProgressMonitor;
			}
		}

		monitor.beginTask(MsgmapConverterPluginMessages.Progress_Default, totalWork);

		// These maps are filled across all projects and consumed only after the loop, by
		// MapCreationOperation.
		Map<IFile, String> map2contents = new HashMap<IFile, String>();
		Map<IFile, IFile> map2backups = new HashMap<IFile, IFile>();
		for (IProject project : project2msgmaps.keySet()) {
			monitor.setTaskName(NLS.bind(MsgmapConverterPluginMessages.Progress_ConvertingInProject,
					new Object[] { project.getName() }));
			String projectLog = convertProjectMaps(project2msgmaps.get(project), monitor, logMonitor, map2contents, map2backups);
			IFile logFile = LoggingUtils.logToFile(project, projectLog);
			monitor.worked(1);
			appendLog(
					logMonitor,
					NLS.bind(MsgmapConverterPluginMessages.Progress_LogLocation, new Object[] {
							logFile.getFullPath().toString(), project.getName() }) + "\n");

			// Cancel is checked after the project's log file is written, so a cancelled run still
			// leaves its partial log. The second phase still runs with whatever was collected.
			if (monitor.isCanceled()) {
				break;
			}
		}

		monitor.setTaskName(NLS.bind(MsgmapConverterPluginMessages.Progress_CreateAndBackup, new Object[] {
				map2contents.size(), map2backups.size() }));
		MapCreationOperation mcOperation = new MapCreationOperation(map2contents, map2backups);
		try {
			// A CoreException is shown in the log rather than rethrown, so getExceptions and done
			// still run.
			mcOperation.run(monitor);
		} catch (CoreException e) {
			appendLog(logMonitor, e.getLocalizedMessage());
		}
		String exceptions = mcOperation.getExceptions();
		if (exceptions != null) {
			appendLog(logMonitor, exceptions);
		}
		monitor.done();
	}

	private String convertProjectMaps(Set<IFile> fileset, IProgressMonitor monitor, IProgressMonitorWithLog logMonitor,
			Map<IFile, String> map2contents, Map<IFile, IFile> map2backups) {
		StringBuffer result = new StringBuffer();
		for (IFile ifile : fileset) {
			// A fresh converter per file. It adds entries to the shared maps and returns that
			// file's log.
			StringBuffer log = new MapConverter().convertContent(ifile, map2contents, map2backups);
			result.append(log);
			result.append(LoggingUtils.logEntrySeparator);
			monitor.worked(1);
			appendLog(logMonitor, log.toString());

			if (monitor.isCanceled()) {
				break;
			}
		}
		return result.toString();
	}

	/**
	 * The work runs off the UI thread, so the text is posted with asyncExec for the dialog to
	 * append on the UI thread, with a newline added to each entry.
	 */
	private void appendLog(final IProgressMonitorWithLog logMonitor, final String fileLog) {
		if (logMonitor != null) {
			Display display = Display.getDefault();
			if (display != null) {
				display.asyncExec(new Runnable() {
					public void run() {
						logMonitor.appendLog(fileLog + "\n");
					}
				});
			}
		}
	}
}
