/*
 * Runs the conversion utility on a remote host for each file in a list, echoes the utility's
 * output to a named message console, and then asks the Remote System Explorer framework to refresh
 * the affected folders and select the produced files. The constructor takes the host and the file
 * and command subsystems from the first file, and those serve every file in the list. SCUCommand
 * builds each command line and names each target file. Progress advances one unit per file, and
 * cancelling between files stops the loop before the refresh step.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class ConvertToIBMCobolJob extends Job {

	/**
	 * Each distinct parent folder of a converted file, gathered during run so that each folder is
	 * marked stale and refreshed once.
	 */
	private List<IRemoteFile>  _parents;
	private List<IRemoteFile>  _selectedFiles;
	private SCUCommand _scuCommand;
	private IWorkbenchWindow _wbWin;
	
	private IHost host=null;
	private IRemoteFileSubSystem ss=null;
	private IRemoteCmdSubSystem cmdss=null;
	
	public ConvertToIBMCobolJob(String name, boolean forceOldSCU, List<IRemoteFile> selectedFiles,
			String targetFileNames, SourceFormat inputFileFormat, SourceFormat outputFileFormat,
			boolean useEnhancedSCU, boolean stripSeqNums, boolean indentToB, boolean moveIndicators,
			boolean addFixCodes, String targetCpyDir, int[] tabStops, String[] includePaths) {
		super(name);
		setUser(true); // job is user-initiated
		this._selectedFiles=selectedFiles;
		_parents= new ArrayList<IRemoteFile>();
		// With an empty list, host, ss and cmdss stay null and are still passed to SCUCommand.
		if (selectedFiles.size()>0) {
			host=selectedFiles.get(0).getHost();
			ss=selectedFiles.get(0).getParentRemoteFileSubSystem();
			cmdss = RemoteCommandHelpers.getCmdSubSystem(host);
		}
		_scuCommand = new SCUCommand(host, ss, forceOldSCU, targetFileNames, inputFileFormat,
				outputFileFormat, useEnhancedSCU, stripSeqNums, indentToB, moveIndicators, addFixCodes, targetCpyDir, tabStops, includePaths);
	}

	/**
	 * Convenience form: compatible input and output formats, the enhanced utility on, every other
	 * flag off, an empty copybook directory, and no tab stops or include paths.
	 */
	public ConvertToIBMCobolJob(String name, List<IRemoteFile> filesToConvert, String targetNames
			) {
			this(name, false, filesToConvert, targetNames, SourceFormat.COMPAT, SourceFormat.COMPAT,
					true, false, false, false, false, "", null, null);
	}
	
	public IStatus run(IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			monitor.beginTask(CblMessages.ConvertToIBMCobolJob_RunningSCU,
					_selectedFiles.size());
			List<IRemoteFile> resultFiles = new ArrayList<IRemoteFile>();
			// true clears an existing console with this name, so each run's output starts on an
			// empty console.
			MessageConsole myConsole = getConsole(CblMessages.CobolSourceConversionUtility, true);
			final MessageConsoleStream out = myConsole.newMessageStream();

			// Jobs run off the UI thread, so the view work is queued with asyncExec and not
			// awaited; conversion can start while the console view is still opening.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					_wbWin = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					if (_wbWin != null) {
						IWorkbenchPage page = _wbWin.getActivePage();
						String id = IConsoleConstants.ID_CONSOLE_VIEW;
						try {
							IConsoleView view = (IConsoleView) page.showView(id);
							view.display(getConsole(CblMessages.CobolSourceConversionUtility, false));
						} catch (PartInitException e) {
							e.printStackTrace();
						}
					}
				}
			});

			// For every file in _selectedFiles...
			for (int i = 0; i < _selectedFiles.size(); i++) {
				IRemoteFile selectedFile = _selectedFiles.get(i);
				IRemoteFile parentDirectory = selectedFile.getParentRemoteFile();
				if (monitor.isCanceled())
					throw new OperationCanceledException();
				monitor.subTask(selectedFile.getName());
				IRemoteFile parent = selectedFile.getParentRemoteFile();
				// contains keeps each parent once; for example, three files in one folder add a
				// single entry.
				if (!_parents.contains(parent)) {
					parent.markStale(true);
					_parents.add(parent);
				}
				String commandText = _scuCommand.getCommandText(selectedFile);
				SimpleCommandOperation simpleCommandOp = new SimpleCommandOperation(
						cmdss, parentDirectory, false);
				simpleCommandOp.runCommand(commandText, true);
				// The loop reads until readLine returns null and copies each line to the console,
				// so one file's output is fully read before the next command starts.
				String inputLine = simpleCommandOp.readLine(true);
				while (inputLine != null) {
					out.println(inputLine);
					inputLine = simpleCommandOp.readLine(true);
				}
				
				// Get the name of the target file.	
				final String filename = _scuCommand.getActualTargetFilename(selectedFile);
				
				IRemoteFile resultFile;
					// A leading slash means an absolute path; any other name is resolved against
					// the source file's folder, e.g. "out.cbl" beside /src/a.cbl becomes
					// /src/out.cbl.
					if (filename.startsWith("/")) {
						resultFile = ss.getRemoteFileObject(filename, monitor);
					} else {
						resultFile = ss.getRemoteFileObject(parentDirectory, filename, monitor);
					}
				resultFiles.add(resultFile);
				monitor.worked(1);
			}

			refreshParentsAndSelectResultFiles(resultFiles);
		} catch (SCUNotFoundException e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.unix.cobol.projects", CblMessages.MSG_SCU_NOTFOUND);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			monitor.done();
		}
		return Status.OK_STATUS;
	}

	/**
	 * Marks every collected parent stale and fires a change event for it through the system
	 * registry. It then waits half a second and fires one event that carries all the result files.
	 * Both event types are given as literal numbers.
	 */
	private void refreshParentsAndSelectResultFiles(List<IRemoteFile> resultFiles) {
		final ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		// Notify the framework that the parent folder has changed.
		for (int i=0;i<_parents.size();i++){
			IRemoteFile parent = _parents.get(i);
			parent.markStale(true, true);
			final SystemResourceChangeEvent event = new SystemResourceChangeEvent(parent,
					85, parent);
			sr.fireEvent(event);
		}
			
		// Short pause before selecting the result files
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
		
			// Notify the shell that the result files should be selected.
			final SystemResourceChangeEvent event = new SystemResourceChangeEvent(resultFiles,
				101, null);	
			sr.fireEvent(event);
	}


	/**
	 * Get a named console, creating it if necessary.
	 * If the console was found, it can optionally be cleared
	 * @param name the name of the console, which is used to identify it
	 * @param clearConsole if the console should be cleared if found
	 * @return MessageConsole the console instance
	 */
	protected MessageConsole getConsole(final String name, boolean clearConsole) {
		ConsolePlugin cp = ConsolePlugin.getDefault();
		IConsoleManager conMan = cp.getConsoleManager();
		IConsole[] existing = conMan.getConsoles();
		MessageConsole messageConsole = null;
		// The first console whose name equals name is cast to MessageConsole and returned. A new
		// console is created and registered only when none matches, so the clearing call in run
		// and the later non-clearing call get the same console.
		for (int i = 0; i < existing.length; i++) {
			if (name.equals(existing[i].getName())) {
				messageConsole = (MessageConsole) existing[i];
				if (clearConsole)
					messageConsole.clearConsole();
				
				return messageConsole;
			 }				
		}
		
		// no console found, so create a new one
	    MessageConsole myConsole = new MessageConsole(name, null);
	    conMan.addConsoles(new IConsole[]{myConsole});
		return myConsole;
	}
}
