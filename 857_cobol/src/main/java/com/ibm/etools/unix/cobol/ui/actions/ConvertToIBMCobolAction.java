/*
 * Collects the remote files the user selected, replaces any selected folders with the COBOL-type
 * files beneath them, checks the remote conversion utility's version, and then opens a wizard
 * whose answers configure a background conversion job. selectionChanged must run before run,
 * because it fills the selection and records the host and file subsystem that getSCUVersion uses.
 * The folder walk appends to _newSelectedFiles, which then replaces _selectedFiles, so the wizard
 * and the job receive files rather than folders. The job is scheduled only when the wizard closes
 * with OK.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.model.SimpleCommandOperation;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class ConvertToIBMCobolAction implements IObjectActionDelegate {

	IWorkbenchPart _part;
	List<IRemoteFile> _selectedFiles;
	List<IRemoteFile> _newSelectedFiles;
	IHost _host;
	private IRemoteFileSubSystem _ss;
	/**
	 * Set to true when the version check yields -1 (unknown) or a value below 2, and handed to
	 * both the wizard and the job.
	 */
	protected boolean forceOldSCU = false;

	public void setActivePart(IAction action, IWorkbenchPart part) {
		this._part = part;
	}

	public void run(IAction action) {
		String targetCpyDir = null;
		// showWhile runs the runnable on the calling UI thread behind a busy cursor, so the
		// expansion and the version check finish before the wizard is built.
		BusyIndicator.showWhile(PlatformUI.getWorkbench().getDisplay(),
				new Runnable() {

					public void run() {
						List<IRemoteFile> directories = new ArrayList<IRemoteFile>();	
						// Get a list of the accepted files.
						_newSelectedFiles=new ArrayList<IRemoteFile>();
						_newSelectedFiles.addAll(_selectedFiles);
						for (int i=0;i<_selectedFiles.size();i++){
							IRemoteFile srcFile=_selectedFiles.get(i);
							if (srcFile.isDirectory()){
								directories.add(srcFile);
								getAcceptedFilesFromFolder(srcFile.getParentRemoteFileSubSystem(), srcFile);
								if (directories != null)
									_newSelectedFiles.removeAll(directories);
							}
						}
						_selectedFiles = _newSelectedFiles;
						
						// For example, 1.9 or -1 sets forceOldSCU, while 2.0 or higher leaves it
						// unchanged.
						float version = getSCUVersion();
						if (version == -1) {
							forceOldSCU = true;
						} else if (version >= 0 && version < 2) {
							forceOldSCU = true;
						}
					}

				});
		SCUWizard scuWiz = new SCUWizard(_selectedFiles, forceOldSCU);
		WizardDialog wizdlg = new WizardDialog(RSEUIPlugin
				.getActiveWorkbenchShell(), scuWiz);
		if (wizdlg.open() == Window.OK) {
			String targetFilenames = scuWiz.getFilenameStr();
			SourceFormat inputFileFormats = scuWiz.getInputFormat();
			SourceFormat outputFileFormats = scuWiz.getOutputFormat();
			boolean stripSeqNums = scuWiz.getStripSeqNums();
			int[] tabStops = scuWiz.getTabStops();
			boolean indentToB = scuWiz.getIndentToB();
			boolean moveIndicators = scuWiz.getMoveIndicators();
			boolean addFixCodes = scuWiz.getAddFixCodes();
			boolean useEnhancedSCU = scuWiz.getUseEnhancedSCU();
			String[] includePaths = scuWiz.getIncludePaths();

			// Unless copybook conversion is chosen, targetCpyDir stays null and the job receives
			// null.
			if (scuWiz.getConvertCopybooks())
				targetCpyDir = scuWiz.getTargetCpyDir();

			 // Populate job class and run it.
			 ConvertToIBMCobolJob job = new ConvertToIBMCobolJob(
					 CblMessages.RESID_CONVERT_TO_IBM_COBOL, forceOldSCU,
					 _selectedFiles, targetFilenames, inputFileFormats, outputFileFormats,
					 useEnhancedSCU, stripSeqNums, indentToB, moveIndicators, addFixCodes,
					 targetCpyDir, tabStops, includePaths);
			 job.schedule();
		}		
	}

	/**
	 * Accepts only regular files whose extension is cbl, cpy, ccp or sqb, compared ignoring case;
	 * a file without an extension is rejected.
	 */
	private boolean isAcceptedFile(IRemoteFile file) {
		String ext = file.getExtension();
		if (file == null || ext == null) {
			return false;
		}
		if (file.isFile()
				&&
       			(ext.equalsIgnoreCase("cbl")
       			|| ext.equalsIgnoreCase("cpy")
       				|| ext.equalsIgnoreCase("ccp")
       					|| ext.equalsIgnoreCase("sqb"))) {
       			return true;
       	}
       	return false;
    }

	/**
	 * Depth-first walk that appends accepted files at any depth to _newSelectedFiles. A subfolder
	 * is recursed into and then fails isAcceptedFile because it is not a file. A folder that
	 * cannot be listed prints its stack trace and adds nothing.
	 */
	private void getAcceptedFilesFromFolder(
			IRemoteFileSubSystem subsystem, IRemoteFile folder){
		Object[] children =null;
		try {
			children = subsystem.list(folder,
					new NullProgressMonitor());
		} catch (SystemMessageException e) {
			e.printStackTrace();
		}
		if (children != null) {
			for (int k = 0; k < children.length; k++){
				if (children[k] instanceof IRemoteFile){
					if (((IRemoteFile)children[k]).isDirectory()){
						getAcceptedFilesFromFolder(subsystem,(IRemoteFile)children[k]);
					}
					if(isAcceptedFile((IRemoteFile)children[k])){
						_newSelectedFiles.add((IRemoteFile)children[k]);
					}
				}
			}
		}
	}
	
    /**
     * Runs the utility's version command through the command subsystem of _host and reads output
     * until a line starting with "Version" appears. Returns -1 when no such line appears, when
     * parsing fails, or when any exception is thrown.
     */
    private float getSCUVersion() {
    	float version = -1;
    	IRemoteCmdSubSystem cmdss = RemoteCommandHelpers
				.getCmdSubSystem(_host);
    	try {
        	SCUCommand scuCommand = new SCUCommand(_host, _ss);
        	String command = scuCommand.getVersionCommand();
        	SimpleCommandOperation simpleCommandOp = new SimpleCommandOperation(
					cmdss, null, false);
    		simpleCommandOp.runCommand(command, false);
    		String inputLine = simpleCommandOp.readLine(true);
    		while (inputLine != null) {
    			if (inputLine.trim().startsWith("Version")) {
    				// Drops the first nine characters of the trimmed line, then keeps one
    				// character past the first dot; e.g. a remainder of "2.15.3" becomes "2.1" and
    				// parses as 2.1.
    				String versionStr = inputLine.trim().substring(9).trim();
    				try {
    					version = Float.parseFloat(versionStr.substring(0, versionStr.indexOf(".") + 2));
    				} catch (NumberFormatException e) {
    					return -1;
    				}
    				break;
    			}
        		inputLine = simpleCommandOp.readLine(true);
    		}
    	} catch (Exception e) {
    		// version stays unknown (-1)
    	}
    	return version;
    }

	/**
	 * Rebuilds the list from scratch, keeping only IRemoteFile elements and skipping duplicates.
	 * _host comes from the first file kept and _ss from the first list entry, so a non-structured
	 * selection leaves the list empty and _host null.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (_selectedFiles == null) {
			_selectedFiles = new ArrayList<IRemoteFile>();
		}
		_host = null;
		_selectedFiles.clear();

		if (selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection) selection;
			Iterator<?> iter = sel.iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof IRemoteFile
						&& !_selectedFiles.contains(obj)) {
					_selectedFiles.add((IRemoteFile) obj);
					if (_host == null)
						_host = ((IRemoteFile)obj).getHost();
					_ss=_selectedFiles.get(0).getParentRemoteFileSubSystem();
				}
			}
		}
	}
}
